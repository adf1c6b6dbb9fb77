package com.velbevel.devplayer.activities

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.viewmodel.tasks.JsonPnCoroutine
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.RecyclerView
import app.category.LoginFragment
import app.category.MultiUserLoginFragment
import app.storage.MultiUserDatabase
import app.storage.ParentalControlDatabase
import com.velbevel.devplayer.viewmodels.MultiUserViewModel
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.zeustvmax.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import stubs.panel.PanelServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProfilesLoginTest {
    private lateinit var panel: PanelServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun startPanel() { panel = PanelServer.start(0) }
    @After fun stopPanel() { panel.stop() }

    private fun profilesScreen(): Pair<MultiUserActivity, RecyclerView> {
        val screen = Robolectric.buildActivity(MultiUserActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        until { (list.adapter?.itemCount ?: 0) > 0 }
        listedTexts(list)
        return screen to list
    }

    private fun row(list: RecyclerView, name: String): View {
        listedTexts(list)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.text).text == name }
    }

    private fun pinDialog(): Dialog {
        until { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.etPwd) != null }
        return ShadowDialog.getLatestDialog()
    }

    private fun toastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text?.toString()

    private fun startedClass(activity: Activity) = nextStarted(activity).component?.className

    /** Xtream login: the form's profile, logged in behind the validity gate, is saved and listed. */
    @Test
    fun profileAddedThroughTheLoginFormIsListed() {
        val enter = Robolectric.buildActivity(EnterActivity::class.java).setup().get()
        val login = enter.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as LoginFragment
        login.binding!!.apply { etName.setText("Home"); etP1.setText("alice"); etP2.setText("alice-pass") }
        // What the add-user button runs once the gate and the config host's checks let it through.
        login.viewModel.baseUrls = listOf(panel.baseUrl())
        login.viewModel.log(true)

        pinDialog().findViewById<Button>(R.id.buttonNegative).performClick()
        assertEquals(MultiUserActivity::class.java.name, startedClass(enter))
        assertTrue(listedTexts(profilesScreen().second).contains("Home"))
    }

    /** The config host's DNS list replaces the login hosts; its password-prefix gate refuses the stand-in's users. */
    @Test
    fun configHostListsThePanelsAndItsGateHolds() {
        System.setProperty("zeustv.configHost", panel.baseUrl())
        try {
            val enter = Robolectric.buildActivity(EnterActivity::class.java).setup().get()
            val vm = (enter.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as LoginFragment).viewModel
            vm.userDbModel.apply { name = "Home"; p1 = "alice"; p2 = "alice-pass" }
            vm.isLoading.value = true
            vm.viewModelScope.launch { JsonPnCoroutine(vm, true)() }
            until { vm.isLoading.value == false }
            assertEquals(panel.baseUrl(), vm.baseUrls.first())
            assertEquals(app.getString(R.string.validation_un_pw_error), toastText())
            assertTrue(MultiUserDatabase(app).use { it.getAllUsers() }.isEmpty())
        } finally {
            System.clearProperty("zeustv.configHost")
        }
    }

    /** The form refuses an empty field before anything is asked: it marks the field and loads nothing. */
    @Test
    fun emptyNameIsRefused() {
        val enter = Robolectric.buildActivity(EnterActivity::class.java).setup().get()
        val login = enter.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as LoginFragment
        val form = login.binding!!
        form.etP1.setText("alice"); form.etP2.setText("alice-pass")
        // The button drops clicks within 0.5 s of the clock's start (the emulated device has just booted).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        form.includeButton.positiveButton.performClick()
        until { form.etName.error != null }
        assertEquals(app.getString(R.string.required), form.etName.error.toString())
        assertNull(login.viewModel.isLoading.value)
    }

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

    /** The login form with an expired account: the loading ends with the expiry message, nothing opens. */
    @Test
    fun expiredAccountEndsTheLoginWithItsMessage() {
        val enter = Robolectric.buildActivity(EnterActivity::class.java).setup().get()
        val vm = (enter.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as LoginFragment).viewModel
        vm.userDbModel.apply { name = "Old"; p1 = "bob"; p2 = "bob-pass" }
        vm.baseUrls = listOf(panel.baseUrl())
        vm.isLoading.value = true
        vm.log(false)
        until { vm.isLoading.value == false }
        assertEquals(app.getString(R.string.account_expire_message), toastText())
        assertNull(shadowOf(enter).nextStartedActivity)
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
