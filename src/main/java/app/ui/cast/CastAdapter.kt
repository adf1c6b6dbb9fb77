/*
 * Shows cast entries as rows with each entry's name and profile picture, and passes the entry to
 * the listener when its row is tapped, with the tap debounced by ClickListenerUtils. Picture URLs
 * are built by appending profile_path to a fixed TMDB image base and loaded via StorageUtils. The
 * adapter reads the caller's list by position, so changes to it need a matching notify call.
 */
package app.ui.cast

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.logging.ClickListenerUtils
import com.bumptech.glide.Glide
import app.ui.StorageUtils
import com.velbevel.devplayer.tmdb.models.TMDBCastModel
import com.velbevel.zeustvmax.R

class CastAdapter(
    activity: AppCompatActivity,
    private val items: ArrayList<TMDBCastModel>,
    private val listener: OnCastClickListener
) : RecyclerView.Adapter<CastAdapter.CastViewHolder>() {
    /**
     * Glide.with on an activity context ties image requests to that activity's lifecycle.
     */
    private val context: Context = activity

    interface OnCastClickListener {
        fun onCastSelected(cast: TMDBCastModel)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CastViewHolder, position: Int) {
        val cast = items[position]

        holder.titleView?.text = cast.name

        // Set on every bind so a recycled row reports the entry it shows now.
        ClickListenerUtils.setDebouncedClickHandler(holder.itemView) {
            listener.onCastSelected(cast)
        }

        // Null and empty paths both take the clearing branch.
        if (!cast.profile_path.isNullOrEmpty()) {
            val posterUrl = "https://image.tmdb.org/t/p/w200/${cast.profile_path}"
            StorageUtils.loadImage(context, posterUrl, holder.posterView)
        } else {
            // Clearing also cancels a load still running for the row's previous entry.
            holder.posterView?.let { Glide.with(context).clear(it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CastViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_tmdb_cast, parent, false)
        return CastViewHolder(view)
    }

    inner class CastViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView? = view.findViewById(R.id.tvTitle)
        val posterView: ImageView? = view.findViewById(R.id.ivImage)
    }
}
