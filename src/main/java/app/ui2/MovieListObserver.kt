/*
 * Fills the related-movies row of a movie detail screen from the list passed to invoke. The entry
 * matching the movie on screen is removed first. A list that still has entries gets a horizontal
 * StreamAdapter and visible list views; a null or emptied list hides the content and shows the
 * empty view.
 */
package app.ui2

import androidx.recyclerview.widget.LinearLayoutManager
import app.logging.ViewExtensions
import app.ui.adapters.StreamAdapter
import com.velbevel.devplayer.activities.MovieDetailActivity
import com.velbevel.devplayer.models.StreamDataModel

class MovieListObserver(private val activity: MovieDetailActivity) : (ArrayList<StreamDataModel>?) -> Unit {

    override fun invoke(streamList: ArrayList<StreamDataModel>?) {
        val binding = activity.binding

        // Leave the movie currently shown out of the related list.
        if (!streamList.isNullOrEmpty()) {
            // Non-null assertion: a non-empty list arriving while activity.streamModel is null
            // throws here.
            val currentStreamId = activity.streamModel!!.streamId
            for (model in streamList) {
                if (model.streamId == currentStreamId) {
                    // Only the first match is removed. The break leaves the loop right after the
                    // removal, which avoids the ConcurrentModificationException the next iteration
                    // over the changed list would throw.
                    streamList.remove(model)
                    break
                }
            }
        }

        // Checked again because the removal can empty the list. For example, a list holding only
        // the current movie ends up on the empty-view branch.
        if (!streamList.isNullOrEmpty()) {
            binding.progressBarRelatedVideos?.let { ViewExtensions.setGoneIf(it, true) }
            binding.recyclerView?.let { ViewExtensions.setVisibleIf(it, true) }
            binding.emptyView?.let { ViewExtensions.setGoneIf(it, true) }
            binding.recyclerView?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            binding.titleView?.let { ViewExtensions.setVisibleIf(it, true) }
            binding.recyclerView?.let { ViewExtensions.setVisibleIf(it, true) }

            val type = activity.type
            val categoryId = activity.categoryId
            val popup = activity.popUpHelper
            // The adapter is given the same list object that was just filtered, not a copy.
            val adapter = StreamAdapter(streamList, activity, type, categoryId, false, popUpHelper = popup)
            binding.recyclerView?.adapter = adapter
        } else {
            binding.contentLayout?.let { ViewExtensions.setGoneIf(it, true) }
            binding.titleView?.let { ViewExtensions.setGoneIf(it, true) }
            binding.recyclerView?.let { ViewExtensions.setGoneIf(it, true) }
            binding.emptyView?.let { ViewExtensions.setVisibleIf(it, true) }
            binding.progressBarRelatedVideos?.let { ViewExtensions.setGoneIf(it, true) }
        }
    }
}
