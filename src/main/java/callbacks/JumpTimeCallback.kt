package callbacks

/** The jump dialog's answer: the position to seek to. */
interface JumpTimeCallback {
    fun onPositionSelected(position: Long)
}
