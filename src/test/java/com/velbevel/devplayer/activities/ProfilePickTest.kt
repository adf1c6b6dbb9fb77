package com.velbevel.devplayer.activities

import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.category.MultiUserLoginFragment
import app.storage.MultiUserDatabase
import app.storage.ParentalControlDatabase
import com.velbevel.devplayer.viewmodels.MultiUserViewModel
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.zeustvmax.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import stubs.panel.PanelServer

@RunWith(RobolectricTestRunner::class)
class ProfilePickTest {
    private lateinit var panel: PanelServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun startPanel() { panel = PanelServer.start(0) }
    @After fun stopPanel() { panel.stop() }

    /** Picking a saved profile logs in against the panel and starts the import. */
    @Test
    fun pickingAProfileLogsInAndStartsTheImport() {
        saveProfile("Home", "alice", "alice-pass", panel.baseUrl())
        val (screen, list) = profilesScreen()
        row(list, "Home").performClick()
        assertEquals(ImportActivity::class.java.name, startedClass(screen))
    }

    /** A wrong password and an expired account each show their message and start nothing. */
    @Test
    fun wrongPasswordShowsTheMappedError() {
        saveProfile("Wrong", "alice", "not-her-pass", panel.baseUrl())
        saveProfile("Expired", "bob", "bob-pass", panel.baseUrl())
        val (screen, list) = profilesScreen()
        row(list, "Wrong").performClick()
        until { toastText() == app.getString(R.string.validation_un_pw_error) }
        row(list, "Expired").performClick()
        until { toastText() == app.getString(R.string.account_expire) }
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    /** A profile's PIN, set from its row, is asked before its login (a wrong one stops there), and cleared with it. */
    @Test
    fun profilePinIsAskedBeforeLogin() {
        val home = saveProfile("Home", "alice", "alice-pass", panel.baseUrl())
        val (screen, list) = profilesScreen()
        row(list, "Home").performLongClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(2, 0)
        pinDialog().apply {
            findViewById<EditText>(R.id.etPwd).setText("1234")
            findViewById<EditText>(R.id.etConfirmPass).setText("1234")
            findViewById<Button>(R.id.buttonPositive).performClick()
        }
        assertEquals("1234", ParentalControlDatabase(app).use { it.getProfileLockPassword(home.userid!!) })

        row(list, "Home").performClick()
        val dialog = pinDialog()
        val pin = dialog.findViewById<EditText>(R.id.etPwd)
        pin.setText("9999")
        dialog.findViewById<Button>(R.id.buttonPositive).performClick()
        assertEquals(app.getString(R.string.invalid_password), pin.error.toString())
        assertNull(shadowOf(screen).nextStartedActivity)
        pin.setText("1234")
        dialog.findViewById<Button>(R.id.buttonPositive).performClick()
        assertEquals(ImportActivity::class.java.name, startedClass(screen))

        // Cleared from the row's menu, once the PIN is given again.
        row(list, "Home").performLongClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(2, 0)
        pinDialog().apply {
            findViewById<EditText>(R.id.etPwd).setText("1234")
            findViewById<Button>(R.id.buttonPositive).performClick()
        }
        assertEquals("", ParentalControlDatabase(app).use { it.getProfileLockPassword(home.userid!!) })
    }

    /** M3U login behind its gates: the URL is reached, the profile saved and listed; picked, it goes to the import. */
    @Test
    fun m3uProfileIsValidatedAndSaved() {
        val screen = Robolectric.buildActivity(M3uLogActivity::class.java).setup().get()
        assertEquals(Check123Activity::class.java.name, startedClass(screen)) // the access gate holds
        val form = screen.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as MultiUserLoginFragment
        val url = panel.baseUrl() + "get.php?username=alice&password=alice-pass&type=m3u_plus"
        // What the form's button runs once the URL passed the allowed-panel check.
        ViewModelProvider(form)[MultiUserViewModel::class.java]
            .validateM3uUser(MultiUserDBModel().apply { name = "Playlist"; p3 = url }, true, true)

        assertEquals(MultiUserActivity::class.java.name, startedClass(screen))
        val saved = MultiUserDatabase(app).use { it.getAllUsers() }.single()
        assertEquals(listOf("Playlist", "alice", "alice-pass", url, "xtream code m3u"),
            listOf(saved.name, saved.p1, saved.p2, saved.p3, saved.type))
        // Picked on the profiles screen, the saved playlist is checked again and imported.
        val (profiles, list) = profilesScreen()
        row(list, "Playlist").performClick()
        assertEquals(ImportM3uActivity::class.java.name, startedClass(profiles))
    }
}
