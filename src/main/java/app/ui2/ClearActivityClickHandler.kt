package app.ui2

import android.view.View
import app.ui.AppUtils
import com.velbevel.devplayer.activities.ClearActivity

/**
 * Click handler for the Clear button on [ClearActivity]. Calls
 * [ClearActivity.clearData] when [AppUtils.canPerformAction] allows it.
 */
class ClearActivityClickHandler(val activity: ClearActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        // clearData() runs only when canPerformAction returns true. Otherwise the click does
        // nothing.
        if (AppUtils.canPerformAction(activity, true)) {
            activity.clearData()
        }
    }
}
