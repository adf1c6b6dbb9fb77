package app.cache

import com.velbevel.devplayer.models.CategoryModel

/** The live category list last built for the category screen; null when it must be rebuilt. */
object LiveCache {
    @JvmField
    var items: ArrayList<CategoryModel>? = null

    @JvmStatic
    fun clear() {
        items = null
    }
}
