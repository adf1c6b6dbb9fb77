package app.ui.adapters

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.velbevel.zeustvmax.R

class ReadMoreSpan(
    val fullText: String,
    val host: ToggleListener,
    val listener: ToggleListener.ReadMoreHolder,
    val collapsedText: SpannableString
) : ClickableSpan() {
    /**
     * Appends "show less" after the full text. Both spans cover only that suffix; with a
     * 100-character text they span 100 to 109.
     */
    override fun onClick(widget: View) {
        val spannedText = SpannableString(
            fullText + "show less"
        )
        spannedText.setSpan(
            RestoreTextSpan(listener, collapsedText),
            fullText.length, spannedText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannedText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(host.context, R.color.colorAccent)),
            fullText.length, spannedText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        listener.textView?.text = spannedText
        // Without LinkMovementMethod the clickable span would get no clicks.
        listener.textView?.movementMethod = LinkMovementMethod.getInstance()
    }
}
