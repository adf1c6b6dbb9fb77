/*
 * Concrete data binding for the form. The constructor collects the layout's views into a 22-slot
 * array, hands them to LogBinding and schedules a first rebind. A long of dirty bits records what
 * changed; executeBindings clears it and pushes the view model's userDbModel name, P1 and P2
 * values into the four EditTexts. On a full rebind it also installs one InverseBindingListener per
 * field, and those listeners carry typed text back into userDbModel, giving two-way binding.
 * setViewModel and invalidateAll only set bits and call requestRebind, so the view update runs
 * later on the binding's own schedule.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velbevel.devplayer.models.MultiUserDBModel;
import com.velbevel.devplayer.viewmodels.LogViewModel;
import com.velbevel.zeustvmax.R;
import com.google.android.material.textfield.TextInputLayout;


/**
 * Log Binding
 */
public final class LogBindingImpl extends LogBinding {
    /**
     * Maps each view id to its slot in the array mapBindings fills, and the constructor casts
     * slots by these same numbers, so an entry changed here must change there too. Example:
     * R.id.buttonVpn goes to slot 19, which the constructor passes as LogBinding's third button.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Runs when etName's text changes: reads the text and stores it as the name in
     * mViewModel.userDbModel. If either the view model or userDbModel is null, the text is
     * dropped.
     */
    public final InverseBindingListener inputLayoutNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String text = TextViewBindingAdapter.getTextString(etName);
            LogViewModel logViewModel = mViewModel;
            if (logViewModel != null) {
                MultiUserDBModel multiUserDBModel = logViewModel.userDbModel;
                if (multiUserDBModel != null) {
                    multiUserDBModel.setName(text);
                }
            }
        }
    };
    /**
     * Same pattern as the name listener, copying etP1's text into userDbModel's P1 value.
     */
    public final InverseBindingListener inputLayoutP1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String text = TextViewBindingAdapter.getTextString(etP1);
            LogViewModel logViewModel = mViewModel;
            if (logViewModel != null) {
                MultiUserDBModel multiUserDBModel = logViewModel.userDbModel;
                if (multiUserDBModel != null) {
                    multiUserDBModel.setP1(text);
                }
            }
        }
    };
    /**
     * Copies etP2's text into userDbModel's P2 value, with the same null checks.
     */
    public final InverseBindingListener inputLayoutP2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String text = TextViewBindingAdapter.getTextString(etP2);
            LogViewModel logViewModel = mViewModel;
            if (logViewModel != null) {
                MultiUserDBModel multiUserDBModel = logViewModel.userDbModel;
                if (multiUserDBModel != null) {
                    multiUserDBModel.setP2(text);
                }
            }
        }
    };
    /**
     * Copies etPin's text into userDbModel's P1 value, the same target the etP1 listener writes.
     */
    public final InverseBindingListener inputLayoutPinandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String text = TextViewBindingAdapter.getTextString(etPin);
            LogViewModel logViewModel = mViewModel;
            if (logViewModel != null) {
                MultiUserDBModel multiUserDBModel = logViewModel.userDbModel;
                if (multiUserDBModel != null) {
                    multiUserDBModel.setP1(text);
                }
            }
        }
    };
    /**
     * Bit 1 means the view model was replaced and only text must be pushed. Bit 2 means a full
     * rebind that also installs the text listeners. executeBindings reads and clears both under
     * the lock.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.includeButton, 7);
        viewIdMap.put(R.id.includeContentWarring, 8);
        viewIdMap.put(R.id.ivAppLogo, 9);
        viewIdMap.put(R.id.ivImage, 10);
        viewIdMap.put(R.id.inputLayoutName, 11);
        viewIdMap.put(R.id.inputLayoutP1, 12);
        viewIdMap.put(R.id.layoutP2, 13);
        viewIdMap.put(R.id.inputLayoutP2, 14);
        viewIdMap.put(R.id.ivEyes, 15);
        viewIdMap.put(R.id.inputLayoutPin, 16);
        viewIdMap.put(R.id.ll_dns_option, 17);
        viewIdMap.put(R.id.etDNSText, 18);
        viewIdMap.put(R.id.buttonVpn, 19);
        viewIdMap.put(R.id.buttonActivationCode, 20);
        viewIdMap.put(R.id.buttonRefreshDNS, 21);
    }

    public LogBindingImpl(View view) {
        // mapViews has to run before the super constructor, so it is evaluated in the argument
        // list of this delegating constructor.
        this(view, mapViews(view));
    }

    private LogBindingImpl(View view, Object[] objArr) {
        // Slots are cast by the numbers in viewIdMap. The two includes are bound only if found, so
        // includeButton and includeContentWarring may be null.
        super(view, (Button) objArr[20], (Button) objArr[21], (Button) objArr[19], (TextView) objArr[18],
                (EditText) objArr[3],
                (EditText) objArr[4],
                (EditText) objArr[5],
                (EditText) objArr[6],
                objArr[7] != null ? ButtonBarBinding.bind((View) objArr[7]) : null,
                objArr[8] != null ? WarningBinding.bind((View) objArr[8]) : null,
                (TextInputLayout) objArr[11],
                (TextInputLayout) objArr[12], (ImageView) objArr[15],
                (View) objArr[13],
                (LinearLayout) objArr[17],
                (LinearLayout) objArr[2]);
        // These four views are found but kept only as locals, so the binding exposes no field for
        // them.
        ImageView ivAppLogo = (ImageView) objArr[9];
        ImageView ivImage = (ImageView) objArr[10];
        TextInputLayout inputLayoutP2 = (TextInputLayout) objArr[14];
        TextInputLayout inputLayoutPin = (TextInputLayout) objArr[16];
        // Starts with every bit set and is then narrowed to 2 below, so the first executeBindings
        // does a full rebind.
        this.dirtyFlags = -1L;
        this.etName.setTag(null);
        this.etP1.setTag(null);
        this.etP2.setTag(null);
        this.etPin.setTag(null);
        this.llMainlayout.setTag(null);
        ((ScrollView) objArr[0]).setTag(null);
        ((ConstraintLayout) objArr[1]).setTag(null);
        // Tagging the root with this binding lets the binding be found again from its root view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // Schedules executeBindings rather than running it now, so the views get their text and
        // listeners on the next rebind pass.
        requestRebind();
    }

    private static Object[] mapViews(View root) {
        SparseIntArray sparseIntArray = viewIdMap;
        // 22 is the slot count: one past the highest index, 21, used in viewIdMap.
        return ViewDataBinding.mapBindings(null, root, 22, null, sparseIntArray);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected final void executeBindings() {
        String name = null;
        String pass1;
        String pass2;
        long flags;
        // Taking and zeroing the flags under the lock means changes made while the views update
        // set fresh bits for another pass instead of being lost.
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LogViewModel logViewModel = this.mViewModel;
        // Either bit leads to a text push. Example: after setViewModel the flags are 1, so 1 & 3
        // is nonzero and text is pushed, while 1 & 2 is 0 and the listeners are left as they were.
        long modelFlags = flags & 3;
        if (modelFlags != 0) {
            // With no view model or no userDbModel, all three values stay null and null is passed
            // to every field.
            MultiUserDBModel multiUserDBModel = logViewModel != null ? logViewModel.userDbModel : null;
            if (multiUserDBModel != null) {
                name = multiUserDBModel.getName();
                pass2 = multiUserDBModel.getP2();
                pass1 = multiUserDBModel.getP1();
            } else {
                pass1 = null;
                pass2 = null;
            }
        } else {
            pass1 = null;
            pass2 = null;
        }
        if (modelFlags != 0) {
            TextViewBindingAdapter.setText(this.etName, name);
            TextViewBindingAdapter.setText(this.etP1, pass1);
            TextViewBindingAdapter.setText(this.etP2, pass2);
            // etPin is filled with the P1 value, the same text as etP1.
            TextViewBindingAdapter.setText(this.etPin, pass1);
        }
        // Listeners are installed only when bit 2 is set, which happens in the constructor and in
        // invalidateAll; later view-model changes do not reinstall them.
        if ((flags & 2) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etName, null, null, null, this.inputLayoutNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etP1, null, null, null, this.inputLayoutP1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etP2, null, null, null, this.inputLayoutP2androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPin, null, null, null, this.inputLayoutPinandroidTextAttrChanged);
        }
    }

    // Has Pending Bindings
    @Override
    public final boolean hasPendingBindings() {
        // Any nonzero bit counts as pending: one set by the constructor, setViewModel or
        // invalidateAll and not yet consumed by executeBindings.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void setViewModel(LogViewModel logViewModel) {
        // The OR below keeps a pending bit 2, so a full rebind requested earlier still installs
        // the listeners.
        this.mViewModel = logViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than OR-ing, which drops a pending bit 1; bit 2 alone still pushes
            // the text, because 2 & 3 is nonzero.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // variableId is not checked: any LogViewModel is taken as the view model, and any other
        // object returns false.
        if (variable instanceof LogViewModel) {
            setViewModel((LogViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no field change to act on.
        return false;
    }
}
