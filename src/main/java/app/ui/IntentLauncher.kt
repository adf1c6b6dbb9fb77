/*
 * Opens external links with an ACTION_VIEW intent, either a Play Store details page for a package
 * or any given URL. When starting the activity throws, for example because no app handles the
 * link, it logs the error and shows a device-not-supported toast.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.velbevel.devplayer.activities.OtherAppActivity
import com.velbevel.zeustvmax.R

object IntentLauncher {

    fun openPlayStore(activity: OtherAppActivity, packageName: String) {
        try {
            val marketIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            )
            activity.startActivity(marketIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            val message = activity.getString(R.string.device_not_supported)
            // The toast is skipped when the string resource resolves to null or empty.
            if (!message.isNullOrEmpty()) {
                AppUtils.showToast(3000, 3, message)
            }
        }
    }

    fun openUrl(activity: Activity, url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            val message = activity.getString(R.string.device_not_supported)
            if (!message.isNullOrEmpty()) {
                AppUtils.showToast(3000, 3, message)
            }
        }
    }
}
