/*
 * Routes clicks from several screens through one View.OnClickListener. Its int kind chooses the
 * action and how the three untyped slots are cast. Kind 0 selects a category, kind 1 toggles a
 * parental lock, kind 2 reports a chosen sleep time, and any other kind shares a video file
 * through a chooser. A slot of the wrong type throws ClassCastException at the cast, and a null
 * slot fails the Kotlin null checks before any work is done.
 */
package app.ui.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velbevel.devplayer.models.CategoryModel;
import com.velbevel.ndplayer.models.FileModel;
import com.velbevel.zeustvmax.R;

import app.ui.AppUtils;
import callbacks.SleepTimeCallback;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The slot order depends on kind. For example, kind 2 expects first to be the callback, second
     * the IntRef and third the dialog.
     */
    public ClickHandler(Object obj, Object obj2, Object obj3, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object obj = this.third;
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (kind) {
            case 0:
                CategoryAdapter2.CategoryViewHolder categoryViewHolder = (CategoryAdapter2.CategoryViewHolder) obj3;
                CategoryAdapter2 categoryAdapter2 = (CategoryAdapter2) obj2;
                CategoryModel categoryModel = (CategoryModel) obj;
                Intrinsics.checkNotNullParameter(categoryViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(categoryAdapter2, "this$1");
                Intrinsics.checkNotNullParameter(categoryModel, "$model");
                // Focus moves to the clicked row and the selection is stored before the listener
                // runs. notifyDataSetChanged then rebinds every row so the new selected and
                // focus-pending state is drawn.
                categoryViewHolder.binding.rootView.requestFocus();
                categoryAdapter2.setSelectedCategory(categoryModel);
                categoryAdapter2.setFocusPending(true);
                categoryAdapter2.getListener().onCategoryClick(categoryModel);
                categoryAdapter2.notifyDataSetChanged();
                return;
            case 1:
                ParentalCategoryAdapter parentalCategoryAdapter = (ParentalCategoryAdapter) obj3;
                CategoryModel categoryModel2 = (CategoryModel) obj;
                ParentalCategoryAdapter.ParentalCategoryViewHolder parentalCategoryViewHolder = (ParentalCategoryAdapter.ParentalCategoryViewHolder) obj2;
                Intrinsics.checkNotNullParameter(parentalCategoryAdapter, "this$0");
                Intrinsics.checkNotNullParameter(categoryModel2, "$model");
                Intrinsics.checkNotNullParameter(parentalCategoryViewHolder, "this$1");
                ParentalCategoryAdapter.ParentalActionListener parentalActionListener = parentalCategoryAdapter.getListener();
                // Both branches first call onDismiss and record a user action. When the flag is
                // set, it is cleared before onPasswordEntered runs and the unlock icon is shown.
                // Otherwise onCategoryLockToggle runs while the flag is still false, then the
                // password icon is shown and the flag is set.
                parentalActionListener.onDismiss();
                AppUtils.onUserAction();
                boolean selected = categoryModel2.isSelected;
                Context context = parentalCategoryAdapter.getContext();
                ImageView imageView = parentalCategoryViewHolder.getLockIcon();
                if (selected) {
                    categoryModel2.isSelected = false;
                    parentalActionListener.onPasswordEntered(categoryModel2.categoryId);
                    // The icon may be absent. The flag change and the callbacks still take effect
                    // without it.
                    if (imageView != null) {
                        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_unlock));
                        return;
                    }
                    return;
                }
                parentalActionListener.onCategoryLockToggle(categoryModel2);
                if (imageView != null) {
                    imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_password));
                }
                categoryModel2.isSelected = true;
                return;
            case 2:
                SleepTimeCallback callback = (SleepTimeCallback) obj3;
                IntRef sleepTime = (IntRef) obj2;
                Dialog dialog = (Dialog) obj;
                Intrinsics.checkNotNullParameter(callback, "$callBack");
                Intrinsics.checkNotNullParameter(sleepTime, "$sleepTime");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // IntRef is a mutable holder, so the value passed is the one current at click
                // time, not the one at construction.
                callback.onSleepTimeSelected(sleepTime.element);
                dialog.dismiss();
                return;
            default:
                Dialog dialog2 = (Dialog) obj3;
                Context context2 = (Context) obj2;
                FileModel fileModel = (FileModel) obj;
                Intrinsics.checkNotNullParameter(dialog2, "$dialog");
                Intrinsics.checkNotNullParameter(fileModel, "$model");
                // The dialog closes first, so it is already gone even if sharing fails below.
                dialog2.dismiss();
                String path = fileModel.getPath();
                // A null context throws here, outside the try, after the dialog is dismissed.
                Intrinsics.checkNotNullParameter(context2, "context");
                try {
                    Uri uri = Uri.parse(path);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("video/*");
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    context2.startActivity(Intent.createChooser(intent, "Share Video File"));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    /**
     * This constructor fixes kind 1 and takes its arguments in first, third, second order, which
     * matches the slot casts in case 1.
     */
    public ClickHandler(ParentalCategoryAdapter first, CategoryModel third, ParentalCategoryAdapter.ParentalCategoryViewHolder second) {
        this.kind = 1;
        this.first = first;
        this.third = third;
        this.second = second;
    }
}
