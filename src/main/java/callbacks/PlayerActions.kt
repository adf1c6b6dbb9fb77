package callbacks

/** What the player's options menu can ask of the player. */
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
