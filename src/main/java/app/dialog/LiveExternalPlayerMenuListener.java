/*
 * Handles the popup menu for a live EPG entry by playing its timeshift URL, which is built from
 * the listing and the stream ID. Items whose IDs equal an index into the external player list open
 * PlayExternalPlayerActivity for that player. The fixed items send the URL to MX or VLC, or load
 * it on a cast receiver. Every path except casting is gated by AppChecks.isAllowed() and the
 * "isActive" preference. The cast session is read from a shared reference at click time.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.velbevel.devplayer.activities.PlayExternalPlayerActivity;
import com.velbevel.devplayer.models.EpgListing;
import com.velbevel.devplayer.models.ExternalPlayerModelClass;
import com.velbevel.zeustvmax.R;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.ArrayList;

import app.cast.CastProgressListener;
import app.storage.AppPrefs;
import app.ui.AppChecks;
import app.ui.StreamUrls;
import kotlin.jvm.internal.Ref;

public final class LiveExternalPlayerMenuListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * Holds ExternalPlayerModelClass items; the menu IDs for them must equal their positions in
     * this list.
     */
    public final ArrayList externalPlayers;
    public final Context context;
    public final EpgListing model;
    public final String streamId;
    public final PopupMenu popup;
    public final Ref.ObjectRef castSession;

    public LiveExternalPlayerMenuListener(ArrayList externalPlayers,
                                          Context context,
                                          EpgListing model,
                                          String streamId,
                                          PopupMenu popup,
                                          Ref.ObjectRef castSession) {
        this.externalPlayers = externalPlayers;
        this.context = context;
        this.model = model;
        this.streamId = streamId;
        this.popup = popup;
        this.castSession = castSession;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ArrayList externalPlayers = this.externalPlayers;
        Context context = this.context;
        EpgListing model = this.model;
        String streamId = this.streamId;
        PopupMenu popup = this.popup;
        Ref.ObjectRef castSession = this.castSession;

        try {
            boolean bIsEmpty = externalPlayers.isEmpty();
            if (!bIsEmpty) {
                int size = externalPlayers.size();
                for (int i = 0; i < size; i++) {
                    // Matches item IDs by index; the switch below still runs on the same ID.
                    if (item.getItemId() == i) {
                        Object obj = externalPlayers.get(i);
                        ExternalPlayerModelClass externalPlayerModelClass = (ExternalPlayerModelClass) obj;

                        Intent intent = new Intent(context, PlayExternalPlayerActivity.class);
                        // The intent is built before the gate, so a blocked click builds it but
                        // never starts it, and the URL is passed on even if it is empty.
                        intent.putExtra("url", StreamUrls.getTimeshiftUrl(model, streamId));
                        intent.putExtra("app_name", externalPlayerModelClass.getAppName());
                        intent.putExtra("package_name", externalPlayerModelClass.getPackageName());

                        boolean bIsAllowed = AppChecks.isAllowed();
                        if (bIsAllowed) {
                            SharedPreferences prefs = AppPrefs.prefs;
                            if (prefs != null ? prefs.getBoolean("isActive", true) : true) {
                                context.startActivity(intent);
                            }
                        }
                        // Stops at the first match. A failed cast or launch is printed, and the
                        // switch still runs.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        switch (item.getItemId()) {
            case R.id.play_with_cast: {
                // Without a session nothing happens. Unlike the MX and VLC branches, this branch
                // does not call popup.dismiss().
                CastSession session = (CastSession) castSession.element;
                if (session != null) {
                    String timeshiftUrl = StreamUrls.getTimeshiftUrl(model, streamId);
                    if (timeshiftUrl.length() > 0) {
                        MediaMetadata mediaMetadata = new MediaMetadata(1);
                        String title = model.getTitle();
                        // A null title is sent as an empty string.
                        String str = title == null ? "" : title;
                        mediaMetadata.putString(MediaMetadata.KEY_TITLE, str);

                        // Describes the timeshift URL as buffered MP4 media carrying the title
                        // metadata.
                        MediaInfo.Builder builder = new MediaInfo.Builder(timeshiftUrl);
                        builder.setStreamType(MediaInfo.STREAM_TYPE_BUFFERED);
                        builder.setContentType("video/mp4");
                        builder.setMetadata(mediaMetadata);
                        MediaInfo build = builder.build();

                        RemoteMediaClient client = session.getRemoteMediaClient();
                        if (client != null) {
                            // Registered before load() so that the listener sees progress from
                            // this load.
                            client.registerCallback(new CastProgressListener(context, client));
                        }

                        MediaLoadRequestData.Builder builder2 = new MediaLoadRequestData.Builder();
                        builder2.setMediaInfo(build);
                        // Starts playing at once from position 0.
                        builder2.setAutoplay(Boolean.TRUE);
                        builder2.setCurrentTime(0L);

                        MediaLoadRequestData build2 = builder2.build();
                        // Without a remote client the request is built but never sent.
                        if (client != null) {
                            client.load(build2);
                        }
                    }
                }
                break;
            }
            case R.id.play_with_mx: {
                boolean bIsAllowed = AppChecks.isAllowed();
                if (bIsAllowed) {
                    SharedPreferences prefs = AppPrefs.prefs;
                    if (prefs != null ? prefs.getBoolean("isActive", true) : true) {
                        String timeshiftUrl = StreamUrls.getTimeshiftUrl(model, streamId);
                        // An empty URL launches nothing, but the popup is still dismissed.
                        if (timeshiftUrl.length() > 0) {
                            StreamUrls.launchExternalPlayer(context, timeshiftUrl, "mx");
                        }
                    }
                }
                popup.dismiss();
                break;
            }
            case R.id.play_with_vlc: {
                boolean bIsAllowed = AppChecks.isAllowed();
                if (bIsAllowed) {
                    SharedPreferences prefs = AppPrefs.prefs;
                    if (prefs != null ? prefs.getBoolean("isActive", true) : true) {
                        String timeshiftUrl = StreamUrls.getTimeshiftUrl(model, streamId);
                        if (timeshiftUrl.length() > 0) {
                            StreamUrls.launchExternalPlayer(context, timeshiftUrl, "vlc");
                        }
                    }
                }
                popup.dismiss();
                break;
            }
            default:
                break;
        }
        // Every item is reported as handled.
        return true;
    }
}
