/*
 * Handles the two-item popup menu for a series episode. Play starts the episode through StreamUrls
 * with the given external player list. The cast item hands the episode and stream ID to
 * StreamOptionsMenu's cast helper. Play is gated twice: by AppChecks.isAllowed() and by the
 * "isActive" preference.
 */
package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.velbevel.devplayer.models.EpisodeSeasonModel;
import com.velbevel.zeustvmax.R;
import com.google.android.gms.cast.framework.CastSession;

import java.util.ArrayList;

import app.storage.AppPrefs;
import app.ui.AppChecks;
import app.ui.StreamUrls;

public final class EpisodeCastMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final Context context;
    public final EpisodeSeasonModel model;
    public final ArrayList externalPlayers;
    public final StreamOptionsMenu owner;
    /**
     * Fixed at construction, unlike the shared reference that EpisodeMenuListener reads at click
     * time.
     */
    public final CastSession castSession;
    public final String streamId;

    public EpisodeCastMenuListener(Context context,
                                   EpisodeSeasonModel model,
                                   ArrayList externalPlayers,
                                   StreamOptionsMenu owner,
                                   CastSession castSession,
                                   String streamId) {
        this.context = context;
        this.model = model;
        this.externalPlayers = externalPlayers;
        this.owner = owner;
        this.castSession = castSession;
        this.streamId = streamId;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Context context = this.context;

        switch (item.getItemId()) {
            case R.id.play: {
                boolean bIsAllowed = AppChecks.isAllowed();
                if (bIsAllowed) {
                    SharedPreferences prefs = AppPrefs.prefs;
                    // Null preferences or a missing key take the true branch, so playback is not
                    // blocked before the preferences load.
                    if (prefs != null ? prefs.getBoolean("isActive", true) : true) {
                        StreamUrls.playSeriesEpisode(context, model, externalPlayers, null);
                    }
                }
                break;
            }
            case R.id.play_with_cast: {
                StreamOptionsMenu.Companion.castToDevice(context, castSession, model, streamId);
                break;
            }
            default:
                break;
        }
        // Returning true marks every item, matched or not, as handled.
        return true;
    }
}
