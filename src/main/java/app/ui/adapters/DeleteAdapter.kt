/*
 * Lists MenuItemModel titles, and each row has a delete button that passes its item to
 * DeleteCallback.onDeleteClicked.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DeleteCallback
import app.model.MenuItemModel
import app.ui.ButtonFocusListener
import com.velbevel.zeustvmax.R

class DeleteAdapter(
    val context: Context,
    val items: ArrayList<MenuItemModel>,
    val callback: DeleteCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.delete_adapter_item, parent, false)

        return DeleteViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as DeleteViewHolder
        val item = items[position]

        item.title.run {
            viewHolder.titleView.text = this
        }

        // The button lookup may be null, and a row without buttonDelete shows only its title.
        // Listeners are set again on every bind, so a recycled row reports the item it now holds.
        viewHolder.deleteButton?.apply {
            setOnClickListener {
                callback.onDeleteClicked(item)
            }

            // Each bind installs a new ButtonFocusListener for this button, with changeTextColor
            // turned off.
            onFocusChangeListener = ButtonFocusListener(
                this,
                this@DeleteAdapter.context,
                changeTextColor = false
            )
        }
    }

    inner class DeleteViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * The result goes into a non-null type, so a layout without textDelete throws a
         * NullPointerException when the holder is created.
         */
        val titleView: TextView = itemView.findViewById(R.id.textDelete)
        val deleteButton: Button? = itemView.findViewById(R.id.buttonDelete)
    }

    override fun getItemCount(): Int = items.size
}
