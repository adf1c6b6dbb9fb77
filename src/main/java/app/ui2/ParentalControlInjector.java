/*
 * Injection contract through which a component injects the parental control activity.
 */
package app.ui2;

import com.velbevel.devplayer.activities.ParentalControlActivity;

public interface ParentalControlInjector {
    void injectParentalControl(ParentalControlActivity activity);
}
