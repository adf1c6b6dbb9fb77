/*
 * Loads a limited list of streams for the given stream, category, series and types through
 * getStreamDataWithLimit on the db helper's io dispatcher, then publishes it in streamList.
 */
package app.viewmodel.tasks

import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel
import kotlinx.coroutines.withContext

internal class RelatedMovieLoader(
    private val viewModel: MovieSeriesViewModel,
    private val streamId: String,
    private val categoryId: String,
    private val type: String,
    private val streamType: String,
    private val seriesId: Int
) {
    suspend operator fun invoke() {

        val data = withContext(viewModel.dbHelper.dispatchers.io) {
            getStreamDataWithLimit(
                viewModel.dbHelper,
                streamId,
                categoryId,
                type,
                seriesId,
                streamType
            )
        }

        // This runs after withContext returns, back on the caller's dispatcher, so streamList is
        // written there rather than on the io thread.
        viewModel.streamList.value = data
    }
}
