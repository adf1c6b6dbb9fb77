/*
 * Robolectric tests for the content imports (Xtream categories and streams, EPG and M3U) and for
 * the profile-menu actions that start them again. Each test runs against a PanelServer that is
 * started before it and stopped after it. startPanel points UserPrefs at the server's base URL
 * with alice's credentials, and stopPanel also clears the zeustv.configHost property that
 * profileMenu sets. The tests build an import activity and pump the main looper with startedBy
 * until the activity finishes. They then compare the screens it started, the step texts it showed,
 * and the category and stream counts read back through appRepository.
 */
package com.velbevel.devplayer.activities

import android.app.Activity
import android.app.AlertDialog
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.category.ProfileFragment
import app.category.ProfileMenuClickHandler
import app.storage.AppPrefs
import app.storage.EpgDatabaseHelper
import app.storage.UserPrefs
import app.ui.DateUtils
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.viewmodels.ImportViewModel
import com.velbevel.devplayer.viewmodels.appRepository
import com.velbevel.zeustvmax.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.panel.PanelServer

/** The import screens against the panel stand-in: each fetches, saves and opens the next screen once. */
@RunWith(RobolectricTestRunner::class)
class ImportActivitiesTest {
    /**
     * This is a var because one test swaps in a second server; stopPanel stops whichever server is
     * current.
     */
    private lateinit var panel: PanelServer
    private val app get() = RuntimeEnvironment.getApplication()!!

    @Before fun startPanel() {
        panel = PanelServer.start(0)
        UserPrefs.editor!!.putString("url", panel.baseUrl()).putString("username", "alice").putString("password", "alice-pass").commit()
        AppPrefs.putString("userId", "1")
    }

    @After fun stopPanel() {
        System.clearProperty("zeustv.configHost")
        panel.stop()
    }

    /** Runs the main looper until [activity] finishes (10 s at most), then returns the screens it started. */
    private fun startedBy(activity: Activity): List<String> {
        // idle runs only what is queued at that moment, so it is repeated, with 10 ms sleeps,
        // until the activity finishes or the 10000 ms wall-clock deadline passes; on timeout the
        // caller's assertion fails instead of hanging.
        val end = System.currentTimeMillis() + 10000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // nextStartedActivity pops one intent per call and returns null once none remain, which
        // ends the sequence; the list keeps start order.
        return generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component!!.className }.toList()
    }

    /** Each type's streams and categories as saved. */
    private fun saved(vararg types: String) = types.map {
        // For example, a result of 3 to 2 for "movie" means getCategoryCount("-1", "movie",
        // "movie") returned 3 and getCategories returned two rows.
        appRepository(app).getCategoryCount("-1", it, it) to appRepository(app).getCategories(it, it).size
    }

    /** The dashboard (online, config host on the stand-in) and its profile drawer, nothing started yet. */
    private fun profileMenu(): Pair<DashboardActivity, ProfileFragment> {
        // Set before the dashboard is built; stopPanel clears it so it does not reach other tests.
        System.setProperty("zeustv.configHost", panel.baseUrl())
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // The active network is reported with NET_CAPABILITY_INTERNET so the dashboard takes its
        // online path.
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Drains what the dashboard started while loading, so a test's later nextStartedActivity
        // calls see only what its menu action started.
        generateSequence { shadowOf(dashboard).nextStartedActivity }.toList()
        // single() fails unless exactly one ProfileFragment is attached.
        return dashboard to dashboard.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
    }

    /**
     * The import screen with its first step started behind the validity gate, as fetchRemoteData
     * starts it; returns the screens it opened and the step texts it showed.
     */
    private fun importBehindTheGate(): Pair<List<String>, List<String>> {
        val activity = Robolectric.buildActivity(ImportActivity::class.java).setup().get()
        // ViewModelProvider on the activity returns the instance the activity already holds, so
        // driving it here drives the screen.
        val viewModel = ViewModelProvider(activity)[ImportViewModel::class.java]
        val texts = LinkedHashSet<String>()
        // The observer reads the on-screen text at each step change. A LinkedHashSet keeps
        // first-seen order and drops repeats, so a text shown on several changes counts once.
        viewModel.currentStep.observe(activity) { texts.add(activity.binding.importingText.text.toString()) }
        viewModel.currentStep.value = viewModel.stepInit
        // Movies (the VOD categories call) are the first step; series and live are expected to
        // follow from it.
        viewModel.hitApiCategories("get_vod_categories")
        return startedBy(activity) to texts.toList()
    }

    /** A second import (Refresh Data) replaces what the first saved. */
    @Test
    fun importWalksEachStepWithItsTextSavesEveryTypeAndOpensTheDashboard() {
        // With this flag set, the import is expected to end at the dashboard. The refused-steps
        // test leaves it unset and ends at ImportEPGActivity.
        AppPrefs.putBoolean("epg_api_status", true)
        for (type in listOf("movie", "series", "live")) {
            // An old category with id 9 is saved for each type first; the later count of two
            // categories per type shows it was replaced, not kept.
            val old = CategoryModel().apply { categoryId = "9"; categoryName = "Old"; categoryType = type }
            appRepository(app).databaseHelper.insertList(type, arrayListOf(old), true)
        }
        val (started, texts) = importBehindTheGate()

        assertEquals(listOf(DashboardActivity::class.java.name), started)
        val please = app.getString(R.string.please_wait)
        // One text per type in this order, e.g. now_update + " " + movies + ". \n" + please_wait
        // for the movie step.
        assertEquals(listOf(R.string.movies, R.string.series, R.string.live).map {
            app.getString(R.string.now_update) + " " + app.getString(it) + ". \n" + please
        }, texts)
        // 3 movie, 2 series and 4 live counts, each type with two categories, as served by the
        // panel server.
        assertEquals(listOf(3 to 2, 2 to 2, 4 to 2), saved("movie", "series", "live"))
    }

    /** After one account's import, a profile of another panel picked on the profiles screen imports that panel's content. */
    @Test
    fun anotherAccountsImportSavesItsOwnContent() {
        importBehindTheGate()
        val first = panel
        // Started while the first server still runs, so the profile saved next points at a
        // different server from the first import's.
        panel = PanelServer.start(0)
        first.stop()
        saveProfile("Work", "alice", "alice-pass", panel.baseUrl())
        val (screen, list) = profilesScreen()
        row(list, "Work").performClick()
        assertEquals(ImportActivity::class.java.name, startedClass(screen))
        importBehindTheGate()
        assertEquals(listOf(3 to 2, 2 to 2, 4 to 2), saved("movie", "series", "live"))
    }

    @Test
    fun epgImportStoresTheGuideByChannelAndItsDateThenOpensTheDashboard() {
        val activity = Robolectric.buildActivity(ImportEPGActivity::class.java).setup().get()

        assertEquals(listOf(DashboardActivity::class.java.name), startedBy(activity))
        assertEquals(DateUtils.getCurrentDateOnly(), AppPrefs.getPref("epgLoadDate", ""))
        val channels = EpgDatabaseHelper(app).readableDatabase
            .rawQuery("SELECT channel_id, COUNT(*) FROM epg GROUP BY channel_id", null).use {
                // moveToNext returning false ends the sequence, and use closes the cursor
                // afterwards.
                generateSequence { if (it.moveToNext()) it.getString(0) to it.getInt(1) else null }.toMap()
            }
        assertEquals(setOf("news.one", "news.two", "sports.arena"), channels.keys)
        // Every channel has more than one guide row.
        assertTrue(channels.values.all { it > 1 })
    }

    /** A refused request clears its step's flag and the import goes on to the end: the EPG import next. */
    @Test
    fun refusedStepsAreLeftForTheNextRunAndTheImportStillEnds() {
        UserPrefs.editor!!.putString("password", "wrong").commit()
        val (started, _) = importBehindTheGate()

        assertEquals(listOf(ImportEPGActivity::class.java.name), started)
        // getBoolean defaults to true here, so a flag that was never written fails; none() holds
        // only if each flag was written false.
        assertTrue(listOf("movieCategoryApiStatus", "movieDataApiStatus", "liveDataApiStatus").none { AppPrefs.getBoolean(it, true) })
    }

    /** An M3U profile's Refresh Epg asks for its EPG URL; the guide then comes from there, not from the panel. */
    @Test
    fun epgOfAnM3uProfileComesFromTheUrlItIsGiven() {
        AppPrefs.putString("login_type", "xtream code m3u")
        UserPrefs.editor!!.putString("url", panel.baseUrl() + "get.php?username=alice&password=alice-pass&type=m3u_plus").commit()
        val (dashboard, profile) = profileMenu()
        // Menu items are chosen by their label text.
        ProfileMenuClickHandler(profile).onItemClick("Refresh Epg")
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etUrl).setText(panel.baseUrl() + "xmltv.php?username=alice&password=alice-pass")
        dialog.findViewById<Button>(R.id.buttonPositive).performClick()

        // Robolectric only records started activities, so ImportEPGActivity is built separately to
        // run the import the dashboard asked for.
        assertEquals(ImportEPGActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
        startedBy(Robolectric.buildActivity(ImportEPGActivity::class.java).setup().get())
        assertTrue(AppPrefs.getBoolean("epg_api_status", false))
    }

    @Test
    fun m3uImportSplitsThePlaylistByTypeThenOpensTheDashboard() {
        UserPrefs.editor!!.putString("url", panel.baseUrl() + "get.php?username=alice&password=alice-pass&type=m3u_plus&output=ts").commit()
        val activity = Robolectric.buildActivity(ImportM3uActivity::class.java).setup().get()

        assertEquals(listOf(DashboardActivity::class.java.name), startedBy(activity))
        assertEquals("xtream code m3u", AppPrefs.getPref("login_type", ""))
        assertEquals(listOf(3 to 2, 7 to 2, 4 to 2), saved("movie", "series", "live"))
    }

    @Test
    fun profileMenuRefreshStartsTheImportsAgain() {
        (FLAGS + "epg_api_status").forEach { AppPrefs.putBoolean(it, true) }
        // Every flag is set true first, so the final check shows that Refresh Data cleared them.
        val (dashboard, profile) = profileMenu()

        ProfileMenuClickHandler(profile).onItemClick("Refresh Data")
        // Refresh Data asks in an AlertDialog; the idle lets it show before its positive button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ProfileMenuClickHandler(profile).onItemClick("Refresh Epg")

        // Sorted, so the check does not depend on which of the two screens started first.
        assertEquals(listOf(ImportActivity::class.java.name, ImportEPGActivity::class.java.name),
            generateSequence { shadowOf(dashboard).nextStartedActivity }.map { it.component!!.className }.sorted().toList())
        // getBoolean defaults to true here as well, so only flags written false pass.
        assertTrue(FLAGS.none { AppPrefs.getBoolean(it, true) })
    }

    /**
     * The seven per-step flags that Refresh Data is expected to clear.
     */
    private companion object {
        val FLAGS = listOf("movieCategoryApiStatus", "movieDataApiStatus", "seriesCategoryApiStatus", "seriesDataApiStatus",
            "liveCategoryApiStatus", "liveDataApiStatus", "backdropApiStatus")
    }
}
