package app.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.OperationResultHandler
import app.dialog.StreamOptionsMenu
import app.ui.adapters.StreamAdapter
import app.ui.StorageUtils
import app.ui2.ClickHandler
import com.bumptech.glide.Glide
import com.velbevel.devplayer.models.StreamDataModel

/**
 * A stream row or tile: name and logo; a tap opens the stream (ClickHandler kind 11), a long press
 * the stream's options menu for the list it belongs to ([subtype]).
 */
open class StreamItemViewHolder(
    val context: Context,
    view: View,
    val listener: StreamAdapter.StreamItemListener?,
    val adapter: StreamAdapter,
    val popUpHelper: StreamOptionsMenu,
    val subtype: String?,
    val type: String
) : RecyclerView.ViewHolder(view) {

    val imageView: ImageView? = view.findViewById(com.velbevel.zeustvmax.R.id.ivImage)
    val nameView: TextView? = view.findViewById(com.velbevel.zeustvmax.R.id.tvTitle)
    val countView: TextView? = view.findViewById(com.velbevel.zeustvmax.R.id.tvCount)

    open fun bind(item: StreamDataModel) {
        nameView?.text = item.name
        // A stream without a logo clears the one a recycled row still shows.
        if (item.streamIcon.isNullOrEmpty()) imageView?.let { Glide.with(context).clear(it) }
        StorageUtils.loadImage(context, item.streamIcon, imageView)
        itemView.setOnClickListener { v ->
            adapter.selectedModel = item
            ClickHandler(11, adapter).onClick(v)
        }
        itemView.setOnLongClickListener { v ->
            val kind = listKind()
            popUpHelper.showOptionsMenu(context, v, item, kind, object : OperationResultHandler {
                override fun onResult(success: Boolean) {
                    // The item leaves only a list it no longer belongs to: favourites once it is
                    // no longer a favourite (the menu reports a removal as false), a playlist or
                    // recent list after its removal (reported as true).
                    val left = when (kind) {
                        "favourite" -> !popUpHelper.streamDataBase.isFavourite(item)
                        "playlist", "recent_watch_movie", "recent_watch_series" -> success
                        else -> false
                    }
                    if (left) adapter.removeItem(item)
                    // The list's owner refreshes what the change touched: 1 when the item left the
                    // list (rows and playlists reload), and the emptied row or recents follow.
                    listener?.onPositionChanged(if (left) 1 else 0)
                    if (left) listener?.onStreamSelected(type)
                }
            })
            true
        }
    }

    /**
     * The list the tile belongs to, as the options menu names it: the favourites (-3) and recent
     * (-4) categories by their kind, any other list by its type ("playlist", "movie", ...).
     */
    fun listKind(): String = when (subtype) {
        "-3" -> "favourite"
        "-4" -> if (type.startsWith("recent_watch")) type else if (type == "series") "recent_watch_series" else "recent_watch_movie"
        else -> type
    }

    /** Movie and series tiles also show their rating. */
    fun bindDetails(item: StreamDataModel) {
        val rating = item.rating
        countView?.text = if (rating.isNullOrEmpty() || rating == "0") "" else rating
    }
}
