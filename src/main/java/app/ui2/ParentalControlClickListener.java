package app.ui2;

import android.view.View;

import com.velbevel.devplayer.activities.ParentalControlActivity;

/**
 * Holds no state, so one instance can be shared by any number of views.
 */
public final class ParentalControlClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        // Only makes sure the activity class is initialized; the click does nothing else.
        int parentalInit = ParentalControlActivity.clinitTrigger;
    }
}
