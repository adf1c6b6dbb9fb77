package adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemFolderListBinding
import app.storage.AppPrefs
import com.velbevel.ndplayer.activities.DetailActivity
import com.velbevel.ndplayer.models.FolderModel

/**
 * The local media folders of one type ("type_video" or "type_audio") as a list or grid, in the
 * saved "foldersort" order (0 as given, 1 most files first, 2 A-Z, 3 Z-A). A tap opens the
 * folder's files in DetailActivity (extra "model"). [FolderFilter] narrows the rows by name and
 * [resetList] shows them all again.
 */
class FolderAdapter(
    val context: Context,
    list: ArrayList<FolderModel>,
    val type: String
) : RecyclerView.Adapter<FolderAdapter.FolderViewHolder>(), Filterable {

    val allFolders: ArrayList<FolderModel> = when (AppPrefs.prefs?.getInt("foldersort", 0) ?: 0) {
        1 -> ArrayList(list.sortedByDescending { it.fileCount })
        2 -> ArrayList(list.sortedBy { (it.folderName ?: "").lowercase() })
        3 -> ArrayList(list.sortedByDescending { (it.folderName ?: "").lowercase() })
        else -> ArrayList(list)
    }

    /** The rows shown now. */
    var folders: ArrayList<FolderModel> = allFolders

    class FolderViewHolder(val binding: ItemFolderListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder =
        FolderViewHolder(ItemFolderListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = folders.size

    override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
        val folder = folders[position]
        holder.binding.tvFolderName.text = folder.folderName
        holder.binding.tvFolderCount.text = folder.fileCount.toString()
        holder.binding.root.setOnClickListener {
            if (folder.type == null) folder.type = type
            val intent = Intent(context, DetailActivity::class.java)
            intent.putExtra("model", folder)
            context.startActivity(intent)
        }
    }

    /** Shows every folder again (after a search); [notify] redraws the list. */
    fun resetList(notify: Boolean) {
        folders = allFolders
        if (notify) notifyDataSetChanged()
    }

    override fun getFilter(): Filter = FolderFilter(this)

    /** Keeps the folders whose name contains the query, ignoring case; an empty query keeps all. */
    open class FolderFilter(adapter: FolderAdapter) : NameFilter<FolderModel>(
        { adapter.allFolders }, { it.folderName }, { adapter.folders = it; adapter.notifyDataSetChanged() })

    /** The folder filter under the name the search-close click handler uses. */
    class SearchFilter(adapter: FolderAdapter) : FolderFilter(adapter)
}
