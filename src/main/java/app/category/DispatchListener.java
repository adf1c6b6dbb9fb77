/*
 * Adapts many callback interfaces onto one class. Each instance carries a single target object,
 * and whichever interface method is invoked casts that target to the type it needs and delegates
 * to it. The kind code matters only in a, head and g, where it picks between variants; the other
 * methods ignore it. Because the cast happens at call time, an instance built for one interface
 * but passed to another fails with ClassCastException. The callbacks range from media player info
 * events and decoder buffer release to node traversal, a scroll-driven header color,
 * pull-to-refresh and an activity result.
 */
package app.category;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velbevel.devplayer.activities.DashboardActivity;
import com.velbevel.devplayer.players.ijk.activities.IJKPlayerHelper;
import com.velbevel.devplayer.viewmodels.StreamCatViewModel;
import com.velbevel.ndplayer.activities.MainActivity;
import com.velbevel.zeustvmax.R;
import com.google.android.exoplayer2.decoder.VideoDecoderOutputBuffer;
import com.google.android.exoplayer2.ext.av1.Gav1Decoder;
import com.google.android.exoplayer2.ext.vp9.VpxDecoder;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;

import java.util.List;
import java.util.Map;

import org.jsoup.helper.Consumer;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.NodeVisitor;

import p6.k1_2;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import app.ui2.BaseBindingActivity;
import app.binding.DashboardBinding;
import app.binding.FragmentCatBinding;
import app.ui.AppUtils;
import render.RenderView;

public final class DispatchListener implements NestedScrollView.c_2, SwipeRefreshLayout.OnRefreshListener, IMediaPlayer.OnInfoListener, androidx.activity.result.ActivityResultCallback, m6.b_2.a_2, p6.l0_2.e_2, z8.q_2.a_2, z8.g_2, com.google.android.exoplayer2.decoder.a_2.a_3, com.google.android.exoplayer2.extractor.a_2.d, c7.i_2, NodeVisitor {
   public final int kind;
   public final Object target;

   public DispatchListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Returns a one-element array built from the target; which of two objects it holds depends on
    * the l8.j_2.a_5.b check applied to that same target.
    */
   public final c7.e_2[] buildExtractors() {
      p6.p0_2 format = (p6.p0_2)this.target;
      return new c7.e_2[]{l8.j_2.a_5.b(format) ? new l8.k_2(l8.j_2.a_5.a(format), format) : (c7.e_2)(new y7.l_2.b_2(format))};
   }

   @Override
   public final void a(Object listener) {
      // Kind 9 passes the target to d0 as a List, kind 8 passes it to W, and every other kind
      // passes it to q, so the target's type must match the kind.
      switch(this.kind) {
      case 9:
         ((k1_2.c_2)listener).d0((List)this.target);
         break;
      default:
         ((k1_2.c_2)listener).q((a9.v_2)this.target);
         break;
      case 8:
         p6.v0_2 value = (p6.v0_2)this.target;
         ((k1_2.c_2)listener).W(value);
      }

   }

   @Override
   public final void accept(Object dispatcher) {
      Exception exception = (Exception)this.target;
      ((com.google.android.exoplayer2.drm.e_2.a_2)dispatcher).e(exception);
   }

   @Override
   public final Object execute() {
      return ((l6.d)this.target).l();
   }

   @Override
   public final void head(Node node, int depth) {
      // Kind 16 hands node and depth to Element.d with a StringBuilder target; every other kind
      // hands them to Node.c with a Consumer target.
      switch(this.kind) {
      case 16:
         Element.d((StringBuilder)this.target, node, depth);
         break;
      default:
         Node.c((Consumer)this.target, node, depth);
      }

   }

   @Override
   public final long d(long timeUs) {
      return ((FlacStreamMetadata)this.target).e(timeUs);
   }

   @Override
   public final c7.e_2[] e(Uri uri, Map headers) {
      // The uri and headers are ignored, so the result depends only on the target.
      return this.buildExtractors();
   }

   @Override
   public final void tail(Node node, int depth) {
      // Both branches make the same call, so tail behaves the same for every kind.
      switch(this.kind) {
      case 16:
         org.jsoup.select.b_2.a(this, node, depth);
         break;
      default:
         org.jsoup.select.b_2.a(this, node, depth);
      }

   }

   public final Object openTransaction() {
      SQLiteDatabase database = (SQLiteDatabase)this.target;
      // Only begins the transaction and returns null; the caller is left to mark it successful and
      // end it on the same database.
      database.beginTransaction();
      return null;
   }

   @Override
   public final void onActivityResult(Object result) {
      MainActivity activity = (MainActivity)this.target;
      ActivityResult activityResult = (ActivityResult)result;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.onResultReturned();
   }

   @Override
   public final void f(NestedScrollView view, int scrollY) {
      Fragment fragment = (HomeFragment)this.target;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
      androidx.fragment.app.p_2 activity = fragment.A();
      // The header background follows the scroll distance. Above 500 it takes the header color,
      // unless transparent mode or theme keeps it transparent. At 500 or less it is made
      // transparent and the header is reset. For example, scrollY 501 colors it and 500 clears it.
      if (activity != null && activity instanceof DashboardActivity) {
         BaseBindingActivity dashBoardActivity = (DashboardActivity)activity;
         if (scrollY > 500) {
            if (!AppUtils.isTransparentHeaderMode(dashBoardActivity) && !AppUtils.isTransparentHeaderTheme(dashBoardActivity)) {
               ((DashboardBinding)dashBoardActivity.getBinding()).header.container.setBackgroundColor(AppUtils.getHeaderColor(dashBoardActivity));
            } else {
               ((DashboardBinding)dashBoardActivity.getBinding()).header.container.setBackgroundColor(a0.a_2.b(dashBoardActivity, R.color.transparent));
            }
         } else {
            ((DashboardBinding)dashBoardActivity.getBinding()).header.container.setBackgroundColor(a0.a_2.b(dashBoardActivity, R.color.transparent));
            dashBoardActivity.resetHeader();
         }
      }

   }

   @Override
   public final void g(com.google.android.exoplayer2.decoder.a_2 buffer) {
      // Kind 12 returns the buffer to a Gav1Decoder target and every other kind to a VpxDecoder
      // target, so the decoder must match the kind.
      switch(this.kind) {
      case 12:
         ((Gav1Decoder)this.target).releaseOutputBuffer((VideoDecoderOutputBuffer)buffer);
         break;
      default:
         ((VpxDecoder)this.target).releaseOutputBuffer((VideoDecoderOutputBuffer)buffer);
      }

   }

   @Override
   public final void onRefresh() {
      CategoryFragment fragment = (CategoryFragment)this.target;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
      Context context = fragment.D();
      // When D returns null the refresh is ignored entirely.
      if (context != null) {
         androidx.viewbinding.ViewBinding binding = fragment.binding;
         kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
         // If the layout's c flag is set, its own refreshing is switched off before the view model
         // is asked to show its refreshing dialog for the fragment's content type.
         if (((FragmentCatBinding)binding).swipeRefreshLayout.c) {
            binding = fragment.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
            ((FragmentCatBinding)binding).swipeRefreshLayout.setRefreshing(false);
         }

         ((StreamCatViewModel)fragment.viewModelLazy.getValue()).showRefreshingDialog(context, fragment.contentType);
      }

   }

   @Override
   public final boolean onInfo(IMediaPlayer player, int what, int extra) {
      IJKPlayerHelper helper = (IJKPlayerHelper)this.target;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(helper, "this$0");
      // An externally set listener sees each event first; the helper's own handling runs after it
      // regardless.
      OnInfoListener onInfoListener = helper.onInfoListener;
      if (onInfoListener != null) {
         onInfoListener.onInfo(player, what, extra);
      }

      String tag = helper.tag;
      // Codes 3 and 10002 set state 2, 10005 sets 1, 701 sets 10 and 702 sets 6. Code 10001 stores
      // and applies the rotation. The other listed codes are only logged, and unlisted codes are
      // ignored.
      switch(what) {
      case 3:
         helper.setPlayerState(2);
         Log.d(tag, "MEDIA_INFO_VIDEO_RENDERING_START:");
         break;
      default:
         // Codes not matched at the top level are checked against 700 to 703 and then against 800
         // to 802.
         switch(what) {
         case 700:
            Log.d(tag, "MEDIA_INFO_VIDEO_TRACK_LAGGING:");
            break;
         case 701:
            helper.setPlayerState(10);
            Log.d(tag, "MEDIA_INFO_BUFFERING_START:");
            break;
         case 702:
            helper.setPlayerState(6);
            Log.d(tag, "MEDIA_INFO_BUFFERING_END:");
            break;
         case 703:
            Log.d(tag, "MEDIA_INFO_NETWORK_BANDWIDTH: " + extra);
            break;
         default:
            switch(what) {
            case 800:
               Log.d(tag, "MEDIA_INFO_BAD_INTERLEAVING:");
               break;
            case 801:
               Log.d(tag, "MEDIA_INFO_NOT_SEEKABLE:");
               break;
            case 802:
               Log.d(tag, "MEDIA_INFO_METADATA_UPDATE:");
            }
         }
         break;
      case 901:
         Log.d(tag, "MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
         break;
      case 902:
         Log.d(tag, "MEDIA_INFO_SUBTITLE_TIMED_OUT:");
         break;
      case 10001:
         // The rotation is stored even when there is no render view to apply it to.
         helper.videoRotation = extra;
         Log.d(tag, "MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + extra);
         RenderView renderView = helper.renderView;
         if (renderView != null) {
            renderView.setVideoRotation(extra);
         }
         break;
      case 10002:
         helper.setPlayerState(2);
         Log.d(tag, "MEDIA_INFO_AUDIO_RENDERING_START:");
         break;
      case 10005:
         helper.setPlayerState(1);
         Log.d(tag, "MEDIA_INFO_OPEN_INPUT:");
      }

      // Reports every event as handled, whatever its code.
      return true;
   }
}
