/*
 * Inflates the activity_app_language layout and collects its views into a view binding. The
 * inflate overloads end in bind, which needs the app-bar include and the language RadioGroup. If
 * either is absent, bind throws a NullPointerException naming the first one missing. The two ad
 * containers are optional and may be null, and the app-bar include is wrapped as a
 * DateTimeBarBinding.
 */
package app.binding;

import com.velbevel.zeustvmax.R;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class RadioGroupBinding implements ViewBinding {
    public final DateTimeBarBinding includeAppBar;
    public final RadioGroup radioGroupLanguage;
    /**
     * Optional: null when the layout has no such view, and the same holds for rlAds2.
     */
    public final RelativeLayout rlAds;
    public final RelativeLayout rlAds2;
    public final View root;

    public RadioGroupBinding(View root, DateTimeBarBinding includeAppBar, RadioGroup radioGroupLanguage, RelativeLayout rlAds, RelativeLayout rlAds2) {
        this.root = root;
        this.includeAppBar = includeAppBar;
        this.radioGroupLanguage = radioGroupLanguage;
        this.rlAds = rlAds;
        this.rlAds2 = rlAds2;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static RadioGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RadioGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching by hand after inflating means bind always receives the inflated root rather
        // than the parent. It needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_app_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RadioGroupBinding bind(View rootView) {
        // id is advanced before each required lookup so the failure message names the view that
        // was not found.
        int id = R.id.includeAppBar;
        View appBarView = ViewBindings.findChildViewById(rootView, id);
        if (appBarView != null) {
            id = R.id.radioGroupLanguage;
            RadioGroup radioGroupLanguage = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupLanguage != null) {
                return new RadioGroupBinding(rootView, DateTimeBarBinding.bind(appBarView), radioGroupLanguage,
                        ViewBindings.findChildViewById(rootView, R.id.rlAds), ViewBindings.findChildViewById(rootView, R.id.rlAds2));
            }
        }
        // Reached only when a required view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
