/*
 * Runs RemoveFromStreamJob for one stream on the IO dispatcher of dbHelper and reports its Boolean
 * result by toast: a short confirmation on success, a long error on failure. Type "playlist"
 * selects the playlist messages, and any other type selects the favourites ones.
 */
package app.viewmodel.tasks

import app.repository.jobs.RemoveFromStreamJob
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel
import com.velbevel.zeustvmax.R
import kotlinx.coroutines.withContext

suspend fun MovieSeriesViewModel.removeFromStreamJob(model:StreamDataModel?,viewModel:MovieSeriesViewModel,type:String){
    // A null model returns with no job and no toast.
    model?.let {
        val result = withContext(dbHelper.dispatchers.io) { RemoveFromStreamJob(it, dbHelper, type).execute() }
        if (result) {
            if (type == "playlist") {
                toast.showShortRes(R.string.remove_from_playlist)
            } else {
                toast.showShortRes(R.string.remove_from_fav)
            }
        } else {
            if (type == "playlist") {
                toast.showLongRes(R.string.error_add_playlist_data)
            } else {
                toast.showLongRes(R.string.error_on_remove_tofav)
            }
        }
    }
}
