/*
 * Click handler for two dashboard buttons; the position fixed at construction picks the branch.
 * The drawer branch reads the DrawerLayout from the activity's binding and moves focus into it,
 * while the series branch consults the global AppState.dashboardTab before calling the activity.
 */
package app.ui2;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.velbevel.devplayer.activities.DashboardActivity;


/** Opens the navigation drawer or the series section, selected by {@code position}. */
public final class DashboardDrawerClickListener implements View.OnClickListener {
    /**
     * Value 0 opens the drawer. Any other value opens series, unless AppState.dashboardTab is 2.
     */
    public final int position;
    public final DashboardActivity activity;

    public DashboardDrawerClickListener(DashboardActivity activity, int position) {
        this.position = position;
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        int position = this.position;
        DashboardActivity activity = this.activity;
        switch (position) {
            case 0: {
                int i = DashboardActivity.NO_SECTION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                // The binding's drawer may be null, in which case the click does nothing.
                DrawerLayout drawerLayout = activity.getBinding().drawerLayout;
                if (drawerLayout != null) {
                    drawerLayout.open();
                    // Focusable is set before the focus requests, since a view that cannot take
                    // focus ignores them; requestFocusFromTouch also lets it gain focus while the
                    // device is in touch mode.
                    drawerLayout.setFocusable(true);
                    drawerLayout.requestFocus();
                    drawerLayout.requestFocusFromTouch();
                }
                break;
            }
            default: {
                int i = DashboardActivity.NO_SECTION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                if (app.ui.AppState.dashboardTab != 2) {
                    activity.showSeries();
                }
                break;
            }
        }
    }
}
