package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class PanelWithListBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final GifNoDataBinding contentPanel;

  public final SingleLayoutBinding headerBinding;

  public final RecyclerView itemList;

  public final RelativeLayout footerPanel;

  public final TopSearchBarBinding toolbar;

  /**
   * The parameter order differs from the field order. rootView and contentPanel share a type, so
   * passing them swapped still compiles; getRoot returns the first argument.
   */
  public PanelWithListBinding(RelativeLayout rootView, TopSearchBarBinding headerBinding,
      GifNoDataBinding footerPanel, SingleLayoutBinding toolbar, RecyclerView itemList,
      RelativeLayout contentPanel) {
    this.rootView = rootView;
    // CatchUpActivity reads the app bar as toolbar, the progress include as headerBinding, the
    // no-data include as contentPanel and the ad container as footerPanel.
    this.toolbar = headerBinding;
    this.contentPanel = footerPanel;
    this.headerBinding = toolbar;
    this.itemList = itemList;
    this.footerPanel = contentPanel;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
