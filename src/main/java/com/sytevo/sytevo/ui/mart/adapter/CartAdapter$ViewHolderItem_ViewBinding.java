/*
 * Binds the cart item row's views to the fields of a CartAdapter.ViewHolderItem, and clears them
 * again. The constructor looks up each view by id inside the inflated row. Most views are cast to
 * the class the field declares; the divider and spacer stay plain Views. unbind sets the same
 * fields and the stored target to null, so a binding can be released once, and a second release
 * throws.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;

/**
 * One instance exists per bound item holder; its lifetime runs from the constructor to the single
 * unbind call.
 */
public class CartAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  /**
   * Holder whose fields the constructor fills; unbind sets it to null, and a later call uses that
   * null to detect the repeat.
   */
  public CartAdapter.ViewHolderItem target;

  /**
   * Every lookup is required: a missing id, or a view whose class does not match the field, throws
   * an exception naming that field. The item layout must therefore contain all twenty-five ids,
   * including the price, progress bar, quantity buttons and instruction actions.
   */
  @UiThread
  public CartAdapter$ViewHolderItem_ViewBinding(CartAdapter.ViewHolderItem target, View source) {
    this.target = target;

    target.layoutItemRow = Utils.findRequiredViewAsType(source, R.id.layout_item_row, "field 'layoutItemRow'", ConstraintLayout.class);
    target.imageProduct = Utils.findRequiredViewAsType(source, R.id.image_product, "field 'imageProduct'", SimpleDraweeView.class);
    target.layoutProductDetails = Utils.findRequiredViewAsType(source, R.id.layout_product_details, "field 'layoutProductDetails'", LinearLayout.class);
    target.textProductName = Utils.findRequiredViewAsType(source, R.id.text_product_name, "field 'textProductName'", TextView.class);
    target.textProductSize = Utils.findRequiredViewAsType(source, R.id.text_product_size, "field 'textProductSize'", TextView.class);
    target.textProductX = Utils.findRequiredViewAsType(source, R.id.text_product_buy_x, "field 'textProductX'", TextView.class);
    target.recyclerTakeYProducts = Utils.findRequiredViewAsType(source, R.id.recycler_take_y_products, "field 'recyclerTakeYProducts'", RecyclerView.class);
    target.textBuyXGetYFreePromoDisclaimer = Utils.findRequiredViewAsType(source, R.id.text_buy_x_get_y_free_promo_disclaimer, "field 'textBuyXGetYFreePromoDisclaimer'", TextView.class);
    target.cardProductQuantity = Utils.findRequiredViewAsType(source, R.id.card_product_quantity, "field 'cardProductQuantity'", CardView.class);
    target.textProductQuantity = Utils.findRequiredViewAsType(source, R.id.text_product_quantity, "field 'textProductQuantity'", TextView.class);
    target.buttonDelete = Utils.findRequiredViewAsType(source, R.id.button_delete, "field 'buttonDelete'", RelativeLayout.class);
    target.buttonDecrement = Utils.findRequiredViewAsType(source, R.id.button_decrement, "field 'buttonDecrement'", RelativeLayout.class);
    target.buttonIncrement = Utils.findRequiredViewAsType(source, R.id.button_increment, "field 'buttonIncrement'", RelativeLayout.class);
    target.layoutProductPrice = Utils.findRequiredViewAsType(source, R.id.layout_product_price, "field 'layoutProductPrice'", LinearLayout.class);
    target.textProductPreviousPrice = Utils.findRequiredViewAsType(source, R.id.text_product_previous_price, "field 'textProductPreviousPrice'", TextView.class);
    target.textProductPrice = Utils.findRequiredViewAsType(source, R.id.text_product_price, "field 'textProductPrice'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.layoutProductActions = Utils.findRequiredViewAsType(source, R.id.layout_product_actions, "field 'layoutProductActions'", LinearLayout.class);
    target.layoutActionInstructions = Utils.findRequiredViewAsType(source, R.id.layout_action_instructions, "field 'layoutActionInstructions'", RelativeLayout.class);
    target.textInstructionsValue = Utils.findRequiredViewAsType(source, R.id.text_instructions_value, "field 'textInstructionsValue'", TextView.class);
    target.imageInstruction = Utils.findRequiredViewAsType(source, R.id.image_instruction, "field 'imageInstruction'", ImageView.class);
    target.textInstructions = Utils.findRequiredViewAsType(source, R.id.text_instructions, "field 'textInstructions'", TextView.class);
    target.layoutActionRemove = Utils.findRequiredViewAsType(source, R.id.layout_action_remove, "field 'layoutActionRemove'", RelativeLayout.class);
    // The divider and the spacer are only toggled between visible and gone, so they are looked up
    // without a type check.
    target.layoutDivider = Utils.findRequiredView(source, R.id.layout_divider, "field 'layoutDivider'");
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
  }

  /**
   * Releases every view reference so a discarded holder does not keep the row's views reachable.
   * The target is copied into a local and the field cleared before the assignments, so those
   * assignments still reach the holder.
   */
  @Override
  @CallSuper
  public void unbind() {
    CartAdapter.ViewHolderItem target = this.target;
    // Calling unbind a second time finds the target already cleared and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutItemRow = null;
    target.imageProduct = null;
    target.layoutProductDetails = null;
    target.textProductName = null;
    target.textProductSize = null;
    target.textProductX = null;
    target.recyclerTakeYProducts = null;
    target.textBuyXGetYFreePromoDisclaimer = null;
    target.cardProductQuantity = null;
    target.textProductQuantity = null;
    target.buttonDelete = null;
    target.buttonDecrement = null;
    target.buttonIncrement = null;
    target.layoutProductPrice = null;
    target.textProductPreviousPrice = null;
    target.textProductPrice = null;
    target.progressBar = null;
    target.layoutProductActions = null;
    target.layoutActionInstructions = null;
    target.textInstructionsValue = null;
    target.imageInstruction = null;
    target.textInstructions = null;
    target.layoutActionRemove = null;
    target.layoutDivider = null;
    target.viewSpace = null;
  }
}
