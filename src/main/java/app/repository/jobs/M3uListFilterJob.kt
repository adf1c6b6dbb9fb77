/*
 * Splits a flat list of parsed streams into movie, series and live groups and builds one category
 * for each distinct category name, then saves everything through the repository. Categories are
 * saved first, on the IO dispatcher, under a fixed key. Each non-empty group is then saved under
 * its type with the flag set to true. The method always returns true, and failures surface only as
 * exceptions from the repository calls.
 */
package app.repository.jobs

import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import kotlinx.coroutines.withContext

class M3uListFilterJob(
    private val repository: AppRepositoryImp,
    private val streams: ArrayList<StreamDataModel>
) {

    suspend fun execute(): Boolean {
        val movies = ArrayList<StreamDataModel>()
        val series = ArrayList<StreamDataModel>()
        val liveStreams = ArrayList<StreamDataModel>()
        val categories = ArrayList<CategoryModel>()
        val categoryNames = HashSet<String>()

        streams.forEach { stream ->
            val categoryName = stream.categoryName ?: ""
            val streamType = stream.streamType
            
            // Categories are deduplicated by name only, and a null name counts as the empty name.
            // The first stream seen with a name fixes that category's id and type. For example, a
            // movie followed by a live stream, both in "News", give one category typed movie.
            if (!categoryNames.contains(categoryName)) {
                categoryNames.add(categoryName)
                val category = CategoryModel().apply {
                    this.categoryName = categoryName
                    categoryId = stream.categoryId
                    categoryType = streamType
                }
                categories.add(category)
            }
            
            // anything that is neither a movie nor a series is stored as live
            when (streamType) {
                "movie" -> movies.add(stream)
                "series" -> series.add(stream)
                else -> liveStreams.add(stream)
            }
        }

        withContext(repository.dispatchers.io) {
            repository.saveM3uCategories("xtream code m3u", categories)
        }

        if (movies.isNotEmpty()) {
            repository.saveStreams("movie", movies, true)
        }

        if (series.isNotEmpty()) {
            repository.saveStreams("series", series, true)
        }

        if (liveStreams.isNotEmpty()) {
            repository.saveStreams("live", liveStreams, true)
        }

        return true
    }
}
