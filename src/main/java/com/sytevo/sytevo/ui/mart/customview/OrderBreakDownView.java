/*
 * Fills an order's cost breakdown into a compound view: it inflates its own layout into itself
 * after XML inflation and binds the child views with ButterKnife. populate reads per-order figures
 * from OrderItem getters, while populateCO adds up fees, discounts and subtotals itself across the
 * job orders. Both set typefaces and the payment icon, write amounts, then change visibility by
 * PageType, and finally attach a new campaign adapter. The bound fields are null until
 * onFinishInflate runs, so it must come before any populate call. Both populate methods also write
 * flags onto the OrderItem they are given.
 */
package com.sytevo.sytevo.ui.mart.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.OrderItem;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.SingleEntityWrapper;
import com.sytevo.sytevo.ui.mart.adapter.CampaignFmcgCampaignAdapter;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.DateUtils;
import com.sytevo.sytevo.utils.DeliveryStatus;
import com.sytevo.sytevo.utils.PageType;
import com.sytevo.sytevo.utils.PaymentMode;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.List;

/**
 * Every populate call rewrites texts and visibilities that an earlier call may have changed, so a
 * reused view only shows what the latest call explicitly sets.
 */
public class OrderBreakDownView extends ConstraintLayout {
    /**
     * Gets a new LinearLayoutManager and a new campaign adapter on every populate or populateCO
     * call.
     */
    @BindView(R.id.rv_fmcg_campaign)
    public RecyclerView rv_fmcg_campaign;
    @BindView(R.id.tv_cc_disclaimer)
    public TextView tv_cc_disclaimer;

    @BindView(R.id.cl_payment_method)
    public ConstraintLayout cl_payment_method;
    @BindView(R.id.cl_total)
    public ConstraintLayout cl_total;
    @BindView(R.id.cl_checkout_details)
    public ConstraintLayout cl_checkout_details;
    @BindView(R.id.cl_disclaimer)
    public ConstraintLayout cl_disclaimer;
    /**
     * Shown or hidden in several places: by PENDING, by hasCheckoutLevel, and by a cancelled or
     * failed delivery status.
     */
    @BindView(R.id.cl_break_down)
    public ConstraintLayout cl_break_down;

    @BindView(R.id.iv_payment_method)
    public ImageView iv_payment_method;

    @BindView(R.id.tv_payment_method)
    public TextView tv_payment_method;
    @BindView(R.id.tv_checkout_details_order_date)
    public TextView tv_checkout_details_order_date;
    @BindView(R.id.tv_checkout_details_total)
    public TextView tv_checkout_details_total;
    @BindView(R.id.tv_checkout_details_payment_method)
    public TextView tv_checkout_details_payment_method;
    /**
     * Its text switches between the checkout_total, store_total and total strings, depending on
     * which populate method runs and on hasCheckoutLevel.
     */
    @BindView(R.id.tv_label_order_total)
    public TextView tv_label_order_total;
    /**
     * This label and the two after it only get a typeface; their text comes from the layout.
     */
    @BindView(R.id.tv_label_order_total2)
    public TextView tv_label_order_total2;
    @BindView(R.id.tv_label_order_total3)
    public TextView tv_label_order_total3;
    @BindView(R.id.tv_label_order_total4)
    public TextView tv_label_order_total4;
    @BindView(R.id.tv_order_total)
    public TextView tv_order_total;


    @BindView(R.id.tv_sub_total_label)
    public TextView tv_sub_total_label;
    @BindView(R.id.tv_sub_total)
    public TextView tv_sub_total;
    @BindView(R.id.tv_snr_privilege_fee_label)
    public TextView tv_snr_privilege_fee_label;
    @BindView(R.id.tv_snr_privilege_fee)
    public TextView tv_snr_privilege_fee;
    @BindView(R.id.tv_shopping_fee_label)
    public TextView tv_shopping_fee_label;
    @BindView(R.id.tv_shopping_fee)
    public TextView tv_shopping_fee;
    @BindView(R.id.tv_tip_fee_label)
    public TextView tv_tip_fee_label;
    @BindView(R.id.tv_tip_fee)
    public TextView tv_tip_fee;
    @BindView(R.id.tv_delivery_fee_label)
    public TextView tv_delivery_fee_label;
    @BindView(R.id.tv_delivery_fee)
    public TextView tv_delivery_fee;
    @BindView(R.id.tv_promo_code_label)
    public TextView tv_promo_code_label;
    @BindView(R.id.tv_promo_code)
    public TextView tv_promo_code;
    @BindView(R.id.tv_credits_label)
    public TextView tv_credits_label;
    @BindView(R.id.tv_credits)
    public TextView tv_credits;
    @BindView(R.id.v_total)
    public View v_total;
    /**
     * Changed only through hasEndSeparator.
     */
    @BindView(R.id.view30)
    public View view30;
    /**
     * Shown for HISTORYDETAILS and PENDING in populate, hidden for HISTORY and TRACKING;
     * populateCO never changes it.
     */
    @BindView(R.id.v_payment_method)
    public View v_payment_method;


    /**
     * The constructors only forward to ConstraintLayout. Android calls onFinishInflate after XML
     * inflation, not after construction in code, so a view built with new has null bound fields.
     */
    public OrderBreakDownView(Context context) {
        super(context);
    }

    public OrderBreakDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderBreakDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Passing this as the root attaches the layout's children under this view.
        // ButterKnife.bind has to follow, because the ids it looks up only exist once inflation is
        // done.
        inflate(getContext(), R.layout.layout_component_orders_break_down, this);
        ButterKnife.bind(this);
    }

    /**
     * Writes isPendingTransaction (for PENDING) and isCheckoutLevel onto orderItem before reading
     * any totals, so the getters and the campaign adapter see those flags. The order is fixed:
     * amounts first, then fee visibility, then the disclaimer, then the checkout-level or store
     * branch, and the PageType switch last so its visibility choices win.
     */
    public void populate(PageType pageType, boolean hasCheckoutLevel, OrderItem orderItem) {
        // A null pageType throws here. The pending flag is only ever set to true, so it stays on
        // an OrderItem that is passed in again.
        if(pageType.equals(PageType.PENDING)){
            orderItem.isPendingTransaction = true;
            cl_break_down.setVisibility(View.VISIBLE);
            v_total.setVisibility(View.VISIBLE);
            setFeeTextColorsBlack();
        }
        setTypeFace();
        orderItem.isCheckoutLevel = hasCheckoutLevel;

        // The two totals differ only in the first flag. checkoutTotal feeds the checkout details
        // and checkout-level total, and checkoutPurchasedTotal feeds the store total.
        long checkoutTotal = orderItem.getCheckoutTotal(true, false);
        long checkoutPurchasedTotal = orderItem.getCheckoutTotal(false, false);
        long subTotal = orderItem.getPurchasedDeliverableTotal();

        String paymentMethod = orderItem.getPaymentMethod(getContext());
        tv_payment_method.setText(paymentMethod);
        // For pending transactions every amount shows the zero string instead of a computed
        // figure.
        tv_sub_total.setText(orderItem.isPendingTransaction == true ?
                getContext().getString(R.string.zero) : StringUtil.getDisplayedBill(subTotal));
        tv_snr_privilege_fee.setText(orderItem.isPendingTransaction == true
                ? getContext().getString(R.string.zero) : StringUtil.getDisplayedBill(orderItem.getJobOrderMembershipFee()));
        // Promo and credit amounts are shown as deductions: whatever getDisplayedBill returns gets
        // a leading minus sign.
        tv_promo_code.setText(orderItem.isPendingTransaction == true
                ? getContext().getString(R.string.zero) : String.format("-%s", StringUtil.getDisplayedBill(orderItem.getJobOrderPromoAmount())));
        tv_credits.setText(orderItem.isPendingTransaction == true ? getContext().getString(R.string.zero)
                : String.format("-%s", StringUtil.getDisplayedBill(orderItem.getJobOrderCredits())));

        // The pending check comes before the free check, so a pending order shows the zero string,
        // never "FREE".
        if (orderItem.isPendingTransaction == true)
            tv_shopping_fee.setText(getContext().getString(R.string.zero));
        else {
            // A zero fee is shown as the uppercased free string instead of a formatted amount.
            if (orderItem.getJobOrderShoppingFee() == 0)
                tv_shopping_fee.setText(getContext().getString(R.string.free).toUpperCase());
            else
                tv_shopping_fee.setText(StringUtil.getDisplayedBill(orderItem.getJobOrderShoppingFee()));
        }

        if (orderItem.isPendingTransaction == true)
            tv_delivery_fee.setText(getContext().getString(R.string.zero));
        else {
            if (orderItem.getJobOrderDeliveryFee() == 0)
                tv_delivery_fee.setText(getContext().getString(R.string.free).toUpperCase());
            else
                tv_delivery_fee.setText(StringUtil.getDisplayedBill(orderItem.getJobOrderDeliveryFee()));
        }

        // Reads orderItem.checkout.attributes directly, so checkout must be non-null here, even
        // though setPaymentMethodIcon allows it to be null.
        tv_checkout_details_order_date.setText(DateUtils.getOrderPlacedDate(orderItem.checkout.attributes.created_at));
        // A negative total is shown as the literal "0.00". For example, -150 displays "0.00",
        // while 1500 goes through getDisplayedBill.
        tv_checkout_details_total.setText(checkoutTotal < 0 ? "0.00" : StringUtil.getDisplayedBill(checkoutTotal));
        tv_checkout_details_payment_method.setText(orderItem.getCheckOutDetailsPaymentMethod(getContext()));
        setPaymentMethodIcon(orderItem);

        // Hides membership, promo and credit rows whose real amount is below 1, even for pending
        // orders whose texts were set to the zero string above.
        updateFeeVisibility(orderItem);

        // getCCDisclaimer is called twice and must return a non-null string. An empty result hides
        // the disclaimer; otherwise it is rendered as HTML.
        if (!orderItem.getCCDisclaimer(getContext()).isEmpty()) {
            tv_cc_disclaimer.setText(Html.fromHtml(orderItem.getCCDisclaimer(getContext())));
            tv_cc_disclaimer.setVisibility(View.VISIBLE);
        } else {
            tv_cc_disclaimer.setVisibility(View.GONE);
        }


        // At checkout level the breakdown is hidden even if the PENDING block above showed it. The
        // tip rows keep whatever visibility they already had.
        if (hasCheckoutLevel) {
            cl_break_down.setVisibility(View.GONE);
            tv_label_order_total.setText(getContext().getString(R.string.checkout_total));
            tv_order_total.setText(checkoutTotal < 0 ? "0.00" : StringUtil.getDisplayedBill(checkoutTotal));
        } else {
            // Requires orderItem.jobOrder and its attributes. A cancelled or failed delivery hides
            // the breakdown and total divider unless the order is pending.
            DeliveryStatus deliveryStatus = DeliveryStatus.fromString(orderItem.jobOrder.attributes.delivery_status);
            if (deliveryStatus.equals(DeliveryStatus.CANCELLED) || deliveryStatus.equals(DeliveryStatus.FAILED)) {
                cl_break_down.setVisibility(orderItem.isPendingTransaction == true ? View.VISIBLE : View.GONE);
                v_total.setVisibility(orderItem.isPendingTransaction == true ? View.VISIBLE : View.GONE);
            } else {
                cl_break_down.setVisibility(View.VISIBLE);
                v_total.setVisibility(View.VISIBLE);
            }
            tv_label_order_total.setText(getContext().getString(R.string.store_total));
            // Nested choice: pending gives the zero string; otherwise a negative purchased total
            // gives "0.00"; otherwise the formatted amount.
            tv_order_total.setText(orderItem.isPendingTransaction == true ?
                    getContext().getString(R.string.zero) :
                    checkoutPurchasedTotal < 0 ? "0.00" : StringUtil.getDisplayedBill(checkoutPurchasedTotal));
            // The tip text comes already formatted from getJobOrderTipAmount, unlike the other
            // fees, which pass through getDisplayedBill.
            if (orderItem.jobOrder.attributes.tip_amount_in_cents != 0) {
                tv_tip_fee.setText(orderItem.getJobOrderTipAmount());
                tv_tip_fee.setVisibility(View.VISIBLE);
                tv_tip_fee_label.setVisibility(View.VISIBLE);
            } else {
                tv_tip_fee.setText(getContext().getString(R.string.zero));
                tv_tip_fee.setVisibility(View.GONE);
                tv_tip_fee_label.setVisibility(View.GONE);
            }
        }

        // PageType values not listed here leave the visibility set above unchanged.
        switch (pageType) {
            case HISTORY:
                cl_payment_method.setVisibility(GONE);
                cl_total.setVisibility(GONE);
                cl_checkout_details.setVisibility(VISIBLE);
                v_payment_method.setVisibility(GONE);
                break;
            case HISTORYDETAILS:
            case PENDING:
                // Overrides the disclaimer visibility chosen above. The payment text set earlier
                // is replaced with the history-details wording.
                tv_cc_disclaimer.setVisibility(GONE);
                cl_disclaimer.setVisibility(GONE);
                v_payment_method.setVisibility(VISIBLE);
                tv_payment_method.setText(orderItem.getHistoryDetailsPaymentMethod(getContext()));
                break;
            case TRACKING:
                v_payment_method.setVisibility(GONE);
                cl_payment_method.setVisibility(VISIBLE);
                cl_total.setVisibility(VISIBLE);
                cl_checkout_details.setVisibility(GONE);
                break;
        }

        // The adapter gets the pending flag, and the list is hidden for pending orders.
        CampaignFmcgCampaignAdapter adapter = new CampaignFmcgCampaignAdapter(getContext(), orderItem.getActiveCampaigns(),
                orderItem.isPendingTransaction);
        rv_fmcg_campaign.setVisibility(orderItem.isPendingTransaction == true ? GONE : VISIBLE);
        rv_fmcg_campaign.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_fmcg_campaign.setAdapter(adapter);
    }

    /**
     * Builds the breakdown from raw job orders rather than the per-order getters. It sets
     * isCheckoutLevel but never isPendingTransaction, and it only shows the breakdown when
     * isCheckoutLevel is true.
     */
    public void populateCO(PageType pageType, boolean hasCheckoutLevel, OrderItem orderItem) {
        setTypeFace();
        orderItem.isCheckoutLevel = hasCheckoutLevel;

        long checkoutTotal = orderItem.getCheckoutTotal(true, false);

        // All accumulators hold cents, since they are summed from the *_in_cents attributes.
        long subTotal = 0L;
        long shoppingFee = 0L;
        long deliveryFee = 0L;
        long promoAmount = 0L;
        long memberShipFee = 0L;
        long credits = 0L;
        long tip = 0L;


        // With null jobOrders every sum stays 0: the zero fees show as "FREE" and the tip,
        // membership, credit and promo rows are hidden.
        if (orderItem.jobOrders != null) {
            for (Entity jobOrder : orderItem.jobOrders) {
                // Cancelled or failed job orders add nothing to subTotal or promoAmount. Their
                // fees, credits, membership fee and tip are still added below, so a cancelled
                // order's delivery fee of 5000 still counts in deliveryFee.
                if (!jobOrder.isCancelled() && !jobOrder.isFailed()) {
                        // Only this job order's deliverables are used; the shopped ones among them
                        // give the amount that feeds both subTotal and percentage discounts.
                        List<Entity> selectedDeliverables = AppUtil.getSelectedDeliverablesByJobOrderId(jobOrder.id,
                                orderItem.deliverables);
                        // Discount ids come from the job order's "discounts" relationship and are
                        // resolved against orderItem.discounts.
                        List<String> discountIds = AppUtil.getListIds(jobOrder, "discounts");
                        List<Entity> discountsUsed = AppUtil.getEntities(discountIds,
                                orderItem.discounts);
                        List<Entity> shoppedDeliverables = AppUtil.getShoppedDeliverables(selectedDeliverables);
                        long amount = AppUtil.getPurchasedDeliverablesAmount(shoppedDeliverables, true);

                        for (Entity discountUsed : discountsUsed) {
                            SingleEntityWrapper discountJobOrder = discountUsed.relationships.job_order;
                            // A discount only counts when its job_order relationship points at
                            // this job order's id; discounts with no job order link are skipped.
                            if (discountJobOrder != null) {
                                if (discountJobOrder.data.id.equals(jobOrder.id)) {
                                    if (discountUsed.attributes.isFreeDelivery) {
                                        if (jobOrder.attributes.isFreeDeliveryFee) {
                                            // The amount added here is this job order's own
                                            // delivery fee, independent of the deliveryFee sum
                                            // built further down.
                                            if (orderItem.checkout != null && orderItem.shop != null && orderItem.deliverables != null) {
                                                // This job order's delivery fee counts as discount unless the order is free anyway
                                                promoAmount += !orderItem.checkout.attributes.first_checkout
                                                        && amount < orderItem.shop.attributes.free_delivery_minimum_in_cents ?
                                                        jobOrder.attributes.delivery_fee_in_cents : 0;
                                            }
                                        }
                                    } else {
                                        // A fixed sum_in_cents_off above 0 takes precedence; only
                                        // otherwise is percent_off applied.
                                        if (discountUsed.attributes.sum_in_cents_off > 0) {
                                            promoAmount += discountUsed.attributes.sum_in_cents_off;
                                        } else {
                                            // When deliverables are null, percentage discounts are
                                            // skipped by moving on to the next discount.
                                            if (orderItem.deliverables == null) continue;
                                            // percent_off multiplies the shopped amount directly
                                            // and the result is rounded. For example, amount 20000
                                            // with percent_off 0.1 adds 2000.
                                            promoAmount += Math.round(amount * discountUsed.attributes.percent_off);
                                        }
                                    }
                                }
                            }
                        }
                        // Only active job orders reach this line, so subTotal is the sum of their
                        // shopped amounts.
                        subTotal += amount;
                    }

                shoppingFee += jobOrder.attributes.shopping_fee_in_cents;
                deliveryFee += jobOrder.attributes.delivery_fee_in_cents;
                credits += jobOrder.attributes.credit_amount_of_cents;
                memberShipFee += jobOrder.attributes.non_membership_fee_in_cents;
                tip += jobOrder.attributes.tip_amount_in_cents;
            }
        }
        // The tip row appears only when the summed tip is non-zero.
        if (tip != 0) {
            tv_tip_fee.setText(StringUtil.getDisplayedBill(tip));
            tv_tip_fee.setVisibility(View.VISIBLE);
            tv_tip_fee_label.setVisibility(View.VISIBLE);
        } else {
            tv_tip_fee.setText(getContext().getString(R.string.zero));
            tv_tip_fee.setVisibility(View.GONE);
            tv_tip_fee_label.setVisibility(View.GONE);
        }

        // Membership, credit and promo rows are hidden when their sum is below 1, so zero or
        // negative totals are not shown.
        if(memberShipFee < 1){
            tv_snr_privilege_fee.setVisibility(GONE);
            tv_snr_privilege_fee_label.setVisibility(GONE);
        } else {
            tv_snr_privilege_fee.setVisibility(VISIBLE);
            tv_snr_privilege_fee_label.setVisibility(VISIBLE);
        }

        if(credits < 1){
            tv_credits.setVisibility(GONE);
            tv_credits_label.setVisibility(GONE);
        } else {
            tv_credits.setVisibility(VISIBLE);
            tv_credits_label.setVisibility(VISIBLE);
        }

        if(promoAmount < 1){
            tv_promo_code.setVisibility(GONE);
            tv_promo_code_label.setVisibility(GONE);
        } else {
            tv_promo_code.setVisibility(VISIBLE);
            tv_promo_code_label.setVisibility(VISIBLE);
        }

        // The order total here uses checkoutTotal from the OrderItem, not the sums computed above.
        // A negative value is shown as "0.00".
        tv_sub_total.setText(StringUtil.getDisplayedBill(subTotal));
        tv_order_total.setText(checkoutTotal < 0 ? "0.00" : StringUtil.getDisplayedBill(checkoutTotal));
        tv_snr_privilege_fee.setText(StringUtil.getDisplayedBill(memberShipFee));
        tv_promo_code.setText(String.format("-%s", StringUtil.getDisplayedBill(promoAmount)));
        tv_credits.setText(String.format("-%s", StringUtil.getDisplayedBill(credits)));

        tv_shopping_fee.setText(StringUtil.getDisplayedBill(shoppingFee));
        // A zero summed shopping fee is shown as the uppercased free string.
        if (shoppingFee == 0)
            tv_shopping_fee.setText(getContext().getString(R.string.free).toUpperCase());
        else
            tv_shopping_fee.setText(StringUtil.getDisplayedBill(shoppingFee));

        if (deliveryFee == 0)
            tv_delivery_fee.setText(getContext().getString(R.string.free).toUpperCase());
        else
            tv_delivery_fee.setText(StringUtil.getDisplayedBill(deliveryFee));

        tv_checkout_details_total.setText(checkoutTotal < 0 ? "0.00" : StringUtil.getDisplayedBill(checkoutTotal));

        setPaymentMethodIcon(orderItem);

        // Without checkout level, the breakdown visibility and total label keep their current
        // state, whether that comes from the layout or an earlier populate call.
        if (orderItem.isCheckoutLevel) {
            cl_break_down.setVisibility(View.VISIBLE);
            tv_label_order_total.setText(getContext().getString(R.string.total));
        }

        // Any PageType other than HISTORY, HISTORYDETAILS and PENDING falls into the last branch.
        // In populate's switch, unlisted types change nothing.
        if (pageType == PageType.HISTORY) {
            cl_payment_method.setVisibility(View.GONE);
            cl_total.setVisibility(View.GONE);
            cl_checkout_details.setVisibility(View.VISIBLE);
            tv_cc_disclaimer.setVisibility(View.GONE);
        } else if (pageType == PageType.HISTORYDETAILS || pageType == PageType.PENDING) {
            tv_cc_disclaimer.setVisibility(View.GONE);
            cl_payment_method.setVisibility(View.GONE);
        } else {
            cl_payment_method.setVisibility(View.VISIBLE);
            cl_total.setVisibility(View.VISIBLE);
            cl_checkout_details.setVisibility(View.GONE);
        }

        // The recycler's visibility is not set here, so it keeps whatever an earlier populate call
        // left.
        CampaignFmcgCampaignAdapter adapter = new CampaignFmcgCampaignAdapter(getContext(), orderItem.getActiveCampaigns(),
                orderItem.isPendingTransaction);
        rv_fmcg_campaign.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_fmcg_campaign.setAdapter(adapter);

    }


    /**
     * Loads three typefaces from assets on every call: labels 2 to 4 get the medium weight,
     * amounts and their labels the regular weight, and the disclaimer the light weight.
     * Typeface.createFromAsset throws if a font file is absent.
     */
    public void setTypeFace() {
        Typeface QuicksandMedium = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Medium.ttf");
        Typeface QuicksandRegular = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface QuicksandLight = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Light.ttf");
        tv_label_order_total2.setTypeface(QuicksandMedium);
        tv_label_order_total3.setTypeface(QuicksandMedium);
        tv_label_order_total4.setTypeface(QuicksandMedium);

        tv_payment_method.setTypeface(QuicksandRegular);
        tv_checkout_details_order_date.setTypeface(QuicksandRegular);
        tv_checkout_details_total.setTypeface(QuicksandRegular);
        tv_checkout_details_payment_method.setTypeface(QuicksandRegular);
        tv_label_order_total.setTypeface(QuicksandRegular);
        tv_order_total.setTypeface(QuicksandRegular);
        tv_sub_total_label.setTypeface(QuicksandRegular);
        tv_sub_total.setTypeface(QuicksandRegular);
        tv_snr_privilege_fee_label.setTypeface(QuicksandRegular);
        tv_snr_privilege_fee.setTypeface(QuicksandRegular);
        tv_shopping_fee_label.setTypeface(QuicksandRegular);
        tv_shopping_fee.setTypeface(QuicksandRegular);
        tv_tip_fee_label.setTypeface(QuicksandRegular);
        tv_tip_fee.setTypeface(QuicksandRegular);
        tv_delivery_fee_label.setTypeface(QuicksandRegular);
        tv_delivery_fee.setTypeface(QuicksandRegular);
        tv_promo_code_label.setTypeface(QuicksandRegular);
        tv_promo_code.setTypeface(QuicksandRegular);
        tv_credits_label.setTypeface(QuicksandRegular);
        tv_credits.setTypeface(QuicksandRegular);

        tv_cc_disclaimer.setTypeface(QuicksandLight);

    }

    /**
     * With a null checkout the icon is left as it was. Card and direct debit share one icon, the
     * e-wallet has its own, and any other mode from fromString gets the cash icon.
     */
    private void setPaymentMethodIcon(OrderItem orderItem) {
        if (orderItem.checkout != null) {
            PaymentMode paymentMode = PaymentMode.fromString(orderItem.checkout.attributes.payment_mode);

            switch (paymentMode) {
                case PAYMENT_CARD:
                case DIRECT_DEBIT:
                    iv_payment_method.setImageDrawable(ContextCompat.getDrawable(getContext(),
                            R.drawable.ic_payment_card));
                    break;
                case EWALLET:
                    iv_payment_method.setImageDrawable(ContextCompat.getDrawable(getContext(),
                            R.drawable.image_logo_gcash_mini));
                    break;
                default:
                    iv_payment_method.setImageDrawable(ContextCompat.getDrawable(getContext(),
                            R.drawable.ic_payment_cash));
                    break;
            }
        }
    }

    /**
     * Reads amounts from the OrderItem getters, not from populateCO's sums. A row is hidden when
     * its amount is below 1.
     */
    public final void updateFeeVisibility(OrderItem orderItem) {
        long memberShipFee = orderItem.getJobOrderMembershipFee();
        tv_snr_privilege_fee_label.setVisibility(memberShipFee < 1 ? GONE : VISIBLE);
        tv_snr_privilege_fee.setVisibility(memberShipFee < 1 ? GONE : VISIBLE);

        long promoAmount = orderItem.getJobOrderPromoAmount();
        tv_promo_code_label.setVisibility(promoAmount < 1 ? GONE : VISIBLE);
        tv_promo_code.setVisibility(promoAmount < 1 ? GONE : VISIBLE);

        long credits = orderItem.getJobOrderCredits();
        tv_credits_label.setVisibility(credits < 1 ? GONE : VISIBLE);
        tv_credits.setVisibility(credits < 1 ? GONE : VISIBLE);
    }

    /**
     * Only populate calls this, and only for PENDING. Nothing restores the previous colors, so a
     * reused view stays black.
     */
    public final void setFeeTextColorsBlack() {
        tv_promo_code.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        tv_delivery_fee.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        tv_shopping_fee.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        tv_tip_fee.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        tv_snr_privilege_fee.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        tv_sub_total.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        tv_credits.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        tv_order_total.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
    }


    /**
     * Controls the trailing separator view30, which no populate method changes.
     */
    public void hasEndSeparator(boolean hasEndSeparator) {
        view30.setVisibility(hasEndSeparator ? VISIBLE : GONE);
    }
}
