/*
 * Shows menu items as rows, each with a subtitle and an icon, inflated from
 * profile_fragment_adapter. Each row's outer container and card get separate click listeners, with
 * codes 3 and 4. Both carry this adapter and the item, and the adapter exposes the supplied
 * ProfileMenuClickHandler through its MenuClickListener field.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.callback.MenuClickListener
import app.category.ProfileMenuClickHandler
import app.model.MenuItemModel
import app.ui2.DispatchClickListener
import com.velbevel.zeustvmax.R

class ProfileAdapter2(
    val context: Context,
    val items: ArrayList<MenuItemModel>, clickListener: ProfileMenuClickHandler
) :
    RecyclerView.Adapter<ProfileAdapter2.ProfileViewHolder>() {

    /**
     * Holds the handler under the MenuClickListener type. This compiles only because
     * ProfileMenuClickHandler is assignable to that type.
     */
    val listener: MenuClickListener = clickListener

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.subtitle
        // A null icon clears the ImageView's current drawable.
        holder.icon.setImageDrawable(item.icon)
        holder.container.setOnClickListener(ResumeCallback(3, this, item))
        holder.card.setOnClickListener(DispatchClickListener(4, this, item))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProfileViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.profile_fragment_adapter, parent, false)
        return ProfileViewHolder(v)
    }

    inner class ProfileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each lookup is assigned to a non-null property, so a layout missing any of these ids
         * fails when the holder is created.
         */
        val title: TextView = view.findViewById(R.id.text)
        val container: RelativeLayout = view.findViewById(R.id.rlOuter)
        val icon: ImageView = view.findViewById(R.id.icon)
        val card: CardView = view.findViewById(R.id.cardOuter)
    }
}
