package app.ui

import android.content.Context
import android.view.View

/** Grows a view to [scale] while it has focus (radio buttons of the option dialogs). */
class FocusScaleListener(
    private val view: View?,
    private val scale: Float,
    private val context: Context?
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val target = view ?: v ?: return
        val value = if (hasFocus) scale else 1f
        target.animate().scaleX(value).scaleY(value).setDuration(150).start()
    }
}
