package app.player

/**
 * What the player controller tells the screen around it: controller visibility, the end of an
 * item, and restart/visibility requests from the controls.
 */
interface PlayerOverlay {
    fun onVisibilityChanged(visibility: Int)

    fun onPlaybackEnded()

    fun setPlaying(playing: Boolean)

    fun restartPlayback()

    fun setVisible(visible: Boolean)

    fun show()
}
