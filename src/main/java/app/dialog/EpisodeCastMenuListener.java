package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import androidx.appcompat.widget.u0_2;

import com.velbevel.devplayer.models.EpisodeSeasonModel;
import com.velbevel.zeustvmax.R;
import com.google.android.gms.cast.framework.CastSession;

import java.util.ArrayList;

import app.storage.AppPrefs;
import app.ui.AppChecks;
import app.ui.StreamUrls;

/**
 * Popup handler with only play and cast entries. The session is fixed at construction, not read
 * through a Ref, so later session changes are not seen.
 */
public final class EpisodeCastMenuListener implements u0_2.a_2 {

    public final Context context;
    public final EpisodeSeasonModel model;
    public final ArrayList externalPlayers;
    public final EpisodeCastHelper owner;
    public final CastSession castSession;
    public final String streamId;

    public EpisodeCastMenuListener(Context context,
                                   EpisodeSeasonModel model,
                                   ArrayList externalPlayers,
                                   EpisodeCastHelper owner,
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
    public void onMenuItemClick(MenuItem item) {
        Context context = this.context;

        switch (item.getItemId()) {
            // Play requires isAllowed and "isActive". "isActive" counts as true when preferences
            // are missing or the key is unset.
            case R.id.play: {
                boolean bIsAllowed = AppChecks.isAllowed();
                if (bIsAllowed) {
                    SharedPreferences prefs = AppPrefs.prefs;
                    if (prefs != null ? prefs.getBoolean("isActive", true) : true) {
                        StreamUrls.playSeriesEpisode(context, model, externalPlayers, null);
                    }
                }
                break;
            }
            case R.id.play_with_cast: {
                // Casting runs without the isAllowed or "isActive" check.
                EpisodeCastHelper.castToDevice(context, castSession, model, streamId);
                break;
            }
            default:
                break;
        }
    }
}
