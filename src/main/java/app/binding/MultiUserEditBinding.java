/*
 * Keeps a form's name, P1 and P2 EditTexts in step with LogViewModel.userDbModel in both
 * directions. The constructor maps the layout's views into an array, passes them to LogBinding and
 * schedules a first rebind. executeBindings then copies model values into the fields and, on that
 * first pass or after invalidateAll, installs watchers that write edits back. dirtyFlags, guarded
 * by this object's lock, records which of the two jobs is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velbevel.devplayer.models.MultiUserDBModel;
import com.velbevel.devplayer.viewmodels.LogViewModel;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class MultiUserEditBinding extends LogBinding {
    /**
     * Slots 6 to 19 come from this map. Slots 0 to 5 are not listed here and are read by the
     * constructor as the scroll view, two layouts and three EditTexts, so any change here must
     * match its casts.
     */
    public static final SparseIntArray VIEW_ID_INDEXES;
    /**
     * Inverse listener for etName that pushes the field's text into userDbModel.setName; p1Watcher
     * and p2Watcher do the same for etP1 and etP2.
     */
    public final androidx.databinding.InverseBindingListener nameWatcher;
    public final androidx.databinding.InverseBindingListener p1Watcher;
    public final androidx.databinding.InverseBindingListener p2Watcher;
    // Bit 1: view model changed; bit 2: text listeners still to be attached.
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_INDEXES = sparseIntArray;
        sparseIntArray.put(com.velbevel.zeustvmax.R.id.includeContentWarring, 6);
        sparseIntArray.put(com.velbevel.zeustvmax.R.id.includeButton, 7);
        sparseIntArray.put(com.velbevel.zeustvmax.R.id.ivImage, 8);
        sparseIntArray.put(com.velbevel.zeustvmax.R.id.ivAppLogo, 9);
        sparseIntArray.put(com.velbevel.zeustvmax.R.id.buttonRefreshDNS, 10);
        sparseIntArray.put(com.velbevel.zeustvmax.R.id.inputLayoutName, 11);
        sparseIntArray.put(com.velbevel.zeustvmax.R.id.inputLayoutP1, 12);
        sparseIntArray.put(com.velbevel.zeustvmax.R.id.layoutP2, 13);
        sparseIntArray.put(com.velbevel.zeustvmax.R.id.inputLayoutP2, 14);
        sparseIntArray.put(com.velbevel.zeustvmax.R.id.ivEyes, 15);
        sparseIntArray.put(com.velbevel.zeustvmax.R.id.ll_dns_option, 16);
        sparseIntArray.put(com.velbevel.zeustvmax.R.id.etDNSText, 17);
        sparseIntArray.put(com.velbevel.zeustvmax.R.id.buttonVpn, 18);
        sparseIntArray.put(com.velbevel.zeustvmax.R.id.buttonActivationCode, 19);
    }

    public MultiUserEditBinding(View root) {
        this(root, mapBindings(root));
    }

    private static Object[] mapBindings(View root) {
        // The array is used only for its length, 20, which must stay above the largest index in
        // VIEW_ID_INDEXES (19).
        Object[] bindings = new Object[20];
        bindings = mapBindings(null, root, bindings.length, null, VIEW_ID_INDEXES);
        return bindings;
    }

    private MultiUserEditBinding(View root, Object[] bindings) {
        // The included layouts at slots 7 and 6 are bound with their own bind methods only when
        // present, so the button bar and warning bindings may be null. The remaining nulls fill
        // LogBinding parameters for which this layout supplies nothing.
        super(root, (Button)bindings[19], (Button)bindings[10], (Button)bindings[18], (TextView)bindings[17], (EditText)bindings[3], (EditText)bindings[4], (EditText)bindings[5], null, bindings[7] != null ? ButtonBarBinding.bind((View)bindings[7]) : null, bindings[6] != null ? WarningBinding.bind((View)bindings[6]) : null, (TextInputLayout)bindings[11], (TextInputLayout)bindings[12], (ImageView)bindings[15], (View)bindings[13], (LinearLayout)bindings[16], null);
        this.dirtyFlags = -1L;
        this.etName.setTag(null);
        this.etP1.setTag(null);
        this.etP2.setTag(null);
        ScrollView scrollView = (ScrollView)bindings[0];
        scrollView.setTag(null);
        RelativeLayout relativeLayout = (RelativeLayout)bindings[1];
        relativeLayout.setTag(null);
        LinearLayout linearLayout = (LinearLayout)bindings[2];
        linearLayout.setTag(null);
        root.setTag(com.velbevel.zeustvmax.R.id.dataBinding, this);
        this.nameWatcher = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                String s = TextViewBindingAdapter.getTextString(MultiUserEditBinding.this.etName);
                LogViewModel viewModel = MultiUserEditBinding.this.mViewModel;
                // Edits made while no view model or no userDbModel is set are dropped, not queued.
                if (viewModel != null) {
                    MultiUserDBModel userDbModel = viewModel.userDbModel;
                    if (userDbModel != null) {
                        userDbModel.setName(s);
                    }
                }
            }
        };
        this.p1Watcher = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                String s = TextViewBindingAdapter.getTextString(MultiUserEditBinding.this.etP1);
                LogViewModel viewModel = MultiUserEditBinding.this.mViewModel;
                if (viewModel != null) {
                    MultiUserDBModel userDbModel = viewModel.userDbModel;
                    if (userDbModel != null) {
                        userDbModel.setP1(s);
                    }
                }
            }
        };
        this.p2Watcher = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                String s = TextViewBindingAdapter.getTextString(MultiUserEditBinding.this.etP2);
                LogViewModel viewModel = MultiUserEditBinding.this.mViewModel;
                if (viewModel != null) {
                    MultiUserDBModel userDbModel = viewModel.userDbModel;
                    if (userDbModel != null) {
                        userDbModel.setP2(s);
                    }
                }
            }
        };
        synchronized (this) {
            // With 2, the first executeBindings both writes the model texts (2 & 3 is nonzero) and
            // attaches the watchers.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String p1;
        Object userDbModel;
        String p2;
        String name;
        LogViewModel viewModel;
        // Reading and clearing under the lock means a flag set by setViewModel during this pass
        // survives for the next rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Mask 3 covers both bits, so either a new view model (1) or a full invalidate (2) forces
        // the texts to be rewritten. Example: after only setViewModel, dirtyFlags is 1 and
        // dataFlags is 1, so the texts are set and the watchers are left alone.
        long dataFlags = dirtyFlags & 3L;
        name = null;
        p2 = null;
        if(dataFlags != 0L) {
            viewModel = this.mViewModel;
            if(viewModel == null) {
                userDbModel = null;
            }
            else {
                userDbModel = viewModel.userDbModel;
            }
            // With no model, name, p1 and p2 stay null and null is what setText receives.
            if(userDbModel != null) {
                name = ((MultiUserDBModel)userDbModel).getName();
                p2 = ((MultiUserDBModel)userDbModel).getP2();
                p1 = ((MultiUserDBModel)userDbModel).getP1();
            }
            else {
                p1 = null;
            }
        }
        else {
            p1 = null;
        }

        if(dataFlags != 0L) {
            TextViewBindingAdapter.setText(this.etName, name);
            TextViewBindingAdapter.setText(this.etP1, p1);
            TextViewBindingAdapter.setText(this.etP2, p2);
        }

        // Watchers are attached only when bit 2 is set, so repeated view model changes do not
        // register them again.
        if((dirtyFlags & 2L) != 0L) {

            TextViewBindingAdapter.setTextWatcher(this.etName, null, null, null, this.nameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.etP1, null, null, null, this.p1Watcher);
            TextViewBindingAdapter.setTextWatcher(this.etP2, null, null, null, this.p2Watcher);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void setViewModel(LogViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Sets only bit 1, so the watchers are not reattached. notifyChange then informs
            // observers of this binding, and requestRebind schedules executeBindings.
            this.dirtyFlags |= 1L;
        }

        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so bit 1 is dropped, but bit 2 alone still rewrites the
            // texts and reattaches the watchers.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // variableId is not checked: any LogViewModel is accepted, and anything else, including
        // null, returns false.
        if (variable instanceof LogViewModel) {
            setViewModel((LogViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
