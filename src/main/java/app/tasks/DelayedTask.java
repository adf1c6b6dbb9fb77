/*
 * Runs one of several deferred UI and player actions: kind chooses the action, and target and
 * argument supply its two inputs, whose types depend on kind. Instances are plain Runnables, so
 * they work on whatever thread or Handler runs them. The actions include scheduling a delayed task
 * on the main looper, notifying constraint, login, result, state and playback-rate listeners, and
 * updating import and VPN status views. Another applies queued playback-state updates once every
 * pending acknowledgement has arrived.
 */
package app.tasks;

import androidx.core.content.ContextCompat;

import a9.AddUserListener;
import a9.LoginListener;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.profileinstaller.ProfileInstallerInitializer;

import com.velbevel.devplayer.activities.ImportM3uActivity;
import com.velbevel.zeustvmax.R;

import vpn.ui.VpnFragment;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import androidx.work.impl.constraints.ConstraintListener;

import vpn.VpnState;

import m1.UiTask;

import androidx.work.impl.constraints.trackers.ConstraintTracker;

import p6.CompositeTimeline;
import p6.IncludeButtonsBinding;
import p6.MediaTimeline;
import p6.PlaybackState;
import p6.ViewModelFactoryMap;

import pb.PlaybackRate;
import pb.VideoPlayer;

import kotlin.jvm.internal.Intrinsics;

import app.runner.SqlExecutor;

import qb.PlayerListener;

import r6.RendererEvents;

import t6.ResultItem;

import app.binding.ImportStatusBinding;
import app.binding.VpnActivityBinding;

import y7.PeriodId;

import z8.Checks;
import z8.StateObserver;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * The casts in run depend on kind, so target and argument must have the types that kind's
     * branch expects, or a ClassCastException follows.
     */
    public DelayedTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ProfileInstallerInitializer result = (ProfileInstallerInitializer) target;
                Context context = (Context) argument;
                boolean isPostAndroid28 = Build.VERSION.SDK_INT >= 28;
                // API 28 and later obtain the main-looper Handler through a static helper; older
                // levels construct one directly.
                Handler handler = isPostAndroid28
                        ? ProfileInstallerInitializer.b_2.a(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());

                int stableDelay = 5000;
                int networkModulus = 1000;
                // The delay is 5000 ms plus a random 0 to 999 ms, so the UiTask runs 5000 to 5999
                // ms later; for example, a draw of 250 gives 5250 ms. Math.max keeps the bound at
                // least 1, as nextInt requires a positive bound.
                int randomDelay = new Random().nextInt(Math.max(networkModulus, 1));
                handler.postDelayed(new UiTask(1, context), stableDelay + randomDelay);
                break;
            case 1:
                SqlExecutor runner = (SqlExecutor) target;
                String sql = (String) argument;
                Intrinsics.checkNotNullParameter(runner, "this$0");
                Intrinsics.checkNotNullParameter(sql, "$sql");
                throw null;
            case 2:
                List<ConstraintListener> listenersList = (List<ConstraintListener>) target;
                ConstraintTracker owner = (ConstraintTracker) argument;
                Intrinsics.f(listenersList, "$listenersList");
                Intrinsics.f(owner, "this$0");
                List<ConstraintListener> listeners = listenersList;
                // State is read again for each listener, so each one receives the tracker's state
                // at the moment it is notified.
                for (ConstraintListener listener : listeners) {
                    Object msg = owner.getState();
                    listener.onConstraintChanged(msg);
                }
                break;
            case 3:
                ImportM3uActivity importM3uActivity = (ImportM3uActivity) target;
                String message = (String) argument;
                Intrinsics.checkNotNullParameter(importM3uActivity, "this$0");
                ImportStatusBinding importStatusBinding = (ImportStatusBinding) importM3uActivity.getBinding();
                importStatusBinding.loadingText.setText(message);
                break;
            case 4:
                String statusText = (String) target;
                VpnFragment vpnFragment = (VpnFragment) argument;
                // The status line is updated only for non-empty text. It reads the localized
                // status prefix, then " : ", then the raw text; for example, "Status : CONNECTED"
                // if the prefix resolves to "Status".
                if (statusText != null && !statusText.isEmpty()) {
                    String status = vpnFragment.L(R.string.status) + " : " + statusText;
                    ((VpnActivityBinding) vpnFragment.binding).statusText.setText(status);
                }

                // Null text ends here, while an empty string reaches the switch and falls to its
                // default, which changes nothing.
                if (statusText == null) {
                    return;
                }

                switch (statusText) {
                    // Connected: marks the fragment connected, resets the pulsator and shows the
                    // green icon.
                    case "CONNECTED":
                        vpnFragment.isConnected = true;
                        ((VpnActivityBinding) vpnFragment.binding).pulsator.reset();

                        Drawable drawable = ContextCompat.getDrawable(vpnFragment.o0(), R.drawable.ic_circle_green);
                        ((VpnActivityBinding) vpnFragment.binding).vpnIcon.setBackground(drawable);
                        break;

                    // Each failure or stopped state clears both the fragment flag and the shared
                    // VpnState flag, shows the red icon and resets the pulsator.
                    case "NOPROCESS":
                    case "FAILED":
                    case "Not running":
                    case "Exiting":
                    case "AUTH_FAILED":
                    case "USER_VPN_PERMISSION":
                        vpnFragment.isConnected = false;
                        VpnState.connected = false;
                        drawable = ContextCompat.getDrawable(vpnFragment.o0(), R.drawable.ic_circle_red);
                        ((VpnActivityBinding) vpnFragment.binding).vpnIcon.setBackground(drawable);
                        ((VpnActivityBinding) vpnFragment.binding).pulsator.reset();
                        break;

                    // Credential requests are handled like failures and, when a vpnManager is
                    // present, also disconnect through it.
                    case "Need Username and Password":
                    case "USER_VPN_PASSWORD":
                        vpnFragment.isConnected = false;
                        VpnState.connected = false;
                        drawable = ContextCompat.getDrawable(vpnFragment.o0(), R.drawable.ic_circle_red);
                        ((VpnActivityBinding) vpnFragment.binding).vpnIcon.setBackground(drawable);
                        ((VpnActivityBinding) vpnFragment.binding).pulsator.reset();
                        if(vpnFragment.vpnManager != null) {
                            vpnFragment.vpnManager.disconnect();
                        }
                        break;

                    default:
                        break;
                }
                break;
            case 5:
                ViewModelFactoryMap playbackInfoUpdateController = (ViewModelFactoryMap) target;
                IncludeButtonsBinding.PendingUpdate update = (IncludeButtonsBinding.PendingUpdate) argument;
                // Each update carries a count of acknowledgements it settles, and state is applied
                // only once the pending count reaches zero. For example, with 2 pending, an update
                // with ackCount 1 leaves 1 and applies nothing; the next such update brings the
                // count to 0 and applies.
                playbackInfoUpdateController.pendingAcks -= update.ackCount;
                // Discontinuity and change reasons are kept on the controller. So a reason from an
                // update that was held back is still reported when a later update is applied,
                // unless that later update overwrites it.
                if (update.hasDiscontinuity) {
                    playbackInfoUpdateController.pendingDiscontinuityReason = update.discontinuityReason;
                    playbackInfoUpdateController.pendingDiscontinuity = true;
                }
                if (update.hasChangeReason) {
                    playbackInfoUpdateController.pendingChangeReason = update.changeReason;
                }
                if (playbackInfoUpdateController.pendingAcks == 0) {
                    MediaTimeline newTimeline = update.playbackState.timeline;
                    // When the timeline goes from non-empty to empty, the masking index and
                    // position are reset to -1 and 0.
                    if (!playbackInfoUpdateController.playbackState.timeline.isEmpty() && newTimeline.isEmpty()) {
                        playbackInfoUpdateController.maskingIndex = -1;
                        playbackInfoUpdateController.maskingPositionMs = 0;
                    }
                    if (!newTimeline.isEmpty()) {
                        List timelines = Arrays.asList(((CompositeTimeline) newTimeline).timelines);
                        // The composite timeline must hold one child per entry; each entry then
                        // takes the child at its index.
                        Checks.check(timelines.size() == playbackInfoUpdateController.entries.size());
                        for (int i = 0; i < timelines.size(); i++) {
                            ViewModelFactoryMap.MediaEntry data = (ViewModelFactoryMap.MediaEntry) playbackInfoUpdateController.entries.get(i);
                            data.timeline = (MediaTimeline) timelines.get(i);
                        }
                    }
                    boolean positionDiscontinuity = playbackInfoUpdateController.pendingDiscontinuity;
                    long positionDiscontinuityPositionMs = -9223372036854775807L;
                    boolean discontinuityWithStreamChange = false;
                    if (positionDiscontinuity) {
                        // A stream change counts when the period id differs, or when the requested
                        // position differs from the current position. Without a pending
                        // discontinuity neither is checked, and the position keeps its initial
                        // value.
                        boolean periodIdChanged =
                                !update.playbackState.periodId.equals(playbackInfoUpdateController.playbackState.periodId)
                                        || update.playbackState.requestedPositionUs != playbackInfoUpdateController.playbackState.positionUs;
                        discontinuityWithStreamChange = periodIdChanged;
                        if (discontinuityWithStreamChange) {
                            // For an empty timeline or a special period id, the requested position
                            // is used as it is. Otherwise the period is looked up in the new
                            // timeline and its offset added; for example, 1,000,000 requested plus
                            // an offset of 500,000 gives 1,500,000.
                            if (newTimeline.isEmpty() || update.playbackState.periodId.isSpecial()) {
                                positionDiscontinuityPositionMs = update.playbackState.requestedPositionUs;
                            } else {
                                PlaybackState mediaPeriodInfo = update.playbackState;
                                PeriodId mediaPeriodId = mediaPeriodInfo.periodId;
                                long newPeriodPositionUs = mediaPeriodInfo.requestedPositionUs;
                                Object oldPeriodUid = mediaPeriodId.uid;
                                MediaTimeline.Period oldPeriod = playbackInfoUpdateController.period;
                                newTimeline.fillPeriod(oldPeriodUid, oldPeriod);
                                positionDiscontinuityPositionMs = newPeriodPositionUs
                                        + oldPeriod.offsetUs;
                            }
                        }
                    }
                    // The flag is cleared before applying, so the next batch starts without a
                    // discontinuity unless it reports one.
                    playbackInfoUpdateController.pendingDiscontinuity = false;
                    playbackInfoUpdateController.updatePlaybackState(update.playbackState, 1,
                            playbackInfoUpdateController.pendingChangeReason,
                            false, discontinuityWithStreamChange,
                            playbackInfoUpdateController.pendingDiscontinuityReason, positionDiscontinuityPositionMs,
                            -1, false);
                }
                break;
            case 6:
                RendererEvents.EventSender danmakuPacketData = (RendererEvents.EventSender) target;
                ResultItem danmakuPacket = (ResultItem) argument;
                danmakuPacketData.listener.onResultItem(danmakuPacket);
                break;
            case 7:
                StateObserver sharedPreferenceHelper = (StateObserver) target;
                StateObserver.StateListener codeChallengeLengthChangeListener = (StateObserver.StateListener) argument;
                // Gives the listener the observer's state at the time this task runs.
                codeChallengeLengthChangeListener.onStateUpdate(sharedPreferenceHelper.getState());
                break;
            case 8:
                AddUserListener.LoginSender danmakuPacketData1 = (AddUserListener.LoginSender) target;
                LoginListener danmakuPacket1 = (LoginListener) argument;
                danmakuPacketData1.listener.onLogin(danmakuPacket1);
                break;
            default:
                VideoPlayer getCallbacks = (VideoPlayer) target;
                PlaybackRate playbackRate = (PlaybackRate) argument;
                Intrinsics.checkNotNullParameter(getCallbacks, "this$0");
                Intrinsics.checkNotNullParameter(playbackRate, "$playbackRate");
                VideoPlayer.VideoPlayerState videoPlayerState = getCallbacks.state;
                // Every listener from the player state is told the new rate, along with the player
                // instance taken from that state.
                for (PlayerListener instance : videoPlayerState.getListeners()) {
                    instance.onPlaybackRateChange(videoPlayerState.getInstance(), playbackRate);
                }
                break;
        }
    }
}
