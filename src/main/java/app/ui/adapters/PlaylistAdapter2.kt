/*
 * Lists MenuItemModel titles in black text and passes a tapped row's item to the callback's
 * onItemSelected.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.MenuItemCallback as PlaylistCallback
import app.model.MenuItemModel
import com.velbevel.zeustvmax.R

class PlaylistAdapter2(
    val context: Context,
    val items: ArrayList<MenuItemModel>,
    val callback: PlaylistCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.playlist_custom_view, parent, false)
        return PlaylistViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PlaylistViewHolder
        val item = items[position]
        // The text color is set to black on every bind, so a recycled row does not keep a color
        // from an earlier use.
        item.title.run {
            viewHolder.titleView.also {
                it.text = this
                it.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
            }
        }

        // The whole row is the click target. The listener is replaced on every bind, so it
        // captures the item now at this position.
        viewHolder.itemView.setOnClickListener {
            callback.onItemSelected(item)
        }
    }

    inner class PlaylistViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Both lookups go into non-null types, so a layout that lacks tvTitle or ll_outer throws
         * when the holder is created.
         */
        val titleView: TextView = itemView.findViewById(R.id.tvTitle)
        val outerLayout: LinearLayout = itemView.findViewById(R.id.ll_outer)

    }

    override fun getItemCount(): Int = items.size
}
