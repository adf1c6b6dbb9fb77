/*
 * Checks the movie player's on-screen controls with no media served: the back key with hidden
 * controls, the jump dialog, the lock button, a vertical swipe for volume, and the play/pause
 * broadcast in picture-in-picture. moviePlayer() writes credentials and a user id into the prefs,
 * then builds StreamExoIJKPlayerActivity through setup(). Each assertion reads the state of the
 * ExoPlayer, the PlayerView or the AudioManager right after the control acts.
 */
package com.velbevel.devplayer.players.exo

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import app.storage.AppPrefs
import app.storage.UserPrefs
import com.velbevel.devplayer.models.StreamDataModel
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

/** The jump dialog, the lock, a volume swipe and the picture-in-picture play/pause act on the player and screen. */
@RunWith(RobolectricTestRunner::class)
class PlayerControlsTest {

    private fun moviePlayer(): StreamExoIJKPlayerActivity {
        val app = RuntimeEnvironment.getApplication()
        // No stream is served here: the controls act on the prepared player all the same.
        UserPrefs.editor!!.putString("url", "http://127.0.0.1:9/").putString("username", "alice").putString("password", "alice-pass").commit()
        AppPrefs.editor!!.putString("userId", "1").commit()
        // No name or container extension is set, since no test here checks the URL.
        val model = StreamDataModel().apply { streamId = "101"; streamType = "movie"; categoryId = "10" }
        return Robolectric.buildActivity(
            StreamExoIJKPlayerActivity::class.java,
            Intent(app, StreamExoIJKPlayerActivity::class.java).putExtra("type", "movie").putExtra("player_type", "Exo Player").putExtra("model", model)
        ).setup().get()
    }

    @Test
    fun backShowsHiddenControlsThenLeavesThePlayer() {
        val activity = moviePlayer()
        // The controls are hidden first, and a second of looper time lets the hide take effect
        // before back is pressed.
        activity.exoBinding.playerView.hideController()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // The first back only brings the controls back and the activity stays open; the second
        // back finishes it.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertTrue(activity.exoBinding.playerView.isControllerFullyVisible)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun jumpLockSwipeAndPipPlayPauseTakeEffect() {
        val activity = moviePlayer()
        val controller = activity.playerViewModel.exoPlayerHelper!!
        val player = controller.player!!

        activity.findViewById<View>(R.id.jumpButton).performClick()
        val jump = ShadowDialog.getLatestDialog()
        // The entered 3 is taken as minutes: 3 × 60000 = 180000 ms is the position expected below.
        jump.findViewById<EditText>(R.id.jumpEditText).setText("3")
        jump.findViewById<View>(R.id.buttonPositive).performClick()
        assertEquals(180000L, player.currentPosition)

        val playerView = activity.exoBinding.playerView
        // The lock button toggles PlayerView.useController: off on the first tap, on again on the
        // second.
        activity.exoBinding.lockButton.performClick()
        assertFalse(playerView.useController)
        activity.exoBinding.lockButton.performClick()
        assertTrue(playerView.useController)

        // An upward swipe on the right half raises the volume from where it stood.
        val audio = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The music stream starts at 5 so that a rise can be measured.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        // x at 90% of the helper's screen width places the gesture on the right half, where
        // vertical swipes drive volume.
        val x = controller.screenWidth * 0.9f
        val t = SystemClock.uptimeMillis()
        // Events are 20 ms apart and y falls from 1500 to 1000, an upward movement of 500 pixels
        // ending with ACTION_UP.
        for ((i, pair) in listOf(MotionEvent.ACTION_DOWN to 1500f, MotionEvent.ACTION_MOVE to 1400f, MotionEvent.ACTION_MOVE to 1000f, MotionEvent.ACTION_UP to 1000f).withIndex()) {
            playerView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, pair.first, x, pair.second, 0))
        }
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 5)

        // Picture-in-picture is reported to the activity directly before the media_control
        // broadcast is sent.
        activity.onPictureInPictureModeChanged(true, activity.resources.configuration)
        // The broadcast is limited to the app's own package; after idling, playWhenReady is false,
        // so this control type paused playback.
        activity.sendBroadcast(Intent("media_control").putExtra("control_type", 1).setPackage(activity.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(player.playWhenReady)
    }
}
