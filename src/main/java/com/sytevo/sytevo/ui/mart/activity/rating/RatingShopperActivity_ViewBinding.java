/*
 * Wires RatingShopperActivity's views to its fields and its back control to onCloseClicked, then
 * undoes that wiring on unbind. The constructor looks up every view under a root view, which
 * defaults to the decor view. The activity field doubles as the bound/unbound marker that unbind
 * checks.
 */
package com.sytevo.sytevo.ui.mart.activity.rating;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;

public class RatingShopperActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind, so a second unbind call finds null and
   * throws.
   */
  public RatingShopperActivity activity;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  public View backHolderView;

  @UiThread
  public RatingShopperActivity_ViewBinding(RatingShopperActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public RatingShopperActivity_ViewBinding(final RatingShopperActivity activity, View source) {
    this.activity = activity;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type, so the layout must contain all of these views.
    activity.toolbar_back_label = Utils.findRequiredViewAsType(source, R.id.toolbar_back_label, "field 'toolbar_back_label'", TextView.class);
    activity.btnRatingShopperNext = Utils.findRequiredViewAsType(source, R.id.btn_rating_shopper_next, "field 'btnRatingShopperNext'", Button.class);
    activity.ratingShopper = Utils.findRequiredViewAsType(source, R.id.rb_shopper, "field 'ratingShopper'", RatingBar.class);
    activity.etFeedbackComment = Utils.findRequiredViewAsType(source, R.id.et_rating_shopper_comment, "field 'etFeedbackComment'", EditText.class);
    activity.rvRatingShopper = Utils.findRequiredViewAsType(source, R.id.rv_rating_shopper, "field 'rvRatingShopper'", RecyclerView.class);
    activity.tvRatingShopperName = Utils.findRequiredViewAsType(source, R.id.tv_rating_shopper_name, "field 'tvRatingShopperName'", TextView.class);
    activity.tvRatingShopperMessage = Utils.findRequiredViewAsType(source, R.id.tv_rating_shopper_message, "field 'tvRatingShopperMessage'", TextView.class);
    activity.ivShopperProfile = Utils.findRequiredViewAsType(source, R.id.iv_shopper_profile, "field 'ivShopperProfile'", SimpleDraweeView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back_holder, "method 'onCloseClicked'");
    backHolderView = view;
    // The debouncing listener drops further clicks until the main loop runs again, so a double tap
    // calls onCloseClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingShopperActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.toolbar_back_label = null;
    activity.btnRatingShopperNext = null;
    activity.ratingShopper = null;
    activity.etFeedbackComment = null;
    activity.rvRatingShopper = null;
    activity.tvRatingShopperName = null;
    activity.tvRatingShopperMessage = null;
    activity.ivShopperProfile = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    backHolderView.setOnClickListener(null);
    backHolderView = null;
  }
}
