package app.ui.adapters

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

class RestoreTextSpan(
    private val holder: ToggleListener.ReadMoreHolder,
    private val collapsedText: SpannableString
) : ClickableSpan() {
    /**
     * The movement method is set again so clickable spans in the collapsed text keep receiving
     * clicks.
     */
    override fun onClick(widget: View) {
        holder.textView?.text = collapsedText
        holder.textView?.movementMethod = LinkMovementMethod.getInstance()
    }
}
