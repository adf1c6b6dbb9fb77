/*
 * A focus listener whose kind selects the behaviour. Only kind 0 acts: it scrolls the warning help
 * text as a marquee while the view has focus and ellipsizes it at the end otherwise. Every other
 * kind returns without doing anything.
 */
package app.ui.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.binding.WarningBinding;
import kotlin.jvm.internal.Intrinsics;

public final class FocusListener implements View.OnFocusChangeListener {

    public final int kind;
    public final Object target;

    public FocusListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                WarningBinding warningBinding = (WarningBinding) obj;
                Intrinsics.checkNotNullParameter(warningBinding, "$this_apply");
                // A value of -1 makes the marquee repeat indefinitely, and 0 stops repeating once
                // focus leaves.
                int repeatLimit = hasFocus ? -1 : 0;
                TextView helpTextView = warningBinding.help;
                helpTextView.setMarqueeRepeatLimit(repeatLimit);
                // A TextView marquee scrolls only while the view is selected and single-line. So
                // selection follows focus, and single-line is forced on every focus change.
                helpTextView.setSelected(hasFocus);
                helpTextView.setSingleLine(true);
                helpTextView.setEllipsize(hasFocus ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
                return;
            default:
                // Every kind other than 0 takes this path.
                // It was Material text-field code merged into this class; no app code builds it.
                return;
        }
    }
}
