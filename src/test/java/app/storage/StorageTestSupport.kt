package app.storage

import android.content.Context
import app.dialog.PlaybackHelper
import app.dialog.ToastMaker
import app.network.EpgRepository
import app.repository.jobs.AppRepositoryImp
import app.repository.jobs.DispatcherProvider
import org.robolectric.RuntimeEnvironment

/** Signs a profile in as the app does: AppPrefs on its preference file with "userId" set. */
internal fun signIn(userId: String): Context {
    val context: Context = RuntimeEnvironment.getApplication()
    AppPrefs.sharedPreferences = context.getSharedPreferences("xtreamplayerPreference_helper", Context.MODE_PRIVATE)
    AppPrefs.editor = AppPrefs.sharedPreferences?.edit()
    AppPrefs.editor?.putString("userId", userId)?.commit()
    return context
}

/** The repository over the app's databases, built as ViewModelFactory builds it. */
internal fun appRepository(context: Context): AppRepositoryImp {
    val parental = ParentalControlDatabase(context)
    val downloads = DownloadDatabase(context)
    val dispatchers = DispatcherProvider()
    val toast = ToastMaker(context)
    return AppRepositoryImp(
        AppDatabaseHelper(context, parental), RecentSeriesTable(context, parental), parental,
        EpgDatabaseHelper(context), downloads, PlaybackHelper(downloads, dispatchers, toast, EpgRepository(toast)),
        dispatchers, toast
    )
}
