/*
 * Each field set in the constructor must also be nulled in unbind; a field added to only one of
 * the two is either never set or still held after unbind.
 */
package com.sytevo.sytevo.ui.mart.activity.trackorder.receipt;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;

/**
 * Binds the receipt screen's views, and releases them again on unbind.
 */
public class ReceiptActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a repeated unbind is detected.
   */
  public ReceiptActivity target;

  @UiThread
  public ReceiptActivity_ViewBinding(ReceiptActivity target) {
    // Defaults the root to the window's decor view, so every id in the activity's layout can be
    // reached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptActivity_ViewBinding(ReceiptActivity target, View source) {
    // Each lookup below fails on the first id that is missing or whose view has a different class,
    // so the layout must declare every id with a compatible type.
    this.target = target;

    // The quoted field label only appears in that failure message.
    target.rvReceiptItems = Utils.findRequiredViewAsType(source, R.id.rv_receipt_items, "field 'rvReceiptItems'", RecyclerView.class);
    // Field and id names do not always match: swipeRefreshLayout is bound to swipeLayout.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.txtAdjustments = Utils.findRequiredViewAsType(source, R.id.txt_adjustments, "field 'txtAdjustments'", TextView.class);
    // layoutAdjustments and layoutTotalPayment are typed ConstraintLayout, so their ids must be
    // ConstraintLayout views or subclasses of it.
    target.layoutAdjustments = Utils.findRequiredViewAsType(source, R.id.layout_adjustments, "field 'layoutAdjustments'", ConstraintLayout.class);
    target.imgOriginalCharge = Utils.findRequiredViewAsType(source, R.id.img_original_charge, "field 'imgOriginalCharge'", ImageView.class);
    target.txtOriginalCharge = Utils.findRequiredViewAsType(source, R.id.txt_original_charge, "field 'txtOriginalCharge'", TextView.class);
    target.layoutTotalPayment = Utils.findRequiredViewAsType(source, R.id.layout_total_payment, "field 'layoutTotalPayment'", ConstraintLayout.class);
    target.txtLabelOrderTotal = Utils.findRequiredViewAsType(source, R.id.txt_label_order_total, "field 'txtLabelOrderTotal'", TextView.class);
    target.txtOrderTotal = Utils.findRequiredViewAsType(source, R.id.txt_order_total, "field 'txtOrderTotal'", TextView.class);
    target.imgPaymentMethod = Utils.findRequiredViewAsType(source, R.id.img_payment_method, "field 'imgPaymentMethod'", ImageView.class);
    target.txtPaymentMethod = Utils.findRequiredViewAsType(source, R.id.txt_payment_method, "field 'txtPaymentMethod'", TextView.class);
    // toolbar_back is bound to toolbar_back_image, not to an id with its own name.
    target.toolbar_back = Utils.findRequiredViewAsType(source, R.id.toolbar_back_image, "field 'toolbar_back'", ImageView.class);
    target.toolbar_back_label = Utils.findRequiredViewAsType(source, R.id.toolbar_back_label, "field 'toolbar_back_label'", TextView.class);
    // layoutAdjustmentsDynamic is typed LinearLayout and bound to layout_adjustment_dynamic, in
    // the singular.
    target.layoutAdjustmentsDynamic = Utils.findRequiredViewAsType(source, R.id.layout_adjustment_dynamic, "field 'layoutAdjustmentsDynamic'", LinearLayout.class);
    // The fee rows below come in label and value pairs; sub_total in the ids corresponds to
    // Subtotal in the field names.
    target.txtSubtotalLabel = Utils.findRequiredViewAsType(source, R.id.txt_sub_total_label, "field 'txtSubtotalLabel'", TextView.class);
    target.txtSubtotal = Utils.findRequiredViewAsType(source, R.id.txt_sub_total, "field 'txtSubtotal'", TextView.class);
    target.txtSnrPrivilegeFeeLabel = Utils.findRequiredViewAsType(source, R.id.txt_snr_privilege_fee_label, "field 'txtSnrPrivilegeFeeLabel'", TextView.class);
    target.txtSnrPrivilegeFee = Utils.findRequiredViewAsType(source, R.id.txt_snr_privilege_fee, "field 'txtSnrPrivilegeFee'", TextView.class);
    target.txtDeliveryFeeLabel = Utils.findRequiredViewAsType(source, R.id.txt_delivery_fee_label, "field 'txtDeliveryFeeLabel'", TextView.class);
    target.txtDeliveryFee = Utils.findRequiredViewAsType(source, R.id.txt_delivery_fee, "field 'txtDeliveryFee'", TextView.class);
    target.txtShoppingFeeLabel = Utils.findRequiredViewAsType(source, R.id.txt_shopping_fee_label, "field 'txtShoppingFeeLabel'", TextView.class);
    target.txtShoppingFee = Utils.findRequiredViewAsType(source, R.id.txt_shopping_fee, "field 'txtShoppingFee'", TextView.class);
    target.txtPromoCodeLabel = Utils.findRequiredViewAsType(source, R.id.txt_promo_code_label, "field 'txtPromoCodeLabel'", TextView.class);
    target.txtPromoCode = Utils.findRequiredViewAsType(source, R.id.txt_promo_code, "field 'txtPromoCode'", TextView.class);
    target.txtCreditsLabel = Utils.findRequiredViewAsType(source, R.id.txt_credits_label, "field 'txtCreditsLabel'", TextView.class);
    target.txtCredits = Utils.findRequiredViewAsType(source, R.id.txt_credits, "field 'txtCredits'", TextView.class);
    // Here the value field txtTip is bound before its label, unlike the pairs above; the order
    // only decides which missing id fails first.
    target.txtTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'txtTip'", TextView.class);
    target.txtTipLabel = Utils.findRequiredViewAsType(source, R.id.txt_tip_label, "field 'txtTipLabel'", TextView.class);
    target.txtTotalPaymentLabel = Utils.findRequiredViewAsType(source, R.id.txt_total_payment_label, "field 'txtTotalPaymentLabel'", TextView.class);
    target.txtTotalPayment = Utils.findRequiredViewAsType(source, R.id.txt_total_payment, "field 'txtTotalPayment'", TextView.class);
    // txtOriginalChargeLabel is bound last, apart from txtOriginalCharge and imgOriginalCharge
    // near the top.
    target.txtOriginalChargeLabel = Utils.findRequiredViewAsType(source, R.id.txt_original_charge_label, "field 'txtOriginalChargeLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call hits the check above.
    this.target = null;

    // Every field set in the constructor is nulled, so the activity keeps no references to the
    // bound views after unbind.
    target.rvReceiptItems = null;
    target.swipeRefreshLayout = null;
    target.txtAdjustments = null;
    target.layoutAdjustments = null;
    target.imgOriginalCharge = null;
    target.txtOriginalCharge = null;
    target.layoutTotalPayment = null;
    target.txtLabelOrderTotal = null;
    target.txtOrderTotal = null;
    target.imgPaymentMethod = null;
    target.txtPaymentMethod = null;
    target.toolbar_back = null;
    target.toolbar_back_label = null;
    target.layoutAdjustmentsDynamic = null;
    target.txtSubtotalLabel = null;
    target.txtSubtotal = null;
    target.txtSnrPrivilegeFeeLabel = null;
    target.txtSnrPrivilegeFee = null;
    target.txtDeliveryFeeLabel = null;
    target.txtDeliveryFee = null;
    target.txtShoppingFeeLabel = null;
    target.txtShoppingFee = null;
    target.txtPromoCodeLabel = null;
    target.txtPromoCode = null;
    target.txtCreditsLabel = null;
    target.txtCredits = null;
    target.txtTip = null;
    target.txtTipLabel = null;
    target.txtTotalPaymentLabel = null;
    target.txtTotalPayment = null;
    target.txtOriginalChargeLabel = null;
  }
}
