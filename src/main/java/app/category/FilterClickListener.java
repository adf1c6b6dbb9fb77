/*
 * Serves two buttons of a stream screen, chosen by mode. Mode 0 opens a full-screen category
 * picker built from the fragment's categories, and any other mode advances the stored live item
 * layout type and rebuilds the list. The picker puts an "All" entry with id "-1" first when the
 * list has none. The layout path saves the new type, clears both adapters and calls
 * setupGridLayout. It then resets the filter on whichever adapter applies and finishes with
 * setupLiveViewToggle and then setupAdapter.
 */
package app.category;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.devplayer.models.CategoryModel;
import com.velbevel.zeustvmax.R;

import app.ui.adapters.StreamListAdapter;

import java.util.ArrayList;
import java.util.Iterator;

import app.ui.adapters.StreamAdapter;
import app.ui.adapters.CategoryAdapter2;
import app.ui.DialogUtils;
import app.ui.CategoryDismissListener;
import app.storage.AppPrefs;
import app.ui.DismissDialogClickListener;

public final class FilterClickListener implements View.OnClickListener {
    public final int mode;
    public final StreamFragment owner;

    public FilterClickListener(StreamFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        StreamFragment fragment;
        switch (this.mode) {
            case 0:
                fragment = this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                ArrayList<CategoryModel> categories = fragment.categories;
                boolean z = false;
                // A null or empty category list makes the click do nothing, and no dialog is
                // built.
                if (categories == null || categories.isEmpty()) {
                    z = true;
                }
                if (!z) {
                    ArrayList items = new ArrayList();
                    Object allEntry = null;
                    Iterable source = fragment.categories;
                    if (source != null) {
                        Iterator it = source.iterator();
                        while (it.hasNext()) {
                            Object next = it.next();
                            // The first entry with id "-1" counts as the existing "All" item, and
                            // finding it prevents a second one from being added.
                            if (kotlin.jvm.internal.Intrinsics.areEqual(((CategoryModel) next).categoryId, "-1")) {
                                allEntry = next;
                                break;
                            }
                        }
                    }
                    if (allEntry == null) {
                        CategoryModel categoryModel = new CategoryModel();
                        categoryModel.categoryName = fragment.getString(R.string.all);
                        categoryModel.categoryType = fragment.streamType;
                        categoryModel.categoryId = "-1";
                        // Inserted at index 0 before the real categories are appended, so "All"
                        // heads the list; it takes the fragment's streamType as its type.
                        items.add(0, categoryModel);
                        ArrayList allCategories = fragment.categories;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(allCategories);
                        items.addAll(allCategories);
                    } else {
                        ArrayList allCategories = fragment.categories;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(allCategories);
                        items.addAll(allCategories);
                    }
                    Context context = fragment.requireContext();
                    CategoryModel selected = fragment.selectedCategory;
                    CategorySelectionListener onCategoryItemClick = new CategorySelectionListener(fragment);
                    try {
                        final Dialog dialog = DialogUtils.createDialog(context, R.layout.show_category_dialog);
                        ImageView ivCancel = (ImageView) dialog.findViewById(R.id.ivCancel);
                        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);
                        if (recyclerView != null) {
                            recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        }
                        if (recyclerView != null) {
                            // The adapter receives the current selection and a listener that wraps
                            // the selection callback together with the dialog.
                            recyclerView.setAdapter(new CategoryAdapter2(context, new CategoryDismissListener(onCategoryItemClick, dialog), selected, items));
                        }
                        ivCancel.setOnClickListener(new DismissDialogClickListener(dialog, 3));

                        Window window = dialog.getWindow();
                        if (window != null) {
                            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        }

                        Window window2 = dialog.getWindow();
                        if (window2 != null) {
                            window2.setBackgroundDrawable(new ColorDrawable(androidx.core.content.ContextCompat.getColor(context, R.color.colorOverlay)));
                        }

                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                fragment = this.owner;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                SharedPreferences preferences = AppPrefs.prefs;
                int i = 3;
                // Cycles the stored item type 1 -> 2 -> 3 -> 1
                switch (preferences != null ? preferences.getInt("liveItemType", 1) : 1) {
                    // The flag follows the new value: new types 2 and 3 use adaptive columns and 1
                    // does not, and any unrecognised stored value resets to 1.
                    case 1:
                        fragment.useAdaptiveColumns = true;
                        i = 2;
                        break;
                    case 2:
                        fragment.useAdaptiveColumns = true;
                        break;
                    case 3:
                        fragment.useAdaptiveColumns = false;
                        i = 1;
                        break;
                    default:
                        fragment.useAdaptiveColumns = false;
                        i = 1;
                        break;
                }
                SharedPreferences.Editor editor = AppPrefs.editor;
                // Without an editor the new type is not saved, so the read-back below and the next
                // click both see the old value.
                if (editor != null) {
                    editor.putInt("liveItemType", i);
                    editor.apply();
                }
                // Both adapters are cleared before setupGridLayout, so only adapters created by
                // that call can be filtered below.
                fragment.streamAdapter = null;
                fragment.gridAdapter = null;

                fragment.setupGridLayout();

                if (kotlin.jvm.internal.Intrinsics.areEqual(fragment.streamType, "live")) {
                    SharedPreferences sharedPreferences = AppPrefs.prefs;
                    // Read back after apply, which updates the in-memory preferences at once, so
                    // it normally equals the value just written. For example, a stored 3 writes 1,
                    // and a live screen then takes the grid-adapter path and returns early.
                    int liveItemType = sharedPreferences != null ? sharedPreferences.getInt("liveItemType", 1) : 1;
                    if (liveItemType == 1) {
                        StreamListAdapter streamListAdapter = fragment.gridAdapter;
                        // Non-null only if setupGridLayout created a new grid adapter, since the
                        // field was cleared above.
                        if (streamListAdapter != null) {
                            new StreamListAdapter.StreamListFilter(streamListAdapter).filter("");
                        }

                        fragment.setupLiveViewToggle();
                        fragment.setupAdapter();
                        return;
                    }
                }

                // Reached for non-live screens and for live types 2 and 3; the stream adapter is
                // likewise non-null only if setupGridLayout recreated it.
                StreamAdapter streamAdapter = fragment.streamAdapter;
                if (streamAdapter != null) {
                    new app.ui.adapters.StreamFilter(streamAdapter).filter("");
                }

                fragment.setupLiveViewToggle();
                fragment.setupAdapter();
                break;
        }
    }


}
