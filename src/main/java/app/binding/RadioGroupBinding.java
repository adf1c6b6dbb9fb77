package app.binding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a screen with a radio group and two layouts under the date-time bar.
 */
public final class RadioGroupBinding implements ViewBinding {
    public final DateTimeBarBinding appBar;
    public final RadioGroup radioGroup;
    public final RelativeLayout firstLayout;
    public final RelativeLayout secondLayout;
    public final View root;

    /**
     * Stores the views as given; none are looked up or checked for null here.
     */
    public RadioGroupBinding(View root, DateTimeBarBinding appBar, RadioGroup radioGroup, RelativeLayout firstLayout, RelativeLayout secondLayout) {
        this.root = root;
        this.appBar = appBar;
        this.radioGroup = radioGroup;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
