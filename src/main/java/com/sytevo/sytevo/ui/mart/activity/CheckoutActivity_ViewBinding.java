/*
 * Looks up the checkout screen's views under a root view and stores them in CheckoutActivity's
 * fields, then attaches click listeners that call the activity's handler methods. The constructor
 * does all of the lookup and wiring in one pass, and a missing or wrongly typed view stops
 * construction with an exception. Each view that gets a listener is also kept in a field of this
 * binder so that unbind can detach it later. unbind clears the activity's view fields and the
 * listeners, and it may run only once per binder.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.mart.customview.StickyColorStateButton;

/**
 * Holds the activity and every clickable view it wired, which is the state unbind needs to undo
 * the binding.
 */
public class CheckoutActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the bindings are already cleared.
   */
  public CheckoutActivity target;

  /**
   * Kept only so unbind can remove the listener. The same view is also stored in
   * target.layoutSrMembership.
   */
  public View snrMembershipView;

  public View paymentMethodView;

  public View promoCodeView;

  /**
   * Holds the view found by R.id.button_sticky, the same object stored in target.buttonCheckout.
   */
  public View stickyCheckoutButton;

  /**
   * The address, mobile number, instruction, tip and fee-detail views have no activity field, so
   * these binder fields are their only reference.
   */
  public View addressView;

  public View mobileNumberView;

  public View specialInstructionView;

  public View tipChangeView;

  public View deliveryFeeDetailsView;

  public View shoppingFeeDetailsView;

  public View tipFeeDetailsView;

  public View srPrivilegeFeeDetailsView;

  /**
   * Binds against the activity's whole window, so every id below must already exist in the
   * inflated content when this runs.
   */
  @UiThread
  public CheckoutActivity_ViewBinding(CheckoutActivity target) {
    // The decor view is the window's root, so a lookup from it can reach any view that
    // setContentView placed.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns every view field and click handler in a fixed order, and the first required view that
   * is absent from source throws before the remaining steps run.
   */
  @UiThread
  public CheckoutActivity_ViewBinding(final CheckoutActivity target, View source) {
    this.target = target;

    // Reused scratch variable for each view that needs both a field cast and a listener.
    View view;
    // Each description string only labels the error message when the id is missing or has the
    // wrong type, and it plays no part in the lookup itself.
    target.textAddressLabel = Utils.findRequiredViewAsType(source, R.id.text_address_label, "field 'textAddressLabel'", TextView.class);
    target.textAddress1 = Utils.findRequiredViewAsType(source, R.id.text_address_1, "field 'textAddress1'", TextView.class);
    target.imageAddressOpen = Utils.findRequiredViewAsType(source, R.id.image_address_open, "field 'imageAddressOpen'", ImageView.class);
    target.recyclerViewDeliverySlots = Utils.findRequiredViewAsType(source, R.id.recycler_view_delivery_slots, "field 'recyclerViewDeliverySlots'", RecyclerView.class);
    // Looked up untyped first, because this one view both fills a field and receives a listener.
    // The description names the field and the method so a failure points at both.
    view = Utils.findRequiredView(source, R.id.layout_sr_membership, "field 'layoutSrMembership' and method 'snrOnClick'");
    // castView checks that the view is a ConstraintLayout before storing it, and a mismatch throws
    // rather than leaving the field null.
    target.layoutSrMembership = Utils.castView(view, R.id.layout_sr_membership, "field 'layoutSrMembership'", ConstraintLayout.class);
    // This reference must be saved here, or unbind could not clear the listener on this view.
    snrMembershipView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap calls snrOnClick
    // only once. The anonymous class captures target, so the view keeps the activity reachable
    // until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.snrOnClick();
      }
    });
    target.textSrMembership = Utils.findRequiredViewAsType(source, R.id.text_sr_membership, "field 'textSrMembership'", TextView.class);
    // Typed as a plain View because no cast is requested, so any widget class with this id is
    // accepted.
    target.dividerSr = Utils.findRequiredView(source, R.id.divider_sr, "field 'dividerSr'");
    target.textMobileNumber = Utils.findRequiredViewAsType(source, R.id.text_mobile_number, "field 'textMobileNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_payment_method, "field 'layoutPaymentMethod' and method 'paymentMethodOnClick'");
    target.layoutPaymentMethod = Utils.castView(view, R.id.layout_payment_method, "field 'layoutPaymentMethod'", ConstraintLayout.class);
    paymentMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paymentMethodOnClick();
      }
    });
    target.textPaymentMethodLabel = Utils.findRequiredViewAsType(source, R.id.text_payment_method_label, "field 'textPaymentMethodLabel'", TextView.class);
    target.textSelectedPaymentMethod = Utils.findRequiredViewAsType(source, R.id.text_selected_payment_method, "field 'textSelectedPaymentMethod'", TextView.class);
    // The field name and the resource id differ (special instruction versus delivery instruction),
    // so renaming one side does not rename the other.
    target.textSpecialInstructionHint = Utils.findRequiredViewAsType(source, R.id.text_delivery_instruction_hint, "field 'textSpecialInstructionHint'", TextView.class);
    target.textSpecialInstructionValue = Utils.findRequiredViewAsType(source, R.id.text_delivery_instruction_value, "field 'textSpecialInstructionValue'", TextView.class);
    target.textSubtotalValue = Utils.findRequiredViewAsType(source, R.id.text_subtotal_value, "field 'textSubtotalValue'", TextView.class);
    // The id uses a different prefix from its neighbours, so searches for "text_" ids will not
    // find this view.
    target.textExpressDescription = Utils.findRequiredViewAsType(source, R.id.tv_express_store_checkout_description, "field 'textExpressDescription'", TextView.class);
    target.layoutDeliveryFee = Utils.findRequiredViewAsType(source, R.id.layout_delivery_fee, "field 'layoutDeliveryFee'", ConstraintLayout.class);
    target.textDeliveryFeeLabel = Utils.findRequiredViewAsType(source, R.id.text_delivery_fee_label, "field 'textDeliveryFeeLabel'", TextView.class);
    target.textDeliveryFeeValue = Utils.findRequiredViewAsType(source, R.id.text_delivery_fee_value, "field 'textDeliveryFeeValue'", TextView.class);
    target.layoutTip = Utils.findRequiredViewAsType(source, R.id.layout_tip, "field 'layoutTip'", ConstraintLayout.class);
    target.layoutTipFee = Utils.findRequiredViewAsType(source, R.id.layout_tip_fee, "field 'layoutTipFee'", ConstraintLayout.class);
    target.textTipValue = Utils.findRequiredViewAsType(source, R.id.text_checkout_tip_amount, "field 'textTipValue'", TextView.class);
    target.textTipFeeValue = Utils.findRequiredViewAsType(source, R.id.text_tip_fee_value, "field 'textTipFeeValue'", TextView.class);
    target.recyclerViewCampaignDeliveryFee = Utils.findRequiredViewAsType(source, R.id.recycler_view_campaign_delivery_fee, "field 'recyclerViewCampaignDeliveryFee'", RecyclerView.class);
    target.recyclerViewCampaignShoppingFree = Utils.findRequiredViewAsType(source, R.id.recycler_view_campaign_shopping_fee, "field 'recyclerViewCampaignShoppingFree'", RecyclerView.class);
    target.textShoppingFeeValue = Utils.findRequiredViewAsType(source, R.id.text_shopping_fee_value, "field 'textShoppingFeeValue'", TextView.class);
    target.textShoppingFeeLabel = Utils.findRequiredViewAsType(source, R.id.text_shopping_fee_label, "field 'textShoppingFeeLabel'", TextView.class);
    target.recyclerViewCampaignPesoDiscount = Utils.findRequiredViewAsType(source, R.id.recycler_view_campaign_peso_discount, "field 'recyclerViewCampaignPesoDiscount'", RecyclerView.class);
    target.layoutSrPrivilegeFee = Utils.findRequiredViewAsType(source, R.id.layout_sr_privilege_fee, "field 'layoutSrPrivilegeFee'", ConstraintLayout.class);
    target.textSrPrivilegeFeeValue = Utils.findRequiredViewAsType(source, R.id.text_sr_privilege_fee_value, "field 'textSrPrivilegeFeeValue'", TextView.class);
    target.layoutReferralCredits = Utils.findRequiredViewAsType(source, R.id.layout_referral_credits, "field 'layoutReferralCredits'", ConstraintLayout.class);
    target.textReferralCreditsLabel = Utils.findRequiredViewAsType(source, R.id.text_referral_credits_label, "field 'textReferralCreditsLabel'", TextView.class);
    target.textReferralCreditsValue = Utils.findRequiredViewAsType(source, R.id.text_referral_credits_value, "field 'textReferralCreditsValue'", TextView.class);
    target.layoutCoupon = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'layoutCoupon'", ConstraintLayout.class);
    target.textCoupon = Utils.findRequiredViewAsType(source, R.id.text_coupon, "field 'textCoupon'", TextView.class);
    target.textCouponValue = Utils.findRequiredViewAsType(source, R.id.text_coupon_value, "field 'textCouponValue'", TextView.class);
    target.textTotalValue = Utils.findRequiredViewAsType(source, R.id.text_total_value, "field 'textTotalValue'", TextView.class);
    target.layoutDiscount = Utils.findRequiredViewAsType(source, R.id.layout_discount, "field 'layoutDiscount'", ConstraintLayout.class);
    target.textDiscountValue = Utils.findRequiredViewAsType(source, R.id.text_discount_value, "field 'textDiscountValue'", TextView.class);
    target.textTermsAndService = Utils.findRequiredViewAsType(source, R.id.text_terms_and_service, "field 'textTermsAndService'", TextView.class);
    target.textAlcoholicDisclaimer = Utils.findRequiredViewAsType(source, R.id.text_alcoholic_disclaimer, "field 'textAlcoholicDisclaimer'", TextView.class);
    // The promo-code text fills a TextView field and also opens couponOnClick when it is tapped.
    view = Utils.findRequiredView(source, R.id.text_add_promo_code, "field 'textAddPromoCode' and method 'couponOnClick'");
    target.textAddPromoCode = Utils.castView(view, R.id.text_add_promo_code, "field 'textAddPromoCode'", TextView.class);
    promoCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.couponOnClick();
      }
    });
    // Bound to R.id.button_action as a StickyColorStateButton, while the checkout click below goes
    // to a separate view, R.id.button_sticky.
    target.layoutButtonCheckout = Utils.findRequiredViewAsType(source, R.id.button_action, "field 'layoutButtonCheckout'", StickyColorStateButton.class);
    // Only this view, and not layoutButtonCheckout, calls checkoutClick.
    view = Utils.findRequiredView(source, R.id.button_sticky, "field 'buttonCheckout' and method 'checkoutClick'");
    target.buttonCheckout = Utils.castView(view, R.id.button_sticky, "field 'buttonCheckout'", AppCompatButton.class);
    stickyCheckoutButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkoutClick();
      }
    });
    // Tapping the whole address row calls deliveryAddressOnClick. The row view itself has no field
    // in the activity.
    view = Utils.findRequiredView(source, R.id.layout_address, "method 'deliveryAddressOnClick'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deliveryAddressOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mobile_number, "method 'mobileNumberOnClick'");
    mobileNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mobileNumberOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_delivery_instruction, "method 'specialInstructionOnClick'");
    specialInstructionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.specialInstructionOnClick();
      }
    });
    // The tip change button calls onClickedTipChange, and the separate tip-details image below
    // calls onClickedTipDetails.
    view = Utils.findRequiredView(source, R.id.btn_checkout_tip_change, "method 'onClickedTipChange'");
    tipChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedTipChange();
      }
    });
    // The delivery, shopping, tip and privilege fee rows each get an info image whose tap calls
    // its own handler.
    view = Utils.findRequiredView(source, R.id.image_delivery_fee_details, "method 'onDeliveryClick'");
    deliveryFeeDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeliveryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_shopping_fee_details, "method 'onServiceFeeClick'");
    shoppingFeeDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceFeeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_tip_fee_details, "method 'onClickedTipDetails'");
    tipFeeDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickedTipDetails();
      }
    });
    // Tapping this image calls onSNRClick, which is a different handler from the snrOnClick wired
    // to layout_sr_membership.
    view = Utils.findRequiredView(source, R.id.image_sr_privilege_fee_details, "method 'onSNRClick'");
    srPrivilegeFeeDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSNRClick();
      }
    });
  }

  /**
   * Overrides must call this method, or the activity keeps references to its views and the views
   * keep their listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    CheckoutActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so a repeat call is rejected even if one of the steps below
    // throws.
    this.target = null;

    // Every activity view field set in the constructor is reset here, so the activity stops
    // holding references to these views once they are detached.
    target.textAddressLabel = null;
    target.textAddress1 = null;
    target.imageAddressOpen = null;
    target.recyclerViewDeliverySlots = null;
    target.layoutSrMembership = null;
    target.textSrMembership = null;
    target.dividerSr = null;
    target.textMobileNumber = null;
    target.layoutPaymentMethod = null;
    target.textPaymentMethodLabel = null;
    target.textSelectedPaymentMethod = null;
    target.textSpecialInstructionHint = null;
    target.textSpecialInstructionValue = null;
    target.textSubtotalValue = null;
    target.textExpressDescription = null;
    target.layoutDeliveryFee = null;
    target.textDeliveryFeeLabel = null;
    target.textDeliveryFeeValue = null;
    target.layoutTip = null;
    target.layoutTipFee = null;
    target.textTipValue = null;
    target.textTipFeeValue = null;
    target.recyclerViewCampaignDeliveryFee = null;
    target.recyclerViewCampaignShoppingFree = null;
    target.textShoppingFeeValue = null;
    target.textShoppingFeeLabel = null;
    target.recyclerViewCampaignPesoDiscount = null;
    target.layoutSrPrivilegeFee = null;
    target.textSrPrivilegeFeeValue = null;
    target.layoutReferralCredits = null;
    target.textReferralCreditsLabel = null;
    target.textReferralCreditsValue = null;
    target.layoutCoupon = null;
    target.textCoupon = null;
    target.textCouponValue = null;
    target.textTotalValue = null;
    target.layoutDiscount = null;
    target.textDiscountValue = null;
    target.textTermsAndService = null;
    target.textAlcoholicDisclaimer = null;
    target.textAddPromoCode = null;
    target.layoutButtonCheckout = null;
    target.buttonCheckout = null;

    // The listeners capture the activity, so removing them means the views no longer keep the
    // activity reachable. These fields were all set in the constructor, so none of them is null at
    // this point.
    snrMembershipView.setOnClickListener(null);
    snrMembershipView = null;
    paymentMethodView.setOnClickListener(null);
    paymentMethodView = null;
    promoCodeView.setOnClickListener(null);
    promoCodeView = null;
    stickyCheckoutButton.setOnClickListener(null);
    stickyCheckoutButton = null;
    addressView.setOnClickListener(null);
    addressView = null;
    mobileNumberView.setOnClickListener(null);
    mobileNumberView = null;
    specialInstructionView.setOnClickListener(null);
    specialInstructionView = null;
    tipChangeView.setOnClickListener(null);
    tipChangeView = null;
    deliveryFeeDetailsView.setOnClickListener(null);
    deliveryFeeDetailsView = null;
    shoppingFeeDetailsView.setOnClickListener(null);
    shoppingFeeDetailsView = null;
    tipFeeDetailsView.setOnClickListener(null);
    tipFeeDetailsView = null;
    srPrivilegeFeeDetailsView.setOnClickListener(null);
    srPrivilegeFeeDetailsView = null;
  }
}
