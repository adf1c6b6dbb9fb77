package app.ui2

import android.content.DialogInterface
import app.ui.IntentLauncher
import com.velbevel.devplayer.activities.ExternalPlayerActivity

/** "Install" in the VLC prompt of the external player screen: opens VLC's store page and closes. */
class InstallClickListener(val flag: Int, val activity: ExternalPlayerActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        IntentLauncher.openUrl(activity, "https://play.google.com/store/apps/details?id=org.videolan.vlc")
        activity.finish()
    }
}

/** "Cancel" in the VLC prompt: closes the prompt and the screen. */
class CancelClickListener(val flag: Int, val activity: ExternalPlayerActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        activity.finish()
    }
}

/** "Install" in the MX Player prompt: opens MX Player's store page and closes. */
class InstallMxClickListener(val activity: ExternalPlayerActivity, val flag: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        IntentLauncher.openUrl(activity, "https://play.google.com/store/apps/details?id=com.mxtech.videoplayer.pro")
        activity.finish()
    }
}

/** "Cancel" in the MX Player prompt: closes the prompt and the screen. */
class CancelMxClickListener(val activity: ExternalPlayerActivity, val flag: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        activity.finish()
    }
}
