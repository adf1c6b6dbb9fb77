package com.velbevel.devplayer.activities

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cache.BackdropCache
import app.cache.LiveCache
import app.cache.MovieCache
import app.cache.SeriesCache
import app.category.CategoryFragment
import app.category.CategoryFragment2
import app.category.HomeFragment
import app.category.ProfileFragment
import app.category.StreamFragment
import app.dialog.ToastMaker
import app.jalmebex.LiveCategoryDialog
import app.storage.AppPrefs
import app.storage.MultiUserDatabase
import com.velbevel.devplayer.models.MultiUserDBModel
import app.storage.UserPrefs
import app.ui.adapters.StreamAdapter
import com.google.android.gms.internal.cast.x_2
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.exo.BasePlayerActivity
import com.velbevel.devplayer.viewmodels.ImportViewModel
import com.velbevel.devplayer.viewmodels.apiRepository
import com.velbevel.devplayer.viewmodels.appRepository
import com.velbevel.devplayer.viewmodels.await
import com.velbevel.zeustvmax.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The dashboard, home, category and stream screens, favourites and playlists, on data imported from the panel stand-in. */
@RunWith(RobolectricTestRunner::class)
class DashboardScreensTest {
    private lateinit var panel: PanelServer
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun importFromPanel() {
        panel = PanelServer.start(0)
        System.setProperty("zeustv.configHost", panel.baseUrl())
        x_2.W = 0; MovieCache.items = null; SeriesCache.items = null; LiveCache.items = null; BackdropCache.instance = null
        AppPrefs.putString("userId", "1")
        UserPrefs.editor?.putString("url", panel.baseUrl())?.putString("username", "alice")?.putString("password", "alice-pass")?.commit()
        val vm = ImportViewModel(apiRepository(context), appRepository(context), ToastMaker(context))
        vm.hitApiCategories("get_vod_categories")
        vm.importComplete.await { it }
    }

    @After
    fun stopPanel() {
        System.clearProperty("zeustv.configHost")
        panel.stop()
    }

    private fun settle(done: (() -> Boolean)? = null) {
        val end = System.currentTimeMillis() + if (done == null) 300 else 5000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done?.invoke() == true) return
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
    }

    private fun dashboard() = Robolectric.buildActivity(DashboardActivity::class.java).setup().get().also { settle() }

    private fun names(list: RecyclerView?) = (list?.adapter as? StreamAdapter)?.items?.map { it.name }

    private fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (view.visibility == View.VISIBLE) {
            if (view is TextView && !view.text.isNullOrEmpty()) out.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        }
        return out
    }

    private fun streams(activity: StreamFragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<StreamFragment>().first()

    private fun openStreams(model: CategoryModel, search: Boolean = false): StreamFragmentActivity {
        val intent = Intent(context, StreamFragmentActivity::class.java)
            .putExtra("type", model.categoryType).putExtra("model", model).putExtra("action_search", search)
        return Robolectric.buildActivity(StreamFragmentActivity::class.java, intent).setup().get().also { settle() }
    }

    private fun category(id: String, name: String, type: String) = CategoryModel().apply {
        categoryId = id; categoryName = name; categoryType = type
    }

    /** The item titled [title] of the popup menu the long press opened (the last window shown). */
    private fun choosePopupItem(title: String) {
        settle()
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        fun find(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val list = find(views.last() as View)!!
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == title }
        list.performItemClick(list.getChildAt(position), position, list.adapter.getItemId(position))
        settle()
    }

    private fun longPress(fragment: StreamFragment, name: String) {
        val list = fragment.binding.firstList
        val position = (list.adapter as StreamAdapter).items.indexOfFirst { it.name == name }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performLongClick()
    }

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
        dashboard.binding.includeAppBar.ivSearch.performClick()
        val search = shadowOf(dashboard).nextStartedActivity
        assertEquals(StreamFragmentActivity::class.java.name, search.component?.className)
        assertTrue(search.getBooleanExtra("action_search", false))
        dashboard.onBackPressed(); settle()
        assertTrue(dashboard.currentFragment is HomeFragment)
        assertEquals(0, x_2.W)
        dashboard.onBackPressed(); settle()
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    @Test
    fun anExpiredSubscriptionIsWarnedOnTheDashboard() {
        val users = MultiUserDatabase(context)
        val bob = MultiUserDBModel().apply { name = "bob"; p1 = "bob"; p2 = "bob-pass"; p3 = panel.baseUrl(); type = "xtream code api" }
        users.insertUser(bob)
        AppPrefs.putString("userId", users.getUserId(bob))
        val dashboard = dashboard()
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        val warning = texts(ShadowDialog.getLatestDialog().window!!.decorView).joinToString()
        assertTrue(warning, warning.contains("your subscription has expired"))
        assertTrue(dashboard.currentFragment is HomeFragment)
    }

    @Test
    fun homeRowsShowTheSavedMoviesSeriesAndBackdrops() {
        val home = dashboard().currentFragment as HomeFragment
        settle { home.binding.viewPager.adapter != null }
        assertEquals(setOf("Iron Harbor", "Last Convoy", "Pancake Sunday"), names(home.binding.recyclerViewRecentMovie)?.toSet())
        assertEquals(setOf("Harbour Lights", "Orbital"), names(home.binding.recyclerViewRecentSeries)?.toSet())
        assertEquals(5, home.binding.viewPager.adapter!!.count)
    }

    @Test
    fun aCategoryListsItsStreamsWithTheirCount() {
        AppPrefs.editor!!.putInt("movieDashboardContentView", 3).commit()
        val dashboard = dashboard()
        dashboard.binding.includedBottomBar.movieView.performClick()
        val fragment = dashboard.currentFragment as CategoryFragment2
        settle { (fragment.binding.recyclerView.adapter?.itemCount ?: 0) > 1 }
        val shown = texts(fragment.binding.recyclerView)
        assertEquals(listOf("All", "3", "Action", "2", "Comedy", "1"), shown.filter { it != "" })
        val row = fragment.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView
        row.performClick()
        val opened = shadowOf(dashboard).nextStartedActivity
        val streams = streams(Robolectric.buildActivity(StreamFragmentActivity::class.java, opened).setup().get())
        settle { streams.streamAdapter != null }
        assertEquals(listOf("Iron Harbor", "Last Convoy"), streams.streamAdapter!!.items.map { it.name })
    }

    @Test
    fun aCategoryLockedInParentalControlShowsNoStreamsOnReturn() {
        val dashboard = dashboard()
        dashboard.binding.includedBottomBar.movieView.performClick()
        val movies = dashboard.currentFragment as StreamFragment
        settle { movies.streamAdapter?.itemCount == 2 }
        movies.viewModel.addParentalCategories(arrayListOf(category("10", "Action", "movie")), "movie")
        val parental = Intent(dashboard, ParentalControlActivity::class.java)
        dashboard.activityLauncher.launch(parental)
        shadowOf(dashboard).receiveResult(shadowOf(dashboard).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK, null)
        settle { movies.streamAdapter?.itemCount == 0 }
        assertEquals("Action", movies.selectedCategory?.categoryName)
        assertEquals(0, movies.streamAdapter?.itemCount)
    }

    @Test
    fun aSearchNarrowsTheList() {
        val fragment = streams(openStreams(category("-1", "All", "movie"), search = true))
        settle { (fragment.streamAdapter?.itemCount ?: 0) == 3 }
        fragment.binding.topBar.etSearchText.setText("iron")
        fragment.binding.topBar.ivFinalSearch.performClick()
        settle { fragment.streamAdapter?.itemCount == 1 }
        assertEquals(listOf("Iron Harbor"), fragment.streamAdapter!!.items.map { it.name })
    }

    @Test
    fun aSearchOverMoreThan10000StreamsFindsItsMatchesInParts() {
        val many = ArrayList((1..10001).map { n ->
            StreamDataModel().apply { name = "Channel $n"; streamId = "$n"; streamType = "movie"; categoryId = "10" }
        })
        appRepository(context).saveStreams("movie", many, true)
        val fragment = streams(openStreams(category("-1", "All", "movie"), search = true))
        settle { (fragment.streamAdapter?.itemCount ?: 0) == 10001 }
        fragment.binding.topBar.etSearchText.setText("channel 1000")
        fragment.binding.topBar.ivFinalSearch.performClick()
        settle { fragment.streamAdapter?.itemCount == 3 }
        assertEquals(setOf("Channel 1000", "Channel 10000", "Channel 10001"), fragment.streamAdapter!!.items.map { it.name }.toSet())
    }

    @Test
    fun aFavouriteShowsInTheFavouritesRowAndLeavesItWhenRemoved() {
        val all = streams(openStreams(category("-1", "All", "movie")))
        settle { all.streamAdapter?.itemCount == 3 }
        longPress(all, "Iron Harbor")
        choosePopupItem(context.getString(R.string.add_to_fav))
        val favourites = streams(openStreams(category("-3", "Favorites", "movie")))
        settle { favourites.streamAdapter?.itemCount == 1 }
        assertEquals(listOf("Iron Harbor"), favourites.streamAdapter!!.items.map { it.name })
        longPress(favourites, "Iron Harbor")
        choosePopupItem(context.getString(R.string.remove_from_fav))
        assertEquals(0, favourites.streamAdapter!!.itemCount)
        val again = streams(openStreams(category("-3", "Favorites", "movie")))
        settle()
        assertEquals(0, again.streamAdapter?.itemCount ?: 0)
    }

    @Test
    fun aPlaylistIsCreatedRenamedAndDeleted() {
        val all = streams(openStreams(category("-1", "All", "movie")))
        settle { all.streamAdapter?.itemCount == 3 }
        longPress(all, "Last Convoy")
        choosePopupItem("Add to playlist")
        var dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        fun field(d: Dialog) = d.window!!.decorView.findViewsWithType<EditText>().first()
        field(dialog).setText("Road trip")
        dialog.window!!.decorView.findViewsWithType<Button>().first { it.text == context.getString(R.string.ok) }.performClick()
        settle()
        dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        val list = dialog.window!!.decorView.findViewsWithType<ListView>().first()
        assertEquals("Road trip", list.adapter.getItem(0))
        list.performItemClick(null, 0, 0)
        settle()

        val dashboard = dashboard()
        dashboard.showPlaylists(); settle()
        val playlists = dashboard.currentFragment as CategoryFragment
        settle { texts(playlists.binding.recyclerView).contains("Road trip") }
        assertTrue(texts(playlists.binding.recyclerView).containsAll(listOf("Road trip", "Last Convoy")))
        playlists.binding.recyclerView.findViewById<View>(R.id.ivRename)!!.performClick(); settle()
        val rename = ShadowDialog.getLatestDialog()
        rename.findViewById<EditText>(R.id.et_rename_playlist)!!.setText("Weekend")
        rename.findViewById<Button>(R.id.buttonPositive)!!.performClick()
        settle { texts(playlists.binding.recyclerView).contains("Weekend") }
        assertTrue(texts(playlists.binding.recyclerView).contains("Weekend"))
        playlists.binding.recyclerView.findViewById<View>(R.id.ivDelete)!!.performClick(); settle()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.buttonPositive)!!.performClick()
        settle { playlists.binding.recyclerView.adapter?.itemCount == 0 }
        assertEquals(0, playlists.binding.recyclerView.adapter?.itemCount)
    }

    @Test
    fun theLiveDialogMovesToTheNextCategory() {
        val host = openStreams(category("-1", "All", "live"))
        BasePlayerActivity.streamList = ArrayList(); BasePlayerActivity.category = null
        BasePlayerActivity.streamData = appRepository(context).getStreams("-1", "", "live", "live").first { it.name == "News One" }
        val dialog = LiveCategoryDialog()
        dialog.show(host.supportFragmentManager, "live_category")
        settle { BasePlayerActivity.streamList.isNotEmpty() }
        assertEquals("News", BasePlayerActivity.category?.categoryName)
        dialog.binding.ivNext.performClick()
        settle { BasePlayerActivity.category?.categoryName != "News" }
        assertEquals("Sports", BasePlayerActivity.category?.categoryName)
        settle { BasePlayerActivity.streamList.all { it.categoryId == BasePlayerActivity.category?.categoryId } }
        assertEquals(2, BasePlayerActivity.streamList.size)
        dialog.binding.ivPrev.performClick()
        settle { BasePlayerActivity.category?.categoryName == "News" }
        assertEquals("News", BasePlayerActivity.category?.categoryName)
    }

    private inline fun <reified T : View> View.findViewsWithType(): List<T> = allViews(this).filterIsInstance<T>()

    private fun allViews(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())
}
