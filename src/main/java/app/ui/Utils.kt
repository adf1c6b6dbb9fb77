/*
 * Builds and shows the app-update prompt on the confirmation_dialog layout. The positive button
 * tries to open the app's store page, and both buttons dismiss the dialog. Dismissal then decides,
 * through shouldFinish, whether the calling screen closes too.
 */
package app.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.velbevel.zeustvmax.R

object Utils {
    /**
     * The update prompt in the app's confirmation layout: the positive button opens the app's store
     * page, the negative one only closes; with [shouldFinish] the screen closes with the dialog.
     */
    @JvmStatic
    fun customAlertDialog(
        activity: Activity,
        positiveButtonText: String,
        negativeButtonText: String,
        titleText: String,
        descriptionText: String,
        shouldFinish: Boolean
    ) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.confirmation_dialog)
        dialog.setCanceledOnTouchOutside(false)
        // A transparent window background, so only the layout's own drawing shows and not the
        // default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.findViewById<TextView>(R.id.tvTitle)?.text = titleText
        dialog.findViewById<TextView>(R.id.tvDescription)?.text = descriptionText
        // Each button ends in dismiss(), and a back press cancels and so dismisses too. With
        // shouldFinish, every way out of the dialog therefore finishes the activity.
        dialog.setOnDismissListener { if (shouldFinish) activity.finish() }
        dialog.findViewById<Button>(R.id.btn_yes)?.apply {
            text = positiveButtonText
            setOnClickListener {
                // With no app able to open the store link, startActivity throws. The toast then
                // explains, and the dialog still closes below.
                try {
                    activity.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}"))
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppUtils.showToast(3000, 3, activity.getString(R.string.device_not_supported))
                }
                dialog.dismiss()
            }
        }
        dialog.findViewById<Button>(R.id.btn_no)?.apply {
            text = negativeButtonText
            setOnClickListener { dialog.dismiss() }
        }
        dialog.show()
    }
}
