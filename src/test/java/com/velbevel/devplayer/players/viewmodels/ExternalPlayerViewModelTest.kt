/*
 * Runs ExternalPlayerViewModel over a real ExternalPlayerDatabase and checks that adding the same
 * package twice leaves one entry, that it is listed, and that removing it deletes it, waiting on
 * LiveData with await() and on the database by polling.
 */
package com.velbevel.devplayer.players.viewmodels

import app.dialog.ToastMaker
import app.repository.jobs.DispatcherProvider
import app.repository.jobs.ExternalPlayerRepository
import app.storage.ExternalPlayerDatabase
import com.velbevel.devplayer.viewmodels.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExternalPlayerViewModelTest {

    /** A player is added once (a second add of the same package is skipped), listed, then removed. */
    @Test
    fun playerIsAddedListedAndRemoved() {
        val context = RuntimeEnvironment.getApplication()
        val players = ExternalPlayerDatabase(context)
        val viewModel = ExternalPlayerViewModel(ExternalPlayerRepository(players, DispatcherProvider()), ToastMaker(context))

        viewModel.addPlayer("VLC", "org.videolan.vlc")
        viewModel.isLoading.await()
        // isLoading is cleared between the two adds, so the second await follows the second add.
        viewModel.isLoading.value = null
        viewModel.addPlayer("VLC", "org.videolan.vlc")
        viewModel.isLoading.await()
        viewModel.loadInstalledApps()
        // One entry only, showing the second add of the same package was skipped.
        assertEquals(listOf("org.videolan.vlc"), viewModel.externalPlayers.await().map { it.packageName })

        viewModel.removePlayer("org.videolan.vlc")
        // Removal is polled on the database every 10 ms for at most 5 s.
        val end = System.currentTimeMillis() + 5000
        while (players.playerExists("org.videolan.vlc") && System.currentTimeMillis() < end) Thread.sleep(10)
        assertEquals(false, players.playerExists("org.videolan.vlc"))
    }
}
