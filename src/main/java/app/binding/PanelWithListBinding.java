package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class PanelWithListBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final RelativeLayout contentPanel;

  public final TopSearchBarBinding headerBinding;

  public final RecyclerView itemList;

  public final GifNoDataBinding footerPanel;

  public final SingleLayoutBinding toolbar;

  /**
   * The parameter order differs from the field order. rootView and contentPanel share a type, so
   * passing them swapped still compiles; getRoot returns the first argument.
   */
  public PanelWithListBinding(RelativeLayout rootView, TopSearchBarBinding headerBinding,
      GifNoDataBinding footerPanel, SingleLayoutBinding toolbar, RecyclerView itemList,
      RelativeLayout contentPanel) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.footerPanel = footerPanel;
    this.toolbar = toolbar;
    this.itemList = itemList;
    this.contentPanel = contentPanel;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
