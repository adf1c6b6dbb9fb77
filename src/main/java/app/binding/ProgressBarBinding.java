package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a progress screen: title, message, progress bar and button bar inside two relative
 * layouts.
 */
public final class ProgressBarBinding implements ViewBinding {
    public final ButtonBarBinding buttonInclude;
    public final ProgressBar progressBar;
    public final RelativeLayout containerLayout;
    public final RelativeLayout contentLayout;
    public final TextView titleText;
    public final TextView messageText;
    public final View root;
    public final DateTimeBarBinding appBar;

    /**
     * Arguments are stored as given; the caller must pass views from the same inflated layout.
     */
    public ProgressBarBinding(View root, DateTimeBarBinding appBar,  ButtonBarBinding buttonInclude,  ProgressBar progressBar,  RelativeLayout containerLayout, RelativeLayout contentLayout, TextView titleText, TextView messageText) {
        this.root = root;
        this.appBar = appBar;
        this.buttonInclude = buttonInclude;
        this.progressBar = progressBar;
        this.containerLayout = containerLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
