/*
 * Lists season numbers as labelled rows, reusing the custom_seasoncat layout. Tapping a row passes
 * this adapter and its season number to SeasonClickListener. The row equal to selectedSeason is
 * enlarged, coloured with the accent colour and given focus. Every other row is reset to normal
 * size and white text, because recycled holders may carry a previous highlight.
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
import app.ui.DismissListener
import com.velbevel.zeustvmax.R

class SeasonAdapter(
    val seasonNumbers: ArrayList<Int>,
    val selectedSeason: Int?,
    activity: Context,
    selectSeasonListener: SeasonSelectListener,
    dismissSeasonListener: DismissListener
) :
    RecyclerView.Adapter<SeasonAdapter.SeasonViewHolder>() {

    val context: Context = activity
    val callback: SeasonSelectListener = selectSeasonListener
    /**
     * Stored under SeasonDismissListener, which compiles only because DismissListener is
     * assignable to it.
     */
    val dismissListener: SeasonDismissListener = dismissSeasonListener
    override fun onBindViewHolder(holder: SeasonViewHolder, position: Int) {
        val seasonNumber = seasonNumbers[position]
        // Season 3 is shown as the sessons string resource followed by a space and "3".
        val sNumber = "${context.getString(R.string.sessons)} $seasonNumber"
        holder.title?.text = sNumber
        holder.itemView.setOnClickListener(SeasonClickListener(this, seasonNumber))
        // A null selectedSeason never equals an Int, so with no selection every row takes the
        // plain style.
        if (seasonNumber == selectedSeason) {

            holder.title?.textSize = 22f
            // Focus is requested on every bind of the selected row, so scrolling it back into view
            // moves focus to it again.
            holder.container?.requestFocus()
            holder.title?.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        } else {
            holder.title?.textSize = 16f
            holder.title?.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeasonViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.custom_seasoncat, parent, false)
        return SeasonViewHolder(v)
    }

    inner class SeasonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * These lookups are nullable, so a layout lacking either id skips those updates instead of
         * failing.
         */
        val title: TextView? = view.findViewById(R.id.tvTitle)
        val container: LinearLayout? = view.findViewById(R.id.ll_outer)
    }

    override fun getItemCount() = seasonNumbers.size

    interface SeasonSelectListener {
        fun onSeasonSelected(seasonNumber: Int, ok: Boolean)
    }

    interface SeasonDismissListener {
        fun onDismiss()

    }
}
