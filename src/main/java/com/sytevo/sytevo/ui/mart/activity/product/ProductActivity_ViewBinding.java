/*
 * Binds the product screen's views to ProductActivity fields with ButterKnife and wires click
 * handlers to the activity's quantity, cart, favorite, refer, see-more and close methods. The
 * constructor finds each view by resource ID under a root view, casts it to the field's type and
 * stores it on the activity. Clickable views are also kept in this class's own fields. unbind
 * reverses that: it clears every bound activity field, detaches each stored click listener and
 * drops the references, and it can succeed only once per binding.
 */
package com.sytevo.sytevo.ui.mart.activity.product;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.sytevo.sytevo.R;

public class ProductActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  public ProductActivity target;

  /**
   * These are kept only so unbind can remove the click listener. Each listener captures target, so
   * a listener left attached would keep the activity reachable from the view.
   */
  public View viewImageRemove;

  public View viewImagePlus;

  public View viewTextAddToCart;

  public View viewCheckBoxFavorite;

  public View viewImageRefer;

  public View viewSeeMore;

  public View viewImageClose;

  /**
   * Uses the window's decor view as the lookup root, so IDs are searched across the activity's
   * whole view hierarchy. Call this only after the content view is set, or the required lookups
   * fail.
   */
  @UiThread
  public ProductActivity_ViewBinding(ProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductActivity_ViewBinding(final ProductActivity target, View source) {
    this.target = target;

    View view;
    target.imageProductThumbnail = Utils.findRequiredViewAsType(source, R.id.image_product_thumbnail, "field 'imageProductThumbnail'", ImageView.class);
    target.textProductName = Utils.findRequiredViewAsType(source, R.id.text_product_name, "field 'textProductName'", TextView.class);
    target.textProductSize = Utils.findRequiredViewAsType(source, R.id.text_product_size, "field 'textProductSize'", TextView.class);
    target.textProductPrice = Utils.findRequiredViewAsType(source, R.id.text_product_price, "field 'textProductPrice'", TextView.class);
    target.textProductPreviousPrice = Utils.findRequiredViewAsType(source, R.id.text_product_previous_price, "field 'textProductPreviousPrice'", TextView.class);
    target.textProductOutOfStock = Utils.findRequiredViewAsType(source, R.id.text_product_out_of_stock, "field 'textProductOutOfStock'", TextView.class);
    target.textProductSale = Utils.findRequiredViewAsType(source, R.id.text_product_sale, "field 'textProductSale'", TextView.class);
    target.textProductQuantity = Utils.findRequiredViewAsType(source, R.id.text_product_quantity, "field 'textProductQuantity'", TextView.class);
    target.textProductDescription = Utils.findRequiredViewAsType(source, R.id.text_product_description, "field 'textProductDescription'", TextView.class);
    target.textProductsDetailsLabel = Utils.findRequiredViewAsType(source, R.id.text_product_details_label, "field 'textProductsDetailsLabel'", TextView.class);
    // Bound as a plain View with no cast, so any widget type with this ID is accepted.
    target.textProductDescriptionViewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'textProductDescriptionViewSpace'");
    target.textProductIngredients = Utils.findRequiredViewAsType(source, R.id.text_product_ingredients, "field 'textProductIngredients'", TextView.class);
    target.textProductDisclaimer = Utils.findRequiredViewAsType(source, R.id.text_product_disclaimer, "field 'textProductDisclaimer'", TextView.class);
    target.layoutProductDisclaimer = Utils.findRequiredViewAsType(source, R.id.layout_product_disclaimer, "field 'layoutProductDisclaimer'", ConstraintLayout.class);
    target.progressBuyXTakeY = Utils.findRequiredViewAsType(source, R.id.progress_buy_x_take_y, "field 'progressBuyXTakeY'", ProgressBar.class);
    target.recyclerViewBuyItemsStatus = Utils.findRequiredViewAsType(source, R.id.recycler_buy_items_status, "field 'recyclerViewBuyItemsStatus'", RecyclerView.class);
    target.textBuyItemsStatus = Utils.findRequiredViewAsType(source, R.id.text_buy_items_status, "field 'textBuyItemsStatus'", TextView.class);
    target.recyclerViewBuyItemsProducts = Utils.findRequiredViewAsType(source, R.id.recycler_buy_items_products, "field 'recyclerViewBuyItemsProducts'", RecyclerView.class);
    target.layoutActionFooter = Utils.findRequiredViewAsType(source, R.id.layout_action_footer, "field 'layoutActionFooter'", LinearLayout.class);
    target.layoutItemAssociate = Utils.findRequiredViewAsType(source, R.id.layout_item_associate, "field 'layoutItemAssociate'", LinearLayout.class);
    // A view that has both a field and a click handler is looked up once as a View, then cast for
    // the field. The untyped reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.image_remove, "field 'imageRemove' and method 'minusQuantity'");
    target.imageRemove = Utils.castView(view, R.id.image_remove, "field 'imageRemove'", ImageButton.class);
    viewImageRemove = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick, so a fast
    // double tap does not run minusQuantity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.minusQuantity();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_plus, "field 'imagePlus' and method 'addQuantity'");
    target.imagePlus = Utils.castView(view, R.id.image_plus, "field 'imagePlus'", ImageButton.class);
    viewImagePlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addQuantity();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_add_to_cart, "field 'textAddToCart' and method 'optionToCart'");
    target.textAddToCart = Utils.castView(view, R.id.text_add_to_cart, "field 'textAddToCart'", TextView.class);
    viewTextAddToCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only this handler receives the clicked view; the other handlers call no-argument
        // methods.
        target.optionToCart(v);
      }
    });
    // The favorite checkbox is handled through a click listener, not a checked-change listener, so
    // onCheckBoxFavoriteClicked runs on user taps and not when code calls setChecked.
    view = Utils.findRequiredView(source, R.id.checkbox_favorite, "field 'checkBoxFavorite' and method 'onCheckBoxFavoriteClicked'");
    target.checkBoxFavorite = Utils.castView(view, R.id.checkbox_favorite, "field 'checkBoxFavorite'", CheckBox.class);
    viewCheckBoxFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckBoxFavoriteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_refer, "field 'imageRefer' and method 'onImageReferClicked'");
    target.imageRefer = Utils.castView(view, R.id.image_refer, "field 'imageRefer'", ImageView.class);
    viewImageRefer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImageReferClicked();
      }
    });
    target.progressBarLoading = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressBarLoading'", ProgressBar.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", ConstraintLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // Like the description spacer, this is bound untyped.
    target.viewButtonTopSpace = Utils.findRequiredView(source, R.id.view_space2, "field 'viewButtonTopSpace'");
    view = Utils.findRequiredView(source, R.id.linearlayout_view_more_container, "field 'seeMoreView' and method 'onSeeMoreClicked'");
    target.seeMoreView = Utils.castView(view, R.id.linearlayout_view_more_container, "field 'seeMoreView'", LinearLayout.class);
    viewSeeMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSeeMoreClicked();
      }
    });
    target.relatedProductX = Utils.findRequiredViewAsType(source, R.id.recycler_related_products, "field 'relatedProductX'", RecyclerView.class);
    target.loadingSpacePlaceHolderView = Utils.findRequiredViewAsType(source, R.id.view_loading_space, "field 'loadingSpacePlaceHolderView'", ConstraintLayout.class);
    target.productDetailsRelatedProductsGroupContainer = Utils.findRequiredViewAsType(source, R.id.productdetails_bottom_ui_group, "field 'productDetailsRelatedProductsGroupContainer'", Group.class);
    target.relatedProductsContainer = Utils.findRequiredViewAsType(source, R.id.group_related_products, "field 'relatedProductsContainer'", Group.class);
    target.fmcgPopupContainer = Utils.findRequiredViewAsType(source, R.id.fmcg_pop_up, "field 'fmcgPopupContainer'", CardView.class);
    target.fmcgPopupIcon = Utils.findRequiredViewAsType(source, R.id.iv_fmcg_type_icon, "field 'fmcgPopupIcon'", ImageView.class);
    target.fmcgPopupTextView = Utils.findRequiredViewAsType(source, R.id.tv_fmcg_title, "field 'fmcgPopupTextView'", TextView.class);
    target.textBxTyFreePromoDisclaimer = Utils.findRequiredViewAsType(source, R.id.text_buy_x_get_y_free_promo_disclaimer, "field 'textBxTyFreePromoDisclaimer'", TextView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appbar'", AppBarLayout.class);
    target.toolbarProductName = Utils.findRequiredViewAsType(source, R.id.toolbar_product_name, "field 'toolbarProductName'", TextView.class);
    // The close button gets only a handler and no activity field, so it is stored only in
    // viewImageClose for unbind and is not nulled on the activity.
    view = Utils.findRequiredView(source, R.id.image_close, "method 'close'");
    viewImageClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  /**
   * Marked CallSuper, so a subclass that overrides unbind must call this one for the listeners to
   * be detached.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProductActivity target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, while the local copy serves the resets below, so any further unbind call
    // throws from here on.
    this.target = null;

    // Every bound view field is set to null so the activity no longer holds the old views.
    // Activity code that reads these fields after unbinding sees null.
    target.imageProductThumbnail = null;
    target.textProductName = null;
    target.textProductSize = null;
    target.textProductPrice = null;
    target.textProductPreviousPrice = null;
    target.textProductOutOfStock = null;
    target.textProductSale = null;
    target.textProductQuantity = null;
    target.textProductDescription = null;
    target.textProductsDetailsLabel = null;
    target.textProductDescriptionViewSpace = null;
    target.textProductIngredients = null;
    target.textProductDisclaimer = null;
    target.layoutProductDisclaimer = null;
    target.progressBuyXTakeY = null;
    target.recyclerViewBuyItemsStatus = null;
    target.textBuyItemsStatus = null;
    target.recyclerViewBuyItemsProducts = null;
    target.layoutActionFooter = null;
    target.layoutItemAssociate = null;
    target.imageRemove = null;
    target.imagePlus = null;
    target.textAddToCart = null;
    target.checkBoxFavorite = null;
    target.imageRefer = null;
    target.progressBarLoading = null;
    target.layoutMain = null;
    target.scrollView = null;
    target.viewButtonTopSpace = null;
    target.seeMoreView = null;
    target.relatedProductX = null;
    target.loadingSpacePlaceHolderView = null;
    target.productDetailsRelatedProductsGroupContainer = null;
    target.relatedProductsContainer = null;
    target.fmcgPopupContainer = null;
    target.fmcgPopupIcon = null;
    target.fmcgPopupTextView = null;
    target.textBxTyFreePromoDisclaimer = null;
    target.appbar = null;
    target.toolbarProductName = null;

    // Each stored view has its listener removed before its reference is dropped, which breaks the
    // link from view to listener to activity. These fields are set only in the constructor, so
    // this relies on the constructor having completed.
    viewImageRemove.setOnClickListener(null);
    viewImageRemove = null;
    viewImagePlus.setOnClickListener(null);
    viewImagePlus = null;
    viewTextAddToCart.setOnClickListener(null);
    viewTextAddToCart = null;
    viewCheckBoxFavorite.setOnClickListener(null);
    viewCheckBoxFavorite = null;
    viewImageRefer.setOnClickListener(null);
    viewImageRefer = null;
    viewSeeMore.setOnClickListener(null);
    viewSeeMore = null;
    viewImageClose.setOnClickListener(null);
    viewImageClose = null;
  }
}
