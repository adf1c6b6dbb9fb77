/*
 * Fills the view model's all-streams LiveData with backdrop items and keeps them in the shared
 * BackdropCache singleton, so later calls reuse them without fetching. On a cache miss it fetches
 * backdrops; if that fetch gives nothing, it falls back to the movie and series streams combined.
 * The singleton is created lazily before each write.
 */
package app.viewmodel.tasks

import app.cache.BackdropCache
import app.repository.jobs.AppRepositoryImp
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel

/** Posts the backdrop streams: cached ones first, else fetched backdrops, else all movies and series. */
class GetBackDropCoroutine(private val viewModel: StreamCatViewModel) {
    suspend operator fun invoke() {
        if (BackdropCache.instance == null) {
            BackdropCache.instance = BackdropCache()
        }
        // A null or an empty item list both force a fetch. This code only stores non-empty lists,
        // so an empty result is tried again on the next call.
        if (BackdropCache.instance?.items.isNullOrEmpty()) {
            val backdrops = (viewModel.repository as AppRepositoryImp).fetchBackdrops("0", "", "backdrop", "all")
            when {
                backdrops.isNullOrEmpty() -> {
                    val streams = arrayListOf<StreamDataModel>()
                    val movieStream =
                        (viewModel.repository as AppRepositoryImp).fetchStreamsByType("movie") ?: arrayListOf<StreamDataModel>()
                    val seriesStream =
                        (viewModel.repository as AppRepositoryImp).fetchStreamsByType("series") ?: arrayListOf<StreamDataModel>()
                    if (movieStream.isNotEmpty()) streams.addAll(movieStream)
                    if (seriesStream.isNotEmpty()) streams.addAll(seriesStream)
                    // When both lists are empty the cache is left unwritten, so the next call
                    // retries, but the empty list is still posted below.
                    if (streams.isNotEmpty()) {
                        if (BackdropCache.instance == null) {
                            BackdropCache.instance = BackdropCache()
                        }
                        BackdropCache.instance?.items = streams
                    }
                    viewModel.allStreamsLiveData.value = streams
                }

                backdrops.isNotEmpty() -> {
                    if (BackdropCache.instance == null) {
                        BackdropCache.instance = BackdropCache()
                    }
                    BackdropCache.instance?.items = backdrops
                    viewModel.allStreamsLiveData.value = backdrops
                }

                else -> {}
            }
        } else {
            viewModel.allStreamsLiveData.value = BackdropCache.instance?.items!!
        }
    }
}
