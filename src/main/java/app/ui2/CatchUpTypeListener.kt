package app.ui2

import android.app.Dialog
import app.callback.MenuClickListener
import com.velbevel.devplayer.activities.CatchUpActivity

/**
 * Click handler in the catch-up picker dialog. Passes the selected type to
 * [CatchUpActivity.loadEpgForDate] and closes the dialog.
 */
class CatchUpTypeListener(val activity: CatchUpActivity, val dialog: Dialog) : MenuClickListener {
    /**
     * The dialog closes only after loadEpgForDate returns. If it throws, the dialog stays open.
     */
    override fun onItemClick(type: String) {
        activity.loadEpgForDate(type)
        dialog.dismiss()
    }
}
