/*
 * One-method callback interface whose onSelected receives an integer position.
 */
package alerts

interface SelectionCallback {
    fun onSelected(position: Int)
}
