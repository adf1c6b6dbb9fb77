/*
 * Expands a shortened description when its clickable span is tapped. The TextView gets the full
 * text followed by an accent-colored "show less" suffix, and that suffix carries a RestoreTextSpan
 * that puts collapsedText back. The secondary constructors take the context and target TextView
 * from an EPG row holder or from a series info binding.
 */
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
    val context: android.content.Context,
    val textView: android.widget.TextView?,
    val collapsedText: SpannableString
) : ClickableSpan() {
    /** An EPG row's description. */
    constructor(fullText: String, host: EpgAdapter, holder: EpgAdapter.EpgViewHolder, collapsedText: SpannableString) :
        this(fullText, holder.itemView.context, holder.descriptionView, collapsedText)

    /** The series plot on the series screen. */
    constructor(fullText: String, host: android.app.Activity, info: app.binding.SeriesInfoBinding, collapsedText: SpannableString) :
        this(fullText, host, info.tvDescription, collapsedText)

    override fun onClick(widget: View) {
        val spannedText = SpannableString(
            fullText + "show less"
        )
        // Both spans run from the end of fullText to the end of the string, so they cover only the
        // appended suffix.
        spannedText.setSpan(
            RestoreTextSpan(textView, collapsedText),
            fullText.length, spannedText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannedText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)),
            fullText.length, spannedText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView?.text = spannedText
        // LinkMovementMethod lets taps reach the ClickableSpan. A null textView makes the click do
        // nothing.
        textView?.movementMethod = LinkMovementMethod.getInstance()
    }
}
