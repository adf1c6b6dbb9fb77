package app.viewmodel.tasks

import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.ImportViewModel
import app.repository.jobs.M3uListFilterJob
import kotlinx.coroutines.withContext

/**
 * Reads a downloaded M3U playlist: each #EXTINF line gives a stream's name, logo, EPG id
 * and group, the next plain line its URL. URLs with "/movie/" are movies, "/series/" series, the rest
 * live. M3uListFilterJob saves the streams and their categories; moviesReady then reports the end.
 */
class ImportTypeCoroutine(
    private val viewModel: ImportViewModel,
    private val playlist: String
) {
    suspend operator fun invoke() {
        val saved = withContext(viewModel.repository.dispatchers.io) {
            val streams = ArrayList<StreamDataModel>()
            val groups = HashMap<String, String>()
            var info: String? = null
            for (rawLine in playlist.lineSequence()) {
                val line = rawLine.trim()
                when {
                    line.startsWith("#EXTINF") -> info = line
                    line.isEmpty() || line.startsWith("#") -> {}
                    info != null -> {
                        val group = attribute(info, "group-title").ifEmpty { "Uncategorized" }
                        streams.add(StreamDataModel().apply {
                            name = info!!.substringAfterLast(",").trim()
                            streamIcon = attribute(info!!, "tvg-logo")
                            epgChannelId = attribute(info!!, "tvg-id")
                            categoryName = group
                            categoryId = groups.getOrPut(group) { (groups.size + 1).toString() }
                            streamType = when {
                                line.contains("/movie/") -> "movie"
                                line.contains("/series/") -> "series"
                                else -> "live"
                            }
                            streamId = line
                        })
                        info = null
                    }
                }
            }
            streams.isNotEmpty() && M3uListFilterJob(viewModel.repository, streams).execute()
        }
        viewModel.moviesReady.value = saved
    }

    private fun attribute(info: String, key: String): String =
        Regex("$key=\"([^\"]*)\"").find(info)?.groupValues?.get(1) ?: ""
}
