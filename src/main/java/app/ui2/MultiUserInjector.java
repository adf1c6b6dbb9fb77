/*
 * Declares one injection call that takes a MultiUserActivity.
 */
package app.ui2;

import com.velbevel.devplayer.activities.MultiUserActivity;

public interface MultiUserInjector {
    void injectMultiUser(MultiUserActivity multiUserActivity);
}
