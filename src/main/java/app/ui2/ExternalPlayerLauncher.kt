/*
 * Launches an external player through ExternalPlayerViewModel once the user confirms; cancelling
 * does nothing.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import app.callback.ActionCallback
import com.velbevel.devplayer.activities.ShowExternalPlayerListActivity
import com.velbevel.devplayer.players.viewmodels.ExternalPlayerViewModel
import player.release.LaunchExternalPlayer
import kotlinx.coroutines.launch

/**
 * Confirm callback on [ShowExternalPlayerListActivity] that starts
 * [LaunchExternalPlayer] in the view model's scope.
 */
class ExternalPlayerLauncher(
    val activity: ShowExternalPlayerListActivity,
    val name: String,
    val link: String
) : ActionCallback {
    override fun onConfirm() {
        val playerViewModel: ExternalPlayerViewModel = activity.viewModel
        // The coroutine runs in the view model's scope, so it is cancelled when the view model is
        // cleared, not when the activity finishes. link is passed before name.
        playerViewModel.viewModelScope.launch { LaunchExternalPlayer(playerViewModel, link, name) }
    }

    override fun onCancel() {}
}
