package app.repository.jobs

import app.storage.AppPrefs
import com.velbevel.devplayer.models.MultiUserDBModel
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

/** Whether the playlist URL of an M3U profile answers: a well-formed URL whose GET succeeds. */
fun CheckUrlBlock(repo: LogRepositoryImp, url: String?): Boolean {
    val httpUrl = url?.trim()?.toHttpUrlOrNull() ?: return false
    return try {
        val request = Request.Builder()
            .url(httpUrl)
            .header("User-Agent", AppPrefs.value?.getString("userAgent", "Nimbus-1.9.2") ?: "Nimbus-1.9.2")
            .build()
        OkHttpClient().newCall(request).execute().use { it.isSuccessful }
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

/** Keeps the profile that just logged in: saved among the profiles when new, and marked as logged in. */
fun SingleLoginBlock(repo: LogRepositoryImp, model: MultiUserDBModel) {
    val multiUserDb = repo.localStore.multiUserDb
    if (!multiUserDb.userExists(model)) {
        multiUserDb.insertUser(model)
    }
    AppPrefs.editor?.putString("userId", multiUserDb.getUserId(model))?.apply()
    AppPrefs.editor?.putBoolean("userLogin", true)?.apply()
}

/** Every saved profile. */
fun FetchAllUsersBlock(repo: LogRepositoryImp): ArrayList<MultiUserDBModel> =
    repo.localStore.multiUserDb.getAllUsers()

/** Writes the edited details of a saved profile (found by its user id). */
fun UpdateUserProfileBlock(repo: LogRepositoryImp, model: MultiUserDBModel): Boolean =
    repo.localStore.multiUserDb.updateUser(model)
