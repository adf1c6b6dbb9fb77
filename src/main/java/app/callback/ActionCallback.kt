package app.callback

/** The two answers of a confirm/PIN dialog. */
interface ActionCallback {
    fun onConfirm()
    fun onCancel()
}
