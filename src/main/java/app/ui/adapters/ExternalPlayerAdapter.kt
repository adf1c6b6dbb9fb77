/*
 * RecyclerView adapter over installed apps that could serve as external players. Each row shows
 * the app's label, package name and icon, loaded through one PackageManager. A row's click goes to
 * DispatchClickListener with this adapter and the app, while Callback.showAddConfirmation is the
 * hook for asking to add it.
 */
package app.ui.adapters

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui2.DispatchClickListener
import com.velbevel.zeustvmax.R

/** The installed apps that can play a stream; a tap asks to add the app as an external player. */
class ExternalPlayerAdapter(
    val activity: Activity,
    val apps: ArrayList<ApplicationInfo>,
    val callback: Callback
) : RecyclerView.Adapter<ExternalPlayerAdapter.ExternalPlayerViewHolder>() {

    /**
     * Fetched once and reused by every bind, for both the label and the icon loads.
     */
    val packageManager: PackageManager = activity.packageManager

    interface Callback {
        fun showAddConfirmation(name: String?, packageName: String?)
    }

    override fun getItemCount(): Int = apps.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExternalPlayerViewHolder =
        ExternalPlayerViewHolder(LayoutInflater.from(activity).inflate(R.layout.profile_fragment_adapter, parent, false))

    override fun onBindViewHolder(holder: ExternalPlayerViewHolder, position: Int) {
        val app = apps[position]
        // loadLabel returns the package name when the app has no label, so the name field is never
        // left empty.
        holder.name.text = app.loadLabel(packageManager)
        holder.packageName.text = app.packageName
        holder.icon.setImageDrawable(app.loadIcon(packageManager))
        // The listener is a new one on each bind, so a recycled row always carries its current
        // app.
        holder.itemView.setOnClickListener(DispatchClickListener(2, this, app))
    }

    class ExternalPlayerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.text)
        val packageName: TextView = view.findViewById(R.id.tvCount)
        val icon: ImageView = view.findViewById(R.id.icon)

        companion object {
            @JvmField val DEFAULT_VIEW_TYPE = 0
        }
    }
}
