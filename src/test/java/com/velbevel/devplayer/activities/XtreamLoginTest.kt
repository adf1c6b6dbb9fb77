package com.velbevel.devplayer.activities

import android.os.Looper
import android.text.InputType
import android.view.View
import android.widget.Button
import androidx.lifecycle.viewModelScope
import app.viewmodel.tasks.JsonPnCoroutine
import kotlinx.coroutines.launch
import app.category.LoginFragment
import app.storage.MultiUserDatabase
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
import stubs.panel.PanelServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class XtreamLoginTest {
    private lateinit var panel: PanelServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun startPanel() { panel = PanelServer.start(0) }
    @After fun stopPanel() { panel.stop() }

    /** Xtream login: the form (no activation-code field) adds its profile behind the validity gate; it is saved and listed. */
    @Test
    fun profileAddedThroughTheLoginFormIsListed() {
        val enter = Robolectric.buildActivity(EnterActivity::class.java).setup().get()
        assertEquals(View.GONE, enter.findViewById<View>(R.id.inputLayoutPin).visibility)
        val login = enter.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as LoginFragment
        login.binding!!.apply { etName.setText("Home"); etP1.setText("alice"); etP2.setText("alice-pass") }
        // What the add-user button runs once the gate and the config host's checks let it through.
        login.viewModel.baseUrls = listOf(panel.baseUrl())
        login.viewModel.log(true)

        pinDialog().findViewById<Button>(R.id.buttonNegative).performClick()
        assertEquals(MultiUserActivity::class.java.name, startedClass(enter))
        assertTrue(listedTexts(profilesScreen().second).contains("Home"))
        assertEquals("alice", MultiUserDatabase(app).use { it.getAllUsers() }.single().p1)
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

    /** The eye shows the typed password, and a second tap hides it again. */
    @Test
    fun theEyeShowsThenHidesThePassword() {
        val enter = Robolectric.buildActivity(EnterActivity::class.java).setup().get()
        val form = (enter.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as LoginFragment).binding!!
        form.ivEyes.performClick()
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, form.etP2.inputType and InputType.TYPE_MASK_VARIATION)
        form.ivEyes.performClick()
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, form.etP2.inputType and InputType.TYPE_MASK_VARIATION)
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
}
