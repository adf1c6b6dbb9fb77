/*
 * Holds typed references to the activity_web_view layout: two included layouts and a WebView under
 * a LinearLayout root. inflate builds the layout and passes the root to bind. bind finds the app
 * bar include, then the progress include, then the WebView, and wraps each include's root in its
 * own binding (TitleBarBinding, ProgressContainerBinding). The first missing ID ends the lookup
 * with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velbevel.zeustvmax.R;

public final class WebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarBinding appbarInclude;

  @NonNull
  public final ProgressContainerBinding progressContainer;

  @NonNull
  public final WebView webView;

  private WebViewBinding(@NonNull LinearLayout rootView, TitleBarBinding appbarInclude, ProgressContainerBinding progressContainer, WebView webView) {
    this.rootView = rootView;
    this.appbarInclude = appbarInclude;
    this.progressContainer = progressContainer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; addView below does it, so a null parent with attachToParent
    // true throws.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbarInclude;
      View appbarIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (appbarIncludeView == null) {
        break missingId;
      }
      TitleBarBinding appbarInclude = TitleBarBinding.bind(appbarIncludeView);
      id = R.id.progressContainer;
      View progressContainerView = ViewBindings.findChildViewById(rootView, id);
      if (progressContainerView == null) {
        break missingId;
      }
      // Like the app bar, the progress include is found as a plain View and wrapped, so its
      // children are reached through progressContainer.
      ProgressContainerBinding progressContainer = ProgressContainerBinding.bind(progressContainerView);
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }
      return new WebViewBinding((LinearLayout) rootView, appbarInclude, progressContainer, webView);
    }
    // id still holds the ID of the failed lookup, for example webView when only the WebView is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
