/*
 * Fetches details with backdrop for one stream, passing the "url" preference, or an empty string
 * when prefs or the value is missing. It publishes the first returned StreamDataModel to
 * selectedStream, or null when the list is empty or the call fails.
 */
package app.viewmodel.tasks

import app.network.ApiResult
import app.storage.UserPrefs
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel

suspend fun  MovieSeriesViewModel.movieDetailBackdropJob(model:StreamDataModel, viewModel:MovieSeriesViewModel){
    val urlRaw: String? = UserPrefs.prefs?.getString("url", "")
    val urlFinal = urlRaw ?: ""
    val movieDetails = repository.fetchMovieDetailWithBackdrop(model,urlFinal)
    when (movieDetails) {
        is ApiResult.Success -> {
            val tempModel = movieDetails.data as java.util.ArrayList<StreamDataModel>
            viewModel.selectedStream.value = if (tempModel.isEmpty()) {
                null
            } else {
                tempModel[0]
            }
        }

        else -> null
    }
    // Other ApiResult kinds match neither when, so selectedStream keeps its previous value.
    when (movieDetails) {
        is ApiResult.Failure -> {
            viewModel.selectedStream.value = null
        }

        else -> null
    }
}
