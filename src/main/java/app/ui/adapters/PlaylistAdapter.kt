/*
 * Lists the name of each category in a fixed list. The title and the outer container of each row
 * get separate click listeners, with codes 4 and 3, each carrying this adapter and the row's
 * category.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.PlaylistDialog
import app.ui2.SettingClickListener
import app.ui2.SpeedTestButtonListener
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.zeustvmax.R

class PlaylistAdapter(
    val context: Context,
    val categories: ArrayList<CategoryModel>,
    listener: PlaylistDialog.PlaylistClickHandler?
) : RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder>() {

    /**
     * Stored under the PlaylistCategoryClickListener type, which compiles only because the handler
     * type is assignable to it. It may be null.
     */
    val listener: PlaylistCategoryClickListener? = listener

    override fun getItemCount() = categories.size

    override fun onBindViewHolder(holder: PlaylistViewHolder, position: Int) {
        val category = categories[position]
        // A null categoryName leaves the title blank.
        val title = categories[position].categoryName

        holder.title.apply {
            text = title
            setOnClickListener(SpeedTestButtonListener(4, this@PlaylistAdapter, category))
        }
        // The title and the container each hold their own listener, so which one runs depends on
        // which view receives the tap.
        holder.container.setOnClickListener(SettingClickListener(3, this, category))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.playlist_custom_view, parent, false)
        return PlaylistViewHolder(view)
    }

    inner class PlaylistViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvTitle)
        val container: LinearLayout = view.findViewById(R.id.ll_outer)
    }

    interface PlaylistCategoryClickListener {
        fun onCategoryClick(category: CategoryModel)
    }
}
