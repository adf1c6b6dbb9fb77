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
        StorageUtils.loadImage(context, item.streamIcon, imageView)
        itemView.setOnClickListener { v ->
            adapter.selectedModel = item
            ClickHandler(11, adapter).onClick(v)
        }
        itemView.setOnLongClickListener { v ->
            popUpHelper.showOptionsMenu(context, v, item, subtype ?: type, object : OperationResultHandler {
                override fun onResult(success: Boolean) {
                    if (success) adapter.removeItem(item)
                }
            })
            true
        }
    }

    /** Movie and series tiles also show their rating. */
    fun bindDetails(item: StreamDataModel) {
        val rating = item.rating
        countView?.text = if (rating.isNullOrEmpty() || rating == "0") "" else rating
    }
}
