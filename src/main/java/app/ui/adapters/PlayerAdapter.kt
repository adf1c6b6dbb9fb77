/*
 * RecyclerView adapter over the saved external players, keyed by package name. The constructor
 * copies the package names into items and builds a name lookup. A row tap passes the row's current
 * position and package name to PlayerRemoveListener, which owns the removal.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velbevel.devplayer.models.ExternalPlayerModelClass
import com.velbevel.zeustvmax.R

/**
 * The added external players. [items] holds their package names (the list the removal diff runs
 * over); a tap on a row asks to remove that player.
 */
class PlayerAdapter(
    val context: Context,
    players: ArrayList<ExternalPlayerModelClass>,
    val listener: PlayerRemoveListener
) : RecyclerView.Adapter<PlayerAdapter.PlayerViewHolder>() {

    interface PlayerRemoveListener {
        fun onRemovePlayer(position: Int, packName: String)
    }

    /**
     * When two players share a package name, associate keeps the last app name.
     */
    val names: Map<String, String> = players.associate { it.packageName to it.appName }
    /**
     * A list of its own rather than the caller's, so removals made through items leave the given
     * player list as it is.
     */
    val items: ArrayList<String> = ArrayList(players.map { it.packageName })

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder =
        PlayerViewHolder(LayoutInflater.from(context).inflate(R.layout.profile_fragment_adapter, parent, false))

    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        val packName = items[position]
        // A package missing from the map shows its package name in both text fields.
        holder.name.text = names[packName] ?: packName
        holder.packageName.text = packName
        holder.itemView.setOnClickListener {
            // Read at tap time, since the position bound earlier goes stale once rows are removed.
            // NO_POSITION (row being removed) makes the tap do nothing.
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) {
                listener.onRemovePlayer(current, items[current])
            }
        }
    }

    class PlayerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.text)
        val packageName: TextView = view.findViewById(R.id.tvCount)
    }
}
