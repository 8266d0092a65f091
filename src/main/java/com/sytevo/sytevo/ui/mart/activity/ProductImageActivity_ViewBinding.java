/*
 * Binds ProductImageActivity's zoomable image field and routes taps on btnClose to its close
 * method. The close view is kept in a field so that unbind can remove the click listener as well
 * as null the image field.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class ProductImageActivity_ViewBinding implements Unbinder {
  public ProductImageActivity target;

  public View closeButton;

  @UiThread
  public ProductImageActivity_ViewBinding(ProductImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductImageActivity_ViewBinding(final ProductImageActivity target, View source) {
    this.target = target;

    View view;
    target.ivThumbnailTouch = Utils.findRequiredViewAsType(source, R.id.ivThumbnailTouch, "field 'ivThumbnailTouch'", ImageViewTouch.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'close'");
    closeButton = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so close is not triggered several
    // times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumbnailTouch = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
