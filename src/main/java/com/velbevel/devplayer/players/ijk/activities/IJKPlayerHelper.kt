/*
 * Stand-in for the app's IJK player view (the ijkplayer-based player is not rebuilt: its native
 * player has no registry here). A plain view with only the members its callers use; the media
 * player it would drive stays absent, so the seek handlers return at their own null check.
 */
package com.velbevel.devplayer.players.ijk.activities

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.binding.PlayerBinding
import app.player.PlayerOverlay
import tv.danmaku.ijk.media.player.IMediaPlayer

class IJKPlayerHelper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** Finds a view of the overlay; [view] is the last one found. */
    class OverlayInfo(private val root: View) {
        var view: View? = null
        fun find(id: Int): OverlayInfo { view = root.findViewById(id); return this }
    }

    @JvmField val tag: String = "IJKPlayerHelper"
    @JvmField var isSeeking = false
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField var mediaPlayer: IMediaPlayer? = null
    @JvmField var overlayInfo: OverlayInfo? = null
    @JvmField var hideDelay = 3000
    @JvmField var binding: PlayerBinding? = null
    /** The overlay a tap on the player shows (ClickDispatcher2 kind 16); null until a screen sets it. */
    @JvmField var overlayController: PlayerOverlay? = null
    @JvmField val audioManager: AudioManager? = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    private var active = true

    val duration: Int get() = 0

    fun show(timeout: Int) { overlayInfo?.view?.visibility = View.VISIBLE }
    fun seekTo(position: Int) {}
    fun setActive(active: Boolean) { this.active = active }
    /** Next-item controls of the player overlay: the stand-in has no playlist to advance. */
    fun prepareNext() {}
    fun playNext() {}
}
