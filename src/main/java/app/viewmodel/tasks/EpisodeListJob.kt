/*
 * Loads one season's episodes for a stream from the saved server url and publishes them to
 * selectedEpisode, with loadingState set while the request runs.
 */
package app.viewmodel.tasks

import app.network.ApiResult
import app.storage.UserPrefs
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel
import com.velbevel.zeustvmax.R

suspend fun episodeListJob(
    streamData: StreamDataModel?,
    viewModel: MovieSeriesViewModel,
    seasonNumber: String
) {
    viewModel.loadingState.value = true

    val userUrl = UserPrefs.sharedPreferences?.getString("url", "") ?: ""

    // A null stream clears the loading flag and returns before any request is made.
    val userEpisodes = viewModel.repository.fetchEpisodes(userUrl, seasonNumber, streamData ?: run { viewModel.loadingState.value = false; return })

    if (userEpisodes is ApiResult.Success) {
        viewModel.loadingState.value = false
        viewModel.selectedEpisode.value = userEpisodes.data
    } else if (userEpisodes is ApiResult.Failure) {
        viewModel.toast.showLongRes(R.string.error_server_internal)
        // On failure the original stream is published as the selected episode, after a long error
        // toast.
        viewModel.selectedEpisode.value = streamData
        viewModel.loadingState.value = false
    }
}
