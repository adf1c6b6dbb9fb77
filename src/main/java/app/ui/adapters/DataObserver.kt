package app.ui.adapters

/** Player events reported to a screen that hands playback to an outside player. */
object DataObserver {
    interface Listener {
        fun onPlayerEvent(what: String?, data: String?)
    }
}
