/*
 * Handles a long press on an episode row by building a popup of stream options for that episode.
 * It reaches the adapter through the view holder and picks a random fallback image. It builds the
 * menu only when menus are allowed and the isActive preference is on. Entries for download, a
 * connected cast session and stored external players are shown as conditions allow. A menu
 * listener receives the players, the cast session holder and the image so it can act on the
 * choice.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;

import com.velbevel.devplayer.models.EpisodeSeasonModel;
import com.velbevel.devplayer.models.ExternalPlayerModelClass;
import com.velbevel.zeustvmax.R;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Random;

import app.dialog.EpisodeMenuListener;
import app.dialog.StreamOptionsMenu;
import app.storage.AppPrefs;
import app.storage.ExternalPlayerDatabase;
import app.ui.AppUtils;
import app.ui.ThemeUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class LongClickHandler implements View.OnLongClickListener {

    public final EpisodeAdapter.EpisodeViewHolder owner;
    public final EpisodeSeasonModel model;

    public LongClickHandler(EpisodeAdapter.EpisodeViewHolder episodeViewHolder, EpisodeSeasonModel episodeSeasonModel) {
        this.owner = episodeViewHolder;
        this.model = episodeSeasonModel;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        EpisodeAdapter.EpisodeViewHolder episodeViewHolder = this.owner;
        Intrinsics.checkNotNullParameter(episodeViewHolder, "this$0");
        EpisodeSeasonModel episodeSeasonModel = this.model;
        Intrinsics.checkNotNullParameter(episodeSeasonModel, "$model");
        Intrinsics.checkNotNullExpressionValue(view, "it");
        EpisodeAdapter episodeAdapter = (EpisodeAdapter) episodeViewHolder.getBindingAdapter();
        // With no fallback images the image string stays empty. Otherwise one is picked uniformly;
        // with 3 images, for example, nextInt(3) returns 0, 1 or 2.
        Collection collection = episodeAdapter.getFallbackImages();
        String str = "";
        boolean noImages = collection == null || collection.isEmpty();
        if (!noImages) {
            ArrayList arrayList = episodeAdapter.getFallbackImages();
            if (arrayList != null) {
                str = (String) arrayList.get(new Random().nextInt(arrayList.size()));
            } else {
                str = null;
            }
        }
        // A null preference store counts as active, and so does a missing isActive key, which
        // defaults to true.
        if (AppUtils.isMenuAllowed() && (AppPrefs.prefs == null || AppPrefs.prefs.getBoolean("isActive", true))) {
            StreamOptionsMenu streamOptionsMenu = episodeAdapter.getHost();
            // getClass() fails with NullPointerException if the adapter has no host, before any
            // popup is built.
            streamOptionsMenu.getClass();
            Context context = episodeAdapter.getContext();
            Intrinsics.checkNotNullParameter(context, "context");
            EpisodeAdapter.EpisodeCallback episodeCallback = episodeAdapter.getCallback();
            Intrinsics.checkNotNullParameter(episodeCallback, "callBack");
            PopupMenu popupMenu = new PopupMenu(context, view);
            popupMenu.inflate(R.menu.menu_only_vls_mx);
            // The cast session goes into an ObjectRef that the menu listener reads later. It stays
            // null when there is no cast context, manager or session.
            ObjectRef sessionRef = new ObjectRef<>();
            // number of menu entries that end up visible
            int visibleItems = 0;
            // If anything in this block throws, the trace is printed and the remaining steps are
            // skipped. visibleItems then keeps only what was counted before the failure.
            try {
                boolean downloadEnabled = ThemeUtils.isLockEnabled();
                Menu menu = popupMenu.getMenu();
                if (downloadEnabled) {
                    visibleItems = 1;
                    menu.findItem(R.id.download).setVisible(true);
                } else {
                    menu.findItem(R.id.download).setVisible(false);
                }
                Session session = null;
                CastContext castContext = CastContext.getSharedInstance();
                if (castContext != null) {
                    SessionManager sessionManager = castContext.getSessionManager();
                    if (sessionManager != null) {
                        session = sessionManager.getCurrentCastSession();
                    }
                }
                sessionRef.element = session;
                boolean castConnected = session != null && session.isConnected();
                if (castConnected) {
                    visibleItems++;
                }
                // The cast entry is found by index 2, so the order of items in the menu resource
                // matters.
                menu.getItem(2).setVisible(castConnected);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ExternalPlayerDatabase externalPlayerDatabase = new ExternalPlayerDatabase(context);
            ArrayList<ExternalPlayerModelClass> players = externalPlayerDatabase.getPlayers();
            // Players are read from the local database on every long press. A non-empty list adds
            // one to the count and its entries are added to the menu.
            if (!players.isEmpty()) {
                visibleItems++;
                StreamOptionsMenu.Companion.populateMenuApps(popupMenu, players);
            }
            popupMenu.setOnMenuItemClickListener(new EpisodeMenuListener(players, context, episodeSeasonModel, popupMenu, streamOptionsMenu, sessionRef, str, episodeCallback));
            // For example, download enabled and cast connected with no players gives 2, so the
            // popup shows. With none of the three, the count stays 0 and nothing is shown.
            if (visibleItems > 0) {
                // PopupMenu.show() throws IllegalStateException when the popup has no anchor.
                popupMenu.show();
            }
        }
        // The press is consumed even when no popup appears.
        return true;
    }
}
