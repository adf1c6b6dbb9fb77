package app.ui

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView

/**
 * Focus highlight for dialog and form buttons (TV remote navigation): the focused button grows a
 * little; with [changeTextColor] its text also turns dark on the light focused background.
 */
class ButtonFocusListener(
    private val view: View?,
    private val context: Context?,
    private val changeTextColor: Boolean
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val target = view ?: v ?: return
        val scale = if (hasFocus) 1.05f else 1f
        target.animate().scaleX(scale).scaleY(scale).setDuration(150).start()
        if (changeTextColor && target is TextView) {
            target.setTextColor(if (hasFocus) Color.BLACK else Color.WHITE)
        }
    }
}
