/*
 * Shows streams in a RecyclerView using one of three row kinds, chosen from the stream type,
 * fullLayout and saved preferences, and searches them through StreamFilter. items is the very list
 * passed in, while originalItems is a copy taken once at construction, and each filter run starts
 * from that copy. Changes from the filter, removeItem and addItem all go through updateItems,
 * which diffs the new list against items before replacing its contents. The adapter passes itself
 * to each view holder as the StreamCallback.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.StreamCallback
import app.diff.StreamDataDiffCallbackNew
import app.dialog.StreamOptionsMenu
import app.storage.AppPrefs
import app.ui.AppUtils
import app.viewholders.EpgItemViewHolder
import app.viewholders.StreamItemViewHolder
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.zeustvmax.R

class StreamAdapter @JvmOverloads constructor(
    list: ArrayList<StreamDataModel>,
    val context: Context,
    val type: String,
    val subtype: String?,
    val fullLayout: Boolean,
    val listener: StreamItemListener? = null,
    val popUpHelper: StreamOptionsMenu
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable, StreamCallback {

    /**
     * This is not a copy, so replacing its contents in updateItems also changes the caller's list.
     */
    val items: ArrayList<StreamDataModel> = list

    /** The stream last tapped; ClickHandler kind 11 opens it. */
    var selectedModel: StreamDataModel? = null
    val streamType: String get() = type
    val categoryId: String? get() = subtype

    companion object {
        @JvmField val DEFAULT_STATE = 0
    }
    /**
     * Filled only in init, and updateItems leaves it unchanged, so search results always come from
     * the streams given at construction.
     */
    val originalItems = ArrayList<StreamDataModel>()

    init {
        // Original items list is used to support recover items in the recyclerView
        originalItems.addAll(list)
    }

    interface StreamItemListener {
        fun onListCleared()
        fun onStreamSelected(stream: String?)
        fun onPositionChanged(position: Int)
    }

    override fun getItemCount(): Int = items.size

    // Set ViewType for this adapter
    override fun getItemViewType(position: Int): Int {
        // Kind 1 is an EPG row, kind 2 a plain live row, and kind 0 a non-live row handled by the
        // else branch. Example: for a live list with fullLayout, a stored liveItemType of 3 gives
        // 2, while any other value or missing prefs gives 1. Without fullLayout, hideEpg stored as
        // false gives 1, and true or missing prefs gives 2.
        return if (type == "live") {
            val sharedPref = AppPrefs.prefs
            if (fullLayout) {
                if (   sharedPref?.getInt("liveItemType", 1) != 3) 1 else 2
            } else {
                if (sharedPref?.getBoolean("hideEpg", true) == false
                ) 1 else 2
            }
        } else {
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = LayoutInflater.from(parent.context)

        return when (viewType) {
            1 -> EpgItemViewHolder(
                context,
                layout.inflate(
                    if (fullLayout) R.layout.stream_adapter_layout_live_full_epg
                    else R.layout.stream_adapter_layout_live_epg,
                    parent, false
                ),
                listener,
                this,
                popUpHelper,
                subtype,
                type
            )

            2 -> StreamItemViewHolder(
                context,
                layout.inflate(
                    if (fullLayout) R.layout.stream_adapter_layout_live_full
                    else R.layout.stream_adapter_layout_live,
                    parent, false
                ),
                listener,
                this,
                popUpHelper,
                subtype,
                type
            )

            else -> StreamItemViewHolder(
                context,
                layout.inflate(
                    if (fullLayout) R.layout.stream_adapter_layout_full
                    else R.layout.stream_adapter_layout,
                    parent, false
                ),
                listener,
                this,
                popUpHelper,
                subtype,
                type
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is EpgItemViewHolder) {
            holder.bind(item)
            // The no-program text is shown first, and the EPG load for this item runs after it. A
            // channel number of zero or less is left blank.
            holder.programTitleView?.text = holder.context.getString(R.string.no_program_found)
            holder.numberView?.text = if (item.num > 0) item.num.toString() else ""
            // The progress bar stays visible unless hideEpgProgressbar is stored as false.
            holder.progressView?.visibility = if (AppPrefs.prefs?.getBoolean("hideEpgProgressbar", true) != false) View.VISIBLE else View.GONE
            holder.epgHelper.loader.loadEpg(item, holder.epgContainer)

        } else if (holder is StreamItemViewHolder) {
            holder.bind(item)
            // Visibility follows the item's own streamType, not the adapter's type. Only movie and
            // series rows also get bindDetails, and an unknown type stays visible.
            holder.nameView?.visibility = when (item.streamType) {
                "live" -> {
                    if (AppPrefs.prefs?.getBoolean("isHideLiveName", false) == true) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
                "movie" -> {
                    holder.bindDetails(item)
                    if (AppPrefs.prefs?.getBoolean("isHideMovieName", false) == true) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
                "series" -> {
                    holder.bindDetails(item)
                    if (AppPrefs.prefs?.getBoolean("isHideSeriesName", false) == true) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
                else -> View.VISIBLE
            }
        }
    }

    override fun getFilter(): Filter = StreamFilter(this)

    fun updateItems(newData: ArrayList<StreamDataModel>) {
        // The diff runs before items is cleared, because it needs the old contents to work out the
        // row changes.
        val diffCallback = StreamDataDiffCallbackNew(newData, items)
        val result = DiffUtil.calculateDiff(diffCallback)
        items.clear()
        items.addAll(newData)
        result.dispatchUpdatesTo(this)
    }

    override fun removeItem(streamDataModel: StreamDataModel?) {
        try {
            // Works on a copy so the diff still sees the old rows. Only the first equal entry is
            // dropped, and onStreamRemoved runs even when none matched; any exception is printed
            // and swallowed.
            val tempData = ArrayList<StreamDataModel>().apply { addAll(items) }
            tempData.remove(streamDataModel)
            updateItems(tempData)
            AppUtils.onStreamRemoved(streamDataModel?.streamType)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun addItem(streamDataModel: StreamDataModel){
        // Create a new list to avoid modifying the existing one
        var tempData = ArrayList<StreamDataModel>()
        tempData.addAll(items)
        // The stream is appended to a copy, so items stays unchanged until updateItems diffs the
        // two lists.
        tempData.add(streamDataModel)
        updateItems(tempData)
    }
}
