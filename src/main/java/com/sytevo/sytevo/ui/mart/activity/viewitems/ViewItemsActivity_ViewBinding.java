/*
 * Binds the views of ViewItemsActivity with ButterKnife. The constructor finds eleven views by id
 * in a source view and assigns them to the activity's fields. unbind nulls those fields again and
 * can succeed only once per binding.
 */
package com.sytevo.sytevo.ui.mart.activity.viewitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;

public class ViewItemsActivity_ViewBinding implements Unbinder {
  public ViewItemsActivity activity;

  @UiThread
  public ViewItemsActivity_ViewBinding(ViewItemsActivity activity) {
    // Uses the window's decor view as the source, so the activity's layout must already be set or
    // the required lookups fail.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ViewItemsActivity_ViewBinding(ViewItemsActivity activity, View source) {
    this.activity = activity;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    activity.layoutStillShopping = Utils.findRequiredViewAsType(source, R.id.layout_still_shopping, "field 'layoutStillShopping'", ConstraintLayout.class);
    activity.layoutShopped = Utils.findRequiredViewAsType(source, R.id.layout_shopped, "field 'layoutShopped'", ConstraintLayout.class);
    activity.layoutOutOfStock = Utils.findRequiredViewAsType(source, R.id.layout_out_of_stock, "field 'layoutOutOfStock'", ConstraintLayout.class);
    activity.layoutCancelled = Utils.findRequiredViewAsType(source, R.id.layout_cancelled, "field 'layoutCancelled'", ConstraintLayout.class);
    activity.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    activity.layoutItems = Utils.findRequiredViewAsType(source, R.id.layout_items, "field 'layoutItems'", ConstraintLayout.class);
    activity.recyclerViewItems = Utils.findRequiredViewAsType(source, R.id.recyclerview_items, "field 'recyclerViewItems'", RecyclerView.class);
    activity.toolbar_back_label = Utils.findRequiredViewAsType(source, R.id.toolbar_back_label, "field 'toolbar_back_label'", TextView.class);
    // The toolbar_back field is bound to the toolbar_back_image id.
    activity.toolbar_back = Utils.findRequiredViewAsType(source, R.id.toolbar_back_image, "field 'toolbar_back'", ImageView.class);
    activity.txtShopName = Utils.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'txtShopName'", TextView.class);
    activity.imgShopLogo = Utils.findRequiredViewAsType(source, R.id.img_shop_logo, "field 'imgShopLogo'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewItemsActivity activity = this.activity;
    // A second unbind call throws instead of clearing the fields again.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The activity reference is cleared before the fields, so any later unbind call hits the check
    // above.
    this.activity = null;

    activity.layoutStillShopping = null;
    activity.layoutShopped = null;
    activity.layoutOutOfStock = null;
    activity.layoutCancelled = null;
    activity.swipeRefreshLayout = null;
    activity.layoutItems = null;
    activity.recyclerViewItems = null;
    activity.toolbar_back_label = null;
    activity.toolbar_back = null;
    activity.txtShopName = null;
    activity.imgShopLogo = null;
  }
}
