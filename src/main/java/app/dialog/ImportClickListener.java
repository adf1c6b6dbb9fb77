/*
 * Confirm handler for a reimport dialog. It first notifies the optional callback; then, if the
 * network check passes, it clears the cached data for the chosen content type and opens the import
 * screen. For "movie", "series" or "live" it sets that type's category and data status flags to
 * false in shared preferences and nulls its in-memory cache. Movie and series also reset the
 * backdrop status and cache, while any other type clears all caches. AppChecks.isM3uPlaylist()
 * decides between the M3U and the regular import activity, and the dialog is dismissed whether or
 * not the network was available.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.velbevel.devplayer.activities.ImportActivity;
import com.velbevel.devplayer.activities.ImportM3uActivity;

import app.cache.BackdropCache;
import app.cache.SeriesCache;
import app.cache.LiveCache;
import app.cache.MovieCache;
import app.callback.ActionCallback;
import app.storage.AppPrefs;
import app.ui.AppChecks;

public final class ImportClickListener implements View.OnClickListener {

    public final ActionCallback callBack;
    public final Context context;
    public final String type;
    public final DialogManager owner;
    public final Dialog dialog;

    public ImportClickListener(ActionCallback callBack, Context context,
                               String type, DialogManager owner, Dialog dialog) {
        this.callBack = callBack;
        this.context = context;
        this.type = type;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Context context = this.context;
        String type = this.type;
        DialogManager owner = this.owner;
        Dialog dialog = this.dialog;
        ActionCallback callBack = this.callBack;
        if (callBack != null) {
            // Runs before the network check, so it fires even when the import is refused.
            callBack.onConfirm();
        }
        boolean checkNetwork = AppChecks.checkNetwork(true);
        if (checkNetwork) {
            try {
                // A null type throws on hashCode(); the catch below prints it, no activity starts,
                // and the dialog is still dismissed.
                String switchKey = type;
                // The hash only narrows the case. Each case repeats the full equals() check, so a
                // different string with the same hash falls to clearAllCaches(), like an unknown
                // type.
                switch (switchKey.hashCode()) {
                    case 104087344:
                        if (!switchKey.equals("movie")) {
                            AppChecks.clearAllCaches();
                            break;
                        } else {
                            SharedPreferences.Editor editor = AppPrefs.editor;
                            if (editor != null) {
                                // Each flag is applied on its own, and when the shared editor is
                                // null that flag is left as it was.
                                editor.putBoolean("movieCategoryApiStatus", false);
                                editor.apply();
                            }
                            SharedPreferences.Editor editor2 = AppPrefs.editor;
                            if (editor2 != null) {
                                editor2.putBoolean("movieDataApiStatus", false);
                                editor2.apply();
                            }
                            SharedPreferences.Editor editor3 = AppPrefs.editor;
                            if (editor3 != null) {
                                editor3.putBoolean("backdropApiStatus", false);
                                editor3.apply();
                            }
                            MovieCache.items = null;
                            // Creates the singleton if needed only so that its items can be
                            // nulled, which leaves the backdrop list to be reloaded later.
                            if (BackdropCache.instance == null) {
                                BackdropCache.instance = new BackdropCache();
                            }
                            BackdropCache backdropCache = BackdropCache.instance;
                            if (backdropCache != null) {
                                backdropCache.items = null;
                            }
                            break;
                        }
                    case -905838985:
                        if (!switchKey.equals("series")) {
                            AppChecks.clearAllCaches();
                            break;
                        } else {
                            SharedPreferences.Editor editor4 = AppPrefs.editor;
                            if (editor4 != null) {
                                editor4.putBoolean("seriesCategoryApiStatus", false);
                                editor4.apply();
                            }
                            SharedPreferences.Editor editor5 = AppPrefs.editor;
                            if (editor5 != null) {
                                editor5.putBoolean("seriesDataApiStatus", false);
                                editor5.apply();
                            }
                            SeriesCache.items = null;
                            SharedPreferences.Editor editor6 = AppPrefs.editor;
                            if (editor6 != null) {
                                editor6.putBoolean("backdropApiStatus", false);
                                editor6.apply();
                            }
                            if (BackdropCache.instance == null) {
                                BackdropCache.instance = new BackdropCache();
                            }
                            BackdropCache backdropCache = BackdropCache.instance;
                            if (backdropCache != null) {
                                backdropCache.items = null;
                            }
                            break;
                        }
                    case 3322092:
                        if (!switchKey.equals("live")) {
                            AppChecks.clearAllCaches();
                            break;
                        } else {
                            SharedPreferences.Editor editor7 = AppPrefs.editor;
                            if (editor7 != null) {
                                editor7.putBoolean("liveCategoryApiStatus", false);
                                editor7.apply();
                            }
                            SharedPreferences.Editor editor8 = AppPrefs.editor;
                            if (editor8 != null) {
                                editor8.putBoolean("liveDataApiStatus", false);
                                editor8.apply();
                            }
                            // Live has no backdrop flag or cache to reset.
                            LiveCache.items = null;
                            break;
                        }
                    default:
                        AppChecks.clearAllCaches();
                        break;
                }
                // The activity is chosen after the caches are cleared, so the import screen starts
                // from empty caches.
                Intent intent = new Intent(context, AppChecks.isM3uPlaylist() ? ImportM3uActivity.class : ImportActivity.class);
                // With a null context nothing is started, but the caches above are already
                // cleared.
                if (context != null) {
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A fixed English message rather than a string resource.
            owner.toastMaker.showLongText("Network error occurred! Please check your internet connection");
        }
        // Runs after both branches, including after a caught exception.
        dialog.dismiss();
    }
}
