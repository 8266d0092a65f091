/*
 * Connects the item-instruction screen's views to fields of an ItemInstructionActivity and sends
 * taps on the save button and on the replacement-details area to that activity's handler methods.
 * The constructor looks each view up by id inside a source view, casts it where a type is given,
 * and stores it in the activity. It also keeps the two clickable views in its own fields, because
 * unbind needs them to detach their listeners. A binding can be unbound once only, and afterwards
 * the activity's view fields are null again.
 */
package com.sytevo.sytevo.ui.mart.activity.cartitem.instruction;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
 * Holds the activity until unbind runs; a null value here means the binding is already cleared.
 */
public class ItemInstructionActivity_ViewBinding implements Unbinder {
  public ItemInstructionActivity target;

  /**
   * Kept only so unbind can remove the click listener it was given.
   */
  public View viewButtonSave;

  public View viewLayoutReplacementDetails;

  @UiThread
  public ItemInstructionActivity_ViewBinding(ItemInstructionActivity target) {
    // Searches the whole window from the decor view, so setContentView must already have run, or
    // the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItemInstructionActivity_ViewBinding(final ItemInstructionActivity target, View source) {
    this.target = target;

    // One local is reused for both clickable views before each is copied into its own field.
    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted text names the failing field in that error.
    target.imageProduct = Utils.findRequiredViewAsType(source, R.id.image_product, "field 'imageProduct'", SimpleDraweeView.class);
    target.layoutProductDetails = Utils.findRequiredViewAsType(source, R.id.layout_product_details, "field 'layoutProductDetails'", LinearLayout.class);
    target.textProductName = Utils.findRequiredViewAsType(source, R.id.text_product_name, "field 'textProductName'", TextView.class);
    target.textProductSize = Utils.findRequiredViewAsType(source, R.id.text_product_size, "field 'textProductSize'", TextView.class);
    target.textProductX = Utils.findRequiredViewAsType(source, R.id.text_product_buy_x, "field 'textProductX'", TextView.class);
    target.recyclerTakeYProducts = Utils.findRequiredViewAsType(source, R.id.recycler_take_y_products, "field 'recyclerTakeYProducts'", RecyclerView.class);
    target.textBuyXGetYFreePromoDisclaimer = Utils.findRequiredViewAsType(source, R.id.text_buy_x_get_y_free_promo_disclaimer, "field 'textBuyXGetYFreePromoDisclaimer'", TextView.class);
    target.textProductQuantity = Utils.findRequiredViewAsType(source, R.id.text_product_quantity, "field 'textProductQuantity'", TextView.class);
    target.textProductPreviousPrice = Utils.findRequiredViewAsType(source, R.id.text_product_previous_price, "field 'textProductPreviousPrice'", TextView.class);
    target.textProductPrice = Utils.findRequiredViewAsType(source, R.id.text_product_price, "field 'textProductPrice'", TextView.class);
    target.imageReplace = Utils.findRequiredViewAsType(source, R.id.image_replace, "field 'imageReplace'", ImageView.class);
    target.textReplacementType = Utils.findRequiredViewAsType(source, R.id.text_replacement_type, "field 'textReplacementType'", TextView.class);
    target.editTextSpecialInstruction = Utils.findRequiredViewAsType(source, R.id.edit_text_special_instruction, "field 'editTextSpecialInstruction'", EditText.class);
    target.layoutProductActions = Utils.findRequiredViewAsType(source, R.id.layout_product_actions, "field 'layoutProductActions'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.layoutDivider = Utils.findRequiredView(source, R.id.layout_divider, "field 'layoutDivider'");
    view = Utils.findRequiredView(source, R.id.button_save, "method 'onSaveClicked'");
    viewButtonSave = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before the next frame, so
    // a fast double tap calls onSaveClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClicked();
      }
    });
    // The whole replacement-details layout acts as the button, not only its text or icon.
    view = Utils.findRequiredView(source, R.id.layout_replacement_details, "method 'onReplacementTypeClicked'");
    viewLayoutReplacementDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReplacementTypeClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemInstructionActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a call that fails partway still counts as unbound.
    this.target = null;

    target.imageProduct = null;
    target.layoutProductDetails = null;
    target.textProductName = null;
    target.textProductSize = null;
    target.textProductX = null;
    target.recyclerTakeYProducts = null;
    target.textBuyXGetYFreePromoDisclaimer = null;
    target.textProductQuantity = null;
    target.textProductPreviousPrice = null;
    target.textProductPrice = null;
    target.imageReplace = null;
    target.textReplacementType = null;
    target.editTextSpecialInstruction = null;
    target.layoutProductActions = null;
    target.layoutDivider = null;

    // The anonymous listeners hold the activity, so removing them stops these views from keeping
    // it alive after unbind.
    viewButtonSave.setOnClickListener(null);
    viewButtonSave = null;
    viewLayoutReplacementDetails.setOnClickListener(null);
    viewLayoutReplacementDetails = null;
  }
}
