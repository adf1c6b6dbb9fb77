/*
 * Click handler for a StreamFragment with two actions chosen by its code. Code 0 opens a sort
 * dialog keyed to the fragment's stream type. Any other code flips between small and regular grid
 * views, saves the choice, and refreshes the menu icon and grid layout.
 */
package app.category;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.storage.AppPrefs;
import app.ui.DialogUtils;

public final class ToggleClickListener implements View.OnClickListener {

    /**
     * Only 0 selects the sort dialog; every other value selects the view toggle.
     */
    public final int action;
    public final StreamFragment fragment;

    public ToggleClickListener(StreamFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 -> {
                int defaultPosition = StreamFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.getContext();
                // A null context, as on a detached fragment, makes the click show nothing.
                if (context != null) {
                    StreamFragment fragment = this.fragment;
                    String streamType = fragment.streamType;
                    // Maps the stream type to a sort key: "series" gives series_category and
                    // "live" gives live_category. Anything else, null included, gives
                    // movie_category; for example "movie" yields movie_category.
                    String flag = Intrinsics.areEqual(streamType, "series") ? "series_category"
                            : Intrinsics.areEqual(streamType, "live") ? "live_category" : "movie_category";
                    DialogUtils.showSortDialog(context, flag, new ResetOnRefreshListener(fragment));
                }
            }
            default -> {
                int defaultPosition = StreamFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                StreamFragment fragment = this.fragment;
                // Example: if isSmallView is false, it becomes true and isStreamSmallView is
                // stored as true. With a null editor, the change applies to this fragment but is
                // not saved.
                boolean smallView = !fragment.isSmallView;
                fragment.isSmallView = smallView;
                SharedPreferences.Editor editor = AppPrefs.editor;
                if (editor != null) {
                    editor.putBoolean("isStreamSmallView", smallView);
                    // apply() writes the preference in the background, so the click does not wait
                    // for storage.
                    editor.apply();
                }
                fragment.updateMenuIcon();
                fragment.setupGridLayout();
            }
        }
    }
}
