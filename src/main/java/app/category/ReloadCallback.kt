/*
 * Handles the end of the sort dialog. When the sort type for the fragment's content type maps to
 * "0", it clears the matching cache and reloads the categories; any unknown type clears the movie
 * cache. Otherwise it gives the fragment's current list back to the adapter and redraws it.
 */
package app.category

import android.annotation.SuppressLint
import app.cache.LiveCache
import app.cache.MovieCache
import app.cache.SeriesCache
import app.callback.RenameCallBack
import app.storage.CategoryTypeMapper
import app.ui.AppUtils

class ReloadCallback(val fragment: CategoryFragment2) : RenameCallBack {
    @SuppressLint("NotifyDataSetChanged")
    override fun onComplete() {
        if (CategoryTypeMapper.getSortType(AppUtils.getSortKey(fragment.contentType)) == "0") {
            when (fragment.contentType) {
                "series" -> SeriesCache.clear()
                "live" -> LiveCache.clear()
                "movie" -> MovieCache.clear()
                else -> MovieCache.clear()
            }
            // Reloads so the cleared list comes back in the new order, as ResetOnRefreshListener does.
            fragment.loadCategories()
        } else {
            fragment.categoryAdapter?.setCategories(fragment.categories)
            fragment.categoryAdapter?.notifyDataSetChanged()
        }
    }
}
