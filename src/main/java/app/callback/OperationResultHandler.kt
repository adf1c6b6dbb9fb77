package app.callback

/** Told the result of an operation on a stream (favourite, playlist, recent), so it refreshes. */
interface OperationResultHandler {
    fun onResult(success: Boolean)
}
