/*
 * Rows are bound from streamList, while allStreams keeps a separate copy of the full list.
 * StreamListFilter searches allStreams and writes its matches back into streamList. updateItems
 * replaces both lists and animates the change with a diff. A long press opens the options menu,
 * and when a channel leaves the favourites list it is removed from both lists. Any change to
 * streamList must be followed by a notify call, or the rows on screen will fall out of step with
 * the data.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.callback.OperationResultHandler
import app.callbacks.PopupActionListener
import app.diff.StreamDataDiffCallbackNew
import app.dialog.StreamOptionsMenu
import app.ui.StorageUtils
import app.ui2.SettingClickListener
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.zeustvmax.R

/**
 * The live channels of one category as a list (the live grid of the stream screen and the
 * player's channel dialog). A tap reports the channel with its category and list to [listener]
 * (SettingClickListener kind 4); the playing channel ([selected]) is marked.
 */
class StreamListAdapter(
    val context: Context,
    val streamList: ArrayList<StreamDataModel>,
    val selected: StreamDataModel?,
    val category: CategoryModel?,
    val fromPlayer: Boolean,
    val popUpHelper: StreamOptionsMenu,
    val listener: PopupActionListener
) : RecyclerView.Adapter<StreamListAdapter.StreamViewHolder>() {

    /** The full list that search filters from. */
    val allStreams = ArrayList<StreamDataModel>(streamList)

    /**
     * Reads the selected model's own position field, not its index in streamList, so it can differ
     * from the row after filtering; with no selected channel it is -1.
     */
    val selectedPosition: Int get() = selected?.position ?: -1

    override fun getItemCount(): Int = streamList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StreamViewHolder =
        StreamViewHolder(LayoutInflater.from(context).inflate(R.layout.stream_adapter_layout_live, parent, false))

    override fun onBindViewHolder(holder: StreamViewHolder, position: Int) {
        val model = streamList[position]
        holder.title.text = model.name
        // A channel number of 0 or below shows a blank label instead of "0".
        holder.number.text = if (model.num > 0) model.num.toString() else ""
        StorageUtils.loadImage(context, model.streamIcon, holder.icon)
        // Compared with the model's equals, so a rebuilt copy of the playing channel can still be
        // marked.
        holder.itemView.isSelected = selected != null && model == selected
        holder.itemView.setOnClickListener(SettingClickListener(4, this, model))
        holder.itemView.setOnLongClickListener { v ->
            popUpHelper.showOptionsMenu(context, v, model, "live", object : OperationResultHandler {
                override fun onResult(success: Boolean) {
                    // A channel taken out of the favourites leaves the favourites list (-3).
                    if (category?.categoryId == "-3" && !popUpHelper.streamDataBase.isFavourite(model)) {
                        // Removed from allStreams as well, so a later search cannot bring the
                        // channel back; the whole list is rebound.
                        allStreams.remove(model); streamList.remove(model); notifyDataSetChanged()
                    }
                    // The removal check above runs whatever the result; only a successful action
                    // reports the dismissal.
                    if (success) listener.onDismissed()
                }
            })
            // Returning true consumes the long press, so the row's click listener does not also
            // fire.
            true
        }
    }

    fun updateItems(newData: ArrayList<StreamDataModel>) {
        // The diff is computed before streamList is cleared, while it still holds the old rows to
        // compare against.
        val result = DiffUtil.calculateDiff(StreamDataDiffCallbackNew(newData, streamList))
        streamList.clear()
        streamList.addAll(newData)
        // allStreams is reset too, so later searches run over the new data; any active filter is
        // dropped and every new row is shown.
        allStreams.clear()
        allStreams.addAll(newData)
        result.dispatchUpdatesTo(this)
    }

    class StreamViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.ivImage)
        val title: TextView = view.findViewById(R.id.tvTitle)
        val number: TextView = view.findViewById(R.id.tvCount)

        companion object {
            @JvmField val INITIAL_VALUE = 0
        }
    }

    /** Filters the channels by name; an empty query shows them all again. */
    class StreamListFilter(val adapter: StreamListAdapter) : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null constraint becomes an empty query; for example "  News " becomes "news",
            // which matches "World News HD".
            val query = constraint?.toString()?.trim()?.lowercase() ?: ""
            val found = if (query.isEmpty()) ArrayList(adapter.allStreams)
            else ArrayList(adapter.allStreams.filter { it.name?.lowercase()?.contains(query) == true })
            return FilterResults().also { it.values = found; it.count = found.size }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Results that are not a channel list leave the shown list unchanged.
            val found = results?.values as? ArrayList<StreamDataModel> ?: return
            // Only streamList is replaced; allStreams stays whole for the next search.
            adapter.streamList.clear()
            adapter.streamList.addAll(found)
            adapter.notifyDataSetChanged()
        }
    }
}
