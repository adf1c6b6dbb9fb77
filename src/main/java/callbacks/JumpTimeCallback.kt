package callbacks

/** The position typed into the player's jump-to-time dialog. */
interface JumpTimeCallback {
    fun onPositionSelected(position: Long)
}
