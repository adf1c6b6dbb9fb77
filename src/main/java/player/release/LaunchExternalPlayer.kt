package player.release

import app.repository.jobs.AddExternalPlayerJob
import app.repository.jobs.CheckPlayerExistencesJob
import com.velbevel.devplayer.players.viewmodels.ExternalPlayerViewModel
import kotlinx.coroutines.withContext

/**
 * Adds the chosen installed app to the external players, unless its package is stored already,
 * then posts isLoading, which closes the player list (ShowExternalPlayerListActivity).
 */
@Suppress("FunctionName")
suspend fun LaunchExternalPlayer(
    viewModel: ExternalPlayerViewModel,
    packageName: String,
    name: String,
) {
    val repository = viewModel.repository
    withContext(repository.dispatchers.io) {
        if (!CheckPlayerExistencesJob(repository, packageName).execute()) {
            AddExternalPlayerJob(repository, name, packageName).execute()
        }
    }
    viewModel.isLoading.value = true
}
