package app.callback

/** One chosen string: a menu key, a date, a resolved URL, an import type. */
interface MenuClickListener {
    fun onItemClick(item: String)
}
