/*
 * Import pipeline tests for ImportViewModel against PanelServer: the Xtream category and stream
 * steps, an M3U playlist download and an XMLTV guide download. Each test opens the preference
 * stores, writes the panel address into the user preferences (a full get.php URL in the M3U case)
 * and builds the view model over fresh repositories. The results are read back through await on
 * the view model's LiveData, from the app database, and from the status flags the steps leave in
 * AppPrefs.
 */
package com.velbevel.devplayer.viewmodels

import app.dialog.ToastMaker
import app.storage.AppPrefs
import app.storage.UserPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.panel.PanelServer

@RunWith(RobolectricTestRunner::class)
class ImportViewModelTest {
    private lateinit var panel: PanelServer

    @Before fun startPanel() { panel = PanelServer.start(0) }
    @After fun stopPanel() { panel.stop() }

    /** From the first step the pipeline walks every step, marks each done and saves what it fetched. */
    @Test
    fun importStepsAdvanceAndSaveThePanelContent() {
        val context = RuntimeEnvironment.getApplication()
        openPrefs(context)
        AppPrefs.putString("userId", "1")
        UserPrefs.editor?.putString("url", panel.baseUrl())?.putString("username", "alice")?.putString("password", "alice-pass")?.apply()
        val database = appRepository(context)
        val viewModel = ImportViewModel(apiRepository(context), database, ToastMaker(context))

        // The chain starts at the movie categories step; the test expects it to go on through the
        // series and live steps without further calls.
        viewModel.hitApiCategories("get_vod_categories")

        assertEquals(true, viewModel.importComplete.await { it })
        // Each step leaves its own status flag in AppPrefs; a missing flag reads as false and
        // fails with its own name as the message.
        listOf("movieCategoryApiStatus", "movieDataApiStatus", "seriesCategoryApiStatus", "seriesDataApiStatus",
            "liveCategoryApiStatus", "liveDataApiStatus").forEach { assertTrue(it, AppPrefs.getBoolean(it, false)) }
        // The expected counts come from the panel's content: 2 movie categories, 3 movies and 4
        // live channels.
        assertEquals(2, database.getCategories("movie", "movie").size)
        assertEquals(3, database.getStreams("-1", "", "movie", "movie").size)
        assertEquals(4, database.getStreams("-1", "", "live", "live").size)
    }

    /** An M3U profile's playlist is downloaded and split into movies, series episodes and live channels. */
    @Test
    fun m3uPlaylistIsDownloadedSplitAndSaved() {
        val context = RuntimeEnvironment.getApplication()
        openPrefs(context)
        AppPrefs.putString("userId", "1")
        // For M3U, the whole playlist URL, query included, is stored as url, and no separate
        // username or password is written.
        UserPrefs.editor?.putString("url", panel.baseUrl() + "get.php?username=alice&password=alice-pass&type=m3u_plus")?.apply()
        val database = appRepository(context)
        val viewModel = ImportViewModel(apiRepository(context), database, ToastMaker(context))

        // importM3uData is called before downloadM3uData, and moviesReady is the signal the test
        // waits on.
        viewModel.importM3uData()
        viewModel.downloadM3uData()

        assertEquals(true, viewModel.moviesReady.await())
        assertEquals(3, database.getStreams("-1", "", "movie", "movie").size)
        assertEquals(4, database.getStreams("-1", "", "live", "live").size)
        val episodes = database.getStreams("-1", "", "series", "series")
        // Series episodes are recognised by /series/ in the stream URL stored as their streamId.
        assertTrue(episodes.isNotEmpty() && episodes.all { it.streamId!!.contains("/series/") })
    }

    /** The panel's XMLTV guide is downloaded and saved: seriesReady marks the save, importStarted the end. */
    @Test
    fun epgGuideIsDownloadedAndSaved() {
        val context = RuntimeEnvironment.getApplication()
        openPrefs(context)
        UserPrefs.editor?.putString("url", panel.baseUrl())?.putString("username", "alice")?.putString("password", "alice-pass")?.apply()
        val database = appRepository(context)
        val viewModel = ImportViewModel(apiRepository(context), database, ToastMaker(context))

        viewModel.importEpgData()

        // importStarted is awaited as the end signal; seriesReady was posted before it, so its
        // value is read directly.
        assertEquals(true, viewModel.importStarted.await())
        assertEquals(true, viewModel.seriesReady.value)
        assertTrue(AppPrefs.getBoolean("epg_api_status", false))
        // Counts the rows of the epg table through the helper's readable database; use closes the
        // cursor afterwards.
        val saved = database.epgDatabase.readableDatabase.rawQuery("SELECT COUNT(*) FROM epg", null).use { it.moveToFirst(); it.getInt(0) }
        assertTrue(saved > 0)
    }
}
