/*
 * Nine callbacks, one per player control button, for the player screen to act on taps.
 */
package app.player

/** The player's control buttons. */
interface PlayerControlListener {
    fun onSpeedClick()
    fun onLockClick()
    fun onAudioTrackClick()
    fun onTrackSelectionClick()
    fun onPipClick()
    fun onSeekClick()
    fun onRotateClick()
    fun onSleepTimerClick()
    fun onSubtitleClick()
}
