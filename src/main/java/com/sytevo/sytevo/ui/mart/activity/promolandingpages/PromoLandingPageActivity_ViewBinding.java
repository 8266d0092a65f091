/*
 * Looks up the activity's three views by id, stores them in its fields, and clears those fields on
 * unbind.
 */
package com.sytevo.sytevo.ui.mart.activity.promolandingpages;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;

/**
 * Binds PromoLandingPageActivity's views onto a view tree.
 */
public class PromoLandingPageActivity_ViewBinding implements Unbinder {
  public PromoLandingPageActivity target;

  @UiThread
  public PromoLandingPageActivity_ViewBinding(PromoLandingPageActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromoLandingPageActivity_ViewBinding(PromoLandingPageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.imagePromoBanner = Utils.findRequiredViewAsType(source, R.id.image_promo_banner, "field 'imagePromoBanner'", SimpleDraweeView.class);
    target.textPromoTitle = Utils.findRequiredViewAsType(source, R.id.text_promo_title, "field 'textPromoTitle'", TextView.class);
    target.textPromoDescription = Utils.findRequiredViewAsType(source, R.id.text_promo_description, "field 'textPromoDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromoLandingPageActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.imagePromoBanner = null;
    target.textPromoTitle = null;
    target.textPromoDescription = null;
  }
}
