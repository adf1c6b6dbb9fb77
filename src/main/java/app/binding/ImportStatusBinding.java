/*
 * Inflates the import screen layout without a parent and binds its views. inflate checks each
 * required view in a fixed order, and the first one absent aborts with a NullPointerException
 * naming its resource. When all are found, the inflated view becomes the root and the found views
 * are stored as fields, and getRoot returns that view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevel.zeustvmax.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImportStatusBinding implements ViewBinding {
  /**
   * The view created in inflate, not attached to any parent.
   */
  public final View rootView;

  /**
   * epgView, liveView, statusLayout, adsLayout, statusBarView and the six status texts are all
   * required by inflate, so none of them is null in an instance built there.
   */
  public final LinearLayout epgView;

  public final LinearLayout liveView;

  public final LinearLayout statusLayout;

  public final RelativeLayout adsLayout;

  public final RelativeLayout rlAds2;

  public final LinearLayout statusBarView;

  public final TextView epgStatusText;

  public final TextView importingText;

  public final TextView liveStatusText;

  public final TextView loadingText;

  public final TextView movieStatusText;

  public final TextView seriesStatusText;

  public ImportStatusBinding(View rootView, LinearLayout epgView,
      LinearLayout liveView, LinearLayout statusLayout, RelativeLayout adsLayout,
      RelativeLayout rlAds2, LinearLayout statusBarView,
      TextView epgStatusText, TextView importingText,
      TextView liveStatusText, TextView loadingText, TextView movieStatusText,
      TextView seriesStatusText) {
    this.rootView = rootView;
    this.epgView = epgView;
    this.liveView = liveView;
    this.statusLayout = statusLayout;
    this.adsLayout = adsLayout;
    this.rlAds2 = rlAds2;
    this.statusBarView = statusBarView;
    this.epgStatusText = epgStatusText;
    this.importingText = importingText;
    this.liveStatusText = liveStatusText;
    this.loadingText = loadingText;
    this.movieStatusText = movieStatusText;
    this.seriesStatusText = seriesStatusText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ImportStatusBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToParent false, the caller must add getRoot to a container
    // itself, and the root's layout_ attributes from the XML are not applied.
    View view = inflater.inflate(R.layout.activity_import, null, false);
    int id;
    // Every required lookup first writes its ID into id, so leaving this block through any failed
    // null check leaves id naming the view that was missing.
    missingId: {
      id = R.id.epgView;
      LinearLayout epgView = ViewBindings.findChildViewById(view, id);
      if (epgView != null) {
        id = R.id.liveView;
        LinearLayout liveView = ViewBindings.findChildViewById(view, id);
        if (liveView != null) {
          id = R.id.llStatus;
          LinearLayout statusLayout = ViewBindings.findChildViewById(view, id);
          if (statusLayout != null) {
            id = R.id.rlAds;
            RelativeLayout adsLayout = ViewBindings.findChildViewById(view, id);
            if (adsLayout != null) {
              // Optional view: looked up without a null check.
              RelativeLayout rlAds2 = ViewBindings.findChildViewById(view, R.id.rlAds2);
              id = R.id.statusBarView;
              LinearLayout statusBarView = ViewBindings.findChildViewById(view, id);
              if (statusBarView != null) {
                id = R.id.tvEPGStatus;
                TextView epgStatusText = ViewBindings.findChildViewById(view, id);
                if (epgStatusText != null) {
                  id = R.id.tvImportingStreams;
                  TextView importingText = ViewBindings.findChildViewById(view, id);
                  if (importingText != null) {
                    id = R.id.tvLiveStatus;
                    TextView liveStatusText = ViewBindings.findChildViewById(view, id);
                    if (liveStatusText != null) {
                      id = R.id.tvLoading;
                      TextView loadingText = ViewBindings.findChildViewById(view, id);
                      if (loadingText != null) {
                        id = R.id.tvMovieStatus;
                        TextView movieStatusText = ViewBindings.findChildViewById(view, id);
                        if (movieStatusText != null) {
                          id = R.id.tvSeriesStatus;
                          TextView seriesStatusText = ViewBindings.findChildViewById(view, id);
                          if (seriesStatusText != null) {
                            // tvSettingStreams is looked up without a null check, so it may be
                            // null, and it is not passed to the constructor.
                            TextView tvSettingStreams = ViewBindings.findChildViewById(view, R.id.tv_setting_streams);
                            // tvStatus is the last required view: its absence still fails the
                            // bind, but no field keeps it.
                            id = R.id.tvStatus;
                            TextView tvStatus = ViewBindings.findChildViewById(view, id);
                            if (tvStatus != null) {
                              return new ImportStatusBinding(view, epgView, liveView, statusLayout,
                                      adsLayout, rlAds2, statusBarView, epgStatusText, importingText,
                                      liveStatusText, loadingText, movieStatusText, seriesStatusText);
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
    // Example: if every view through loadingText is found but movieStatusText is not, id is
    // R.id.tvMovieStatus. The message then carries its full resource name, in the form
    // package:id/entry.
    String missingId0 = view.getResources().getResourceName(id);
    // The exception type is the same for every missing view; only the message says which one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId0));
  }
}
