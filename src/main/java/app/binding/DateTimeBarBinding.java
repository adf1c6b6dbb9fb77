package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevel.zeustvmax.R;

import androidx.viewbinding.ViewBinding;
import views.ViewFinder;

public final class DateTimeBarBinding implements ViewBinding {
  public final View rootView;

  public final View rootLayout;

  public final ImageView ivAdd;

  public final ImageView ivBack;

  public final LinearLayout llAdd;

  public final TextView tvAdd;

  /**
   * tvDate and tvTime may be null, because bind does not require them.
   */
  public final TextView tvDate;

  public final TextView tvTime;

  public final TextView tvTitle;

  public DateTimeBarBinding(View rootView, View rootLayout,
      ImageView ivAdd, ImageView ivBack, LinearLayout llAdd,
      TextView tvAdd, TextView tvDate,
      TextView tvTime, TextView tvTitle) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.llAdd = llAdd;
    this.tvAdd = tvAdd;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Requires ivAdd, ivBack, llAdd, tvAdd and tvTitle. The first one missing, checked in that
   * order, is named in the thrown NullPointerException.
   */
  public static DateTimeBarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivAdd;
      ImageView ivAdd = ViewFinder.findChildViewById(rootView, id);
      if (ivAdd != null) {
        id = R.id.ivBack;
        ImageView ivBack = ViewFinder.findChildViewById(rootView, id);
        if (ivBack != null) {
          id = R.id.llAdd;
          LinearLayout llAdd = ViewFinder.findChildViewById(rootView, id);
          if (llAdd != null) {
            // Optional views: looked up without a null check.
            LinearLayout llDateTime = ViewFinder.findChildViewById(rootView, R.id.ll_date_time);
            id = R.id.tvAdd;
            TextView tvAdd = ViewFinder.findChildViewById(rootView, id);
            if (tvAdd != null) {
              TextView tvDate = ViewFinder.findChildViewById(rootView, R.id.tvDate);
              TextView tvTime = ViewFinder.findChildViewById(rootView, R.id.tvTime);
              id = R.id.tvTitle;
              TextView tvTitle = ViewFinder.findChildViewById(rootView, id);
              if (tvTitle != null) {
                // The same view fills both rootView and rootLayout.
                return new DateTimeBarBinding(rootView, rootView, ivAdd, ivBack, llAdd,
                    tvAdd, tvDate, tvTime, tvTitle);
              }
              break missingId;
            }
            break missingId;
          }
        }
      }
    }
    // id still holds the failed lookup. For example, if ivAdd and ivBack are found but llAdd is
    // not, the message names llAdd.
    String missingId0 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId0));
  }
}
