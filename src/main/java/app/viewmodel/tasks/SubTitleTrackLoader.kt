/*
 * Fetches subtitle paths for a stream and turns each path into a SubtitleModel named with the
 * returned language and labelled with languageName, or "" when that is null. Every model is
 * appended to BasePlayerActivity.subtitleList when that list exists, and collected into a fresh
 * list that replaces the view model's subtitles and the contents of SubtitleRepository.subtitles.
 * favoriteState becomes true on success and false on failure; other results change nothing.
 */
package app.viewmodel.tasks

import app.network.ApiResult
import app.repository.subtitle.SubtitleRepository
import com.velbevel.devplayer.models.SubtitleModel
import com.velbevel.devplayer.players.exo.BasePlayerActivity
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel

internal class SubTitleTrackLoader(
    private val viewModel: MovieSeriesViewModel,
    private val streamId: String,
    private val languageName: String?
) {

    suspend operator fun invoke() {
        when (val result = viewModel.repository.fetchSubTitle(streamId)) {

            is ApiResult.Success -> {
                val data = result.data
                viewModel.favoriteState.value = true

                // A null result or one with no paths gives null, so the earlier subtitles below
                // are kept; two paths give two models sharing one language.
                val sub = data
                    ?.takeIf { it.paths.isNotEmpty() }
                    ?.let { mSub ->
                        val subList = ArrayList<SubtitleModel>()
                        for (path in mSub.paths) {
                            val subtitle = SubtitleModel(
                                name = mSub.language,
                                url = path,
                                langName = languageName ?: ""
                            )
                            // The player list is appended to, not cleared, so repeated calls add
                            // to it, unlike the repository list below.
                            BasePlayerActivity.subtitleList?.add(subtitle)
                            subList.add(subtitle)
                        }
                        subList
                    }

                // Also keep track in the ViewModel and global SubtitleRepository
                if (sub != null) {
                    viewModel.subtitles = sub
                    // Clearing first leaves the repository holding only this stream's subtitles.
                    SubtitleRepository.subtitles.clear()
                    SubtitleRepository.subtitles.addAll(sub)
                }
            }

            is ApiResult.Failure -> {
                viewModel.favoriteState.value = false
            }

            else -> {}
        }
    }
}
