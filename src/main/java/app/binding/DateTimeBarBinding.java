package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevel.zeustvmax.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DateTimeBarBinding implements ViewBinding {
  public final View rootView;

  public final View rootLayout;

  public final ImageView iconAdd;

  public final ImageView iconBack;

  public final LinearLayout addLayout;

  public final TextView addText;

  /**
   * dateText and timeText may be null, because bind does not require them.
   */
  public final TextView dateText;

  public final TextView timeText;

  public final TextView titleText;

  /** Optional: the date/time row, the divider under the bar and the action icon. */
  public final LinearLayout dateRow;

  public final View divider;

  public final ImageView iconAction;

  public DateTimeBarBinding(View rootView, View rootLayout,
      ImageView iconAdd, ImageView iconBack, LinearLayout addLayout,
      TextView addText, TextView dateText,
      TextView timeText, TextView titleText, LinearLayout dateRow, View divider,
      ImageView iconAction) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.iconAdd = iconAdd;
    this.iconBack = iconBack;
    this.addLayout = addLayout;
    this.addText = addText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.dateRow = dateRow;
    this.divider = divider;
    this.iconAction = iconAction;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Requires iconAdd, iconBack, addLayout, addText and titleText. The first one missing, checked in that
   * order, is named in the thrown NullPointerException.
   */
  public static DateTimeBarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivAdd;
      ImageView iconAdd = ViewBindings.findChildViewById(rootView, id);
      if (iconAdd != null) {
        id = R.id.ivBack;
        ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
        if (iconBack != null) {
          id = R.id.llAdd;
          LinearLayout addLayout = ViewBindings.findChildViewById(rootView, id);
          if (addLayout != null) {
            // Optional views: looked up without a null check.
            LinearLayout llDateTime = ViewBindings.findChildViewById(rootView, R.id.ll_date_time);
            id = R.id.tvAdd;
            TextView addText = ViewBindings.findChildViewById(rootView, id);
            if (addText != null) {
              TextView dateText = ViewBindings.findChildViewById(rootView, R.id.tvDate);
              TextView timeText = ViewBindings.findChildViewById(rootView, R.id.tvTime);
              id = R.id.tvTitle;
              TextView titleText = ViewBindings.findChildViewById(rootView, id);
              if (titleText != null) {
                // The same view fills both rootView and rootLayout.
                return new DateTimeBarBinding(rootView, rootView, iconAdd, iconBack, addLayout,
                    addText, dateText, timeText, titleText, llDateTime,
                    ViewBindings.findChildViewById(rootView, R.id.divider),
                    ViewBindings.<ImageView>findChildViewById(rootView, R.id.ivAction));
              }
              break missingId;
            }
            break missingId;
          }
        }
      }
    }
    // id still holds the failed lookup. For example, if iconAdd and iconBack are found but addLayout is
    // not, the message names addLayout.
    String missingId0 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId0));
  }
}
