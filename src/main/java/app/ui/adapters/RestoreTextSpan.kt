/*
 * Collapses expanded text by putting the saved collapsedText back into the TextView, keeping
 * LinkMovementMethod so its spans stay tappable; a null view does nothing.
 */
package app.ui.adapters

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

class RestoreTextSpan(
    private val textView: android.widget.TextView?,
    private val collapsedText: SpannableString
) : ClickableSpan() {
    override fun onClick(widget: View) {
        textView?.text = collapsedText
        textView?.movementMethod = LinkMovementMethod.getInstance()
    }
}
