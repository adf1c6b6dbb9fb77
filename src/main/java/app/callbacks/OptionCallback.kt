/*
 * Reports the position of the option the user picked.
 */
package app.callbacks

interface OptionCallback {
    fun onOptionSelected(position: Int)
}
