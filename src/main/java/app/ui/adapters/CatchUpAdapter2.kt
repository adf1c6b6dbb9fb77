/*
 * Shows a list of strings, each converted by DateUtils.convertDate, in rows inflated from
 * custom_seasoncat. Each row gets two click listeners, on the outer container and on the title.
 * Both receive this adapter and the raw, unconverted string. The row whose string matches
 * selectedSeason, ignoring case, is drawn with larger text.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.MenuClickListener
import app.ui.DateUtils
import app.ui2.CatchUpTypeListener
import app.ui2.SettingClickListener
import app.ui2.SpeedTestButtonListener
import com.velbevel.devplayer.activities.CatchUpActivity
import com.velbevel.zeustvmax.R

class CatchUpAdapter2(
    val seasons: ArrayList<String>?, context: CatchUpActivity,
    val selectedSeason: String?,
    selectSeasonListener: CatchUpTypeListener
) :
    RecyclerView.Adapter<CatchUpAdapter2.CatchUpViewHolder>() {

    val context: Context = context
    val listener: MenuClickListener = selectSeasonListener

    override fun getItemCount(): Int {
        // A null list shows zero rows, so onBindViewHolder is never reached with a null list.
        return seasons?.size ?: 0
    }

    override fun onBindViewHolder(holder: CatchUpViewHolder, position: Int) {
        // A null entry becomes an empty string before conversion. The listeners below still
        // receive the original value, which may be null.
        val seasonNumber = seasons?.get(position).orEmpty()
        val sNumber = DateUtils.convertDate(seasonNumber)
        holder.title.text = sNumber
        holder.container.setOnClickListener(SpeedTestButtonListener(2, this, seasons?.get(position)))
        holder.title.setOnClickListener(SettingClickListener(1, this, seasons?.get(position)))
        // Matching ignores case: with selectedSeason "abc", a row "ABC" gets 22f. An empty row
        // string always gets 16f, even when selectedSeason is empty too.
        holder.title.textSize =
            if (!seasonNumber.isNullOrEmpty()
                && seasonNumber.equals(selectedSeason, true)
            ) 22f else 16f
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatchUpViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.custom_seasoncat, parent, false)
        return CatchUpViewHolder(v)
    }

    inner class CatchUpViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvTitle)
        val container: LinearLayout = view.findViewById(R.id.ll_outer)
    }
}
