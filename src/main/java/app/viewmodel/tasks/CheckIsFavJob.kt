/*
 * Sets errorState to whether the stream is a favourite. A null stream yields false without
 * touching the database.
 */
package app.viewmodel.tasks

import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel

fun checkIsFavJob(streamData: StreamDataModel?, movieViewModel: MovieSeriesViewModel) {
    movieViewModel.errorState.value =
        streamData?.let { movieViewModel.dbHelper.databaseHelper.isFavourite(it) } ?: false
}
