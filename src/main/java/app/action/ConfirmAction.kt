/*
 * One-method callback interface whose onConfirm takes no arguments and returns nothing.
 */
package app.action

interface ConfirmAction {
    fun onConfirm()
}
