package adapters

import android.content.Context
import android.content.Intent
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemFileListBinding
import app.storage.AppPrefs
import app.ui.RecordingController
import com.velbevel.devplayer.players.exo.FileExoIJKPlayerActivity
import com.velbevel.ndplayer.models.FileModel
import com.velbevel.zeustvmax.R

/**
 * Local media files (a folder's videos or audio, recordings or downloads) as a list or grid. A tap
 * plays the file in FileExoIJKPlayerActivity (extra "model"). [getFilter] narrows the shown rows
 * by name; an empty query shows the whole list again.
 */
class FileListAdapter(
    val context: Context,
    list: ArrayList<FileModel>,
    val type: String?
) : RecyclerView.Adapter<FileListAdapter.FileViewHolder>(), Filterable {

    /**
     * The list in the saved "videodetailsort" order (0 as given, 1 newest first, 2 A-Z, 3 Z-A);
     * filtering always starts from it. The caller's list is not reordered.
     */
    val allFiles: ArrayList<FileModel> = sortFiles(list, AppPrefs.prefs?.getInt("videodetailsort", 0) ?: 0)

    /** The rows shown now. */
    var files: ArrayList<FileModel> = allFiles

    class FileViewHolder(val binding: ItemFileListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder =
        FileViewHolder(ItemFileListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = files.size

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val file = files[position]
        holder.binding.tvFileName.text = file.name ?: file.path
        // Size, and the duration when the media store knows it.
        val size = Formatter.formatFileSize(context, file.size)
        holder.binding.tvFileDetails.text = if (file.duration > 0)
            size + " - " + RecordingController.formatDuration(file.duration / 1000)
        else size
        holder.binding.ivFileIcon.setImageResource(R.drawable.ic_play)
        holder.binding.root.setOnClickListener {
            if (file.type == null) file.type = if (type == "type_audio") "type_audio" else "type_video"
            // Remembered so the folder's list opens at the file last played (DetailActivity).
            AppPrefs.editor?.putString(if (file.type == "type_audio") "lastplayaudioid" else "lastplayvideoid", file.id)?.apply()
            val intent = Intent(context, FileExoIJKPlayerActivity::class.java)
            intent.putExtra("model", file)
            context.startActivity(intent)
        }
    }

    override fun getFilter(): Filter = FileListFilter(this)

    companion object {
        fun sortFiles(list: ArrayList<FileModel>, sort: Int): ArrayList<FileModel> = when (sort) {
            1 -> ArrayList(list.sortedByDescending { it.dateAdded })
            2 -> ArrayList(list.sortedBy { (it.name ?: "").lowercase() })
            3 -> ArrayList(list.sortedByDescending { (it.name ?: "").lowercase() })
            else -> ArrayList(list)
        }
    }

    /** Keeps the files whose name contains the query, ignoring case. */
    class FileListFilter(adapter: FileListAdapter) : NameFilter<FileModel>(
        { adapter.allFiles }, { it.name }, { adapter.files = it; adapter.notifyDataSetChanged() })
}
