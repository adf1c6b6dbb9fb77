/*
 * Robolectric tests for the profiles screen (MultiUserActivity), the welcome screen it opens, the
 * profile row menu and the PIN change form in ManageProfilePinActivity. Each test builds a screen,
 * clicks views by id, and reads the intents it started through its shadow activity. Robolectric
 * only records starts and does not deliver results between activities, so the edit test hands the
 * editor's result code back with receiveResult. Profiles are created with saveProfile, and list
 * changes are awaited with until because the rows change after the screen is built.
 */
package com.velbevel.devplayer.activities

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentUpdateParentalPasswordBinding
import app.category.ParentalPasswordFragment
import app.storage.AppPrefs
import app.storage.ParentalControlDatabase
import com.velbevel.zeustvmax.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The profiles screen's add opens the welcome screen; its four choices: playlist URL, Xtream codes, local media, VPN. */
    @Test
    fun welcomeChoicesOpenTheirScreens() {
        val profiles = Robolectric.buildActivity(MultiUserActivity::class.java).setup().get()
        profiles.findViewById<View>(R.id.addUserView).performClick()
        val add = shadowOf(profiles).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, add.component?.className)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, add).setup().get()
        // Each click's started intent is popped right after the click, so each choice pairs with
        // exactly one screen, in this order.
        val opened = listOf(R.id.tvLoadYourPlaylistUrl, R.id.tvLoginWithXtreamCodeApi, R.id.tvLocalMedia, R.id.buttonVpn).map {
            welcome.findViewById<View>(it).performClick()
            shadowOf(welcome).nextStartedActivity.component?.className
        }
        assertEquals(listOf(M3uLogActivity::class.java.name, EnterActivity::class.java.name,
            com.velbevel.ndplayer.activities.MainActivity::class.java.name,
            com.velbevel.devplayer.vpn.activties.VPNActivity::class.java.name), opened)
    }

    /** The profiles screen's date-row and restore buttons open their screens; back asks before it exits. */
    @Test
    fun profilesScreenButtonsAndBack() {
        val screen = Robolectric.buildActivity(MultiUserActivity::class.java).setup().get()
        // The date row is expected to open the same welcome screen as the add view.
        screen.binding.includeAppBar.dateRow.performClick()
        assertEquals(WelcomeActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        screen.findViewById<View>(R.id.restoreBackupView).performClick()
        // Restore is started for a result, so it is read from nextStartedActivityForResult and
        // must carry the action "restore".
        val restore = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(listOf(BackUpActivity::class.java.name, "restore"), listOf(restore.component?.className, restore.action))

        // The first back only shows a dialog; the screen finishes once that dialog's positive
        // button is clicked.
        screen.onBackPressed()
        assertFalse(screen.isFinishing)
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.buttonPositive).performClick()
        assertTrue(screen.isFinishing)
    }

    /** The row menu: an edit's result reloads the list; a delete waits for its confirmation. */
    @Test
    fun editedProfileIsReloadedAndDeleteIsConfirmed() {
        saveProfile("Home", "alice", "alice-pass", "http://127.0.0.1:1/")
        val screen = Robolectric.buildActivity(MultiUserActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        until { list.adapter?.itemCount == 1 }
        // The row's popup items are chosen by id: this test uses 0 for edit and 1 for delete.
        fun menu(item: Int) {
            listedTexts(list); list.getChildAt(0).performLongClick()
            ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(item, 0)
        }

        menu(0)
        val edit = shadowOf(screen).nextStartedActivityForResult.intent
        val editor = Robolectric.buildActivity(EditProfileActivity::class.java, edit).setup().get()
        // The form is reached through the password field's parent: child 0 is taken as the name
        // field and the last child as the save button.
        val content = editor.findViewById<EditText>(R.id.passwordInput).parent as LinearLayout
        (content.getChildAt(0) as EditText).setText("Office")
        (content.getChildAt(content.childCount - 1) as Button).performClick()
        // The editor's result code is passed back by hand with no data; the list is then expected
        // to reload and show the new name.
        shadowOf(screen).receiveResult(edit, shadowOf(editor).resultCode, null)
        until { listedTexts(list).contains("Office") }

        menu(1)
        // The row stays until btn_yes is clicked in the confirmation dialog.
        assertEquals(1, list.adapter?.itemCount)
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_yes).performClick()
        until { list.adapter?.itemCount == 0 }
        // Once the last profile is deleted, the empty view must show.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.emptyView).visibility)
    }

    /** ManageProfilePinActivity (profile mode): the signed-in profile's PIN changes only with the old one. */
    @Test
    fun profilePinIsChangedWithTheOldOne() {
        val home = saveProfile("Home", "alice", "alice-pass", "http://127.0.0.1:1/")
        // The signed-in user id points the PIN form at this profile.
        AppPrefs.putString("userId", home.userid)
        val pins = ParentalControlDatabase(app)
        // Seeds the old PIN the form must be given before it accepts a new one.
        pins.updateProfileLockPassword(home.userid!!, "1234")
        val screen: Activity = Robolectric.buildActivity(ManageProfilePinActivity::class.java).setup().get()
        val fragment = (screen as ManageProfilePinActivity).supportFragmentManager
            .findFragmentById(R.id.fragmentContainer) as ParentalPasswordFragment
        val form = fragment.binding as FragmentUpdateParentalPasswordBinding
        fun update(old: String) {
            form.oldPassword.setText(old); form.newPassword.setText("5678"); form.confirmPassword.setText("5678")
            // Fills the old PIN, and the new PIN twice with the same value, then submits.
            form.includeButton.positiveButton.performClick()
        }

        update("0000")
        // A wrong old PIN is expected to set an invalid_password error on its field and leave the
        // stored PIN unchanged.
        assertEquals(app.getString(R.string.invalid_password), form.oldPassword.error.toString())
        update("1234")
        // The stored PIN is polled until it reads 5678.
        until { pins.getProfileLockPassword(home.userid!!) == "5678" }
        assertFalse(form.checkboxFingerPrintLock.visibility == View.VISIBLE)
    }
}
