package util

import androidx.recyclerview.widget.RecyclerView

/** Shared set-up of the file and folder lists. */
object ViewUtils {
    /** The list's size does not follow its content, so item changes skip a full layout pass. */
    @JvmStatic
    fun prepareRecyclerView(recyclerView: RecyclerView?) {
        recyclerView?.setHasFixedSize(true)
    }
}

fun RecyclerView.applyDefaults() = ViewUtils.prepareRecyclerView(this)
