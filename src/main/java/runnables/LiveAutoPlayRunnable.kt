package runnables

import android.app.Activity
import app.ui.AccountStatusCallback
import app.ui.StreamUrls
import com.velbevel.devplayer.models.StreamDataModel

/** The live tab's auto play: closes the waiting dialog and starts the last watched channel. */
class LiveAutoPlayRunnable(val activity: Activity, val model: StreamDataModel) : Runnable {
    override fun run() {
        AccountStatusCallback.dismissProgressDialog()
        if (activity.isFinishing) return
        StreamUrls.playLiveStream(activity, model, model.categoryId, "live")
    }
}
