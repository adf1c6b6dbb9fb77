package collector

import com.velbevel.devplayer.models.StreamDataModel

/** Receives, one by one, the streams a search over a large list finds (FilterByPartCoroutine). */
interface StreamCollector {
    fun add(model: StreamDataModel)
}
