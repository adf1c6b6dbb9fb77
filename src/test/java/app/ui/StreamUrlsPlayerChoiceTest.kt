/*
 * Checks that StreamUrls starts the player that the AppPrefs settings name for each content type.
 * Credentials go into UserPrefs and player names into AppPrefs before any call, because the series
 * URL is built from the saved credentials. Each playStream or playSeriesEpisode call is followed
 * at once by reading the next started intent from the activity's shadow, so the calls and their
 * checks have to stay paired in this order.
 */
package app.ui

import androidx.appcompat.app.AppCompatActivity
import app.storage.AppPrefs
import app.storage.UserPrefs
import com.velbevel.devplayer.activities.PlayExternalPlayerActivity
import com.velbevel.devplayer.models.EpisodeSeasonModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.players.exo.StreamExoIJKPlayerActivity
import com.velbevel.devplayer.players.exo.StreamLiveExoIJKPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Each type opens the player its setting names: the app's ExoPlayer, the default (IJK) player or an external app. */
@RunWith(RobolectricTestRunner::class)
class StreamUrlsPlayerChoiceTest {

    @Test
    fun eachTypeOpensThePlayerChosenForIt() {
        UserPrefs.editor!!.putString("url", "http://panel.test/").putString("username", "alice").putString("password", "alice-pass").commit()
        // No movie player name is written, and the movie check below expects the Exo activity with
        // player type "Exo Player". Live is set to the default player, and series to an external
        // package.
        AppPrefs.editor!!.putString("live_player_name", "Default Player")
            .putString("series_player_name", "VLC").putString("series_player_package_name", "org.videolan.vlc").commit()
        // A bare AppCompatActivity is enough as the launch context. Robolectric records the
        // intents it starts instead of running them.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        StreamUrls.playStream(activity, StreamDataModel().apply { streamId = "101"; streamType = "movie" }, "10", "movie")
        val movie = shadowOf(activity).nextStartedActivity
        assertEquals(StreamExoIJKPlayerActivity::class.java.name, movie.component!!.className)
        assertEquals("Exo Player", movie.getStringExtra("player_type"))

        StreamUrls.playStream(activity, StreamDataModel().apply { streamId = "301"; streamType = "live" }, "1", "live")
        val live = shadowOf(activity).nextStartedActivity
        assertEquals(StreamLiveExoIJKPlayerActivity::class.java.name, live.component!!.className)
        assertEquals("Default Player", live.getStringExtra("player_type"))

        // Only the episode's id and container extension feed the expected URL below. The other
        // arguments are an empty list and null.
        StreamUrls.playSeriesEpisode(activity, EpisodeSeasonModel(id = 5001, containerExtension = "mp4"), arrayListOf(), null)
        val series = shadowOf(activity).nextStartedActivity
        assertEquals(PlayExternalPlayerActivity::class.java.name, series.component!!.className)
        assertEquals("org.videolan.vlc", series.getStringExtra("package_name"))
        // The URL is the saved base URL, then "series", the saved user name and password, and the
        // id with its extension. Id 5001 with mp4 ends in 5001.mp4.
        assertEquals("http://panel.test/series/alice/alice-pass/5001.mp4", series.getStringExtra("url"))
    }
}
