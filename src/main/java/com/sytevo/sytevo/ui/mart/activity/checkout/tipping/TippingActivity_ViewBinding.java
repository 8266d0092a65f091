/*
 * Binds the activity's four view fields by resource id from a root view and clears them on unbind.
 * The one-argument constructor takes the window's decor view as that root, so it must run after
 * setContentView. Each lookup fails if the id is missing or the view has a different type.
 */
package com.sytevo.sytevo.ui.mart.activity.checkout.tipping;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class TippingActivity_ViewBinding implements Unbinder {
  public TippingActivity target;

  @UiThread
  public TippingActivity_ViewBinding(TippingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TippingActivity_ViewBinding(TippingActivity target, View source) {
    this.target = target;

    // The string names the field in the error raised when the view cannot be found or cast.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_tip_shop, "field 'recyclerView'", RecyclerView.class);
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", AppCompatImageButton.class);
    target.imageHelp = Utils.findRequiredViewAsType(source, R.id.image_help, "field 'imageHelp'", AppCompatImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TippingActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.recyclerView = null;
    target.imageBack = null;
    target.imageHelp = null;
  }
}
