/*
 * A row click handler that passes its category to the holder's launchStreams.
 */
package app.ui.adapters

import android.view.View
import com.velbevel.devplayer.models.CategoryModel

class RowClickAction(
    private val holder: CategoryAdapter3.CategoryViewHolder,
    private val model: CategoryModel
) : ((View) -> Unit) {
    override fun invoke(v: View) { holder.launchStreams(holder, model) }
}
