package app.category

import app.storage.AppPrefs
import app.ui.AppUtils
import app.ui.StreamUrls
import com.velbevel.devplayer.models.StreamDataModel

/**
 * Runs on the UI thread for the stream screen; kind 4 plays the picked live stream in the chosen
 * live player, as the live grid's tap does (StreamSelectionListener).
 */
class StreamSelectRunnable(val kind: Int, val fragment: StreamFragment, val model: StreamDataModel) : Runnable {
    override fun run() {
        val context = fragment.context ?: return
        if (AppUtils.isAllowed() && AppPrefs.prefs?.getBoolean("isActive", true) != false) {
            StreamUrls.playLiveStream(context, model, fragment.selectedCategory?.categoryId, fragment.streamType)
        }
    }
}
