/*
 * Serves as one callback object for many unrelated listener interfaces. Each method casts the
 * captured target to the type that method expects and acts on it. The kind field matters only for
 * dispatch, where it picks which listener call to make; every other method ignores it. An instance
 * therefore works only when its target matches the interface it is called through; any other
 * pairing fails the cast with a ClassCastException.
 */
package app.inputconnection;

import android.app.Activity;
import android.content.ClipData;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.activity.result.ActivityResult;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b6.EventLogger;

import com.velbevel.devplayer.activities.RecordingActivity;
import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper;
import com.google.android.exoplayer2.decoder.SimpleDecoderOutputBuffer;

import i6.DroppedEvent;

import k6.ImportTypeCoroutine;

import l0.ApplicationComponent;
import l0.ContentPayload;

import l6.ClickAction;

import m6.WorkScheduler;

import app.folders.FoldersFragment;

import org.jsoup.helper.Consumer;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.NodeVisitor;

import p6.EpisodeCastHelper;
import p6.PlayerEvents;
import p6.ViewModelFactoryMap;

import kotlin.jvm.internal.Intrinsics;

import q6.PlaybackObserver;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import app.ui.ActivityRestoreUtils;

import x7.SyncGuard;

import z8.ListenerRegistry;

public final class MultiCallback implements ResumeCallback, androidx.activity.result.a_2, IMediaPlayer.OnErrorListener, SwipeRefreshLayout.f_2,
        WorkScheduler.Callback, ClickAction.QueryFunction, ListenerRegistry.Event, com.google.android.exoplayer2.decoder.a_2.a_3, SyncGuard.Section, NodeVisitor {

    /**
     * Selects the dispatch branch: 6 and 7 notify a PlayerEvents listener, and any other value
     * fires a PlaybackObserver.
     */
    public final int kind;
    public final Object target;

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void dispatch(Object obj) {
        switch (kind) {
            case 6: {
                ViewModelFactoryMap state = (ViewModelFactoryMap) target;
                PlayerEvents.Listener listener = (PlayerEvents.Listener) obj;
                listener.onValueChanged(state.currentValue);
                break;
            }
            case 7: {
                EpisodeCastHelper item = (EpisodeCastHelper) target;
                PlayerEvents.Listener listener = (PlayerEvents.Listener) obj;
                listener.onHelperChanged(item);
                break;
            }
            default: {
                PlaybackObserver listener = (PlaybackObserver) obj;
                listener.onTriggered();
                break;
            }
        }
    }

    @Override
    public final Object apply(Object input) {
        ClickAction owner = (ClickAction) target;
        Cursor cursor = (Cursor) input;
        EventLogger logger = ClickAction.LOGGER;
        // Walks the rows from the cursor's current position to its end. For each row it reads an
        // int id from column 0 and a message from column 1, and records that row as dropped
        // because the message was too old.
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String message = cursor.getString(1);
            owner.recordDropped(id, DroppedEvent.Reason.MESSAGE_TOO_OLD, message);
        }
        return null;
    }

    @Override
    public final void b() {
        FoldersFragment fragment = (FoldersFragment) target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.loadFolders();
    }

    @Override
    public final void c(Object o) {
        RecordingActivity recordingActivity = (RecordingActivity) target;
        ActivityResult result = (ActivityResult) o;
        Intrinsics.checkNotNullParameter(recordingActivity, "this$0");
        // Recordings are reloaded only when the launched activity returned RESULT_OK and the
        // activity can be restored; other result codes are ignored.
        if (result.a == Activity.RESULT_OK && ActivityRestoreUtils.canRestore(recordingActivity)) {
            recordingActivity.loadRecordings();
        }
    }

    public final boolean commitContentCompat(final InputContentInfoCompat inputContentInfo, int flags, Bundle opts) {
        View view = (View) target;
        if (Build.VERSION.SDK_INT >= 25) {
            // flag 1 asks for read permission on the content URI
            if ((flags & 1) != 0) {
                // A failed permission request returns false, so ContentInputConnection falls back
                // to the wrapped connection.
                try {
                    inputContentInfo.impl.requestPermission();
                } catch (Exception e) {
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                    return false;
                }

                InputContentInfo inputContentInfo2 = (InputContentInfo) inputContentInfo.impl.getInfo();
                // The caller's extras are copied into a new Bundle, or a new empty one is made for
                // null, before the platform info is added. This leaves the caller's Bundle
                // unchanged.
                if (opts == null) {
                    opts = new Bundle();
                } else {
                    opts = new Bundle(opts);
                }
                opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo2);
            }
        }

        // The content URI becomes the single item of a ClipData labelled by the content's
        // description. The builder is chosen by SDK level: Api31Builder from API 31 up,
        // LegacyBuilder below that.
        ClipData clip = new ClipData(inputContentInfo.impl.getDescription(), new ClipData.Item(inputContentInfo.impl.getContentUri()));
        ContentPayload.Builder builder;
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new ContentPayload.Api31Builder(clip, 2);
        } else {
            builder = new ContentPayload.LegacyBuilder(clip, 2);
        }

        builder.setLinkUri(inputContentInfo.impl.getLinkUri());
        builder.setExtras(opts);
        // Returns true exactly when dispatchContent returns null, which makes commitContent report
        // success without calling the wrapped connection.
        return ApplicationComponent.dispatchContent(view, builder.build()) == null;
    }

    @Override
    public final Object execute() {
        // Runs cleanup on the coroutine's store and returns null as the result.
        ImportTypeCoroutine importTypeCoroutine = (ImportTypeCoroutine) target;
        importTypeCoroutine.store.cleanUp();
        return null;
    }

    @Override
    public final void g(com.google.android.exoplayer2.decoder.a_2 buffer) {
        com.google.android.exoplayer2.ext.flac.b_2 decoder = (com.google.android.exoplayer2.ext.flac.b_2) target;
        decoder.j((SimpleDecoderOutputBuffer) buffer);
    }

    @Override
    public final void head(Node childNode, int depth) {
        // Hands each visited node and its depth, together with the target Consumer, to a static
        // helper on Element; tail likewise forwards this visitor to a static helper.
        Element.f((Consumer) target, childNode, depth);
    }

    @Override
    public final boolean onError(IMediaPlayer mp, int arg1, int arg2) {
        IJKPlayerHelper helper = (IJKPlayerHelper) target;
        Intrinsics.checkNotNullParameter(helper, "this$0");
        // Logs both error codes, for example "Error: 1,-110". It then marks the current and target
        // states as -1, pushes that state through updateState and forwards the error to the
        // helper's own listener if one is set. It always returns true.
        String msg = "Error: " + arg1 + "," + arg2;
        Log.d(helper.tag, msg);

        helper.currentState = -1;
        helper.targetState = -1;
        helper.updateState(-1);

        if (helper.errorListener != null) {
            helper.errorListener.onError(helper.mediaPlayer, arg1, arg2);
        }
        return true;
    }

    @Override
    public final void tail(Node childNode, int depth) {
        org.jsoup.select.b_2.a(this, childNode, depth);
    }
}
