/*
 * Delivers a loaded SingleEPGModel on success, or signals failure without details.
 */
package app.callback

import com.velbevel.devplayer.models.SingleEPGModel

interface EpgCallback {
    fun onSuccess(epg: SingleEPGModel)
    fun onError()
}
