/*
 * Drives seeking from the seek bar through the shared IJKPlayerHelper. Starting a drag marks the
 * helper as seeking and cancels its pending message 1. Ending a drag turns the bar's thousandths
 * into a position, seeks to it, unmutes the music stream and posts that message again after 500
 * ms.
 */
package com.velbevel.devplayer.players.ijk.activities

import android.media.AudioManager
import android.util.Log
import android.view.View
import android.widget.SeekBar
import com.velbevel.zeustvmax.R

class SeekBarChangeListener(private val helper: IJKPlayerHelper) : SeekBar.OnSeekBarChangeListener {

    override fun onStartTrackingTouch(bar: SeekBar) {
        with(helper) {
            Log.i(tag, "onStartTrackingTouch()")
            isSeeking = true
            show(3600000)
            handler.removeMessages(1)
        }
    }

    override fun onProgressChanged(bar: SeekBar, progress: Int, fromuser: Boolean) {
        // Only user drags act here; progress set from code returns at once.
        if (!fromuser) return

        helper.mediaPlayer ?: return

        helper.overlayInfo?.let { overlay ->
            overlay.find(R.id.appVideoStatus)
            overlay.view?.visibility = View.GONE
        }

        helper.duration
    }

    override fun onStopTrackingTouch(bar: SeekBar) {
        with(helper) {
            Log.i(tag, "onStopTrackingTouch()")
            mediaPlayer ?: return

            val duration = duration
            // Progress is read as thousandths of the duration: 250 with a duration of 200000 gives
            // 50000.
            val position = (bar.progress * 1.0 / 1000 * duration).toInt()
            seekTo(position)

            show(hideDelay)
            handler.removeMessages(1)

            audioManager?.setStreamMute(AudioManager.STREAM_MUSIC, false)
            isSeeking = false
            handler.sendEmptyMessageDelayed(1, 500)
        }
    }
}
