/*
 * Binds the views of a RatingReplacementActivity with ButterKnife. The constructor finds each
 * required view by id under a root view and stores it in the activity's fields. It also routes
 * clicks on the toolbar back holder to onCloseClicked through a debouncing listener. unbind undoes
 * this by clearing those fields and removing the listener, and a binding can be unbound only once.
 */
package com.sytevo.sytevo.ui.mart.activity.rating;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class RatingReplacementActivity_ViewBinding implements Unbinder {
  public RatingReplacementActivity target;

  public View viewToolbarBackHolder;

  @UiThread
  public RatingReplacementActivity_ViewBinding(RatingReplacementActivity target) {
    // The search starts from the window's decor view, so setContentView has to have run first or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RatingReplacementActivity_ViewBinding(final RatingReplacementActivity target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_replacement, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvReplacement = Utils.findRequiredViewAsType(source, R.id.rv_replacement, "field 'rvReplacement'", RecyclerView.class);
    target.btnRatingReplacementNext = Utils.findRequiredViewAsType(source, R.id.btn_rating_replacement_next, "field 'btnRatingReplacementNext'", Button.class);
    target.toolbar_back_label = Utils.findRequiredViewAsType(source, R.id.toolbar_back_label, "field 'toolbar_back_label'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back_holder, "method 'onCloseClicked'");
    // Kept so unbind can detach the listener that is set next.
    viewToolbarBackHolder = view;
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
    RatingReplacementActivity target = this.target;
    // The first call clears target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.rvReplacement = null;
    target.btnRatingReplacementNext = null;
    target.toolbar_back_label = null;

    viewToolbarBackHolder.setOnClickListener(null);
    viewToolbarBackHolder = null;
  }
}
