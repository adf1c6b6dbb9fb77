package app.viewmodel.tasks

import app.network.ApiResult
import app.storage.UserPrefs
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.ImportViewModel

/** Fetches the vod info of one recently added movie and hands it to the backdrop loop. */
class RecentMovieBackdropCoroutine(
    private val viewModel: ImportViewModel,
    private val movie: StreamDataModel
) {
    suspend operator fun invoke() {
        val url = UserPrefs.prefs?.getString("url", "") ?: ""
        when (val result = viewModel.apiRepository.fetchMovieDetailWithBackdrop(movie, url)) {
            is ApiResult.Success -> ImportViewModel.handleStreamResponse(viewModel, result.data, "get_vod_info")
            else -> viewModel.resetStatusAndAdvance("get_vod_info")
        }
    }
}
