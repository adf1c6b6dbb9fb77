package callbacks

/** The entries of the player's options menu. */
interface PlayerActions {
    fun onLanguageOption()
    fun onVideoQuality()
    fun onHide()
    fun onShowHideControls()
    fun onResize()
    fun onVideoLeft()
    fun onVideoRight()
    fun onSpeed()
    fun onSleepTimer()
}
