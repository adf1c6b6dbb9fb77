/*
 * Two profiles are inserted into MultiUserDatabase, listed through MultiUserViewModel, and one of
 * them is deleted by its userid. The same database object is passed into logRepository, so the
 * view model sees the inserted rows.
 */
package com.velbevel.devplayer.viewmodels

import app.dialog.ToastMaker
import app.storage.MultiUserDatabase
import com.velbevel.devplayer.models.MultiUserDBModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MultiUserViewModelTest {

    @Test
    fun profilesAreListedAndADeletedOneLeavesTheList() {
        val context = RuntimeEnvironment.getApplication()
        openPrefs(context)
        val users = MultiUserDatabase(context)
        listOf("Home", "Office").forEach { profile ->
            users.insertUser(MultiUserDBModel().apply {
                name = profile; p1 = profile.lowercase(); p2 = "pw"; p3 = "http://panel.local/"; type = "xtream code api"
            })
        }
        val viewModel = MultiUserViewModel(logRepository(context, users), ToastMaker(context))

        viewModel.getAllUsers()
        // Waiting on the size keeps an earlier, shorter list from being taken as the full one.
        val listed = viewModel.users.await { it.size == 2 }
        // The id comes from the listed entry, because the models the test inserted carry no id of
        // their own.
        viewModel.deleteUser(listed.first { it.name == "Home" }.userid)

        // The second await waits until the list has shrunk to a single entry.
        assertEquals(listOf("Office"), viewModel.users.await { it.size == 1 }.map { it.name })
    }
}
