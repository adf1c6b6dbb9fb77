package callbacks

/** The speed dialog's answer: whether to keep the speed for the session, and the speed. */
interface SpeedDefaultsCallback {
    fun onSpeedSelected(enabled: Boolean, speed: Float)
}
