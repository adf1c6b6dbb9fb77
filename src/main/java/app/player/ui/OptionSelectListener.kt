/*
 * Handles a pick from the options menu by calling the matching PlayerActions method, then
 * dismisses the dialog it was given.
 */
package app.player.ui

import android.app.Dialog
import callbacks.PlayerActions
import model.ItemId
import options.OptionsMenu

class OptionSelectListener(
    @JvmField val player: PlayerActions,
    @JvmField val dialog: Dialog
) : OptionsMenu.OptionSelectCallback {

    override fun onItemSelected(itemId: ItemId) {
        // Nine ids have an action; any other ItemId does nothing, yet the dialog is still
        // dismissed afterwards.
        when (itemId) {
            ItemId.LANGUAGE_OPTION   -> player.onLanguageOption()
            ItemId.VIDEO_QUALITY     -> player.onVideoQuality()
            ItemId.HIDE               -> player.onHide()
            ItemId.SHOW_HIDE_CONTROLS -> player.onShowHideControls()
            ItemId.RESIZE             -> player.onResize()
            ItemId.VIDEO_LEFT         -> player.onVideoLeft()
            ItemId.VIDEO_RIGHT        -> player.onVideoRight()
            ItemId.SPEED              -> player.onSpeed()
            ItemId.SLEEP_TIMER       -> player.onSleepTimer()
            else -> {}
        }
        dialog.dismiss()
    }
}
