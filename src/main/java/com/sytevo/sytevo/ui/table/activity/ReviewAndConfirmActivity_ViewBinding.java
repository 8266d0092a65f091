/*
 * Binds the review screen's views into the activity's fields and routes clicks on the continue
 * button to continueClick. The constructor looks up each view by id under the given root and fails
 * if a required view is missing or has another type. It also keeps the button so unbind can detach
 * its listener. unbind clears every bound field and the listener, and can run only once.
 */
package com.sytevo.sytevo.ui.table.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class ReviewAndConfirmActivity_ViewBinding implements Unbinder {
  public ReviewAndConfirmActivity target;

  public View btnContinueView;

  @UiThread
  public ReviewAndConfirmActivity_ViewBinding(ReviewAndConfirmActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, as onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewAndConfirmActivity_ViewBinding(final ReviewAndConfirmActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, so a lookup failure
    // reports what needed this view.
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btn_continue' and method 'continueClick'");
    target.btn_continue = Utils.castView(view, R.id.btn_continue, "field 'btn_continue'", RelativeLayout.class);
    btnContinueView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. The clicked view is cast to
    // RelativeLayout to match continueClick's parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueClick(Utils.castParam(p0, "doClick", 0, "continueClick", 0, RelativeLayout.class));
      }
    });
    target.iv_restaurant_image = Utils.findRequiredViewAsType(source, R.id.iv_restaurant_image, "field 'iv_restaurant_image'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.text_proceed = Utils.findRequiredViewAsType(source, R.id.text_proceed, "field 'text_proceed'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_time_discount = Utils.findRequiredViewAsType(source, R.id.tv_time_discount, "field 'tv_time_discount'", TextView.class);
    target.tv_full_name = Utils.findRequiredViewAsType(source, R.id.tv_full_name, "field 'tv_full_name'", EditText.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", EditText.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewAndConfirmActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_continue = null;
    target.iv_restaurant_image = null;
    target.tv_name = null;
    target.tv_address = null;
    target.text_proceed = null;
    target.tv_date = null;
    target.tv_people = null;
    target.tv_time_discount = null;
    target.tv_full_name = null;
    target.tv_mobile = null;
    target.progress_bar = null;

    // Removing the listener drops the click handler's reference to the activity.
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
  }
}
