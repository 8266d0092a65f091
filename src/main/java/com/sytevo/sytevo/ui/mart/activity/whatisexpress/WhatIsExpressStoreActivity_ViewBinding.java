/*
 * Performs the view lookups that WhatIsExpressStoreActivity's annotations ask for: each annotated
 * field is set from the view with the matching id under a source view, and the close button gets a
 * debounced click listener that calls onCloseClicked. unbind reverses all of this and may run only
 * once.
 */
package com.sytevo.sytevo.ui.mart.activity.whatisexpress;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;

/**
 * Binds WhatIsExpressStoreActivity's views and its close click onto a view tree.
 */
public class WhatIsExpressStoreActivity_ViewBinding implements Unbinder {
  public WhatIsExpressStoreActivity target;

  /**
   * Kept so unbind can detach the click listener from the close button.
   */
  public View viewButtonClose;

  @UiThread
  public WhatIsExpressStoreActivity_ViewBinding(WhatIsExpressStoreActivity target) {
    // With only the activity given, the lookup root is its window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WhatIsExpressStoreActivity_ViewBinding(final WhatIsExpressStoreActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from the source tree, or if the view is
    // not of the requested class; the string names the field in that error.
    target.layoutWhatIsExpress = Utils.findRequiredViewAsType(source, R.id.layout_what_is_express, "field 'layoutWhatIsExpress'", LinearLayout.class);
    target.imageExpressBanner = Utils.findRequiredViewAsType(source, R.id.image_express_banner, "field 'imageExpressBanner'", SimpleDraweeView.class);
    target.textExpressShopName = Utils.findRequiredViewAsType(source, R.id.text_express_shop_name, "field 'textExpressShopName'", TextView.class);
    target.textExpressClosed = Utils.findRequiredViewAsType(source, R.id.text_express_closed, "field 'textExpressClosed'", TextView.class);
    target.recyclerWhatIsExpress = Utils.findRequiredViewAsType(source, R.id.recycler_what_is_express, "field 'recyclerWhatIsExpress'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button_close, "method 'onCloseClicked'");
    viewButtonClose = view;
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
    WhatIsExpressStoreActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutWhatIsExpress = null;
    target.imageExpressBanner = null;
    target.textExpressShopName = null;
    target.textExpressClosed = null;
    target.recyclerWhatIsExpress = null;

    viewButtonClose.setOnClickListener(null);
    viewButtonClose = null;
  }
}
