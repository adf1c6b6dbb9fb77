/*
 * Checks that CatchUpViewModel, given the PanelServer address and credentials through the user
 * preferences, posts an archive listing for channel 301. The preferences are opened and filled
 * before the view model is built, and the result is read through await on epgListings.
 */
package com.velbevel.devplayer.viewmodels

import app.dialog.ToastMaker
import app.storage.UserPrefs
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.panel.PanelServer

@RunWith(RobolectricTestRunner::class)
class CatchUpViewModelTest {
    private lateinit var panel: PanelServer

    /**
     * Each test gets a fresh server, which stopPanel stops again.
     */
    @Before fun startPanel() { panel = PanelServer.start(0) }
    @After fun stopPanel() { panel.stop() }

    /** Only programmes the panel keeps in its archive are listed, over more than one day. */
    @Test
    fun catchUpListsTheArchivedProgrammesOfAChannel() {
        val context = RuntimeEnvironment.getApplication()
        openPrefs(context)
        UserPrefs.editor?.putString("url", panel.baseUrl())?.putString("username", "alice")?.putString("password", "alice-pass")?.apply()
        val viewModel = CatchUpViewModel(apiRepository(context), ToastMaker(context))

        viewModel.getCatchUpData("301")

        val listings = viewModel.epgListings.await { !it.isNullOrEmpty() }!!
        // Every listed entry must have hasArchive equal to 1.
        assertTrue(listings.all { it!!.hasArchive == 1 })
        // take(10) keeps the first ten characters of each start value; more than one distinct
        // prefix means the entries do not all share one day.
        assertTrue(listings.map { it!!.start.orEmpty().take(10) }.distinct().size > 1)
    }
}
