/*
 * Reports whether an operation succeeded through one boolean result.
 */
package app.callback

interface BooleanCallback {
    fun onResult(success: Boolean)
}
