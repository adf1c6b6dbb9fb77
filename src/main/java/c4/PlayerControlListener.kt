package c4

/** The buttons of the player's control bar. */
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
