package callbacks

/** The sleep timer dialog's answer: minutes until the app closes. */
interface SleepTimeCallback {
    fun onSleepTimeSelected(minutes: Int)
}
