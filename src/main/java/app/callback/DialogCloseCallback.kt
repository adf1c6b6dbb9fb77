/*
 * Lets a dialog tell its caller that it has closed.
 */
package app.callback

interface DialogCloseCallback {
    fun onClosed()
}
