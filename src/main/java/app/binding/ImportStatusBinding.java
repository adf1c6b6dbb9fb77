package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevel.zeustvmax.R;

import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

/**
 * Binding for the activity_import layout, with its required child views checked in inflate.
 */
public final class ImportStatusBinding implements ViewBinding {
  public final View rootView;

  public final LinearLayout epgView;

  public final LinearLayout liveView;

  public final LinearLayout llStatus;

  public final RelativeLayout rlAds;

  public final RelativeLayout rlAds2;

  public final LinearLayout statusBarView;

  public final TextView tvEPGStatus;

  public final TextView tvImportingStreams;

  public final TextView tvLiveStatus;

  public final TextView tvLoading;

  public final TextView tvMovieStatus;

  public final TextView tvSeriesStatus;

  /**
   * Thirteen arguments, many of them sharing a type, are matched by position only. The order must
   * follow the field list, because a swap still compiles.
   */
  public ImportStatusBinding(View rootView, LinearLayout epgView,
      LinearLayout liveView, LinearLayout llStatus, RelativeLayout rlAds,
      RelativeLayout rlAds2, LinearLayout statusBarView,
      TextView tvEPGStatus, TextView tvImportingStreams,
      TextView tvLiveStatus, TextView tvLoading, TextView tvMovieStatus,
      TextView tvSeriesStatus) {
    this.rootView = rootView;
    this.epgView = epgView;
    this.liveView = liveView;
    this.llStatus = llStatus;
    this.rlAds = rlAds;
    this.rlAds2 = rlAds2;
    this.statusBarView = statusBarView;
    this.tvEPGStatus = tvEPGStatus;
    this.tvImportingStreams = tvImportingStreams;
    this.tvLiveStatus = tvLiveStatus;
    this.tvLoading = tvLoading;
    this.tvMovieStatus = tvMovieStatus;
    this.tvSeriesStatus = tvSeriesStatus;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ImportStatusBinding inflate(LayoutInflater inflater) {
    // The layout is inflated without a parent, so the root's layout parameters from the XML are
    // not applied.
    View view = inflater.inflate(R.layout.activity_import, null, false);
    int id;
    // Each required lookup sets id first, so a failed check leaves this block with id naming the
    // first missing view.
    missingId: {
      id = R.id.epgView;
      LinearLayout epgView = ViewFinder.findChildViewById(view, id);
      if (epgView != null) {
        id = R.id.liveView;
        LinearLayout liveView = ViewFinder.findChildViewById(view, id);
        if (liveView != null) {
          id = R.id.llStatus;
          LinearLayout llStatus = ViewFinder.findChildViewById(view, id);
          if (llStatus != null) {
            id = R.id.rlAds;
            RelativeLayout rlAds = ViewFinder.findChildViewById(view, id);
            if (rlAds != null) {
              // Optional view: looked up without a null check.
              RelativeLayout rlAds2 = ViewFinder.findChildViewById(view, R.id.rlAds2);
              id = R.id.statusBarView;
              LinearLayout statusBarView = ViewFinder.findChildViewById(view, id);
              if (statusBarView != null) {
                id = R.id.tvEPGStatus;
                TextView tvEPGStatus = ViewFinder.findChildViewById(view, id);
                if (tvEPGStatus != null) {
                  id = R.id.tvImportingStreams;
                  TextView tvImportingStreams = ViewFinder.findChildViewById(view, id);
                  if (tvImportingStreams != null) {
                    id = R.id.tvLiveStatus;
                    TextView tvLiveStatus = ViewFinder.findChildViewById(view, id);
                    if (tvLiveStatus != null) {
                      id = R.id.tvLoading;
                      TextView tvLoading = ViewFinder.findChildViewById(view, id);
                      if (tvLoading != null) {
                        id = R.id.tvMovieStatus;
                        TextView tvMovieStatus = ViewFinder.findChildViewById(view, id);
                        if (tvMovieStatus != null) {
                          id = R.id.tvSeriesStatus;
                          TextView tvSeriesStatus = ViewFinder.findChildViewById(view, id);
                          if (tvSeriesStatus != null) {
                            TextView tvSettingStreams = ViewFinder.findChildViewById(view, R.id.tv_setting_streams);
                            // tvStatus is required for inflate to succeed, but it is not stored in
                            // the binding.
                            id = R.id.tvStatus;
                            TextView tvStatus = ViewFinder.findChildViewById(view, id);
                            if (tvStatus != null) {
                              return new ImportStatusBinding(view, epgView, liveView, llStatus,
                                      rlAds, rlAds2, statusBarView, tvEPGStatus, tvImportingStreams,
                                      tvLiveStatus, tvLoading, tvMovieStatus, tvSeriesStatus);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: if every view through tvLoading is found but tvMovieStatus is not, id is
    // R.id.tvMovieStatus. The message then carries its full resource name, in the form
    // package:id/entry.
    String missingId0 = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId0));
  }
}
