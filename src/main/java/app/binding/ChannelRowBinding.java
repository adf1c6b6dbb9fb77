/*
 * Holds the views of a screen with a checkbox, a list and two relative-layout panels under a
 * ConstraintLayout root. It has no bind or inflate of its own, so a caller must construct it with
 * every view already found.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ChannelRowBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView textView;

  public final CheckBox checkBox;

  /**
   * A separate nested binding for an included bar; getRoot of this class returns rootView, not the
   * bar's root.
   */
  public final DateTimeBarBinding toolbar;

  public final RecyclerView recyclerView;

  public final RelativeLayout relativeLayout;

  public final RelativeLayout secondRelativeLayout;

  public final TextView secondTextView;

  public ChannelRowBinding(ConstraintLayout rootView, TextView textView, CheckBox checkBox,
      DateTimeBarBinding toolbar, RecyclerView recyclerView, RelativeLayout relativeLayout,
      RelativeLayout secondRelativeLayout, TextView secondTextView) {
    this.rootView = rootView;
    this.textView = textView;
    this.checkBox = checkBox;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.relativeLayout = relativeLayout;
    this.secondRelativeLayout = secondRelativeLayout;
    this.secondTextView = secondTextView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
