/*
 * Logs in through LogViewModel against PanelServer and checks the posted states and what is stored
 * afterwards. The profile name and credentials go into userDbModel and the panel address into
 * baseUrls before log is called. The assertions then read the LiveData values and both preference
 * stores that openPrefs opened.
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
class LogViewModelTest {
    private lateinit var panel: PanelServer

    @Before fun startPanel() { panel = PanelServer.start(0) }
    @After fun stopPanel() { panel.stop() }

    /** A plain login (no save) posts loginSuccess false, marks the user logged in and keeps the account. */
    @Test
    fun loginAgainstThePanelPostsItsState() {
        val context = RuntimeEnvironment.getApplication()
        openPrefs(context)
        val viewModel = LogViewModel(logRepository(context), ToastMaker(context))
        viewModel.userDbModel.apply { name = "Home"; p1 = "alice"; p2 = "alice-pass" }
        viewModel.baseUrls = listOf(panel.baseUrl())

        // false is the no-save choice; the awaited loginSuccess is false even though userLogin
        // ends up set, so here it does not signal a failed login.
        viewModel.log(false)

        assertEquals(false, viewModel.loginSuccess.await())
        // isLoading is read after loginSuccess arrives and must already be false by then.
        assertEquals(false, viewModel.isLoading.value)
        assertTrue(AppPrefs.getBoolean("userLogin", false))
        assertEquals("alice", UserPrefs.prefs?.getString("username", ""))
    }
}
