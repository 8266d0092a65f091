/*
 * Binds the views of a RatingRunnerActivity with ButterKnife. The constructor finds eight required
 * field views by id under a root view and assigns them to the activity, then routes clicks on the
 * toolbar back holder to onCloseClicked. unbind clears those fields and removes that click
 * listener. Each binding can be unbound at most once.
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

public class RatingRunnerActivity_ViewBinding implements Unbinder {
  public RatingRunnerActivity target;

  public View viewToolbarBackHolder;

  @UiThread
  public RatingRunnerActivity_ViewBinding(RatingRunnerActivity target) {
    // The search starts from the window's decor view, so this must run after setContentView or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RatingRunnerActivity_ViewBinding(final RatingRunnerActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar_back_label = Utils.findRequiredViewAsType(source, R.id.toolbar_back_label, "field 'toolbar_back_label'", TextView.class);
    target.btnRatingRunnerNext = Utils.findRequiredViewAsType(source, R.id.btn_rating_runner_next, "field 'btnRatingRunnerNext'", Button.class);
    target.ratingRunner = Utils.findRequiredViewAsType(source, R.id.rb_runner, "field 'ratingRunner'", RatingBar.class);
    target.rvRatingRider = Utils.findRequiredViewAsType(source, R.id.rv_rating_rider, "field 'rvRatingRider'", RecyclerView.class);
    target.etFeedbackComment = Utils.findRequiredViewAsType(source, R.id.et_rating_runner_comment, "field 'etFeedbackComment'", EditText.class);
    target.tvRatingRunnerName = Utils.findRequiredViewAsType(source, R.id.tv_rating_runner_name, "field 'tvRatingRunnerName'", TextView.class);
    target.tvRatingRunnerMessage = Utils.findRequiredViewAsType(source, R.id.tv_rating_runner_message, "field 'tvRatingRunnerMessage'", TextView.class);
    // The layout must use a SimpleDraweeView for this id; a view of another type makes the lookup
    // throw.
    target.ivRunnerProfile = Utils.findRequiredViewAsType(source, R.id.iv_runner_profile, "field 'ivRunnerProfile'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back_holder, "method 'onCloseClicked'");
    // Kept so unbind can detach the listener.
    viewToolbarBackHolder = view;
    // The debouncing listener ignores a repeat click that follows too closely, so a quick double
    // tap calls onCloseClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingRunnerActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_back_label = null;
    target.btnRatingRunnerNext = null;
    target.ratingRunner = null;
    target.rvRatingRider = null;
    target.etFeedbackComment = null;
    target.tvRatingRunnerName = null;
    target.tvRatingRunnerMessage = null;
    target.ivRunnerProfile = null;

    viewToolbarBackHolder.setOnClickListener(null);
    viewToolbarBackHolder = null;
  }
}
