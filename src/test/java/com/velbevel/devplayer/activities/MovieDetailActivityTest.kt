package com.velbevel.devplayer.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import com.velbevel.devplayer.players.exo.BasePlayerActivity
import com.velbevel.devplayer.players.exo.StreamExoIJKPlayerActivity
import org.robolectric.Shadows.shadowOf
import app.storage.AppPrefs
import app.storage.UserPrefs
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.appRepository
import com.velbevel.devplayer.viewmodels.await
import com.velbevel.devplayer.viewmodels.openPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.panel.PanelServer

@RunWith(RobolectricTestRunner::class)
class MovieDetailActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var panel: PanelServer
    private val movies = listOf("101" to "Iron Harbor", "102" to "Last Convoy").map { (id, title) ->
        StreamDataModel().apply { streamId = id; name = title; categoryId = "10"; streamType = "movie" }
    }

    @Before
    fun setUp() {
        panel = PanelServer.start(0)
        System.setProperty("zeustv.configHost", panel.baseUrl())
        openPrefs(context)
        AppPrefs.putString("userId", "1")
        UserPrefs.editor?.putString("url", panel.baseUrl())?.putString("username", "alice")
            ?.putString("password", "alice-pass")?.commit()
        val repo = appRepository(context)
        repo.provideDatabaseHelper().insertList("movie", arrayListOf(CategoryModel().apply { categoryId = "10"; categoryName = "Action"; categoryType = "movie" }), true)
        repo.saveStreams("movie", ArrayList(movies), true)
    }

    @After
    fun tearDown() {
        System.clearProperty("zeustv.configHost")
        panel.stop()
    }

    @Test
    fun detailShowsInfoAndRelatedMoviesAndTogglesFavourite() {
        val intent = Intent(context, MovieDetailActivity::class.java).putExtra("type", "movie").putExtra("model", movies[0])
        val activity = Robolectric.buildActivity(MovieDetailActivity::class.java, intent).setup().get()
        val binding = activity.binding
        assertEquals("Iron Harbor", binding.tvName.text.toString())
        assertEquals("ID: 101", binding.includeInfo.tvStreamId.text.toString())
        assertEquals("Category Name: Action", binding.includeInfo.tvCategoryName.text.toString())
        assertEquals(View.VISIBLE, binding.includeInfo.rlInfo.visibility)
        val related = activity.vm.streamList.await()
        assertEquals(listOf("102"), related.map { it.streamId })
        assertEquals(1, binding.recyclerView!!.adapter!!.itemCount)
        activity.vm.selectedStream.await()
        assertEquals(2, binding.includeTopDetails.viewPager.adapter!!.count)

        assertEquals(false, activity.vm.errorState.await())
        binding.includeFavPlaylistTrailerLayout!!.layoutFavourite.performClick()
        activity.vm.errorState.await { it }
        assertTrue(activity.isFavourite)
    }

    /** The config host's subtitle list of the movie becomes the player's text tracks. */
    @Test
    fun subtitlesOfTheMovieReachThePlayer() {
        val intent = Intent(context, MovieDetailActivity::class.java).putExtra("type", "movie").putExtra("model", movies[0])
        Robolectric.buildActivity(MovieDetailActivity::class.java, intent).setup()
        val end = System.currentTimeMillis() + 5000
        while (BasePlayerActivity.subtitleList.size < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10)
        }
        val play = Intent(context, StreamExoIJKPlayerActivity::class.java).putExtra("type", "movie")
            .putExtra("model", movies[0]).putExtra("player_type", "Exo Player")
        val player = Robolectric.buildActivity(StreamExoIJKPlayerActivity::class.java, play).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val tracks = player.playerViewModel.exoPlayerHelper!!.player!!.currentMediaItem!!.localConfiguration!!.subtitleConfigurations
        assertEquals(listOf("en.srt", "fr.srt"), tracks.map { it.uri.lastPathSegment })
    }
}
