/*
 * Binds a ProductItemView's product card by id. It fills fifteen view fields, covering the
 * thumbnail and name, the prices, the stock and campaign labels, and the add/remove popup and
 * count. It wires three views to the item's handlers: btnAdd to onAdd, btnRemoveProduct to
 * onRemove and btnAddPopup to onAddProduct. Those three clickable views are also kept here so
 * unbind can remove their listeners. unbind may run once and nulls every bound field on the item.
 */
package com.sytevo.sytevo.ui.mart.customview;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

public class ProductItemView_ViewBinding implements Unbinder {
  public ProductItemView target;

  public View btnAddView;

  public View btnRemoveProductView;

  public View btnAddPopupView;

  @UiThread
  public ProductItemView_ViewBinding(ProductItemView target) {
    // Searches the item's own hierarchy, so the item's layout must already be inflated into it.
    this(target, target);
  }

  @UiThread
  public ProductItemView_ViewBinding(final ProductItemView target, View source) {
    this.target = target;

    // Any id missing from source, or bound to a view of another type, throws IllegalStateException
    // naming the field.
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.product_layout_thumbnail, "field 'thumbnail'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'name'", TextView.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'weight'", TextView.class);
    target.percent = Utils.findRequiredViewAsType(source, R.id.tvPercent, "field 'percent'", TextView.class);
    target.tvOutOfStock = Utils.findRequiredViewAsType(source, R.id.tvOutOfStock, "field 'tvOutOfStock'", TextView.class);
    target.previous_price = Utils.findRequiredViewAsType(source, R.id.tvPreviousPrice, "field 'previous_price'", TextView.class);
    target.current_price = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'current_price'", TextView.class);
    View view;
    // Each clickable view is fetched once and then cast, so the field, the listener and the stored
    // reference all point at the same instance.
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onAdd'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", ImageButton.class);
    btnAddView = view;
    // Debouncing keeps quick repeat taps from calling onAdd more than once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAdd();
      }
    });
    target.clParent = Utils.findRequiredViewAsType(source, R.id.clParent, "field 'clParent'", ConstraintLayout.class);
    target.campaignButton = Utils.findRequiredViewAsType(source, R.id.campaignButton, "field 'campaignButton'", RelativeLayout.class);
    target.txtCampaign = Utils.findRequiredViewAsType(source, R.id.txtCampaign, "field 'txtCampaign'", TextView.class);
    // The remove and popup-add targets are ConstraintLayouts, not buttons; a click listener works
    // on any view.
    view = Utils.findRequiredView(source, R.id.btnRemoveProduct, "field 'btnRemoveProduct' and method 'onRemove'");
    target.btnRemoveProduct = Utils.castView(view, R.id.btnRemoveProduct, "field 'btnRemoveProduct'", ConstraintLayout.class);
    btnRemoveProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRemove();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddPopup, "field 'btnAddPopup' and method 'onAddProduct'");
    target.btnAddPopup = Utils.castView(view, R.id.btnAddPopup, "field 'btnAddPopup'", ConstraintLayout.class);
    btnAddPopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddProduct();
      }
    });
    // The count label and popup card have no handlers, so only their fields are set.
    target.tvproductcount = Utils.findRequiredViewAsType(source, R.id.tvproductcount, "field 'tvproductcount'", TextView.class);
    target.cl_addremove_popup = Utils.findRequiredViewAsType(source, R.id.cl_addremove_popup, "field 'cl_addremove_popup'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductItemView target = this.target;
    // A second call throws here because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnail = null;
    target.name = null;
    target.weight = null;
    target.percent = null;
    target.tvOutOfStock = null;
    target.previous_price = null;
    target.current_price = null;
    target.btnAdd = null;
    target.clParent = null;
    target.campaignButton = null;
    target.txtCampaign = null;
    target.btnRemoveProduct = null;
    target.btnAddPopup = null;
    target.tvproductcount = null;
    target.cl_addremove_popup = null;

    // Removing the three listeners drops their references to the item, which the bound views would
    // otherwise keep.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnRemoveProductView.setOnClickListener(null);
    btnRemoveProductView = null;
    btnAddPopupView.setOnClickListener(null);
    btnAddPopupView = null;
  }
}
