/*
 * Applies the sort order picked in a sort dialog. On click it reads the checked radio button from
 * the binding's radio group and saves a code for it under the given type through
 * AppUtils.saveSortOrder. It then tells the RenameCallBack the choice is done and closes the
 * dialog.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioGroup;

import com.velbevel.zeustvmax.R;

import app.callback.RenameCallBack;
import kotlin.jvm.internal.Intrinsics;
import app.binding.SortAlertBoxBinding;

public final class SortOptionClickListener implements View.OnClickListener {
    public final SortAlertBoxBinding sortRadioOwner;
    public final String type;
    public final RenameCallBack callBack;
    public final Dialog dialog;

    public SortOptionClickListener(SortAlertBoxBinding sortRadioOwner, String type, RenameCallBack callBack, Dialog dialog) {
        this.sortRadioOwner = sortRadioOwner;
        this.type = type;
        this.callBack = callBack;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SortAlertBoxBinding $this_apply = this.sortRadioOwner;
        Intrinsics.checkNotNullParameter($this_apply, "$this_apply");
        String type = this.type;
        Intrinsics.checkNotNullParameter(type, "$type");
        RenameCallBack callBack = this.callBack;
        Intrinsics.checkNotNullParameter(callBack, "$callBack");
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // The codes are "1" for top added, "2" for A to Z, "3" for Z to A, "4" for channel
        // ascending and "5" for channel descending. Any other id, including -1 when no button is
        // checked, saves "0".
        int selectedId = ((RadioGroup) $this_apply.radioGroup).getCheckedRadioButtonId();
        switch (selectedId) {
            case R.id.rbTopAdded:
                AppUtils.saveSortOrder(type, "1");
                break;
            case R.id.rbAtoZ:
                AppUtils.saveSortOrder(type, "2");
                break;
            case R.id.rbZtoA:
                AppUtils.saveSortOrder(type, "3");
                break;
            case R.id.rbChannelAsc:
                AppUtils.saveSortOrder(type, "4");
                break;
            case R.id.rbChannelDesc:
                AppUtils.saveSortOrder(type, "5");
                break;
            default:
                AppUtils.saveSortOrder(type, "0");
                break;
        }

        // onComplete is called only after saveSortOrder returns, and before the dialog is
        // dismissed.
        callBack.onComplete();
        dialog.dismiss();
    }
}
