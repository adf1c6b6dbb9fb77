/*
 * Searches subtitles by a query and stores a successful result in both the view model and
 * SubtitleRepository.
 */
package app.viewmodel.tasks

import app.network.ApiResult
import app.repository.subtitle.SubtitleRepository
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel

internal class SubtitleLoader(
    private val viewModel: MovieSeriesViewModel,
    private val searchQuery: String?
) {

    suspend operator fun invoke() {

        // Clear old subtitles
        SubtitleRepository.subtitles.clear()

        // The repository list is already cleared, so a null or blank query, or a later failure,
        // leaves it empty while viewModel.subtitles keeps its old value.
        val query = searchQuery ?: return
        if (query.isBlank()) return

        when (val result = viewModel.repository.fetchSubtitles(query)) {

            is ApiResult.Success -> {
                val subtitles = result.data
                viewModel.subtitles = subtitles

                SubtitleRepository.subtitles.clear()
                SubtitleRepository.subtitles.addAll(subtitles)
            }

            is ApiResult.Failure -> {
            }

            else -> {}
        }
    }
}
