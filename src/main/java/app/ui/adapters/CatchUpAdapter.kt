/*
 * Lists EPG programmes for one stream in a RecyclerView, with one row for each EpgListing.
 * onBindViewHolder decodes the Base64 title and description into UTF-8 text and formats start and
 * end as a time range. It then attaches click and long-click handlers that receive this adapter
 * and the listing. listings must be non-null, and each entry must be non-null by the time its row
 * is bound, because both are dereferenced with !!.
 */
package app.ui.adapters

import android.content.Context
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.StreamOptionsMenu
import com.velbevel.devplayer.activities.CatchUpActivity
import com.velbevel.devplayer.models.EpgListing
import com.velbevel.zeustvmax.R
import app.ui2.DispatchClickListener
import app.ui.DateUtils
import java.nio.charset.StandardCharsets

class CatchUpAdapter(
    val context: Context,
    val streamId: String,
    val listings: ArrayList<EpgListing?>?,
    val epgHelper: StreamOptionsMenu,
    listener: ProgramClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val listener: ProgramClickListener = listener

    override fun getItemCount(): Int {
        return listings!!.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.catch_up_adapter_layout, viewGroup, false)
        return CatchUpViewHolder(view)
    }

    override fun onBindViewHolder(holder1: RecyclerView.ViewHolder, position: Int) {
        val holder= holder1 as CatchUpViewHolder
        val epg = listings!![position]!!
        var programTitle = ""
        var programDescription = ""

        if (holder.titleView != null) {
            // An empty title leaves the text blank but keeps the view visible. If decoding throws,
            // programTitle keeps its empty value, so a malformed title also shows as blank.
            if (epg.title.isNullOrEmpty()) {
                programTitle = ""
            } else {
                try {
                    val bytes: ByteArray = Base64.decode(epg.title ?: "", Base64.DEFAULT)
                    programTitle = String(bytes, StandardCharsets.UTF_8)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            holder.titleView.text = programTitle
        }

        if (holder.descriptionView != null) {
            // Visibility is set in both branches because holders are recycled. A row that was
            // hidden for an empty description must be made visible again when it is reused for a
            // listing that has one.
            if (epg.description.isNullOrEmpty()) {
                holder.descriptionView.visibility = View.GONE
                programDescription = ""
            } else {
                holder.descriptionView.visibility = View.VISIBLE
                try {
                    val bytes: ByteArray = Base64.decode(epg.description ?: "", Base64.DEFAULT)
                    programDescription = String(bytes, StandardCharsets.UTF_8)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            holder.descriptionView.text = programDescription
        }

        val startDate = epg.start
        val endDate = epg.end
        var timeRange: String? = null

        // If either end is missing, the whole time view is hidden, so a start time is never shown
        // on its own.
        if (startDate.isNullOrEmpty() || endDate.isNullOrEmpty()) {
            if (holder.timeView != null) {
                holder.timeView.visibility = View.GONE
            }
        } else {
            val startDt = DateUtils.parseDateToMillis(startDate)
            val endDt = DateUtils.parseDateToMillis(endDate)
            // Produces "<start>-<end>" from the two formatted timestamps. timeRange stays null
            // when either value is missing.
            timeRange = DateUtils.formatTimestamp(startDt) + "-" + DateUtils.formatTimestamp(endDt)
            if (holder.timeView != null) {
                holder.timeView.visibility = View.VISIBLE
                holder.timeView.text = timeRange
            }
        }

        holder.itemView.setOnClickListener(DispatchClickListener(1, this@CatchUpAdapter, epg))
        holder.itemView.setOnLongClickListener(CatchUpLongClickListener(this@CatchUpAdapter, epg, 0))
    }

    /**
     * Views are looked up once for each holder and may be null if the layout lacks the id, which
     * is why each use checks for null.
     */
    inner class CatchUpViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView? = view.findViewById(R.id.tvTitle)
        val timeView: TextView? = view.findViewById(R.id.tvTime)
        val descriptionView: TextView? = view.findViewById(R.id.tvDescription)
    }

    interface ProgramClickListener {
        fun onProgramClick(epgListing: EpgListing)
    }
}
