/*
 * Asks the implementer to remove the given stream, which may be null.
 */
package app.callbacks

import com.velbevel.devplayer.models.StreamDataModel

interface StreamCallback {
    fun removeItem(streamDataModel: StreamDataModel?)
}
