/*
 * Checks an M3U entry's URL and stops with a toast if the check fails. Otherwise it may save the
 * profile, then resets app state and rewrites user and app preferences for this playlist. A remote
 * import or a persist request causes the profile to be saved. A remote import signals deleteState,
 * while a local one signals updateState. The empty-state flag is raised at the start and cleared
 * on both exits.
 */
package app.viewmodel.tasks

import app.repository.jobs.CheckUrlBlock
import app.repository.jobs.LogRepositoryImp
import app.repository.jobs.SaveM3uProfileTask
import app.storage.AppPrefs
import app.storage.UserPrefs
import app.ui.AppUtils
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.devplayer.viewmodels.MultiUserViewModel
import com.velbevel.zeustvmax.R
import kotlinx.coroutines.withContext

suspend fun validateM3uCoroutine(vm: MultiUserViewModel, entry: MultiUserDBModel, isRemoteImport: Boolean, shouldPersist: Boolean) {
    vm.emptyState.postValue(true)
    val url = entry.p3.orEmpty()
    val displayName = entry.name.orEmpty()
    val repo = vm.repository as LogRepositoryImp

    val urlIsValid = withContext(repo.dispatchers.dispatcher) { CheckUrlBlock(repo, url) }
    if (!urlIsValid) {
        vm.toast.showLongRes(R.string.url_not_valid)
        vm.deleteState.postValue(false)
        vm.emptyState.postValue(false)
        return
    }
    if (isRemoteImport || shouldPersist) {
        withContext(repo.dispatchers.dispatcher) { SaveM3uProfileTask(repo, url, displayName).run() }
    }

    AppUtils.resetState()

    // An empty URL skips every preference write but still posts the completion state below.
    if (url.isNotEmpty()) {
        // Clearing first removes keys left by the previous account before the new playlist's
        // values are written.
        UserPrefs.editor?.clear()
        UserPrefs.editor?.apply()
        // Playlists without credentials get a placeholder user name and password
        val safeUser = entry.p1.orEmpty().ifEmpty { "playlist" }
        UserPrefs.editor?.putString("username", safeUser)
        UserPrefs.editor?.apply()
        val safePass = entry.p2.orEmpty().ifEmpty { "playlist" }
        UserPrefs.editor?.putString("password", safePass)
        UserPrefs.editor?.apply()
        UserPrefs.editor?.putString("url", url)
        UserPrefs.editor?.apply()
        UserPrefs.editor?.putString("name", displayName)
        UserPrefs.editor?.apply()
        // Each sort preference restarts at "0" for the new playlist.
        AppPrefs.editor?.putString("LiveSort", "0")
        AppPrefs.editor?.apply()
        AppPrefs.editor?.putString("VODSort", "0")
        AppPrefs.editor?.apply()
        AppPrefs.editor?.putString("SeriesSort", "0")
        AppPrefs.editor?.apply()
        AppPrefs.putString("userId", entry.userid ?: "")
        AppPrefs.putString("epg_url", "")
        AppPrefs.putBoolean("userLogin", true)
        AppPrefs.putString("login_type", "xtream code m3u")
    }
    if (isRemoteImport) {
        vm.deleteState.postValue(true)
    } else {
        vm.updateState.postValue(true)
    }
    vm.emptyState.postValue(false)
}
