package app.dialog

import app.network.EpgRepository
import app.repository.jobs.DispatcherProvider
import app.storage.DownloadDatabase

/** What the stream options and the repositories play with: the settings store, dispatchers, toasts and EPG calls. */
class PlaybackHelper(
    val settingsDatabase: DownloadDatabase,
    val dispatchers: DispatcherProvider,
    val toastMaker: ToastMaker,
    val epgRepository: EpgRepository
)
