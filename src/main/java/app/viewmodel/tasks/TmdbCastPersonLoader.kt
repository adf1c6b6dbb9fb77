/*
 * Fetches a cast person by id, raising loadingState first; success stores the data in castInfo,
 * failure lowers loadingState and sets castInfo to null.
 */
package app.viewmodel.tasks

import app.network.ApiResult
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel

internal class TmdbCastPersonLoader(
    private val viewModel: MovieSeriesViewModel,
    private val personId: Int
) {

    suspend operator fun invoke() {

        viewModel.loadingState.value = true

        when (val result = viewModel.repository.getTmdbCastPerson(personId)) {

            is ApiResult.Success -> {
                // On success loadingState stays true; nothing in this loader lowers it on that
                // path.
                viewModel.castInfo.value = result.data
            }

            is ApiResult.Failure -> {
                viewModel.loadingState.value = false
                viewModel.castInfo.value = null
            }

            else -> {}
        }
    }
}
