/*
 * Shared helpers for the view-model tests: a LiveData wait loop, the preference setup and
 * factories for the three repositories. Each factory builds new database helpers and network
 * objects on every call. A test that wants to share a database therefore passes it in, as
 * logRepository allows, or keeps the repository it was given.
 */
package com.velbevel.devplayer.viewmodels

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import app.dialog.NetworkHelper
import app.dialog.PlaybackHelper
import app.dialog.ToastMaker
import app.error.NetworkErrorMapper
import app.network.ApiServiceFactory
import app.network.CopyRequestInterceptor
import app.network.EpgRepository
import app.repository.jobs.ApiRepositoryImp
import app.repository.jobs.AppRepositoryImp
import app.repository.jobs.DispatcherProvider
import app.repository.jobs.LogRepositoryImp
import app.storage.AppDatabaseHelper
import app.storage.AppPrefs
import app.storage.DownloadDatabase
import app.storage.EpgDatabaseHelper
import app.storage.MultiUserDatabase
import app.storage.ParentalControlDatabase
import app.storage.RecentSeriesTable
import app.storage.UserPrefs
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the LiveData holds a value that meets [done] (5 s at most). */
fun <T> LiveData<T>.await(done: (T) -> Boolean = { true }): T {
    // Five-second deadline in wall time. Each pass drains the main looper so posted values arrive,
    // checks the value, then sleeps 10 ms; a value posted after about 120 ms is seen on roughly
    // the thirteenth pass.
    val end = System.currentTimeMillis() + 5000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        // A null value never reaches done, so a LiveData that stays null ends in the
        // AssertionError.
        value?.let { if (done(it)) return it }
        Thread.sleep(10)
    }
    throw AssertionError("no value reached the LiveData")
}

/** The two preference stores AppActivity opens at start. */
fun openPrefs(context: Context) {
    // Each editor is taken from the store assigned just before it, so the stores must be set
    // first.
    AppPrefs.sharedPreferences = context.getSharedPreferences("xtreamplayerPreference_helper", Context.MODE_PRIVATE)
    AppPrefs.editor = AppPrefs.sharedPreferences?.edit()
    UserPrefs.sharedPreferences = context.getSharedPreferences("xtreamplayerPreference", Context.MODE_PRIVATE)
    UserPrefs.editor = UserPrefs.sharedPreferences?.edit()
}

/**
 * users defaults to a new database; MultiUserViewModelTest passes in its own so it can see the
 * rows it inserted.
 */
fun logRepository(context: Context, users: MultiUserDatabase = MultiUserDatabase(context)): LogRepositoryImp {
    val parental = ParentalControlDatabase(context)
    return LogRepositoryImp(
        ApiServiceFactory(OkHttpClient(), CopyRequestInterceptor(), HttpLoggingInterceptor()),
        users, AppDatabaseHelper(context, parental), RecentSeriesTable(context, parental),
        NetworkHelper(users), NetworkErrorMapper(), DispatcherProvider()
    )
}

fun appRepository(context: Context): AppRepositoryImp {
    val parental = ParentalControlDatabase(context)
    val toast = ToastMaker(context)
    val dispatchers = DispatcherProvider()
    // Two separate DownloadDatabase objects are built, one for the repository and one for
    // PlaybackHelper.
    return AppRepositoryImp(
        AppDatabaseHelper(context, parental), RecentSeriesTable(context, parental), parental,
        EpgDatabaseHelper(context), DownloadDatabase(context),
        PlaybackHelper(DownloadDatabase(context), dispatchers, toast, EpgRepository(toast)), dispatchers, toast
    )
}

/**
 * A plain OkHttpClient is used, with the interceptors handed to the factory as they are.
 */
fun apiRepository(context: Context): ApiRepositoryImp = ApiRepositoryImp(
    NetworkErrorMapper(), DispatcherProvider(),
    ApiServiceFactory(OkHttpClient(), CopyRequestInterceptor(), HttpLoggingInterceptor()),
    EpgRepository(ToastMaker(context)), NetworkHelper(MultiUserDatabase(context))
)
