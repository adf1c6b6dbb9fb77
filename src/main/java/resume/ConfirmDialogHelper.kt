package resume

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import app.player.ui.DialogFactory
import com.velbevel.zeustvmax.R

/**
 * The player's resume prompt: continue from the saved position, or start the item over.
 */
object ConfirmDialogHelper {

    interface ResumeCallback {
        /** isKeep: true to continue from the saved position, false to start over. */
        fun onResumeConfirmed(isKeep: Boolean)
    }

    @JvmStatic
    fun showResumeDialog(activity: Activity, title: String, callback: ResumeCallback) {
        val dialog = DialogFactory.createDialog(activity, R.layout.confirmation_dialog)
        dialog.setCancelable(false)
        dialog.findViewById<TextView>(R.id.tvTitle)?.text = title
        dialog.findViewById<TextView>(R.id.tvDescription)?.text = activity.getString(R.string.resume_playback_message)
        dialog.findViewById<Button>(R.id.btn_yes)?.apply {
            text = activity.getString(R.string.resume_playback)
            setOnClickListener {
                dialog.dismiss()
                callback.onResumeConfirmed(true)
            }
        }
        dialog.findViewById<Button>(R.id.btn_no)?.apply {
            text = activity.getString(R.string.start_over)
            setOnClickListener {
                dialog.dismiss()
                callback.onResumeConfirmed(false)
            }
        }
        // Only the two answers close the prompt.
        dialog.findViewById<android.view.View>(R.id.cancel)?.visibility = android.view.View.GONE
        dialog.show()
    }
}
