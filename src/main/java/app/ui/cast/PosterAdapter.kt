/*
 * Shows poster image paths as picture-only rows, reusing the cast item layout and hiding its
 * title. Each entry is appended to a fixed TMDB image base to form the URL loaded via
 * StorageUtils, and no row text or click handling is set.
 */
package app.ui.cast

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.logging.ViewExtensions
import app.ui.StorageUtils
import com.velbevel.zeustvmax.R

class PosterAdapter(
        private val context: Context,
        private val urls: ArrayList<String>
) : RecyclerView.Adapter<PosterAdapter.PosterViewHolder>() {

    override fun getItemCount(): Int = urls.size

    override fun onBindViewHolder(holder: PosterViewHolder, position: Int) {
        // Entries are path fragments, not full URLs.
        val posterPath = urls[position]

        // Don’t show name
        holder.titleView?.let { ViewExtensions.setGoneIf(it, true) }
        // Load poster image only
        val posterUrl = "https://image.tmdb.org/t/p/w200/$posterPath"
        StorageUtils.loadImage(context, posterUrl, holder.posterView)
    }

    /**
     * This is the same layout as the cast list, so the title is hidden on each bind rather than
     * here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PosterViewHolder {
        val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_tmdb_cast, parent, false)
        return PosterViewHolder(view)
    }

    inner class PosterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView? = view.findViewById(R.id.tvTitle)
        val posterView: ImageView? = view.findViewById(R.id.ivImage)
    }
}
