/*
 * Exercises DashboardActivity and its fragments on content that importFromPanel loads from a local
 * panel server. The tests cover tab switching and back handling, the expired-account warning, the
 * More menu, the home rows and slider, category lists with counts, and parental locks. Each test
 * builds the screen through dashboard(), which settles so that the first fragment has loaded.
 * Tests then click views and settle again before reading currentFragment, adapters or dialogs,
 * since the fragments fill their lists asynchronously.
 */
package com.velbevel.devplayer.activities

import android.app.Activity
import android.content.Intent
import app.category.CategoryFragment2
import app.category.HomeFragment
import app.category.ProfileFragment
import app.category.StreamFragment
import app.storage.AppPrefs
import app.storage.MultiUserDatabase
import app.storage.AppDatabaseHelper
import app.storage.ParentalControlDatabase
import app.storage.RecentSeriesTable
import android.view.View
import android.widget.EditText
import androidx.core.view.children
import android.widget.TextView
import com.velbevel.devplayer.viewmodels.appRepository
import com.velbevel.zeustvmax.R
import app.ui.adapters.StreamAdapter
import app.ui.AppState
import com.velbevel.devplayer.models.MultiUserDBModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.panel.PanelServer

/** The dashboard, its home rows and category lists, on content imported from the panel stand-in. */
@RunWith(RobolectricTestRunner::class)
class DashboardScreensTest {
    /**
     * JUnit creates a new instance for each test, so every test gets a freshly started server,
     * which tearDown stops.
     */
    private val panel = PanelServer.start(0)

    @Before fun setUp() = importFromPanel(panel)
    @After fun tearDown() { System.clearProperty("zeustv.configHost"); panel.stop() }

    private fun dashboard() = Robolectric.buildActivity(DashboardActivity::class.java).setup().get().also { settle() }

    @Test
    fun dashboardSwitchesTabsAndBackGoesHomeThenAsksToExit() {
        val dashboard = dashboard()
        val bar = dashboard.binding.includedBottomBar
        assertTrue(dashboard.currentFragment is HomeFragment)
        bar.movieView.performClick(); settle()
        assertEquals("Movies", dashboard.binding.includeAppBar.tvTitle.text.toString())
        assertEquals("movie", (dashboard.currentFragment as StreamFragment).streamType)
        bar.liveView.performClick(); settle()
        assertEquals("live", (dashboard.currentFragment as StreamFragment).streamType)
        bar.moreView.performClick(); settle()
        assertTrue(dashboard.currentFragment is ProfileFragment)
        val menu = (dashboard.currentFragment as ProfileFragment).binding.recyclerView
        listedTexts(menu)
        // The row is found by a case-insensitive match on "update" in its text. Its rlOuter layout
        // is the view that takes the click.
        menu.children.first { it.findViewById<TextView>(R.id.text).text.contains("update", true) }.findViewById<View>(R.id.rlOuter).performClick()
        assertEquals(AppUpdateActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component?.className)
        dashboard.binding.includeAppBar.ivSearch.performClick()
        val search = shadowOf(dashboard).nextStartedActivity
        assertEquals(StreamFragmentActivity::class.java.name, search.component?.className)
        // The search icon opens StreamFragmentActivity in search mode through the action_search
        // extra.
        assertTrue(search.getBooleanExtra("action_search", false))
        // The first back press, from the More tab, returns to Home with dashboardTab 0. The
        // second, from Home, shows the exit dialog.
        dashboard.onBackPressed(); settle()
        assertTrue(dashboard.currentFragment is HomeFragment && AppState.dashboardTab == 0)
        dashboard.onBackPressed(); settle()
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    @Test
    fun anExpiredSubscriptionIsWarnedOnTheDashboard() {
        val users = MultiUserDatabase(RuntimeEnvironment.getApplication())
        // A second user, pointed at the server's base URL and made current through userId, is the
        // account the dashboard warns about.
        val bob = MultiUserDBModel().apply { name = "bob"; p1 = "bob"; p2 = "bob-pass"; p3 = panel.baseUrl(); type = "xtream code api" }
        users.insertUser(bob)
        AppPrefs.putString("userId", users.getUserId(bob))
        dashboard()
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Joins every text in the dialog's decor view, so the message matches whichever view holds
        // it.
        val warning = texts(ShadowDialog.getLatestDialog().window!!.decorView).joinToString()
        assertTrue(warning, warning.contains("your subscription has expired"))
        // The message has to open with the account_expire string resource.
        assertTrue(warning, warning.startsWith(RuntimeEnvironment.getApplication().getString(R.string.account_expire)))
    }

    /** The More tab's menu rows read their labels, not their routing keys. */
    @Test
    fun moreMenuRowsShowTheirLabels() {
        val dashboard = dashboard()
        dashboard.binding.includedBottomBar.moreView.performClick(); settle()
        val menu = (dashboard.currentFragment as ProfileFragment).binding.recyclerView
        // Raw 1080 and 8000 carry no mode bits, so they act as UNSPECIFIED specs. The tall height
        // lets every menu row lay out.
        menu.measure(1080, 8000); menu.layout(0, 0, 1080, 8000)
        val labels = texts(menu)
        assertTrue(labels.toString(), labels.containsAll(listOf("Settings", "Sport guides", "App themes", "Back up")))
        assertFalse(labels.toString(), labels.any { it in listOf("settings", "sports_guide", "themes", "BackUp") })
        // Here a row is matched on its exact label.
        menu.children.first { it.findViewById<TextView>(R.id.text).text == "Other applications" }.findViewById<View>(R.id.rlOuter).performClick()
        assertEquals(OtherAppActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component?.className)
    }

    @Test
    fun homeRowsShowTheSavedMoviesSeriesAndBackdrops() {
        val home = dashboard().currentFragment as HomeFragment
        settle { home.binding.viewPager.adapter != null }
        // A set compares the names regardless of row order.
        fun row(list: androidx.recyclerview.widget.RecyclerView) = (list.adapter as StreamAdapter).items.map { it.name }.toSet()
        assertEquals(setOf("Iron Harbor", "Last Convoy", "Pancake Sunday"), row(home.binding.recyclerViewRecentMovie))
        assertEquals(setOf("Harbour Lights", "Orbital"), row(home.binding.recyclerViewRecentSeries))
        // the slider lists the backdrop rows the import saved: the recent movies it fetched whose vod info has a backdrop or trailer
        assertEquals(listOf("Pancake Sunday", "Last Convoy"), home.favouriteAdapter!!.backdrops.map { it.name })
    }

    /** With ads on, the slider opens with one ad, also after Home is opened again. */
    @Test
    fun theSliderHoldsOneAdAfterHomeIsOpenedAgain() {
        AppPrefs.putString("ads", "https://ads.example/banner")
        val dashboard = dashboard()
        val bar = dashboard.binding.includedBottomBar
        // Switching to Movies and back to Home builds the home fragment again, so the check runs
        // on the second opening of Home.
        bar.movieView.performClick(); settle()
        bar.homeView.performClick(); settle()
        val home = dashboard.currentFragment as HomeFragment
        settle { home.binding.viewPager.adapter != null }
        // Exactly one "ads" entry comes first, followed by the two movie backdrops. An ad added
        // again on reopening would make two.
        assertEquals(listOf("ads", "movie", "movie"), home.favouriteAdapter!!.backdrops.map { it.streamType })
    }

    @Test
    fun homeShowsContinueWatchingAndTheBackdropButtonsAct() {
        val context = RuntimeEnvironment.getApplication()
        // The imported movies are read through the repository, so the rows added below use the
        // same models the dashboard loads.
        val movies = appRepository(context).getStreams("-1", "", "movie", "movie")
        val ironHarbor = movies.first { it.name == "Iron Harbor" }
        // Iron Harbor becomes the only continue-watching movie.
        RecentSeriesTable(context, ParentalControlDatabase(context)).addRecentWatch(ironHarbor)
        val favourites = AppDatabaseHelper(context, ParentalControlDatabase(context))
        val pancakeSunday = movies.first { it.name == "Pancake Sunday" }
        // Pancake Sunday starts as a favourite, so the favourite button on its slider page has to
        // remove it.
        favourites.addToFavourite("favourite", arrayListOf(pancakeSunday), false)
        val dashboard = dashboard()
        val home = dashboard.currentFragment as HomeFragment
        settle { home.binding.recyclerViewRecentWatchMovie.adapter != null && home.binding.viewPager.adapter != null }
        assertEquals(listOf("Iron Harbor"), (home.binding.recyclerViewRecentWatchMovie.adapter as StreamAdapter).items.map { it.name })
        val pager = home.binding.viewPager
        fun page(name: String): View {
            // Moves the pager to the named backdrop's index and settles so that its page is
            // attached.
            pager.currentItem = (home.favouriteAdapter!!.backdrops).indexOfFirst { it.name == name }; settle()
            // Only direct children of the pager count as pages, whatever other view shows the same
            // name.
            return allViews(pager).first { it.findViewById<TextView>(R.id.tvMovieName)?.text == name && it.parent === pager }
        }
        page("Pancake Sunday").findViewById<View>(R.id.layoutFavourite).performClick(); settle()
        assertFalse(favourites.isFavourite(pancakeSunday))
    }

    @Test
    fun aCategoryListsItsStreamsWithTheirCount() {
        // Content view 3 makes the movies tab open CategoryFragment2, as the cast below expects.
        AppPrefs.editor!!.putInt("movieDashboardContentView", 3).commit()
        val dashboard = dashboard()
        dashboard.binding.includedBottomBar.movieView.performClick()
        val fragment = dashboard.currentFragment as CategoryFragment2
        settle { (fragment.binding.recyclerView.adapter?.itemCount ?: 0) > 1 }
        // Each category contributes its name followed by its stream count: All 3, Action 2, Comedy
        // 1.
        assertEquals(listOf("All", "3", "Action", "2", "Comedy", "1"), texts(fragment.binding.recyclerView))
        // Position 1 is Action, so the opened activity must list its two streams.
        fragment.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = shadowOf(dashboard).nextStartedActivity
        // The started intent is fed into a real StreamFragmentActivity so that its list can be
        // read.
        val streams = Robolectric.buildActivity(StreamFragmentActivity::class.java, opened).setup().get().streams()
        settle { streams.streamAdapter != null }
        assertEquals(listOf("Iron Harbor", "Last Convoy"), streams.names())
    }

    @Test
    fun aCategoryLockedInParentalControlShowsNoStreamsOnReturn() {
        val dashboard = dashboard()
        dashboard.binding.includedBottomBar.movieView.performClick()
        val movies = dashboard.currentFragment as StreamFragment
        settle { movies.streamAdapter?.itemCount == 2 }
        // Action, id 10, is locked while it is the selected category.
        movies.viewModel.addParentalCategories(arrayListOf(category("10", "Action", "movie")), "movie")
        dashboard.activityLauncher.launch(Intent(dashboard, ParentalControlActivity::class.java))
        // Answering the launch with RESULT_OK runs the dashboard's result handling, as a return
        // from ParentalControlActivity would. The movies list then reloads.
        shadowOf(dashboard).receiveResult(shadowOf(dashboard).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        settle { movies.streamAdapter?.itemCount == 0 }
        // The locked category stays selected but lists no streams.
        assertEquals("Action", movies.selectedCategory?.categoryName)
        assertEquals(0, movies.streamAdapter?.itemCount)
    }

    /** A locked category picked in the movies tab's list asks the parental PIN: a wrong one shows no streams, the right one shows them. */
    @Test
    fun aLockedCategoryAsksThePinBeforeItsStreamsShow() {
        ParentalControlDatabase(RuntimeEnvironment.getApplication()).updateParentalPassword("1234")
        val dashboard = dashboard()
        dashboard.binding.includedBottomBar.movieView.performClick()
        val movies = dashboard.currentFragment as StreamFragment
        settle { movies.streamAdapter?.itemCount == 2 }
        // Comedy, id 11, is locked while Action is shown, so nothing changes until Comedy is
        // picked.
        movies.viewModel.addParentalCategories(arrayListOf(category("11", "Comedy", "movie")), "movie"); settle()
        val list = movies.binding.secondList!!
        // The Comedy row is found through any descendant TextView with that text.
        list.children.first { row -> allViews(row).any { (it as? TextView)?.text == "Comedy" } }.performClick()
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        fun enterPin(pin: String) = ShadowDialog.getLatestDialog().run {
            findViewById<EditText>(R.id.etPwd).setText(pin); findViewById<View>(R.id.buttonPositive).performClick(); settle()
        }
        enterPin("0000")
        // With the wrong PIN, the list holds no streams.
        assertEquals(0, movies.streamAdapter?.itemCount)
        enterPin("1234")
        // The right PIN loads Comedy's single stream.
        settle { movies.streamAdapter?.itemCount == 1 }
        assertEquals(listOf("Pancake Sunday"), movies.names())
    }
}
