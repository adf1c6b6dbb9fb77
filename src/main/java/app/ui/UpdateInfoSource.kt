package app.ui

import app.network.ApiResult
import app.ui2.ApplicationComponent
import com.velbevel.devplayer.activities.AppActivity
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import java.io.IOException
import java.util.concurrent.Callable

/**
 * The latest app version, read from the config host's JSON (`versionName`) through
 * LogRepositoryImp.fetchJsonPn. Blocks, so it runs off the main thread (AppUpdateActivity
 * subscribes on Schedulers.io()). A failed fetch throws, which reaches the observer's onError.
 */
class UpdateInfoSource : Callable<String> {
    override fun call(): String {
        val app = AppActivity.AppContextHolder.getAppContext() as GeneratedComponentManager<*>
        val repository = ApplicationComponent.buildRepository(app.generatedComponent() as ApplicationComponent)
        return when (val result = runBlocking { repository.fetchJsonPn() }) {
            is ApiResult.Success -> result.data.versionName
            else -> throw IOException("Unable to get the latest version: $result")
        }
    }
}
