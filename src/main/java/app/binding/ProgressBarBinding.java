/*
 * Inflates the activity_app_update layout and collects its views into a view binding. Both inflate
 * overloads end in bind. bind requires the app-bar include, the button include and the progress
 * bar, and throws a NullPointerException naming the first one missing. The two ad containers and
 * the title and description texts are optional and may be null. The includes are wrapped in
 * DateTimeBarBinding and ButtonBarBinding.
 */
package app.binding;

import com.velbevel.zeustvmax.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ProgressBarBinding implements ViewBinding {
    public final ButtonBarBinding includeButton;
    public final ProgressBar progressBar;
    /**
     * This field and the three after it may be null, because bind looks them up without requiring
     * them.
     */
    public final RelativeLayout rlAds;
    public final RelativeLayout rlAds2;
    public final TextView titleText;
    public final TextView messageText;
    public final View root;
    public final DateTimeBarBinding includeAppBar;

    public ProgressBarBinding(View root, DateTimeBarBinding includeAppBar,  ButtonBarBinding includeButton,  ProgressBar progressBar,  RelativeLayout rlAds, RelativeLayout rlAds2, TextView titleText, TextView messageText) {
        this.root = root;
        this.includeAppBar = includeAppBar;
        this.includeButton = includeButton;
        this.progressBar = progressBar;
        this.rlAds = rlAds;
        this.rlAds2 = rlAds2;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static ProgressBarBinding inflate(LayoutInflater inflater) {
        // Builds a detached binding with no parent and no attach.
        return inflate(inflater, null, false);
    }

    public static ProgressBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with a parent but without attaching still applies the parent's layout params.
        // Attaching by hand keeps root as the view bound, and attachToParent true with a null
        // parent throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_app_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProgressBarBinding bind(View rootView) {
        // id always holds the last required id tried, so on failure the exception names the
        // missing view. Example: with the app bar found but no R.id.includeButton, id is
        // includeButton when the checks fall through.
        int id = R.id.includeAppBar;
        View appBarView = ViewBindings.findChildViewById(rootView, id);
        if (appBarView != null) {
            id = R.id.includeButton;
            View buttonView = ViewBindings.findChildViewById(rootView, id);
            if (buttonView != null) {
                id = R.id.progressBar;
                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                if (progressBar != null) {
                    // Optional views are looked up only after the required ones succeed, and each
                    // is passed as found, null included.
                    return new ProgressBarBinding(rootView, DateTimeBarBinding.bind(appBarView), ButtonBarBinding.bind(buttonView),
                            progressBar, ViewBindings.findChildViewById(rootView, R.id.rlAds), ViewBindings.findChildViewById(rootView, R.id.rlAds2),
                            ViewBindings.findChildViewById(rootView, R.id.tvTitle), ViewBindings.findChildViewById(rootView, R.id.tvDescription));
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
