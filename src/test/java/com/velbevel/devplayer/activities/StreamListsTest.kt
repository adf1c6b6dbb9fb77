/*
 * Each test starts from content that importFromPanel loads from its own PanelServer. Screens are
 * opened with openStreams or DashboardActivity. The looper is settled until the expected count or
 * text appears. Actions go through chooseOption, through dialogs found with ShadowDialog, or
 * through the static lists on BasePlayerActivity. Several tests write to the database through
 * appRepository to reach a state quickly and then check it in the UI, or act in the UI and check
 * the database.
 */
package com.velbevel.devplayer.activities

import android.app.Dialog
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.category.CategoryFragment
import app.ui.StreamUrls
import app.ui.adapters.StreamAdapter
import app.ui.adapters.StreamListAdapter
import app.jalmebex.LiveCategoryDialog
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.exo.BasePlayerActivity
import com.velbevel.devplayer.players.exo.StreamLiveExoIJKPlayerActivity
import com.velbevel.devplayer.viewmodels.appRepository
import com.velbevel.zeustvmax.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubs.panel.PanelServer

/** Stream lists, search, favourites, playlists and the live channel dialog, on content imported from the panel stand-in. */
@RunWith(RobolectricTestRunner::class)
class StreamListsTest {
    /**
     * A field initialiser runs for each test instance, so each test gets its own server, which
     * tearDown stops.
     */
    private val panel = PanelServer.start(0)
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * After the import, the All movies list holds three titles: Iron Harbor, Last Convoy and
     * Pancake Sunday.
     */
    @Before fun setUp() = importFromPanel(panel)
    @After fun tearDown() { System.clearProperty("zeustv.configHost"); panel.stop() }

    /**
     * Opens All movies in search mode and waits until more than one stream is listed. It then runs
     * the query and waits for exactly found results. If that count never comes, settle gives up
     * after 5 s and the names are returned anyway, so the caller's assertion shows the difference.
     */
    private fun search(query: String, found: Int): List<String?> {
        val fragment = openStreams(category("-1", "All", "movie"), search = true).streams()
        settle { (fragment.streamAdapter?.itemCount ?: 0) > 1 }
        fragment.binding.topBar.etSearchText.setText(query)
        fragment.binding.topBar.ivFinalSearch.performClick()
        settle { fragment.streamAdapter?.itemCount == found }
        return fragment.names()!!
    }

    @Test
    fun aSearchNarrowsTheList() = assertEquals(listOf("Iron Harbor"), search("iron", 1))

    @Test
    fun aSearchOverMoreThan10000StreamsFindsItsMatchesInParts() {
        // 10001 movies are added to category 10. The query "channel 1000" must match Channel 1000,
        // 10000 and 10001, so the lower-case query matches despite the capital C.
        val many = ArrayList((1..10001).map { n ->
            StreamDataModel().apply { name = "Channel $n"; streamId = "$n"; streamType = "movie"; categoryId = "10" }
        })
        appRepository(context).saveStreams("movie", many, true)
        assertEquals(setOf("Channel 1000", "Channel 10000", "Channel 10001"), search("channel 1000", 3).toSet())
    }

    @Test
    fun zToAPickedInTheSortDialogReordersTheList() {
        val fragment = openStreams(category("-1", "All", "movie")).streams()
        settle { fragment.streamAdapter?.itemCount == 3 }
        fragment.binding.topBar.ivSort.performClick()
        // The sort dialog is already showing after the click, so its radio button and positive
        // button are clicked without idling.
        ShadowDialog.getLatestDialog().run { findViewById<View>(R.id.rbZtoA).performClick(); findViewById<View>(R.id.buttonPositive).performClick() }
        settle { fragment.names() == listOf("Pancake Sunday", "Last Convoy", "Iron Harbor") }
        assertEquals(listOf("Pancake Sunday", "Last Convoy", "Iron Harbor"), fragment.names())
    }

    @Test
    fun aFavouriteShowsInTheFavouritesListAndLeavesItWhenRemoved() {
        val all = openStreams(category("-1", "All", "movie")).streams()
        settle { all.streamAdapter?.itemCount == 3 }
        all.chooseOption("Iron Harbor", context.getString(R.string.add_to_fav))
        // A separate activity opens the favourites, so the list is read afresh after the change.
        val favourites = openStreams(category("-3", "Favorites", "movie")).streams()
        settle { favourites.streamAdapter?.itemCount == 1 }
        assertEquals(listOf("Iron Harbor"), favourites.names())
        favourites.chooseOption("Iron Harbor", context.getString(R.string.remove_from_fav))
        // The open favourites list must be empty right after chooseOption's own settle.
        assertEquals(0, favourites.streamAdapter!!.itemCount)
        // A fresh screen confirms the removal was stored, not only dropped from the adapter.
        val again = openStreams(category("-3", "Favorites", "movie")).streams()
        assertEquals(0, again.streamAdapter?.itemCount ?: 0)
    }

    @Test
    fun aChannelRemovedFromTheLiveFavouritesLeavesTheList() {
        val channel = appRepository(context).getStreams("-1", "", "live", "live").first { it.name == "News Two" }
        // The channel becomes a favourite directly in the database, so only the removal goes
        // through the UI. This list is read through gridAdapter, not streamAdapter.
        appRepository(context).databaseHelper.addToFavourite("favourite", arrayListOf(channel), false)
        val favourites = openStreams(category("-3", "Favorites", "live")).streams()
        settle { favourites.gridAdapter?.itemCount == 1 }
        // The top-level chooseOption is used on firstList directly. It accepts either adapter
        // type.
        chooseOption(favourites.binding.firstList, "News Two", context.getString(R.string.remove_from_fav))
        assertEquals(0, favourites.gridAdapter!!.itemCount)
    }

    @Test
    fun aPlaylistIsCreatedRenamedAndDeleted() {
        val all = openStreams(category("-1", "All", "movie")).streams()
        settle { all.streamAdapter?.itemCount == 3 }
        // The entry is matched by its literal text, not by a string resource.
        all.chooseOption("Last Convoy", "Add to playlist")
        fun views(d: Dialog) = allViews(d.window!!.decorView)
        // The first EditText and the OK button of the latest dialog name the new playlist.
        views(ShadowDialog.getLatestDialog()).filterIsInstance<EditText>().first().setText("Road trip")
        views(ShadowDialog.getLatestDialog()).filterIsInstance<Button>().first { it.text == context.getString(R.string.ok) }.performClick()
        settle()
        // The same name again is refused (the user's playlists are matched by userid).
        views(ShadowDialog.getLatestDialog()).filterIsInstance<EditText>().first().setText("Road trip")
        views(ShadowDialog.getLatestDialog()).filterIsInstance<Button>().first { it.text == context.getString(R.string.ok) }.performClick()
        // One playlist category remains after the second attempt.
        assertEquals(1, appRepository(context).getCategories("playlist", "all").size)
        val choice = views(ShadowDialog.getLatestDialog()).filterIsInstance<ListView>().first()
        // The dialog that follows lists the playlists, with Road trip first.
        assertEquals("Road trip", choice.adapter.getItem(0))
        // A null view is enough to pick entry 0, adding Last Convoy to Road trip.
        choice.performItemClick(null, 0, 0)
        all.chooseOption("Iron Harbor", "Add to playlist")
        views(ShadowDialog.getLatestDialog()).filterIsInstance<ListView>().first().performItemClick(null, 0, 0)

        // The dashboard's playlist view is a CategoryFragment. Its first row shows the playlist
        // name and then its stream count, over a strip of the playlist's streams.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        dashboard.showPlaylists(); settle()
        val playlists = dashboard.currentFragment as CategoryFragment
        val rows = playlists.binding.recyclerView
        settle { texts(rows).contains("Road trip") }
        val strip = rows.getChildAt(0).findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(setOf("Last Convoy", "Iron Harbor"), (strip.adapter as StreamAdapter).items.map { it.name }.toSet())
        chooseOption(strip, "Iron Harbor", context.getString(R.string.remove_from_playlist))
        // btn_yes confirms the removal, which drops the count from 2 to 1.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_yes)!!.performClick()
        settle { texts(rows).take(2) == listOf("Road trip", "1") }
        assertEquals(listOf("Road trip", "1"), texts(rows).take(2))
        // findViewById returns the first ivRename under the list, here the only playlist's.
        rows.findViewById<View>(R.id.ivRename)!!.performClick(); settle()
        // An empty name is refused: the dialog stays open with the field marked.
        val rename = ShadowDialog.getLatestDialog()
        rename.findViewById<EditText>(R.id.et_rename_playlist)!!.setText("")
        rename.findViewById<Button>(R.id.buttonPositive)!!.performClick()
        assertTrue(rename.isShowing)
        assertEquals(context.getString(R.string.required), rename.findViewById<EditText>(R.id.et_rename_playlist)!!.error.toString())
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_rename_playlist)!!.setText("Weekend")
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.buttonPositive)!!.performClick()
        settle { texts(rows).contains("Weekend") }
        assertEquals(listOf("Weekend", "1"), texts(rows).take(2))
        // Weekend is the only playlist, so confirming the delete empties the list.
        rows.findViewById<View>(R.id.ivDelete)!!.performClick(); settle()
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.buttonPositive)!!.performClick()
        settle { rows.adapter?.itemCount == 0 }
        assertEquals(0, rows.adapter?.itemCount)
    }

    @Test
    fun aStreamRemovedFromOnePlaylistStaysInAnother() {
        val helper = appRepository(context).databaseHelper
        // Two playlist categories, ids 1 and 2, are inserted directly.
        helper.insertList("playlist_category", arrayListOf(category("1", "Road trip", "movie"), category("2", "Weekend", "movie")), false)
        val movie = appRepository(context).getStreams("-1", "", "movie", "movie").first { it.name == "Iron Harbor" }
        // apply changes the same movie object each time, so each save carries the current
        // playlistCategoryId. The object holds 2 after the loop.
        listOf("1", "2").forEach { helper.saveStreams("playlist", arrayListOf(movie.apply { playlistCategoryId = it }), false) }
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        dashboard.showPlaylists(); settle()
        val rows = (dashboard.currentFragment as CategoryFragment).binding.recyclerView
        settle { texts(rows).contains("Weekend") }
        // The first row's strip is used, and its playlist is id 1, since only the entry tagged 2
        // must survive.
        chooseOption(rows.getChildAt(0).findViewById(R.id.recyclerView), "Iron Harbor", context.getString(R.string.remove_from_playlist))
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_yes)!!.performClick()
        // Reading all playlist streams shows what is stored, not just what the UI dropped.
        assertEquals(listOf("2"), helper.getStreamList("all", "", "playlist", "all").map { it.playlistCategoryId })
    }

    @Test
    fun theLivePlayersChannelListListsTheChannelsOfItsCategory() {
        val host = openStreams(category("30", "News", "live"))
        // streamList is static and outlives a test, so it is emptied before the player is started
        // from host.
        BasePlayerActivity.streamList = ArrayList()
        StreamUrls.playLiveStream(host, appRepository(context).getStreams("30", "", "live", "live").first(), "30", "live")
        // nextStarted waits for the intent playLiveStream starts and feeds it to a real
        // StreamLiveExoIJKPlayerActivity.
        val player = Robolectric.buildActivity(StreamLiveExoIJKPlayerActivity::class.java, nextStarted(host)).setup().get()
        player.findViewById<View>(R.id.channelListButton).performClick()
        // The channel list is a fragment shown under the tag live_category, which may only appear
        // after the looper settles.
        settle { player.supportFragmentManager.findFragmentByTag("live_category") != null }
        val channels = (player.supportFragmentManager.findFragmentByTag("live_category") as LiveCategoryDialog).binding.recyclerView
        settle { (channels.adapter?.itemCount ?: 0) > 1 }
        assertEquals(listOf("News One", "News Two"), (channels.adapter as StreamListAdapter).streamList.map { it.name })
    }

    @Test
    fun theLiveDialogMovesBetweenCategoriesAndSwitchesTheChannel() {
        val host = openStreams(category("-1", "All", "live"))
        // Only streamData is set, so the dialog has to work out the category from the channel. The
        // assertions below expect News.
        BasePlayerActivity.streamList = ArrayList(); BasePlayerActivity.category = null
        BasePlayerActivity.streamData = appRepository(context).getStreams("-1", "", "live", "live").first { it.name == "News One" }
        val dialog = LiveCategoryDialog()
        dialog.show(host.supportFragmentManager, "live_category")
        settle { BasePlayerActivity.streamList.isNotEmpty() }
        assertEquals("News", BasePlayerActivity.category?.categoryName)
        // ivNext moves to the Sports category and replaces streamList with its channels. ivPrev
        // below moves back to News.
        dialog.binding.ivNext.performClick()
        settle { BasePlayerActivity.streamList.any { it.name == "Sports Arena" } }
        assertEquals("Sports", BasePlayerActivity.category?.categoryName)
        assertEquals(listOf("Sports Arena", "Sports Extra"), BasePlayerActivity.streamList.map { it.name })
        dialog.binding.ivPrev.performClick()
        settle { BasePlayerActivity.category?.categoryName == "News" }
        assertEquals("News", BasePlayerActivity.category?.categoryName)
        settle { BasePlayerActivity.streamList.any { it.name == "News Two" } }
        val channels = dialog.binding.recyclerView
        // Position 1 is News Two. The final check accepts either no dialog or one that is no
        // longer showing.
        channels.findViewHolderForAdapterPosition(1)!!.itemView.performClick(); settle()
        assertEquals("News Two", BasePlayerActivity.streamData?.name)
        assertTrue(dialog.dialog == null || !dialog.dialog!!.isShowing)
    }
}
