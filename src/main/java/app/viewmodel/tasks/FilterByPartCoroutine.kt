package app.viewmodel.tasks

import collector.StreamCollector
import com.velbevel.devplayer.models.StreamDataModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Passes on every stream whose name (ignoring case) or id contains the query,
 * stopping once the scope is no longer active.
 */
class FilterByPartCoroutine(
    private val streamList: ArrayList<StreamDataModel>,
    private val query: String,
    private val resultCollector: StreamCollector
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        for (model in streamList) {
            if (!scope.coroutineContext.isActive) break
            if (model.name.orEmpty().lowercase().contains(query.lowercase()) || model.streamId.toString().contains(query)) {
                println("found item->${model.name}")
                resultCollector.add(model)
            }
        }
    }
}
