package callbacks

/** The minutes chosen in the player's sleep-timer dialog. */
interface SleepTimeCallback {
    fun onSleepTimeSelected(minutes: Int)
}
