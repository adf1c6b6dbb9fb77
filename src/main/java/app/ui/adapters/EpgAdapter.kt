/*
 * Shows programme guide entries as rows with a time range, a title and, outside TV layouts, a
 * description. Entries flagged isExternalEpg use their text as given and format stored start and
 * stop timestamps. Other entries have their title and description Base64-decoded as UTF-8, and
 * their start and end strings parsed to millis before formatting. Long descriptions end in a
 * tinted "view more" range carrying a ReadMoreSpan, which is given the full text, this adapter,
 * the holder and the spannable.
 */
package app.ui.adapters

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.logging.setGoneIf
import app.logging.setVisibleIf
import app.ui.AppUtils
import app.ui.DateUtils
import com.velbevel.devplayer.models.EpgListing
import com.velbevel.zeustvmax.R
import java.nio.charset.StandardCharsets

/**
 * Keeps the caller's listings list by reference; getItemCount reads its current size on each call.
 */
class EpgAdapter(
    private val context: Context,
    private val listings: ArrayList<EpgListing>
) : RecyclerView.Adapter<EpgAdapter.EpgViewHolder>() {

    private val compact = false

    override fun getItemCount(): Int = listings.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpgViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.epg_dialog_adapter_layout, parent, false)
        return EpgViewHolder(view)
    }

    override fun onBindViewHolder(holder: EpgViewHolder, position: Int) {
        val epgListing = listings[position]

        val epgTitle = epgListing.title ?: ""

        val startDateTime = epgListing.start
        val endDateTime = epgListing.end

        // Non-external entries need both start and end strings to be non-empty; otherwise the time
        // text stays empty.
        val tvTime = if (epgListing.isExternalEpg) {
            val startDate = DateUtils.formatTimestampDefault(epgListing.externalStartTimeStamp)
            val endDate = DateUtils.formatTimestampDefault(epgListing.externalStopTimeStamp)
            "$startDate-$endDate"
        } else {
            if (startDateTime?.isNotEmpty() == true && endDateTime?.isNotEmpty() == true) {
                val startDate = DateUtils.parseDateToMillis(startDateTime)
                val endDate = DateUtils.parseDateToMillis(endDateTime)
                "${DateUtils.formatTimestamp(startDate)}-${DateUtils.formatTimestamp(endDate)}"
            } else {
                ""
            }
        }
        holder.titleView?.let {
            val decodedTitle = if (epgListing.isExternalEpg) {
                epgTitle
            } else {
                // A title that is not valid Base64 makes decode throw; the error is printed and
                // the row shows only the "-  " prefix.
                try {
                    String(Base64.decode(epgTitle, Base64.DEFAULT), StandardCharsets.UTF_8)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            }
            it.text = "-  $decodedTitle"
        }

        if (compact) {
            holder.titleView?.textSize = 12f
            holder.timeView?.textSize = 12f
            holder.itemView.setPadding(4, 4, 4, 4)
        }

        holder.timeView?.text = tvTime

        // On TV layouts the description view is hidden and no description text is built.
        if (AppUtils.isTvLayout(context))
            holder.descriptionView?.setGoneIf(true)
        else {
            holder.descriptionView?.setVisibleIf(true)


            // The description follows the title's rule, with a null treated as an empty string and
            // any decode failure giving an empty description.
            val desc = if (epgListing.isExternalEpg) epgListing.description?.toString() ?: ""
            else {
                try {
                    String(
                        Base64.decode(
                            epgListing.description
                                ?: "", Base64.DEFAULT
                        ),
                        StandardCharsets.UTF_8
                    )
                } catch (error: java.lang.Exception) {
                    error.printStackTrace()
                    ""
                }
            }
            try {
                // Descriptions longer than 350 characters are cut and get a "view more" link
                if (desc.length > 350) {
                    holder.descriptionView?.isFocusable = true
                    // For a 400-character description, plainText is 350 characters plus "..."
                    // (353), and both spans cover indices 353 to 362, exactly the "view more"
                    // text.
                    val plainText = desc.substring(0, 350) + "..."
                    val viewMore = "view more"
                    val spanText = "$plainText$viewMore"
                    val ss = SpannableString(spanText)
                    val readMoreSpan = ReadMoreSpan(desc, this@EpgAdapter, holder, ss)
                    ss.setSpan(
                        readMoreSpan,
                        plainText.length,
                        spanText.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    ss.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)),
                        plainText.length,// Set the start index
                        spanText.length,// Set the end index
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    holder.descriptionView?.text = ss
                    // LinkMovementMethod makes the TextView route taps in its text to any
                    // clickable spans it holds.
                    holder.descriptionView?.movementMethod = LinkMovementMethod.getInstance()
                } else holder.descriptionView?.text = desc
            } catch (error: java.lang.Exception) {
                error.printStackTrace()
            }
        }
    }

    /**
     * Each lookup is nullable, so a layout lacking one of these ids leaves that part unbound
     * instead of failing.
     */
    inner class EpgViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView? = view.findViewById(R.id.tvTitle)
        val timeView: TextView? = view.findViewById(R.id.tvTime)
        val descriptionView: TextView? = view.findViewById(R.id.tvDescription)
    }
}
