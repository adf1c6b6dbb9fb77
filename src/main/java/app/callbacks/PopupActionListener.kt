package app.callbacks

import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel

/** A stream picked in a stream popup list (or the favourite flag changed), or the popup closed. */
interface PopupActionListener {
    fun onStreamSelected(
        stream: StreamDataModel?,
        category: CategoryModel?,
        lists: ArrayList<StreamDataModel>,
        flag: Boolean
    )

    fun onDismissed()
}
