/*
 * Abstract data-binding base for a form layout. It holds the form's buttons, text fields, input
 * layouts and two included sub-bindings, plus the current LogViewModel. A concrete subclass finds
 * the views and passes them to the constructor. That subclass also implements setViewModel, which
 * must store the model in mViewModel so getViewModel can return it.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velbevel.devplayer.viewmodels.LogViewModel;
import com.google.android.material.textfield.TextInputLayout;

public abstract class LogBinding extends ViewDataBinding {
    public final Button buttonActivationCode;
    public final Button buttonRefreshDNS;
    public final Button buttonVpn;
    public final TextView etDNSText;
    public final TextInputLayout inputLayoutName;
    public final TextInputLayout inputLayoutP1;
    public final EditText etName;
    public final EditText etP1;
    public final EditText etP2;
    public final EditText etPin;
    /**
     * These two include bindings can be null when the layout does not contain the include
     * (LogBindingImpl passes null then).
     */
    public final ButtonBarBinding includeButton;
    public final WarningBinding includeContentWarring;
    public final ImageView ivEyes;
    public final View layoutP2;
    public final LinearLayout llDnsOption;
    public final LinearLayout llMainlayout;

    /**
     * Written only through the subclass's setViewModel and null until then, so readers must handle
     * null.
     */
    public LogViewModel mViewModel;

    public LogBinding(View view, Button button, Button button2, Button button3, TextView etDnstext, EditText etName, EditText etP1, EditText etP2, EditText etPin, ButtonBarBinding buttonBarBinding, WarningBinding warningBinding, TextInputLayout inputLayoutName, TextInputLayout inputLayoutP1, ImageView ivEyes, View layoutP2, LinearLayout llDnsOption, LinearLayout llMainlayout) {
        // No binding component and zero observed local fields are passed, so no observable
        // properties are registered for change tracking.
        super((Object) null, view, 0);

        this.buttonActivationCode = button;
        this.buttonRefreshDNS = button2;
        this.buttonVpn = button3;
        this.etDNSText = etDnstext;
        this.etName = etName;
        this.etP1 = etP1;
        this.etP2 = etP2;
        this.etPin = etPin;
        this.includeButton = buttonBarBinding;
        this.includeContentWarring = warningBinding;
        this.inputLayoutName = inputLayoutName;
        this.inputLayoutP1 = inputLayoutP1;
        this.ivEyes = ivEyes;
        this.layoutP2 = layoutP2;
        this.llDnsOption = llDnsOption;
        this.llMainlayout = llMainlayout;
    }

    /**
     * Implementations store vm in mViewModel and schedule a rebind so the fields pick up the
     * model's values.
     */
    public abstract  void setViewModel(LogViewModel vm);

    public LogViewModel getViewModel() {
        return mViewModel;
    }
}
