/*
 * When a rename finishes, reloads the stream fragment's streams. If the mapped category-type
 * setting is "0", it first clears the cached items for the current stream type.
 */
package app.category

import android.annotation.SuppressLint
import app.cache.LiveCache
import app.cache.MovieCache
import app.cache.SeriesCache
import app.callback.RenameCallBack
import app.storage.CategoryTypeMapper
import app.ui.AppUtils

class ResetOnRefreshListener(private val owner: StreamFragment) : RenameCallBack {
    @SuppressLint("NotifyDataSetChanged")
    override fun onComplete() {
        // An unknown stream type clears the movie cache. On the other path the caches are kept,
        // and the reload only happens if categories are already loaded.
        if (CategoryTypeMapper.getString(AppUtils.getCategoryTypeKey(owner.streamType)) == "0") {
            when (owner.streamType) {
                "live" -> LiveCache.items = null
                "movie" -> MovieCache.items = null
                "series" -> SeriesCache.items = null
                else -> MovieCache.items = null
            }
            owner.loadStreams()
        } else if (owner.categories != null) {
            owner.loadStreams()
        }
    }
}
