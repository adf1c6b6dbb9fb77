/*
 * Tests the parental-control screen under Robolectric. Each test seeds the parental database and
 * the static AppPrefs, opens ParentalControlActivity, and answers the PIN dialog through enterPin.
 * It then checks the pager, the movie category list or the stored lock rows. Work that ends off
 * the main thread is awaited with waitFor, which polls through waitUntil with a limit of 5. Every
 * open, click and dialog answer is followed by idling the main looper, so posted UI work has run
 * before the next assertion.
 */
package app.category

import testsupport.waitUntil
import android.app.Activity
import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.storage.AppDatabaseHelper
import app.storage.AppPrefs
import app.storage.ParentalControlDatabase
import com.velbevel.devplayer.activities.ParentalControlActivity
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.zeustvmax.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/** ParentalControlActivity: the PIN gate, the category tabs with their lock state and the Update tab. */
@RunWith(RobolectricTestRunner::class)
class ParentalControlActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var parental: ParentalControlDatabase

    @Before
    fun setUp() {
        // AppPrefs keeps its preferences and editor in static fields, so they are pointed at this
        // test's SharedPreferences before any screen or database reads them. userId "1" and the
        // fingerprint flag set to false are written first.
        AppPrefs.prefs = app.getSharedPreferences("xtreamplayerPreference_helper", 0)
        AppPrefs.editor = AppPrefs.prefs!!.edit()
        AppPrefs.editor!!.putString("userId", "1").putBoolean("parentalFingerprintLock", false).commit()
        parental = ParentalControlDatabase(app)
    }

    private fun open(): ParentalControlActivity {
        // setup() takes the activity through create, start and resume. The idle that follows runs
        // posted work, so the PIN dialog is showing before enterPin reads
        // ShadowDialog.getLatestDialog().
        val activity = Robolectric.buildActivity(ParentalControlActivity::class.java).setup().get()
        idle()
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Fills the latest dialog and presses its positive button. The confirm field is filled only
     * when a value is given, which the first-PIN dialog needs and the plain check does not.
     */
    private fun enterPin(pin: String, confirm: String? = null) {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etPwd).setText(pin)
        confirm?.let { dialog.findViewById<EditText>(R.id.etConfirmPass).setText(it) }
        dialog.findViewById<android.view.View>(R.id.buttonPositive).performClick()
        idle()
    }

    private fun pager(activity: Activity) = activity.findViewById<ViewPager>(R.id.viewPager)

    @Test
    fun firstPinIsSetThenRequired() {
        // No password is stored yet, so the dialog takes a PIN plus its confirmation. After "1234"
        // twice, the password is saved and the pager gets an adapter.
        var activity = open()
        enterPin("1234", "1234")
        assertEquals("1234", parental.getParentalPassword())
        assertNotNull(pager(activity).adapter)

        activity = open()
        // The second open checks the stored PIN. "9999" leaves the pager without an adapter while
        // the dialog stays latest. "1234" then gives it four pages, of which the Update tab is
        // index 3.
        enterPin("9999")
        assertNull(pager(activity).adapter)
        enterPin("1234")
        assertEquals(4, pager(activity).adapter!!.count)
    }

    /** The movie tab lists every movie category with the locked ones marked; a row tap locks or unlocks it. */
    @Test
    fun categoriesListedWithLockStateAndToggled() {
        // Two movie categories go into the main database. Only category "2" is also saved in the
        // parental database, which the list reports as isSelected.
        AppDatabaseHelper(app, parental).insertList("movie", arrayListOf(
            CategoryModel().apply { categoryId = "1"; categoryName = "Drama"; categoryType = "movie" },
            CategoryModel().apply { categoryId = "2"; categoryName = "Adult"; categoryType = "movie" }
        ), true)
        parental.updateParentalPassword("1234")
        parental.saveCategory(CategoryModel().apply { categoryId = "2"; categoryName = "Adult"; categoryType = "movie" }, false)

        val activity = open()
        enterPin("1234")
        val list = waitForList(activity)
        val adapter = list.adapter as app.ui.adapters.ParentalCategoryAdapter
        assertEquals(listOf("1" to false, "2" to true), adapter.categories!!.map { it.categoryId to it.isSelected })

        // Each row is created and bound by hand, then clicked once. One tap flips a row's lock, so
        // "1" becomes locked and "2" unlocked, which the next wait checks.
        for (position in 0..1) {
            val row = adapter.createViewHolder(list, 0)
            adapter.bindViewHolder(row, position)
            row.itemView.performClick()
        }
        waitFor { parental.categoryExists("movie", "1") && !parental.categoryExists("movie", "2") }
        // The flag is cleared first, so the following wait proves that the lock icon sets it again
        // after locking both categories.
        ParentalCategoryFragment.refreshPending = false
        activity.findViewById<android.view.View>(R.id.ivLock).performClick()
        waitFor { parental.categoryExists("movie", "1") && parental.categoryExists("movie", "2") && ParentalCategoryFragment.refreshPending }
        // Leaving the screen after changes returns RESULT_OK to the caller.
        activity.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    /** The movie tab's UnCategories row locks the movies of no saved category under "movie", as the lists look it up. */
    @Test
    fun uncategorisedRowLocksUnderItsTabsType() {
        // The only stream has categoryId "99", which matches no saved category. The list therefore
        // holds just the UnCategories row at position 0, and tapping it stores the id "-2" under
        // type "movie".
        AppDatabaseHelper(app, parental).saveStreams("movie", arrayListOf(
            com.velbevel.devplayer.models.StreamDataModel().apply { streamId = "5"; streamType = "movie"; categoryId = "99" }), true)
        parental.updateParentalPassword("1234")
        val activity = open()
        enterPin("1234")
        val list = waitForList(activity)
        val adapter = list.adapter as app.ui.adapters.ParentalCategoryAdapter
        val row = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(row, 0)
        row.itemView.performClick()
        waitFor { parental.categoryExists("movie", "-2") }
    }

    /** The Update tab refuses a wrong old PIN and saves a new one whose confirmation matches. */
    @Test
    fun updateTabChecksOldPin() {
        parental.updateParentalPassword("1234")
        val activity = open()
        enterPin("1234")
        // Page 3 is the Update tab, whose old, new and confirm fields and button exist only once
        // the page is shown and the looper has run.
        pager(activity).currentItem = 3
        idle()
        val old = activity.findViewById<EditText>(R.id.oldPassword)
        val new = activity.findViewById<EditText>(R.id.newPassword)
        val confirm = activity.findViewById<EditText>(R.id.confirmPassword)
        // The button is looked up inside the includeButton layout rather than across the whole
        // activity.
        val update = activity.findViewById<android.view.View>(R.id.includeButton).findViewById<android.view.View>(R.id.buttonPositive)

        // An old PIN of "0000" against the stored "1234" sets the invalid_password error on the
        // old field and leaves the stored password unchanged.
        old.setText("0000"); new.setText("5678"); confirm.setText("5678")
        update.performClick()
        idle()
        assertEquals(activity.getString(R.string.invalid_password), old.error?.toString())
        assertEquals("1234", parental.getParentalPassword())

        // The new and confirm fields still hold "5678", so only the old PIN changes before the
        // second click.
        old.setText("1234")
        update.performClick()
        waitFor { parental.getParentalPassword() == "5678" }
    }

    /** Home: a stream of a locked category opens only after the right PIN. */
    @Test
    fun lockedCategoryOpensAfterRightPin() {
        parental.updateParentalPassword("1234")
        parental.saveCategory(CategoryModel().apply { categoryId = "9"; categoryName = "Adult"; categoryType = "series" }, false)
        // HomeFragment is hosted in a bare ClearActivity. onInfoClick on a series stream in locked
        // category "9" must show the PIN dialog before any screen opens.
        val host = Robolectric.buildActivity(com.velbevel.devplayer.activities.ClearActivity::class.java).setup().get()
        val home = HomeFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        idle()
        home.onInfoClick(com.velbevel.devplayer.models.StreamDataModel().apply { streamId = "5"; name = "S"; streamType = "series"; categoryId = "9" })
        enterPin("0000")
        // nextStartedActivity removes the intent it returns, so a null here means the wrong PIN
        // started nothing. The next call then sees only the intent started after "1234".
        assertNull(shadowOf(host).nextStartedActivity)
        enterPin("1234")
        assertEquals(com.velbevel.devplayer.activities.SeriesDetailActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    /**
     * Finds the recycler view again on every poll, because the category fragment fills it after
     * the PIN is accepted. It returns once the view has at least one item.
     */
    private fun waitForList(activity: Activity): RecyclerView {
        var list: RecyclerView? = null
        waitFor {
            list = activity.findViewById(R.id.recyclerView)
            (list?.adapter?.itemCount ?: 0) > 0
        }
        return list!!
    }

    private fun waitFor(condition: () -> Boolean) = waitUntil(5, condition)
}
