package app.category

import com.velbevel.devplayer.models.StreamDataModel

/** A stream picked in the stream screen's list. */
interface StreamItemListener {
    fun onItemClick(model: StreamDataModel)
}
