/*
 * Saves one stream into the "favourite" store through the view model's database helper and
 * confirms with a short toast. A null stream does nothing.
 */
package app.viewmodel.tasks

import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel
import com.velbevel.zeustvmax.R

suspend fun addToFavouriteJob(
    streamData: StreamDataModel?,
    movieViewModel: MovieSeriesViewModel
) {
    if (streamData != null) {
        movieViewModel.dbHelper.saveStreams(
            "favourite",
            arrayListOf(streamData),
            false
        )
        movieViewModel.toast.showShortRes(R.string.add_to_fav)
    }
}
