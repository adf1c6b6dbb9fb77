/*
 * Publishes only the playlist categories that contain playlist streams. Invoking the class reads
 * every playlist category on the IO dispatcher, asks the repository whether each has streams and
 * collects the ones that do.
 */
package app.viewmodel.tasks

import app.repository.jobs.AppRepositoryImp
import app.repository.jobs.GetCategoriesJob
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import kotlinx.coroutines.withContext

class PlaylistJob(private val viewModel: StreamCatViewModel) {
    suspend operator fun invoke() {
    var result: ArrayList<CategoryModel> = ArrayList()
    val repository = (viewModel.repository as AppRepositoryImp)
    withContext(repository.dispatchers.io) {
        GetCategoriesJob(
            repository,
            "playlist_category", "all"
        )
    }.forEach {
        if (repository.hasStreams(
                it.categoryId,
                "playlist",
                "playlist"
            )
        ) {
            result.add(it)
        }
    }
    // An empty list is published when no category has streams.
    viewModel.allCategoriesLiveData.value = result
    }
}
