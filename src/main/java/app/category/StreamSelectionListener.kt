/*
 * Plays the chosen live stream only when AppUtils.isAllowed passes and the isActive preference is
 * true or unset.
 */
package app.category

import app.callbacks.PopupActionListener
import app.storage.AppPrefs
import app.ui.AppUtils
import app.ui.StreamUrls
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel

class StreamSelectionListener(private val owner: StreamFragment) : PopupActionListener {

    override fun onStreamSelected(
        stream: StreamDataModel?,
        category: CategoryModel?,
        lists: ArrayList<StreamDataModel>,
        flag: Boolean
    ) {
        if (AppUtils.isAllowed() && AppPrefs.prefs?.getBoolean("isActive", true) != false) {
            // A null stream returns before playback starts, and a null category passes a null
            // category id. The dismiss callback does nothing.
            StreamUrls.playLiveStream(owner.requireContext(), stream ?: return, category?.categoryId, owner.streamType)
        }
    }

    override fun onDismissed() = Unit
}
