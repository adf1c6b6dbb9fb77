package callbacks

/** The playback speed chosen in the player's speed dialog, and whether it is kept for the session. */
interface SpeedDefaultsCallback {
    fun onSpeedSelected(enabled: Boolean, speed: Float)
}
