/*
 * Binds a user-entry form whose name, P1 and P2 EditTexts are kept in step with
 * LogViewModel.userDbModel. executeBindings copies model values into the fields and, when bit 2 of
 * dirtyFlags is set, installs watchers that copy edits back. This layout supplies no name, P1 or
 * P2 input layouts, so those LogBinding parameters receive null, and its bindings array has 17
 * slots.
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
import com.velbevel.zeustvmax.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class MultiUserEditNoDnsBinding extends LogBinding {
    /**
     * Slots 6 to 16 come from this map. Slots 0 to 5 are read by the constructor as the scroll
     * view, two layouts and three EditTexts, and any index change here must be matched by the
     * casts in the private constructor.
     */
    public static final SparseIntArray VIEW_ID_INDEXES = new SparseIntArray();
    public final androidx.databinding.InverseBindingListener nameWatcher;
    public final androidx.databinding.InverseBindingListener p1Watcher;
    public final androidx.databinding.InverseBindingListener p2Watcher;
    // Bit 1: view model changed; bit 2: text listeners still to be attached.
    public long dirtyFlags;

    static {
        VIEW_ID_INDEXES.put(R.id.includeContentWarring, 6);
        VIEW_ID_INDEXES.put(R.id.includeButton, 7);
        VIEW_ID_INDEXES.put(R.id.ivImage, 8);
        VIEW_ID_INDEXES.put(R.id.ivAppLogo, 9);
        VIEW_ID_INDEXES.put(R.id.buttonRefreshDNS, 10);
        VIEW_ID_INDEXES.put(R.id.layoutP2, 11);
        VIEW_ID_INDEXES.put(R.id.ivEyes, 12);
        VIEW_ID_INDEXES.put(R.id.ll_dns_option, 13);
        VIEW_ID_INDEXES.put(R.id.etDNSText, 14);
        VIEW_ID_INDEXES.put(R.id.buttonVpn, 15);
        VIEW_ID_INDEXES.put(R.id.buttonActivationCode, 16);
    }

    public MultiUserEditNoDnsBinding(View root) {
        this(root, mapBindings(root));
    }

    private static Object[] mapBindings(View root) {
        // Only the length, 17, is used; it must stay one past the largest mapped index, 16.
        Object[] bindings = new Object[17];
        bindings = mapBindings(null, root, bindings.length, null, VIEW_ID_INDEXES);
        return bindings;
    }

    private MultiUserEditNoDnsBinding(View root, Object[] bindings) {
        // Both TextInputLayout parameters get null, so LogBinding's fields for them are null for
        // this layout. The include slots 7 and 6 are bound only if those views exist.
        super(root, (Button)bindings[16], (Button)bindings[10], (Button)bindings[15], (TextView)bindings[14], (EditText)bindings[3], (EditText)bindings[4], (EditText)bindings[5], null, bindings[7] != null ? ButtonBarBinding.bind((View)bindings[7]) : null, bindings[6] != null ? WarningBinding.bind((View)bindings[6]) : null, null, null, (ImageView)bindings[12], (View)bindings[11], (LinearLayout)bindings[13], null);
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
        // Tagging the root with this binding lets it be looked up again from the view.
        root.setTag(R.id.dataBinding, this);
        this.nameWatcher = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                String s = TextViewBindingAdapter.getTextString(MultiUserEditNoDnsBinding.this.etName);
                LogViewModel viewModel = MultiUserEditNoDnsBinding.this.mViewModel;
                // An edit is written back only when both the view model and its userDbModel exist
                // at that moment; otherwise it is discarded.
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
                String s = TextViewBindingAdapter.getTextString(MultiUserEditNoDnsBinding.this.etP1);
                LogViewModel viewModel = MultiUserEditNoDnsBinding.this.mViewModel;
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
                String s = TextViewBindingAdapter.getTextString(MultiUserEditNoDnsBinding.this.etP2);
                LogViewModel viewModel = MultiUserEditNoDnsBinding.this.mViewModel;
                if (viewModel != null) {
                    MultiUserDBModel userDbModel = viewModel.userDbModel;
                    if (userDbModel != null) {
                        userDbModel.setP2(s);
                    }
                }
            }
        };
        synchronized (this) {
            // 2 falls inside the 3 mask used by executeBindings, so this single bit both fills the
            // fields and installs the watchers on the first pass.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Object userDbModel;
        String p1 = null;
        String p2 = null;
        String name = null;
        LogViewModel viewModel = this.mViewModel;
        // Example: dirtyFlags 3 gives dataFlags 3, so the texts are rewritten and, because bit 2
        // is set, the watchers are attached; dirtyFlags 1 rewrites the texts only.
        long dataFlags = dirtyFlags & 3L;
        if(dataFlags != 0L) {
            if (viewModel == null) {
                userDbModel = null;
            } else {
                userDbModel = viewModel.userDbModel;
            }
            // If the model is missing, name, p1 and p2 keep their null defaults, and those nulls
            // are passed to setText.
            if (userDbModel != null) {
                name = ((MultiUserDBModel)userDbModel).getName();
                p2 = ((MultiUserDBModel)userDbModel).getP2();
                p1 = ((MultiUserDBModel)userDbModel).getP1();
            }
        }

        if(dataFlags != 0L) {
            TextViewBindingAdapter.setText(this.etName, name);
            TextViewBindingAdapter.setText(this.etP1, p1);
            TextViewBindingAdapter.setText(this.etP2, p2);
        }

        // Bit 2 is set only by the constructor and invalidateAll, so the watchers are installed
        // only on those passes.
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
        // The field is written outside the lock; only the flag update is synchronized.
        this.mViewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 2, which through the 3 mask still means a text
            // rewrite as well as watcher installation.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ignores variableId and returns false for null or any object that is not a LogViewModel.
        if (variable instanceof LogViewModel) {
            setViewModel((LogViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever schedules a rebind here.
        return false;
    }
}
