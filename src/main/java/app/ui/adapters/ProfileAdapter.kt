/*
 * RecyclerView adapter for the saved profiles. A tap hands the profile to
 * ProfileActionListener.onProfileSelected. A long press builds a popup with edit, delete and a
 * lock item. The lock item's label and action depend on whether ParentalControlDatabase holds a
 * lock password for that profile's userid. Every menu choice goes back to the same listener.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.storage.ParentalControlDatabase
import callbacks.ProfileActionListener
import com.velbevel.devplayer.models.MultiUserDBModel
import com.velbevel.zeustvmax.R

/**
 * The saved profiles on the profiles screen. A tap selects the profile; a long press offers edit,
 * delete and the profile lock (set, or remove when one is stored).
 */
class ProfileAdapter(
    val context: Context,
    val listener: ProfileActionListener,
    val users: ArrayList<MultiUserDBModel>,
    val parentalControlDatabase: ParentalControlDatabase
) : RecyclerView.Adapter<ProfileAdapter.ProfileViewHolder>() {

    override fun getItemCount(): Int = users.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder =
        ProfileViewHolder(LayoutInflater.from(context).inflate(R.layout.profile_fragment_adapter, parent, false))

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        val model = users[position]
        holder.name.text = model.name
        holder.type.text = model.type
        holder.itemView.setOnClickListener { listener.onProfileSelected(model) }
        // Returning true consumes the long press, so the row's click listener does not also select
        // the profile.
        holder.itemView.setOnLongClickListener { view ->
            showMenu(view, model)
            true
        }
    }

    private fun showMenu(anchor: View, model: MultiUserDBModel) {
        // A null userid is looked up as "-1".
        val password = parentalControlDatabase.getProfileLockPassword(model.userid ?: "-1")
        // Null and "" both count as no lock. For example, a stored "1234" shows Unlock, and ""
        // shows the lock option.
        val locked = !password.isNullOrEmpty()
        val popup = PopupMenu(context, anchor)
        // The item ids 0, 1 and 2 are what the when below switches on, so they must stay in step
        // with it.
        popup.menu.add(0, 0, 0, context.getString(R.string.profile_menu_edit))
        popup.menu.add(0, 1, 1, context.getString(R.string.delete))
        popup.menu.add(0, 2, 2, context.getString(if (locked) R.string.unlock else R.string.profile_menu_lock))
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                0 -> listener.openEditProfile(model)
                1 -> listener.confirmDelete(model.userid)
                else -> if (locked) listener.deleteLockPassword(model, password) else listener.openPasswordDialog(model)
            }
            true
        }
        popup.show()
    }

    class ProfileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.text)
        val type: TextView = view.findViewById(R.id.tvCount)
    }
}
