/*
 * Holds one order as the screens show it and turns it into display text and cent amounts. The
 * order is a checkout, its job orders, and shared pools of deliverables, discounts, campaign
 * vouchers and shops, all held as Entity objects linked by relationship ids. The single-order
 * getters read the jobOrder and checkout fields. getCheckoutTotal walks every entry in jobOrders,
 * picks each one's deliverables, discounts and vouchers out of the pools by id, and sums what is
 * owed; getCCDisclaimer compares that sum with the amount charged. The payment-method getters map
 * the checkout's payment_mode through PaymentMode and pass status-dependent wording to
 * formatJobOrderPaymentText or formatDeliveryPaymentText. The caller fills the public fields
 * before any getter runs, and toString dumps the whole object as JSON with Gson.
 */
package com.sytevo.sytevo.model;

import android.content.Context;

import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.SingleEntityWrapper;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.DateUtils;
import com.sytevo.sytevo.utils.DeliveryStatus;
import com.sytevo.sytevo.utils.JobOrderStatus;
import com.sytevo.sytevo.utils.PaymentMode;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Every list field starts as an empty ArrayList, so a newly built item iterates nothing.
 * getCheckoutTotal, getPurchasedDeliverableTotal, getJobOrderPromoAmount and getCCDisclaimer still
 * check jobOrders or discounts for null in case a caller assigns null.
 */
public class OrderItem {

    public int type;

    /**
     * Passed as the last argument to formatJobOrderPaymentText and formatDeliveryPaymentText,
     * where it decides whether the not-charged wording replaces the plain cash text.
     */
    public boolean isPendingTransaction;

    /**
     * When true, getPaymentMethod returns the bare method label at once and never reaches the
     * delivery-status wording.
     */
    public boolean isCheckoutLevel;

    public Entity primaryShopper;

    public Entity primaryShopperConsignment;

    public Entity primaryRunner;

    public Entity primaryRunnerConsignment;

    /**
     * The one job order that the single-order getters read. The status, fee and promo getters fall
     * back to defaults when it is null. The tip getters and getHistoryDetailsPaymentMethod need it
     * set.
     */
    public Entity jobOrder;

    /**
     * All job orders of the checkout. getCheckoutTotal, getPurchasedDeliverableTotal,
     * getCCDisclaimer and getActiveCampaigns walk it, and each applies its own test for cancelled
     * or failed entries.
     */
    public List<Entity> jobOrders = new ArrayList<>();

    /**
     * Shared pool of deliverables for every job order. A job order's own items are picked out
     * either by the ids in its deliverables relationship or, when isGroupedDeliverables is set, by
     * job order id.
     */
    public List<Entity> deliverables = new ArrayList<>();

    public List<Entity> replacements = new ArrayList<>();

    public List<Entity> buyXTakeYDeliverables = new ArrayList<>();

    /**
     * Chooses which of the two ways deliverables are matched to a job order. It is also passed on
     * to the AppUtil amount helpers.
     */
    public boolean isGroupedDeliverables;

    public List<Entity> groupedDeliverables = new ArrayList<>();

    /**
     * When this list is empty, getCheckoutTotal uses the single shop field for every job order.
     * Otherwise it looks up each job order's shop here by its shop relationship id.
     */
    public List<Entity> shops = new ArrayList<>();

    /**
     * Supplies the payment mode, payment status, charged amounts, address parts and the
     * first_checkout flag read by the payment, address and total methods.
     */
    public Entity checkout;

    /**
     * Discount pool. Each job order takes from it the entries whose ids appear in its discounts
     * relationship.
     */
    public List<Entity> discounts = new ArrayList<>();

    /**
     * Campaign voucher pool. Each job order takes from it the entries listed in its
     * job-order-fmcg-campaign-vouchers relationship.
     */
    public List<Entity> jobOrderCampaigns = new ArrayList<>();

    public List<Entity> products = new ArrayList<>();

    public List<Entity> weights = new ArrayList<>();

    /**
     * Supplies the express flag used by getJobOrderSchedule and the free-delivery minimum used by
     * the free-delivery discount check.
     */
    public Entity shop;

    public List<Entity> fmcgCampaigns = new ArrayList<>();

    public List<Entity> fmcgVouchers = new ArrayList<>();

    public List<Entity> replacementRatings = new ArrayList<>();

    /**
     * Maps the job order's delivery_status to a customer-facing label. With no job order it
     * returns a scheduled label.
     */
    public String getJobOrderStatus() {
        if (jobOrder != null) {
            // Both assigning and assigned show as Order Received. A switch on a String throws
            // NullPointerException when delivery_status is null, so the status must be set
            // whenever jobOrder is.
            switch (jobOrder.attributes.delivery_status) {
                case "assigning":
                case "assigned":
                    return "Order Received";
                case "shopping":
                    return "Shopping";
                case "delivering":
                    return "Delivering";
                case "pending":
                    return "Pending";
                case "ready-for-delivery":
                    return "Ready for Delivery";
                case "delivered":
                    return "Delivered";
                case "failed":
                    return "Failed";
                case "cancelled":
                    return "Cancelled";
            }
            // Any status missing from the cases above, such as completed, is passed through
            // StringUtil.upperCaseFirstLetter instead of getting a fixed label.
            return StringUtil.upperCaseFirstLetter(jobOrder.attributes.delivery_status);
        }

        return "Order Scheduled";
    }

    /**
     * Builds the "day, time" text for the job order's delivery slot, formatted one way for express
     * shops and another way for the rest.
     */
    public String getJobOrderSchedule() {

        if (jobOrder != null) {
            // Needs both shop and shop.attributes.express for the express branch. A null shop
            // falls to the standard month-and-range format.
            if (shop != null && shop.attributes.express) {
                // The minute gap between the originally promised delivery time and the creation
                // time is passed to both express formatters, together with the current deliver_at.
                int minuteDiff = DateUtils.getMinuteDifference(jobOrder.attributes.original_deliver_at, jobOrder.attributes.created_at);
                Date date = DateUtils.parseServerDate(jobOrder.attributes.deliver_at);
                String amPm = DateUtils.formatExpressDeliveryAmPm(date, minuteDiff);

                return String.format("%s, %s",
                        DateUtils.getExpressMonthAndDay(jobOrder.attributes.deliver_at, minuteDiff),
                        amPm);
            } else {
                // Standard shops show the month and day of deliver_at, followed by the range that
                // DateUtils.getRange derives from the same timestamp.
                return String.format("%s, %s",
                        DateUtils.getMonthAndDay(jobOrder.attributes.deliver_at),
                        DateUtils.getRange(jobOrder.attributes.deliver_at));
            }
        }

        // Placeholder text shown while there is no job order to read a slot from.
        return "Today, 00:00-00:00AM";
    }

    /**
     * Shopping fee in cents for the single job order. It is 0 when jobOrder is null, matching the
     * other fee getters below.
     */
    public long getJobOrderShoppingFee() {
        if (jobOrder != null) {
            return jobOrder.attributes.shopping_fee_in_cents;
        }

        return 0;
    }

    /**
     * Formats the tip for display. It shows zero when the delivery failed or the checkout payment
     * is still pending, both compared case-insensitively. Needs jobOrder and checkout to be
     * non-null.
     */
    public String getJobOrderTipAmount() {
        if (jobOrder.attributes.delivery_status.equalsIgnoreCase("failed")
                || checkout.attributes.payment_status.equalsIgnoreCase("pending")) {
            return StringUtil.getDisplayedBillWhole(0);
        }

        return StringUtil.getDisplayedBill(jobOrder.attributes.tip_amount_in_cents);
    }

    /**
     * Cent-valued twin of getJobOrderTipAmount with the same zeroing rule. Both methods must
     * change together so that the text and the number agree.
     */
    public long getJobOrderTipAmountLong() {
        if (jobOrder.attributes.delivery_status.equalsIgnoreCase("failed")
                || checkout.attributes.payment_status.equalsIgnoreCase("pending")) {
            return 0;
        }

        return jobOrder.attributes.tip_amount_in_cents;
    }

    /**
     * Returns the label with a trailing comma and space so that it can sit in front of address1.
     * For example, "Home" becomes "Home, ", and a null or blank label becomes "".
     */
    public String getAddressLabel() {
        if (StringUtil.isNullOrBlank(checkout.attributes.address_label)) {
            return "";
        }
        return String.format("%s, ", checkout.attributes.address_label);
    }

    /**
     * Turns a null or blank first address line into "" so that callers can concatenate it without
     * checking.
     */
    public String getAddress1() {
        if (StringUtil.isNullOrBlank(checkout.attributes.address1)) {
            return "";
        }
        return checkout.attributes.address1;
    }

    /**
     * Same null-or-blank rule as getAddress1, applied to the second address line.
     */
    public String getAddress2() {
        if (StringUtil.isNullOrBlank(checkout.attributes.address2)) {
            return "";
        }
        return checkout.attributes.address2;
    }

    /**
     * Reads non_membership_fee_in_cents, the fee that getCheckoutTotal adds as the membership fee.
     * It is 0 without a job order.
     */
    public long getJobOrderMembershipFee() {
        if (jobOrder != null) {
            return jobOrder.attributes.non_membership_fee_in_cents;
        }

        return 0;
    }

    /**
     * Delivery fee in cents. getJobOrderPromoAmount also uses it as the value of a free-delivery
     * discount.
     */
    public long getJobOrderDeliveryFee() {
        if (jobOrder != null) {
            return jobOrder.attributes.delivery_fee_in_cents;
        }

        return 0;
    }

    /**
     * Credit applied to the job order, in cents. getCheckoutTotal subtracts this field from the
     * job order total.
     */
    public long getJobOrderCredits() {
        if (jobOrder != null) {
            return jobOrder.attributes.credit_amount_of_cents;
        }

        return 0;
    }

    /**
     * Returns the deliverables subtotal of the first job order in jobOrders that is neither
     * cancelled nor failed. It returns 0 when the list is empty or every entry is cancelled or
     * failed.
     */
    public long getPurchasedDeliverableTotal() {
        long total = 0;

        if (jobOrders != null) {
            boolean isJobOrderCancelled = false;

            for (Entity jobOrder : jobOrders) {
                // Uses the Entity's own isCancelled and isFailed checks rather than comparing
                // status strings.
                isJobOrderCancelled = jobOrder.isCancelled() || jobOrder.isFailed();

                if (!isJobOrderCancelled) {
                    List<Entity> jobOrderDeliverables;

                    // The same two-way choice of deliverables is used in getJobOrderPromoAmount
                    // and getCheckoutTotal.
                    if (isGroupedDeliverables) {
                        jobOrderDeliverables = AppUtil.getSelectedDeliverablesByJobOrderId(jobOrder.id, deliverables);
                    } else {
                        jobOrderDeliverables = AppUtil.getEntities(AppUtil.getListIds(jobOrder, "deliverables"), deliverables);
                    }

                    // Before shopping starts (assigning, assigned, pending), the subtotal is the
                    // full listed amount of every deliverable.
                    if (jobOrder.attributes.delivery_status.equalsIgnoreCase("assigning")
                            || jobOrder.attributes.delivery_status.equalsIgnoreCase("assigned")
                            || jobOrder.attributes.delivery_status.equalsIgnoreCase("pending")) {

                        total = AppUtil.getTotalDeliverablesAmount(jobOrderDeliverables, isGroupedDeliverables);

                    } else if (jobOrder.attributes.delivery_status.equalsIgnoreCase("shopping")) {
                        // While shopping, items that have been returned are left out, so the
                        // subtotal covers only the items still possible.
                        List<Entity> possibleLackingDeliverables = AppUtil.getNotReturnedDeliverables(jobOrderDeliverables);

                        total = AppUtil.getTotalDeliverablesAmount(possibleLackingDeliverables, isGroupedDeliverables);
                    } else {
                        // Any later status, such as delivering or completed, counts only items
                        // actually shopped, valued by their purchased amount instead of their
                        // listed amount.
                        List<Entity> purchasedDeliverables = AppUtil.getShoppedDeliverables(jobOrderDeliverables);

                        total = AppUtil.getPurchasedDeliverablesAmount(purchasedDeliverables, isGroupedDeliverables);
                    }

                    // Returns from inside the loop, so when two job orders are both open only the
                    // first one's subtotal is reported.
                    return total;
                }
            }
        }

        return total;
    }

    /**
     * Sums every discount that applies to the single job order, in cents. It returns 0 when
     * jobOrder or the discounts pool is null.
     */
    public long getJobOrderPromoAmount() {
        if (jobOrder != null && discounts != null) {
            long promoAmount = 0;
            // This local list hides the discounts field and holds only the pool entries whose ids
            // are in this job order's discounts relationship.
            List<Entity> discounts = AppUtil.getEntities(AppUtil.getListIds(jobOrder, "discounts"), this.discounts);
            List<Entity> jobOrderDeliverables = null;

            if (isGroupedDeliverables) {
                jobOrderDeliverables = AppUtil.getSelectedDeliverablesByJobOrderId(jobOrder.id, deliverables);
            } else {
                jobOrderDeliverables = AppUtil.getEntities(AppUtil.getListIds(jobOrder, "deliverables"), deliverables);
            }

            for (Entity discount : discounts) {
                final SingleEntityWrapper jobOrderId = discount.relationships.job_order;

                // A discount counts only if its job_order relationship points back to this same
                // job order id.
                if (jobOrderId != null && jobOrderId.data.id.equals(jobOrder.id)) {
                    int purchasedDeliverablesTotal = 0;

                    if (deliverables != null) {
                        // Unlike getPurchasedDeliverableTotal, shopping here uses the full
                        // deliverable list, and pending falls to the purchased-amount branch.
                        if (jobOrder.attributes.delivery_status.equalsIgnoreCase("assigning")
                                || jobOrder.attributes.delivery_status.equalsIgnoreCase("assigned")
                                || jobOrder.attributes.delivery_status.equalsIgnoreCase("shopping")) {
                            purchasedDeliverablesTotal = AppUtil.getTotalDeliverablesAmount(jobOrderDeliverables, isGroupedDeliverables);
                        } else {
                            purchasedDeliverablesTotal = AppUtil.getPurchasedDeliverablesAmount(jobOrderDeliverables, isGroupedDeliverables);
                        }
                    }


                    // A free-delivery discount is worth the job order's delivery fee only when the
                    // job order has isFreeDeliveryFee set, the checkout is not a first checkout,
                    // and the subtotal is below the shop's free_delivery_minimum_in_cents. For
                    // example, with a minimum of 50000, a subtotal of 42000 and a fee of 4900 it
                    // adds 4900, and with a subtotal of 60000 it adds 0.
                    if (discount.attributes.isFreeDelivery) {
                        if (jobOrder.attributes.isFreeDeliveryFee && checkout != null && shop != null) {
                            promoAmount += (checkout.attributes.first_checkout || purchasedDeliverablesTotal >= shop.attributes.free_delivery_minimum_in_cents)
                                    ? 0
                                    : getJobOrderDeliveryFee();
                        }
                    } else {
                        // A positive fixed sum_in_cents_off wins. Otherwise percent_off is applied
                        // to the subtotal and rounded. For example, with a percent_off of 0.1 and
                        // a subtotal of 42000 it adds 4200.
                        promoAmount += discount.attributes.sum_in_cents_off > 0 ? discount.attributes.sum_in_cents_off : Math.round(purchasedDeliverablesTotal * discount.attributes.percent_off);
                    }
                }
            }

            return promoAmount;
        }

        return 0;
    }

    /**
     * Computes the amount owed across job orders. With calculatePurchasedDeliverables true it sums
     * every job order; with it false it returns the first job order's total. Cancelled and failed
     * job orders count as 0.
     */
    public long getCheckoutTotal(boolean calculatePurchasedDeliverables, boolean isCreditCard) {
        if (jobOrders != null) {
            boolean isJobOrderCancelled = false;
            boolean isJobOrderFailed = false;
            long total = 0, jobOrderTotal = 0;
            // Counts job orders whose status is completed, cancelled or failed. A count below
            // jobOrders.size() means at least one job order is still open.
            int completedJobOrdersCount = 0;

            for (Entity jobOrder : jobOrders) {
                isJobOrderCancelled = jobOrder.isCancelled();
                isJobOrderFailed = jobOrder.isFailed();

                if (jobOrder.attributes.delivery_status.equalsIgnoreCase("completed") || jobOrder.attributes.delivery_status.equalsIgnoreCase("cancelled") || jobOrder.attributes.delivery_status.equalsIgnoreCase("failed")) {
                    completedJobOrdersCount++;
                }

                // Cancelled and failed job orders skip all fee, discount and voucher math and
                // contribute 0.
                if (!(isJobOrderCancelled || isJobOrderFailed)) {
                    List<Entity> jobOrderCampaigns = AppUtil.getEntities(AppUtil.getListIds(jobOrder, "job-order-fmcg-campaign-vouchers"), this.jobOrderCampaigns);
                    List<Entity> jobOrderDeliverables = null;
                    // Each job order's shop supplies the free-delivery minimum for its own
                    // discount check below.
                    Entity shop = this.shops.isEmpty() ? this.shop : AppUtil.getEntity(jobOrder.relationships.shop.data.id, this.shops);
                    long totalCampaignAmount = 0, totalDeliverablesAmount = 0, totalDiscountAmount = 0;

                    if (isGroupedDeliverables) {
                        jobOrderDeliverables = AppUtil.getSelectedDeliverablesByJobOrderId(jobOrder.id, deliverables);
                    } else {
                        jobOrderDeliverables = AppUtil.getEntities(AppUtil.getListIds(jobOrder, "deliverables"), deliverables);
                    }

                    // Same status buckets as getPurchasedDeliverableTotal. Assigning, assigned and
                    // pending take every deliverable at its listed amount, shopping drops returned
                    // items, and any later status uses shopped items at their purchased amount.
                    if (jobOrder.attributes.delivery_status.equalsIgnoreCase("assigning") || jobOrder.attributes.delivery_status.equalsIgnoreCase("assigned")) {
                        totalDeliverablesAmount = AppUtil.getTotalDeliverablesAmount(jobOrderDeliverables, isGroupedDeliverables);
                    } else if (jobOrder.attributes.delivery_status.equalsIgnoreCase("shopping")) {
                        totalDeliverablesAmount = AppUtil.getTotalDeliverablesAmount(AppUtil.getNotReturnedDeliverables(jobOrderDeliverables), isGroupedDeliverables);
                    } else if (jobOrder.attributes.delivery_status.equalsIgnoreCase("pending")) {
                        totalDeliverablesAmount = AppUtil.getTotalDeliverablesAmount(jobOrderDeliverables, isGroupedDeliverables);
                    } else {
                        totalDeliverablesAmount = AppUtil.getPurchasedDeliverablesAmount(AppUtil.getShoppedDeliverables(jobOrderDeliverables), isGroupedDeliverables);
                    }

                    // Voucher value for this job order, computed by AppUtil from its own vouchers
                    // and the job order.
                    totalCampaignAmount = AppUtil.getTotalCampaignAmount(jobOrderCampaigns, jobOrder);

                    final long JOB_ORDER_CREDIT = jobOrder.attributes.credit_amount_of_cents;
                    final long JOB_ORDER_MEMBERSHIP_FEE = jobOrder.attributes.non_membership_fee_in_cents;
                    final long JOB_ORDER_DELIVERY_FEE = jobOrder.attributes.delivery_fee_in_cents;
                    final long JOB_ORDER_SHOPPING_FEE = jobOrder.attributes.shopping_fee_in_cents;
                    final List<Entity> discounts = AppUtil.getEntities(AppUtil.getListIds(jobOrder, "discounts"), this.discounts);
                    final long JOB_ORDER_TIP_AMOUNT = jobOrder.attributes.tip_amount_in_cents;

                    // Applies the same discount rules as getJobOrderPromoAmount, but checks them
                    // against this job order's subtotal and its own shop.
                    for (Entity discount : discounts) {

                        final SingleEntityWrapper jobOrderId = discount.relationships.job_order;

                        if (jobOrderId != null && jobOrderId.data.id.equals(jobOrder.id)) {
                            if (discount.attributes.isFreeDelivery) {
                                if (jobOrder.attributes.isFreeDeliveryFee) {
                                    // The free-delivery discount equals the full delivery fee only
                                    // for a non-first checkout whose subtotal is below the shop
                                    // minimum. In every other case it adds 0.
                                    totalDiscountAmount += (this.checkout.attributes.first_checkout || totalDeliverablesAmount >= shop.attributes.free_delivery_minimum_in_cents)
                                            ? 0
                                            : JOB_ORDER_DELIVERY_FEE;
                                }
                            } else {
                                totalDiscountAmount += discount.attributes.sum_in_cents_off > 0 ? discount.attributes.sum_in_cents_off
                                        : Math.round(totalDeliverablesAmount * discount.attributes.percent_off);
                            }

                        }
                    }

                    // Total is fees plus tip plus subtotal, minus credit, discounts and vouchers.
                    // For example, with 42000 + 0 + 4900 + 1500 + 2000 = 50400 and deductions of
                    // 1000 + 4200 + 0 = 5200, the job order total is 45200. A negative result is
                    // not clamped.
                    jobOrderTotal = (totalDeliverablesAmount + JOB_ORDER_MEMBERSHIP_FEE + JOB_ORDER_DELIVERY_FEE + JOB_ORDER_SHOPPING_FEE + JOB_ORDER_TIP_AMOUNT)
                            - (JOB_ORDER_CREDIT + totalDiscountAmount + totalCampaignAmount);
                } else {
                    jobOrderTotal = 0;
                }

                // With calculatePurchasedDeliverables false, the loop returns after its first
                // entry, so later job orders and the charged-amount checks below are never
                // reached.
                if (calculatePurchasedDeliverables) {
                    total += jobOrderTotal;
                } else {
                    return jobOrderTotal;
                }
            }

            // One of the three checks below replaces the sum only when isCreditCard is true and
            // some job order is still open. In that case the result is the amount the checkout
            // records as charged for its mode. Cash on delivery and any other mode always get the
            // computed sum.
            PaymentMode paymentMode = PaymentMode.fromString(checkout.attributes.payment_mode);

            // While some job orders are still open, the amount already charged stands for the total
            if (completedJobOrdersCount != this.jobOrders.size() && checkout != null && paymentMode.equals(PaymentMode.PAYMENT_CARD) && isCreditCard) {
                return checkout.attributes.payment_card_charged_amount_in_cents;
            }

            if (completedJobOrdersCount != this.jobOrders.size() && checkout != null && paymentMode.equals(PaymentMode.DIRECT_DEBIT) && isCreditCard) {
                return checkout.attributes.direct_debit_charged_amount_in_cents;
            }

            if (completedJobOrdersCount != this.jobOrders.size() && checkout != null && paymentMode.equals(PaymentMode.EWALLET) && isCreditCard) {
                return checkout.attributes.ewallet_charged_amount_in_cents;
            }

            // Reached when every job order has finished, when isCreditCard is false, or for a mode
            // other than card, bank or e-wallet.
            return total;
        }

        // A null jobOrders list yields 0 rather than an exception.
        return 0;
    }

    /**
     * Short method label for checkout details. Card and bank show their last digits, and null
     * digits become an empty argument.
     */
    public String getCheckOutDetailsPaymentMethod(Context context) {
        if (checkout != null) {
            PaymentMode paymentMode = PaymentMode.fromString(checkout.attributes.payment_mode);

            switch (paymentMode) {
                case CASH_ON_DELIVERY:
                    return context.getString(R.string.payment_mode_method_cash_on_delivery);

                case PAYMENT_CARD:
                    return context.getString(R.string.payment_mode_method_card,
                            checkout.attributes.credit_card_last_digits != null ? checkout.attributes.credit_card_last_digits : "");

                case DIRECT_DEBIT:
                    return context.getString(R.string.payment_mode_method_bank,
                            checkout.attributes.non_credit_card_last_digits != null ? checkout.attributes.non_credit_card_last_digits : "");

                case EWALLET:
                    // For e-wallet the gateway name itself is shown, with
                    // StringUtil.upperCaseFirstTwoLetters applied when it matches the wallet
                    // constant's value, ignoring case. payment_gateway must be non-null in this
                    // case.
                    return checkout.attributes.payment_gateway.equalsIgnoreCase(PaymentMode.WALLET_GCASH.getValue())
                            ? StringUtil.upperCaseFirstTwoLetters(checkout.attributes.payment_gateway)
                            : checkout.attributes.payment_gateway;

                default:
                    return context.getString(R.string.payment_mode_method_unknown);
            }
        }

        // A null checkout gives the unknown-method label.
        return context.getString(R.string.payment_mode_method_unknown);
    }

    /**
     * Receipt wording that puts the "paid with" text before the method.
     */
    public String getReceiptDetailsPaymentMethod(Context context) {
        if (checkout != null) {
            PaymentMode paymentMode = PaymentMode.fromString(checkout.attributes.payment_mode);

            switch (paymentMode) {
                // Cash reads as the "paid with" text followed by the lowercase cash label.
                case CASH_ON_DELIVERY:
                    return String.format("%s %s",
                            context.getString(R.string.payment_mode_paid_with),
                            context.getString(R.string.payment_mode_method_cash).toLowerCase());

                case PAYMENT_CARD:
                    return context.getString(R.string.payment_mode_paid_with_card,
                            checkout.attributes.credit_card_last_digits != null ? checkout.attributes.credit_card_last_digits : "");

                case DIRECT_DEBIT:
                    return context.getString(R.string.payment_mode_paid_with_bank_account,
                            checkout.attributes.non_credit_card_last_digits != null ? checkout.attributes.non_credit_card_last_digits : "");

                case EWALLET:
                    String paymentGateway = checkout.attributes.payment_gateway.equalsIgnoreCase(PaymentMode.WALLET_GCASH.getValue())
                            ? StringUtil.upperCaseFirstTwoLetters(checkout.attributes.payment_gateway)
                            : checkout.attributes.payment_gateway;

                    return String.format("%s %s",
                            context.getString(R.string.payment_mode_paid_with),
                            paymentGateway);

                default:
                    // Unknown modes still get the "paid with" prefix here. A null checkout,
                    // handled below, returns the bare unknown label without the prefix.
                    return String.format("%s %s",
                            context.getString(R.string.payment_mode_paid_with),
                            context.getString(R.string.payment_mode_method_unknown).toLowerCase());
            }
        }

        return context.getString(R.string.payment_mode_method_unknown);
    }

    /**
     * Method text for order history, driven by the job order's status field (not delivery_status)
     * through JobOrderStatus. Needs jobOrder set whenever checkout is set.
     */
    public String getHistoryDetailsPaymentMethod(Context context) {
        if (checkout != null) {
            PaymentMode paymentMode = PaymentMode.fromString(checkout.attributes.payment_mode);
            JobOrderStatus jobOrderStatus = JobOrderStatus.fromString(jobOrder.attributes.status);
            // Filled only in the e-wallet case, where the same name serves as both the full and
            // the short text.
            String paymentGateway = "";

            switch (paymentMode) {
                case CASH_ON_DELIVERY:
                    // Cash passes true as isCOD, and the full label and lowercase cash label as
                    // codText and normalModeText.
                    return formatJobOrderPaymentText(
                            context,
                            true,
                            jobOrderStatus,
                            context.getString(R.string.payment_mode_method_cash_on_delivery),
                            context.getString(R.string.payment_mode_method_cash).toLowerCase(),
                            isPendingTransaction
                    );

                // For card the short text is the lowercase card label followed by the last digits,
                // and it is shown once the job order is completed.
                case PAYMENT_CARD:
                    return formatJobOrderPaymentText(
                            context,
                            false,
                            jobOrderStatus,
                            context.getString(R.string.payment_mode_method_card,
                                    checkout.attributes.credit_card_last_digits != null ? checkout.attributes.credit_card_last_digits : ""),
                            String.format("%s %s",
                                    context.getString(R.string.payment_mode_method_card_small),
                                    checkout.attributes.credit_card_last_digits != null ? checkout.attributes.credit_card_last_digits : ""),
                            isPendingTransaction
                    );

                case DIRECT_DEBIT:
                    return formatJobOrderPaymentText(
                            context,
                            false,
                            jobOrderStatus,
                            context.getString(R.string.payment_mode_method_bank,
                                    checkout.attributes.non_credit_card_last_digits != null ? checkout.attributes.non_credit_card_last_digits : ""),
                            String.format("%s %s",
                                    context.getString(R.string.payment_mode_method_bank_account_small),
                                    checkout.attributes.non_credit_card_last_digits != null ? checkout.attributes.non_credit_card_last_digits : ""),
                            isPendingTransaction
                    );

                case EWALLET:
                    paymentGateway = checkout.attributes.payment_gateway.equalsIgnoreCase(PaymentMode.WALLET_GCASH.getValue())
                            ? StringUtil.upperCaseFirstTwoLetters(checkout.attributes.payment_gateway)
                            : checkout.attributes.payment_gateway;

                    return formatJobOrderPaymentText(
                            context,
                            false,
                            jobOrderStatus,
                            paymentGateway,
                            paymentGateway,
                            isPendingTransaction
                    );

                // Modes that PaymentMode maps to none of the four cases get the unknown label with
                // no status wording.
                default:
                    return context.getString(R.string.payment_mode_method_unknown);
            }
        }

        return context.getString(R.string.payment_mode_method_unknown);
    }

    /**
     * Method text driven by the checkout's own delivery_status through DeliveryStatus.
     * isCheckoutLevel bypasses the status wording for every mode.
     */
    public String getPaymentMethod(Context context) {
        if (checkout != null) {
            PaymentMode paymentMode = PaymentMode.fromString(checkout.attributes.payment_mode);
            DeliveryStatus deliveryStatus = DeliveryStatus.fromString(checkout.attributes.delivery_status);
            String paymentGateway = "";

            switch (paymentMode) {
                // At checkout level cash shows the plain cash-on-delivery label. Otherwise
                // formatDeliveryPaymentText picks the wording from the delivery status.
                case CASH_ON_DELIVERY:
                    if (isCheckoutLevel) {
                        return context.getString(R.string.payment_mode_method_cash_on_delivery);
                    }

                    return formatDeliveryPaymentText(
                            context,
                            true,
                            deliveryStatus,
                            context.getString(R.string.payment_mode_method_cash_on_delivery),
                            context.getString(R.string.payment_mode_method_cash).toLowerCase(),
                            isPendingTransaction
                    );

                case PAYMENT_CARD:
                    if (isCheckoutLevel) {
                        return context.getString(R.string.payment_mode_method_card,
                                checkout.attributes.credit_card_last_digits != null ? checkout.attributes.credit_card_last_digits : "");
                    }

                    return formatDeliveryPaymentText(
                            context,
                            false,
                            deliveryStatus,
                            context.getString(R.string.payment_mode_method_card,
                                    checkout.attributes.credit_card_last_digits != null ? checkout.attributes.credit_card_last_digits : ""),
                            String.format("%s %s",
                                    context.getString(R.string.payment_mode_method_card_small),
                                    checkout.attributes.credit_card_last_digits != null ? checkout.attributes.credit_card_last_digits : ""),
                            isPendingTransaction
                    );

                case DIRECT_DEBIT:
                    if (isCheckoutLevel) {
                        return context.getString(R.string.payment_mode_method_bank,
                                checkout.attributes.non_credit_card_last_digits != null ? checkout.attributes.non_credit_card_last_digits : "");
                    }

                    return formatDeliveryPaymentText(
                            context,
                            false,
                            deliveryStatus,
                            context.getString(R.string.payment_mode_method_bank,
                                    checkout.attributes.non_credit_card_last_digits != null ? checkout.attributes.non_credit_card_last_digits : ""),
                            String.format("%s %s",
                                    context.getString(R.string.payment_mode_method_bank_account_small),
                                    checkout.attributes.non_credit_card_last_digits != null ? checkout.attributes.non_credit_card_last_digits : ""),
                            isPendingTransaction
                    );

                case EWALLET:
                    // The gateway name is resolved before the isCheckoutLevel check, so both
                    // branches show the same name.
                    paymentGateway = checkout.attributes.payment_gateway.equalsIgnoreCase(PaymentMode.WALLET_GCASH.getValue())
                            ? StringUtil.upperCaseFirstTwoLetters(checkout.attributes.payment_gateway)
                            : checkout.attributes.payment_gateway;

                    if (isCheckoutLevel) {
                        return paymentGateway;
                    }

                    return formatDeliveryPaymentText(
                            context,
                            false,
                            deliveryStatus,
                            paymentGateway,
                            paymentGateway,
                            isPendingTransaction
                    );

                // Unrecognised modes get the unknown label whatever isCheckoutLevel is.
                default:
                    return context.getString(R.string.payment_mode_method_unknown);
            }
        }

        return context.getString(R.string.payment_mode_method_unknown);
    }

    /**
     * Chooses wording from the job order status. Completed gives the "paid with" text plus
     * normalModeText. Any other status gives a not-charged message when the last flag is set, and
     * codText when it is not.
     */
    public final String formatJobOrderPaymentText(Context context, boolean isCOD, JobOrderStatus status, String codText, String normalModeText, boolean isCard) {
        String otherModeText = "";

        // The mode name for the not-charged message comes from the checkout again, not from the
        // arguments, so checkout must be non-null.
        PaymentMode paymentMode = PaymentMode.fromString(checkout.attributes.payment_mode);

        // Card and bank use the lowercase resource labels. E-wallet and every other mode,
        // including cash on delivery, get one of the two fixed strings below.
        if (paymentMode.equals(PaymentMode.PAYMENT_CARD)) {
            otherModeText = context.getString(R.string.payment_mode_method_card_small);
        } else if (paymentMode.equals(PaymentMode.DIRECT_DEBIT)) {
            otherModeText = context.getString(R.string.payment_mode_method_bank_account_small);
        } else if (paymentMode.equals(PaymentMode.EWALLET)) {
            otherModeText = "Gcash";
        } else {
            otherModeText = "Paymaya";
        }

        switch (status) {
            case COMPLETED:
                return String.format("%s %s", context.getString(R.string.payment_mode_paid_with), normalModeText);
            // Cancelled and failed use the failed variant of the not-charged message.
            case CANCELLED:
            case FAILED:
                if (isCard) {
                    return context.getString(R.string.transaction_card_was_not_charge_failed, otherModeText);
                }

                return codText;
            // Every other status uses the plain not-charged message when flagged, and codText
            // otherwise.
            default:
                if (isCard) {
                    return context.getString(R.string.transaction_card_was_not_charge, otherModeText);
                }

                return codText;
        }
    }

    /**
     * Same rules as formatJobOrderPaymentText but keyed on DeliveryStatus, with one extra case for
     * PENDING.
     */
    public final String formatDeliveryPaymentText(Context context, boolean isCOD, DeliveryStatus status, String codText, String normalModeText, boolean isCard) {
        String otherModeText = "";

        PaymentMode paymentMode = PaymentMode.fromString(checkout.attributes.payment_mode);

        if (paymentMode.equals(PaymentMode.PAYMENT_CARD)) {
            otherModeText = context.getString(R.string.payment_mode_method_card_small);
        } else if (paymentMode.equals(PaymentMode.DIRECT_DEBIT)) {
            otherModeText = context.getString(R.string.payment_mode_method_bank_account_small);
        } else if (paymentMode.equals(PaymentMode.EWALLET)) {
            otherModeText = "Gcash";
        } else {
            otherModeText = "Paymaya";
        }

        switch (status) {
            case COMPLETED:
                return String.format("%s %s", context.getString(R.string.payment_mode_paid_with), normalModeText);
            case CANCELLED:
            case FAILED:
                if (isCard) {
                    return context.getString(R.string.transaction_card_was_not_charge_failed, otherModeText);
                }

                return codText;
            // PENDING returns the not-charged message even when isCard is false, so a cash order
            // in pending state also gets it, worded with the else-branch mode text.
            case PENDING:
                return context.getString(R.string.transaction_card_was_not_charge, otherModeText);
            default:
                if (isCard) {
                    return context.getString(R.string.transaction_card_was_not_charge, otherModeText);
                }

                return codText;
        }
    }

    /**
     * Builds the note shown under card, bank or e-wallet payments. It returns "" for other modes
     * and when checkout or jobOrders is null. The three mode branches follow the same steps with
     * different resources and charged-amount fields.
     */
    public String getCCDisclaimer(Context context) {
        if (checkout != null && jobOrders != null) {
            PaymentMode paymentMode = PaymentMode.fromString(checkout.attributes.payment_mode);
            int finishedJobOrdersCount = 0;

            if (paymentMode.equals(PaymentMode.PAYMENT_CARD)) {

                // A job order counts as finished when DeliveryStatus maps it to completed,
                // cancelled or failed.
                for (Entity jobOrder : jobOrders) {
                    DeliveryStatus jobOrderStatus = DeliveryStatus.fromString(jobOrder.attributes.delivery_status);

                    if (jobOrderStatus.equals(DeliveryStatus.COMPLETED)
                            || jobOrderStatus.equals(DeliveryStatus.CANCELLED)
                            || jobOrderStatus.equals(DeliveryStatus.FAILED)) {
                        finishedJobOrdersCount++;
                    }
                }

                // An empty jobOrders list also satisfies this equality (0 == 0), so it takes the
                // all-finished branch.
                if (finishedJobOrdersCount == jobOrders.size()) {

                    // When everything has finished and the payment failed or was cancelled with a
                    // recorded reason, the generic failed note wins over any amount comparison.
                    // payment_status is compared case-sensitively here.
                    if ((checkout.attributes.payment_status.equals("failed") || checkout.attributes.payment_status.equals("cancelled"))
                            && checkout.attributes.payment_failed_reason != null) {
                        return context.getString(R.string.transaction_failed_disclaimer_cc);
                    }

                    // The charged amount is compared with the computed total minus
                    // paid_cash_difference_in_cents. For example, if 50000 was charged against a
                    // total of 45200 with no cash difference, the lower-amount note shows 45200
                    // and 50000.
                    if (checkout.attributes.payment_card_charged_amount_in_cents > (getCheckoutTotal(true, true) - checkout.attributes.paid_cash_difference_in_cents)) {

                        // A zero total means the order came to nothing, so the cancelled note
                        // shows the charged amount on both sides of the comparison.
                        if (getCheckoutTotal(true, true) == 0) {
                            return String.format(context.getString(R.string.payment_mode_card_disclaimer_order_cancelled),
                                    StringUtil.getDisplayedBill(checkout.attributes.payment_card_charged_amount_in_cents));
                        } else {
                            return String.format(context.getString(R.string.payment_mode_card_disclaimer_order_completed_charge_lower_amount),
                                    StringUtil.getDisplayedBill(getCheckoutTotal(true, true) - checkout.attributes.paid_cash_difference_in_cents),
                                    StringUtil.getDisplayedBill(checkout.attributes.payment_card_charged_amount_in_cents));
                        }

                    } else {

                        if (getCheckoutTotal(true, true) == 0) {
                            return String.format(context.getString(R.string.payment_mode_card_disclaimer_order_cancelled),
                                    StringUtil.getDisplayedBill(checkout.attributes.payment_card_charged_amount_in_cents));
                        } else {
                            return String.format(context.getString(R.string.payment_mode_card_disclaimer_order_completed_charge_original),
                                    StringUtil.getDisplayedBill(checkout.attributes.payment_card_charged_amount_in_cents));
                        }
                    }

                } else {
                    // While some job order is still open, a pending payment gets its own note
                    // first.
                    if (checkout.attributes.payment_status.equals("pending")) {
                        return context.getString(R.string.payment_mode_card_disclaimer_transaction_pending);
                    }

                    if ((checkout.attributes.payment_status.equals("failed") || checkout.attributes.payment_status.equals("cancelled"))
                            && checkout.attributes.payment_failed_reason != null) {
                        // Here the server's failure reason is returned as-is, rather than a
                        // resource string as in the finished branch.
                        return checkout.attributes.payment_failed_reason;
                    }

                    // Otherwise the note tells the customer the amount charged so far, using the
                    // card charge field.
                    return String.format(context.getString(R.string.payment_mode_card_disclaimer_order_pending),
                            StringUtil.getDisplayedBill(checkout.attributes.payment_card_charged_amount_in_cents));
                }

            } else if (paymentMode.equals(PaymentMode.DIRECT_DEBIT)) {

                // Bank branch. It counts finished job orders the same way and reads
                // direct_debit_charged_amount_in_cents in place of the card charge.
                for (Entity jobOrder : jobOrders) {
                    DeliveryStatus jobOrderStatus = DeliveryStatus.fromString(jobOrder.attributes.delivery_status);

                    if (jobOrderStatus.equals(DeliveryStatus.COMPLETED)
                            || jobOrderStatus.equals(DeliveryStatus.CANCELLED)
                            || jobOrderStatus.equals(DeliveryStatus.FAILED)) {
                        finishedJobOrdersCount++;
                    }
                }

                if (finishedJobOrdersCount == jobOrders.size()) {

                    if ((checkout.attributes.payment_status.equals("failed") || checkout.attributes.payment_status.equals("cancelled"))
                            && checkout.attributes.payment_failed_reason != null) {
                        return context.getString(R.string.transaction_failed_disclaimer_debit);
                    }

                    // Same comparison as for cards. It shows the lower-amount note with the net
                    // total when the debit charged exceeds it.
                    if (checkout.attributes.direct_debit_charged_amount_in_cents > (getCheckoutTotal(true, true) - checkout.attributes.paid_cash_difference_in_cents)) {

                        if (getCheckoutTotal(true, true) == 0) {
                            return String.format(context.getString(R.string.payment_mode_debit_disclaimer_order_cancelled),
                                    StringUtil.getDisplayedBill(checkout.attributes.direct_debit_charged_amount_in_cents));
                        } else {
                            return String.format(context.getString(R.string.payment_mode_debit_disclaimer_order_completed_charge_lower_amount),
                                    StringUtil.getDisplayedBill(getCheckoutTotal(true, true) - checkout.attributes.paid_cash_difference_in_cents),
                                    StringUtil.getDisplayedBill(checkout.attributes.direct_debit_charged_amount_in_cents));
                        }

                    } else {
                        if (getCheckoutTotal(true, true) == 0) {
                            return String.format(context.getString(R.string.payment_mode_debit_disclaimer_order_cancelled),
                                    StringUtil.getDisplayedBill(checkout.attributes.direct_debit_charged_amount_in_cents));
                        } else {
                            return String.format(context.getString(R.string.payment_mode_debit_disclaimer_order_completed_charge_original),
                                    StringUtil.getDisplayedBill(checkout.attributes.direct_debit_charged_amount_in_cents));
                        }
                    }

                } else {
                    // The open-order checks mirror the card branch: pending note, then raw failure
                    // reason, then the pending-amount note.
                    if (checkout.attributes.payment_status.equals("pending")) {
                        return context.getString(R.string.payment_mode_debit_disclaimer_transaction_pending);
                    }

                    if ((checkout.attributes.payment_status.equals("failed") || checkout.attributes.payment_status.equals("cancelled"))
                            && checkout.attributes.payment_failed_reason != null) {
                        return checkout.attributes.payment_failed_reason;
                    }

                    return String.format(context.getString(R.string.payment_mode_debit_disclaimer_order_pending),
                            StringUtil.getDisplayedBill(checkout.attributes.direct_debit_charged_amount_in_cents));
                }
            } else if (paymentMode.equals(PaymentMode.EWALLET)) {

                // E-wallet branch. It follows the same steps using ewallet_charged_amount_in_cents
                // and the e-wallet resources.
                for (Entity jobOrder : jobOrders) {
                    DeliveryStatus jobOrderStatus = DeliveryStatus.fromString(jobOrder.attributes.delivery_status);

                    if (jobOrderStatus.equals(DeliveryStatus.COMPLETED)
                            || jobOrderStatus.equals(DeliveryStatus.CANCELLED)
                            || jobOrderStatus.equals(DeliveryStatus.FAILED)) {
                        finishedJobOrdersCount++;
                    }
                }

                if (finishedJobOrdersCount == jobOrders.size()) {

                    if ((checkout.attributes.payment_status.equals("failed") || checkout.attributes.payment_status.equals("cancelled"))
                            && checkout.attributes.payment_failed_reason != null) {
                        return context.getString(R.string.transaction_failed_disclaimer_gcash);
                    }

                    // The lower-amount note applies when the wallet charge exceeds the total minus
                    // the cash difference.
                    if (checkout.attributes.ewallet_charged_amount_in_cents > (getCheckoutTotal(true, true) - checkout.attributes.paid_cash_difference_in_cents)) {

                        if (getCheckoutTotal(true, true) == 0) {
                            return String.format(context.getString(R.string.payment_mode_ewallet_disclaimer_order_cancelled),
                                    StringUtil.getDisplayedBill(checkout.attributes.ewallet_charged_amount_in_cents));
                        } else {
                            return String.format(context.getString(R.string.payment_mode_ewallet_disclaimer_order_completed_charge_lower_amount),
                                    StringUtil.getDisplayedBill(getCheckoutTotal(true, true) - checkout.attributes.paid_cash_difference_in_cents),
                                    StringUtil.getDisplayedBill(checkout.attributes.ewallet_charged_amount_in_cents));
                        }

                    } else {
                        if (getCheckoutTotal(true, true) == 0) {
                            return String.format(context.getString(R.string.payment_mode_ewallet_disclaimer_order_cancelled),
                                    StringUtil.getDisplayedBill(checkout.attributes.ewallet_charged_amount_in_cents));
                        } else {
                            return String.format(context.getString(R.string.payment_mode_ewallet_disclaimer_order_completed_charge_original),
                                    StringUtil.getDisplayedBill(checkout.attributes.ewallet_charged_amount_in_cents));
                        }
                    }

                } else {
                    // The open-order checks mirror the card and bank branches.
                    if (checkout.attributes.payment_status.equals("pending")) {
                        return context.getString(R.string.payment_mode_ewallet_disclaimer_transaction_pending);
                    }

                    if ((checkout.attributes.payment_status.equals("failed") || checkout.attributes.payment_status.equals("cancelled"))
                            && checkout.attributes.payment_failed_reason != null) {
                        return checkout.attributes.payment_failed_reason;
                    }

                    return String.format(context.getString(R.string.payment_mode_ewallet_disclaimer_order_pending),
                            StringUtil.getDisplayedBill(checkout.attributes.ewallet_charged_amount_in_cents));
                }
            }
            else {
                // Cash on delivery and unrecognised modes get no note.
                return "";
            }
        }

        return "";
    }

    /**
     * Collects vouchers from job orders that are not cancelled or failed, leaving out those whose
     * kind is free-delivery. jobOrders must be non-null here.
     */
    public List<Entity> getActiveCampaigns() {
        List<Entity> activeCampaigns = new ArrayList<>();

        for (Entity jobOrder : jobOrders) {
            // Cancelled and failed are matched as status strings, ignoring case, rather than
            // through isCancelled or isFailed.
            if (jobOrder.attributes.delivery_status.equalsIgnoreCase("cancelled")
                    || jobOrder.attributes.delivery_status.equalsIgnoreCase("failed")) {
                continue;
            }

            for (Entity jobOrderCampaign : AppUtil.getEntities(AppUtil.getListIds(jobOrder, "job-order-fmcg-campaign-vouchers"), jobOrderCampaigns)) {
                // Free-delivery vouchers are left out of the result. A voucher kind must be
                // non-null, or equalsIgnoreCase on it throws.
                if (!jobOrderCampaign.attributes.kind.equalsIgnoreCase("free-delivery")) {
                    activeCampaigns.add(jobOrderCampaign);
                }
            }
        }

        return activeCampaigns;
    }

    /**
     * Serializes every field, including nested entities and lists, to JSON with a new Gson
     * instance on each call.
     */
    @NotNull
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
