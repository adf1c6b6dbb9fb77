/*
 * Handles the full popup menu for a series episode. Items whose IDs equal an index into the
 * external player list open PlayExternalPlayerActivity with that player's app name, package name
 * and the episode URL. The fixed items select MX, VLC, casting or download. On every click both
 * the index loop and the switch run against the same item ID. The cast session is read from a
 * shared reference at click time, and a download is handed back through the adapter's episode
 * callback.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.velbevel.devplayer.activities.PlayExternalPlayerActivity;
import com.velbevel.devplayer.models.EpisodeSeasonModel;
import com.velbevel.devplayer.models.ExternalPlayerModelClass;
import com.velbevel.zeustvmax.R;
import com.google.android.gms.cast.framework.CastSession;

import java.util.ArrayList;

import app.storage.AppPrefs;
import app.ui.StreamUrls;
import app.ui.AppChecks;
import app.ui.adapters.EpisodeAdapter;
import kotlin.jvm.internal.Ref;

public final class EpisodeMenuListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * Holds ExternalPlayerModelClass items; the menu items for them must be added with IDs equal
     * to their positions in this list.
     */
    public final ArrayList externalPlayers;
    public final Context context;
    public final EpisodeSeasonModel model;
    public final PopupMenu popup;
    public final StreamOptionsMenu owner;
    /**
     * Read at click time, so a session that connects after the menu is built is still used.
     */
    public final Ref.ObjectRef castSession;
    public final String streamId;
    public final EpisodeAdapter.EpisodeCallback callBack;

    public EpisodeMenuListener(ArrayList externalPlayers,
                               Context context,
                               EpisodeSeasonModel model,
                               PopupMenu popup,
                               StreamOptionsMenu owner,
                               Ref.ObjectRef castSession,
                               String streamId,
                               EpisodeAdapter.EpisodeCallback callBack) {
        this.externalPlayers = externalPlayers;
        this.context = context;
        this.model = model;
        this.popup = popup;
        this.owner = owner;
        this.castSession = castSession;
        this.streamId = streamId;
        this.callBack = callBack;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        EpisodeSeasonModel model = this.model;
        ArrayList externalPlayers = this.externalPlayers;
        Context context = this.context;
        PopupMenu popup = this.popup;
        Ref.ObjectRef castSession = this.castSession;
        EpisodeAdapter.EpisodeCallback callBack = this.callBack;

        try {
            // An empty list skips the loop. Any exception, such as a failed cast of an element, is
            // printed and the switch below still runs.
            boolean bIsEmpty = externalPlayers.isEmpty();
            if (!bIsEmpty) {
                int size = externalPlayers.size();
                for (int i = 0; i < size; i++) {
                    if (item.getItemId() == i) {
                        // Unlike the MX and VLC items, this launch is not gated by isAllowed() or
                        // the "isActive" preference.
                        Intent intent = new Intent(context, PlayExternalPlayerActivity.class);
                        intent.putExtra("url", StreamUrls.getSeriesUrl(model));
                        intent.putExtra("app_name", ((ExternalPlayerModelClass) externalPlayers.get(i)).getAppName());
                        intent.putExtra("package_name", ((ExternalPlayerModelClass) externalPlayers.get(i)).getPackageName());
                        context.startActivity(intent);
                        // Stops at the first matching index, so at most one activity starts.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        switch (item.getItemId()) {
            case R.id.play_with_mx: {
                boolean bIsAllowed = AppChecks.isAllowed();
                if (bIsAllowed) {
                    SharedPreferences prefs = AppPrefs.prefs;
                    // Missing preferences count as active.
                    if (prefs != null ? prefs.getBoolean("isActive", true) : true) {
                        String seriesUrl = StreamUrls.getSeriesUrl(model);
                        StreamUrls.launchExternalPlayer(context, seriesUrl, "mx");
                    }
                }
                // The popup is dismissed whether or not the player launched.
                popup.dismiss();
                break;
            }
            case R.id.play_with_vlc: {
                boolean bIsAllowed = AppChecks.isAllowed();
                if (bIsAllowed) {
                    SharedPreferences prefs = AppPrefs.prefs;
                    if (prefs != null ? prefs.getBoolean("isActive", true) : true) {
                        String seriesUrl = StreamUrls.getSeriesUrl(model);
                        StreamUrls.launchExternalPlayer(context, seriesUrl, "vlc");
                    }
                }
                popup.dismiss();
                break;
            }
            case R.id.play_with_cast: {
                // The session element is passed as is, null included. This branch does not call
                // popup.dismiss().
                StreamOptionsMenu.Companion.castToDevice(context, (CastSession) castSession.element, model, streamId);
                break;
            }
            case R.id.download: {
                // Leaves the download itself to the adapter callback; the popup is not dismissed
                // here.
                callBack.onEpisodeSelected(model);
                break;
            }
            default:
                break;
        }
        // Every item is reported as handled.
        return true;
    }
}
