/*
 * Binds the review activity's views and later releases them. Each required view ID is looked up
 * under a source view, and the result is stored in the matching activity field. Every lookup runs
 * in the constructor, so the activity's content view must already be set. unbind nulls the held
 * target first and throws if it is called again, so each instance can be unbound once.
 */
package com.sytevo.sytevo.ui.mart.activity.trackorder.review;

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

/**
 * Implements ButterKnife's Unbinder. The caller keeps this object and calls unbind to drop the
 * activity's view references.
 */
public class ReviewItemsActivity_ViewBinding implements Unbinder {
    /**
     * Refers to the activity while it is bound and is null after unbind. A null value is how a
     * repeated unbind is detected.
     */
    public ReviewItemsActivity target;

    /**
     * Searches from the window's decor view, so any view in the activity's content hierarchy can
     * be found by ID.
     */
    @UiThread
    public ReviewItemsActivity_ViewBinding(ReviewItemsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Assigns the fields in one pass. If an ID is missing under source, or maps to a view of
     * another class, the library lookup throws IllegalStateException. The constructor then stops
     * partway, and the fields assigned before that point stay set.
     */
    @UiThread
    public ReviewItemsActivity_ViewBinding(ReviewItemsActivity target, View source) {
        this.target = target;

        // The quoted field description is used only in the lookup's error message. It has no
        // effect on which view is found.
        target.layoutItemAdjustments = Utils.findRequiredViewAsType(source, R.id.layout_item_adjustments, "field 'layoutItemAdjustments'", ConstraintLayout.class);
        target.toolbar_back_label = Utils.findRequiredViewAsType(source, R.id.toolbar_back_label, "field 'toolbar_back_label'", TextView.class);
        // The field name and the view ID differ here: toolbar_back is bound to toolbar_back_image.
        target.toolbar_back = Utils.findRequiredViewAsType(source, R.id.toolbar_back_image, "field 'toolbar_back'", ImageView.class);
        target.txtShopName = Utils.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'txtShopName'", TextView.class);
        // SimpleDraweeView is a Fresco view class, and the lookup fails unless the layout uses
        // that class for img_shop_logo.
        target.imgShopLogo = Utils.findRequiredViewAsType(source, R.id.img_shop_logo, "field 'imgShopLogo'", SimpleDraweeView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rvShoppedProducts = Utils.findRequiredViewAsType(source, R.id.rv_shopped_products, "field 'rvShoppedProducts'", RecyclerView.class);
        target.rvAdjustedProducts = Utils.findRequiredViewAsType(source, R.id.rv_item_adjustments, "field 'rvAdjustedProducts'", RecyclerView.class);
        target.txtSubtotal = Utils.findRequiredViewAsType(source, R.id.txt_sub_total, "field 'txtSubtotal'", TextView.class);
        target.txtSnrPrivilegeFee = Utils.findRequiredViewAsType(source, R.id.txt_snr_privilege_fee, "field 'txtSnrPrivilegeFee'", TextView.class);
        target.txtSnrPrivilegeFeeLabel = Utils.findRequiredViewAsType(source, R.id.txt_snr_privilege_fee_label, "field 'txtSnrPrivilegeFeeLabel'", TextView.class);
        target.txtPromoCode = Utils.findRequiredViewAsType(source, R.id.txt_promo_code, "field 'txtPromoCode'", TextView.class);
        target.txtPromoCodeLabel = Utils.findRequiredViewAsType(source, R.id.txt_promo_code_label, "field 'txtPromoCodeLabel'", TextView.class);
        target.txtCredits = Utils.findRequiredViewAsType(source, R.id.txt_credits, "field 'txtCredits'", TextView.class);
        target.txtCreditsLabel = Utils.findRequiredViewAsType(source, R.id.txt_credits_label, "field 'txtCreditsLabel'", TextView.class);
        target.txtShoppingFee = Utils.findRequiredViewAsType(source, R.id.txt_shopping_fee, "field 'txtShoppingFee'", TextView.class);
        target.txtDeliveryFee = Utils.findRequiredViewAsType(source, R.id.txt_delivery_fee, "field 'txtDeliveryFee'", TextView.class);
        target.txtOrderTotal = Utils.findRequiredViewAsType(source, R.id.txt_order_total, "field 'txtOrderTotal'", TextView.class);
        target.txtTotalPaymentLabel = Utils.findRequiredViewAsType(source, R.id.txt_total_payment_label, "field 'txtTotalPaymentLabel'", TextView.class);
        target.txtTotalPayment = Utils.findRequiredViewAsType(source, R.id.txt_total_payment, "field 'txtTotalPayment'", TextView.class);
        target.txtOriginalChargeLabel = Utils.findRequiredViewAsType(source, R.id.txt_original_charge_label, "field 'txtOriginalChargeLabel'", TextView.class);
        target.txtAmountToBePaidLabel = Utils.findRequiredViewAsType(source, R.id.txt_amount_to_be_paid_label, "field 'txtAmountToBePaidLabel'", TextView.class);
        target.txtOriginalCharge = Utils.findRequiredViewAsType(source, R.id.txt_original_charge, "field 'txtOriginalCharge'", TextView.class);
        target.txtItemAdjustment = Utils.findRequiredViewAsType(source, R.id.txt_item_adjustment, "field 'txtItemAdjustment'", TextView.class);
        target.txtExceededRefundLabel = Utils.findRequiredViewAsType(source, R.id.txt_exceeded_refund_label, "field 'txtExceededRefundLabel'", TextView.class);
        target.txtExceededRefund = Utils.findRequiredViewAsType(source, R.id.txt_exceeded_refund, "field 'txtExceededRefund'", TextView.class);
        target.txtExceededRefundDetails = Utils.findRequiredViewAsType(source, R.id.txt_exceeded_refund_details, "field 'txtExceededRefundDetails'", TextView.class);
        target.txtLearnMoreRefund = Utils.findRequiredViewAsType(source, R.id.txt_learn_more_refund, "field 'txtLearnMoreRefund'", TextView.class);
        target.txtTipLabel = Utils.findRequiredViewAsType(source, R.id.txt_tip_label, "field 'txtTipLabel'", TextView.class);
        target.txtTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'txtTip'", TextView.class);

        // The three container layouts are looked up the same way as the text fields. They must
        // exist in the same hierarchy, or construction fails.
        target.layoutAdjustments = Utils.findRequiredViewAsType(source, R.id.layout_adjustments, "field 'layoutAdjustments'", ConstraintLayout.class);
        target.layoutTotalPayment = Utils.findRequiredViewAsType(source, R.id.layout_total_payment, "field 'layoutTotalPayment'", ConstraintLayout.class);
        target.layoutExceededRefund = Utils.findRequiredViewAsType(source, R.id.layout_exceeded_refund, "field 'layoutExceededRefund'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReviewItemsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field drops the activity's references to its views. Code that reads these
        // fields after unbinding gets null.
        target.layoutItemAdjustments = null;
        target.toolbar_back_label = null;
        target.toolbar_back = null;
        target.txtShopName = null;
        target.imgShopLogo = null;
        target.swipeRefreshLayout = null;
        target.rvShoppedProducts = null;
        target.rvAdjustedProducts = null;
        target.txtSubtotal = null;
        target.txtSnrPrivilegeFee = null;
        target.txtSnrPrivilegeFeeLabel = null;
        target.txtPromoCode = null;
        target.txtPromoCodeLabel = null;
        target.txtCredits = null;
        target.txtCreditsLabel = null;
        target.txtShoppingFee = null;
        target.txtDeliveryFee = null;
        target.txtOrderTotal = null;
        target.txtTotalPaymentLabel = null;
        target.txtTotalPayment = null;
        target.txtOriginalChargeLabel = null;
        target.txtAmountToBePaidLabel = null;
        target.txtOriginalCharge = null;
        target.txtItemAdjustment = null;
        target.txtExceededRefundLabel = null;
        target.txtExceededRefund = null;
        target.txtExceededRefundDetails = null;
        target.txtLearnMoreRefund = null;
        target.txtTipLabel = null;
        target.txtTip = null;

        target.layoutAdjustments = null;
        target.layoutTotalPayment = null;
        target.layoutExceededRefund = null;
    }
}
