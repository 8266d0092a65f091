/*
 * Drives a checkout screen's server work and reports results to a
 * Web3dSecurePageContract.CheckoutView2: it cancels or re-checks a pending checkout, restores
 * screen state from a saved Bundle and intent data, opens order tracking, stores a card token and
 * posts a purchase analytics event. Each remote call goes through the shared ApiController and
 * answers through an anonymous CallbackListener, which reaches the view through the static getView
 * helper. Preferences act as shared state between these paths: savePaymentCard reads the saved
 * card, billing address and card record and writes them back with the new token, while
 * openTrackingPage sets the tracking tooltip flag. Only cancelCheckout and loadCheckoutStatus pass
 * remote failures to the view; the other methods drop them.
 */
package unnamed;

import android.os.Bundle;

import com.google.gson.Gson;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.model.OrderItem;
import com.sytevo.sytevo.model.PaymentCardObject;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.card.CardInformation;
import com.sytevo.sytevo.model.paymaya.PayMayaCard;
import com.sytevo.sytevo.model.paymaya.PayMayaPaymentToken;
import com.sytevo.sytevo.model.paymaya.address.BillingAddress;
import com.sytevo.sytevo.ui.mart.activity.StoreSelectionActivity;
import com.sytevo.sytevo.ui.mart.activity.webview.Web3dSecurePageContract;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.IntentDataHolder;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.List;

public class CheckoutPresenter2 {

    /**
     * Single gateway for every remote request here; each method passes it a listener that receives
     * the result.
     */
    public final ApiController api;
    /**
     * Target for every result: restoreCheckoutState and openTrackingPage call it directly, while
     * the listeners reach it through getView(CheckoutPresenter2.this).
     */
    public final Web3dSecurePageContract.CheckoutView2 view;

    public CheckoutPresenter2(Web3dSecurePageContract.CheckoutView2 view, ApiController api) {
        this.view = view;
        this.api = api;
    }

    /// remove pendig checkout status
    public void cancelCheckout(String checkoutID, Boolean isGcash) {
        // A null argument to setCancelPendingCheckoutResult signals success and a non-null one
        // carries the errors, so the view tells the two apart only by nullness.
        api.cancelPendingCheckout(checkoutID, isGcash, new CallbackListener.SingleEntityDataListener() {

            @Override
            public void onSuccess(Object singleData) {
                getView(CheckoutPresenter2.this).setCancelPendingCheckoutResult(null);
            }

            @Override
            public void onFailed(Object errors) {
                getView(CheckoutPresenter2.this).setCancelPendingCheckoutResult(errors);
            }
        });
    }

    /// Check if the checkout status has already changed to 'succcess'
    public void loadCheckoutStatus(String checkoutID) {
        // Fetches the checkout by id and lets its payment_status pick which page the view moves
        // to.
        api.getCheckoutByID(checkoutID, new CallbackListener.SingleEntityDataListener() {

            @Override
            public void onSuccess(Object singleData) {
                Entity checkout = (Entity) singleData;
                // A null entity on success leaves the view untouched, so no redirect happens in
                // that case.
                if (checkout != null) {
                    // The comparison ignores case, so "PENDING" and "pending" both keep the user
                    // on the checkout page with true.
                    if (checkout.attributes.payment_status.equalsIgnoreCase("pending")) {
                        getView(CheckoutPresenter2.this).redirectToCheckOutPage(true);
                    } else if (checkout.attributes.payment_status.equalsIgnoreCase("success")) {
                        getView(CheckoutPresenter2.this).redirectToSuccessPage();
                    } else {
                        // Any other status, e.g. "failed", returns to the checkout page with
                        // false, the same result as a failed request below.
                        getView(CheckoutPresenter2.this).redirectToCheckOutPage(false);
                    }
                }

            }

            @Override
            public void onFailed(Object errors) {
                // Request errors are not passed on; the view is only sent to the checkout page in
                // its non-pending form.
                getView(CheckoutPresenter2.this).redirectToCheckOutPage(false);
            }
        });
    }

    /**
     * Pushes saved screen values back into the view; each Bundle key is applied only when present,
     * so missing keys leave the view's current values alone, and a null Bundle skips that whole
     * block.
     */
    public void restoreCheckoutState(Bundle savedInstanceState, IntentDataHolder intentLoader) {

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("checkout-id")) {
                view.setCheckoutId(savedInstanceState.getString("checkout-id"));
            }
            if (savedInstanceState.containsKey("issue_url")) {
                view.setVerificationUrl(savedInstanceState.getString("issue_url"));
            }

            if (savedInstanceState.containsKey("first_checkout")) {
                view.isFirstCheckout(savedInstanceState.getBoolean("first_checkout"));
            }
            if (savedInstanceState.containsKey("payment_mode")) {
                view.setPaymentMode(savedInstanceState.getString("payment_mode"));
            }
            if (savedInstanceState.containsKey("is_checkout_make_payment_failed")) {
                view.setIsCheckoutMakePaymentFailed(savedInstanceState.getBoolean("is_checkout_make_payment_failed"));
            }
        }

        // Job orders and shops come from the intent data holder and are restored whether or not a
        // Bundle exists; the casts are unchecked, so each stored value must be a List of Entity.
        if (intentLoader.hasIntentData("jo_details")) {
            view.setJobOrders((List<Entity>) intentLoader.getIntentData("jo_details"));
        }

        if (intentLoader.hasIntentData("shop_list")) {
            view.setShops((List<Entity>) intentLoader.getIntentData("shop_list"));
        }
    }

    /**
     * Builds the Bundle for the tracking page and asks the view to open it, carrying paymentStatus
     * through unchanged. With several job orders it goes there at once with false; with one it
     * first loads that order's full data, stores it in intentLoader and passes true.
     */
    public void openTrackingPage(IntentDataHolder intentLoader, final String checkoutID, List<Entity> jos, final Boolean paymentStatus) {
        Bundle bundle = new Bundle();

        bundle.putString("CHECKOUT_ID", checkoutID);
        bundle.putString("from", "CHECKOUT");

        // Marks the tracking tooltip as seen: a stored 0, or the default 0 when nothing is stored,
        // becomes 1, and any other value is left as is.
        int showToolTip = Preferences.getInt(Prefkey.first_order_track_tooltip, 0);
        if (showToolTip == 0) {
            Preferences.setInt(Prefkey.first_order_track_tooltip, 1);
        }

        bundle.putBoolean("from_checkout", true);

        // More than one job order skips the detail load; otherwise only the first element is used,
        // so the list must hold at least one order.
        if (jos.size() > 1) {
            bundle.putString("parent_activity", StoreSelectionActivity.class.getName());
            view.checkReferralToTrackingPage(bundle, false, paymentStatus);
        } else {
            // The include string asks for the related checkout, shop, discounts, deliverables,
            // replacements, vouchers, products, weights and campaign records, which arrive in
            // items alongside the job order.
            api.getJobOrderByIdWithGroup(jos.get(0).id, "checkout,shop,discounts,deliverables.replacement,job-order-fmcg-campaign-vouchers,products,deliverables.product.fmcg-campaign.fmcg-campaign-vouchers,product.weights,deliverables.replacements", new CallbackListener.SingleEntityListener() {

                @Override
                public void onSuccess(Object singleData, List<Object> items) {
                    if (singleData != null) {
                        List<Object> included = items;
                        Entity singleJobOrder = (Entity) singleData;
                        // Checkout and shop are picked from the included records by the ids in the
                        // job order's relationships; every other list takes all included records
                        // of its type.
                        Entity checkout = AppUtil.getEntity(singleJobOrder.relationships.checkout.data.id, AppUtil.getEntitiesByType("checkouts", AppUtil.cast(included)));
                        Entity shop = AppUtil.getEntity(singleJobOrder.relationships.shop.data.id, AppUtil.getEntitiesByType("shops", AppUtil.cast(included)));
                        List<Entity> discounts = AppUtil.getEntitiesByType("discounts", AppUtil.cast(included));
                        List<Entity> deliverables = AppUtil.getEntitiesByType("deliverables", AppUtil.cast(included));
                        List<Entity> replacements = AppUtil.getEntitiesByType("replacements", AppUtil.cast(included));
                        List<Entity> vouchers = AppUtil.getEntitiesByType("job-order-fmcg-campaign-vouchers", AppUtil.cast(included));

                        List<Entity> products = AppUtil.getEntitiesByType("products", AppUtil.cast(included));
                        List<Entity> weights = AppUtil.getEntitiesByType("weights", AppUtil.cast(included));
                        List<Entity> fmcgCampaigns = AppUtil.getEntitiesByType("fmcg-campaigns", AppUtil.cast(included));
                        List<Entity> fmcgVouchers = AppUtil.getEntitiesByType("fmcg-campaign-vouchers", AppUtil.cast(included));

                        //update checkout and job order info
                        OrderItem orderItem = new OrderItem();
                        orderItem.jobOrder = singleJobOrder;
                        orderItem.checkout = checkout;
                        orderItem.jobOrders.add(singleJobOrder);
                        orderItem.deliverables = deliverables;
                        orderItem.replacements = replacements;
                        orderItem.shop = shop;
                        orderItem.discounts = discounts;
                        orderItem.jobOrderCampaigns = vouchers;
                        orderItem.type = 0;

                        orderItem.products = products;
                        orderItem.weights = weights;
                        orderItem.fmcgCampaigns = fmcgCampaigns;
                        orderItem.fmcgVouchers = fmcgVouchers;


                        // Clears the holder first, so only the OrderItem's toString form remains
                        // in it, under ORDER_ITEM.
                        intentLoader.clear();
                        intentLoader.putIntentData("ORDER_ITEM", orderItem.toString());
                        bundle.putString("parent_activity", StoreSelectionActivity.class.getName());
                        // Passes true here against false in the multi-order branch, so the view
                        // can tell whether ORDER_ITEM was filled; the Bundle built above is reused
                        // from inside the callback.
                        view.checkReferralToTrackingPage(bundle, true, paymentStatus);
                    }
                }

                // On failure nothing reaches the view and no navigation happens; the same holds
                // when singleData is null.
                @Override
                public void onFailed(Object errors) {

                }
            });
        }
    }

    /**
     * Turns the card saved in preferences into a payment token and, on success, rewrites the
     * stored card record, selected token id and billing address; nothing runs if the stored card
     * JSON parses to null.
     */
    public void savePaymentCard() {
        String cardString = Preferences.getString(Prefkey.card_information);
        Gson gson = new Gson();
        final CardInformation cardInfo = gson.fromJson(cardString, CardInformation.class);

        if (cardInfo != null) {
            // The card number has all spaces removed, e.g. "1234 5678 9012 3456" becomes
            // "1234567890123456"; the expiry is split on "/" and its first and second parts,
            // spaces stripped, go in as separate values, so it must contain a slash.
            PaymentCardObject cardObject = new PaymentCardObject(cardInfo.cardNumber.replaceAll(" ", ""), cardInfo.cardExpryDate.split("/")[0].replaceAll(" ", ""), cardInfo.cardExpryDate.split("/")[1].replaceAll(" ", ""), cardInfo.cardCvv);
            api.createPaymentToken(cardObject, new CallbackListener.SingleEntityListener() {
                @Override
                public void onSuccess(Object data, List<Object> included) {
                    PayMayaPaymentToken paymentToken = (PayMayaPaymentToken) data;

                    String cardNumber = cardInfo.cardNumber.replaceAll(" ", "");
                    // From "1234567890123456", last4 is "3456" and first6 is "123456".
                    String last4 = cardNumber.substring(cardNumber.length() - 4);
                    String first6 = cardNumber.substring(0, 6);
                    String card_type = AppUtil.setCardTypeByNumber(cardNumber);

                    Gson gson = new Gson();
                    String billingAddresString = Preferences.getString(Prefkey.billing_address);
                    BillingAddress billingAddress = gson.fromJson(billingAddresString, BillingAddress.class);
                    // Both a saved billing address and a saved card record are needed; if either
                    // parses to null the new token is dropped and nothing is written.
                    if (billingAddress != null) {
                        BillingAddress newBillingAddress = new BillingAddress(billingAddress.apartment, billingAddress.street, billingAddress.city, billingAddress.postCode, billingAddress.countryCode);

                        String cardString = Preferences.getString(Prefkey.paymaya_card);
                        gson = new Gson();
                        PayMayaCard card = gson.fromJson(cardString, PayMayaCard.class);

                        if (card != null) {
                            // The new record keeps the saved holder names and a copy of the
                            // billing address, takes its digits and type from the tokenised card,
                            // and gets null as its fourth argument.
                            PayMayaCard newCard = new PayMayaCard(last4, first6, card_type, null, card.card_first_name, card.card_last_name, newBillingAddress);
                            // The token id is stored both inside the card record and as the
                            // selected token id, so the two match after these writes.
                            newCard.card_token_id = paymentToken.paymentTokenId;
                            Preferences.setString(Prefkey.paymaya_card, newCard.toString());
                            Preferences.setString(Prefkey.selected_paymaya_token_id, paymentToken.paymentTokenId);
                            Preferences.setString(Prefkey.billing_address, newBillingAddress.toString());
                        }
                    }
                }

                @Override
                public void onFailed(Object errors) {

                }
            });
        }
    }

    /**
     * Posts a Purchase event tagged "Checkout" with only the integer part of the value's string
     * form, which must contain a '.': if StringUtil.getStringValue yields "1250.00", the text
     * before the first '.' is "1250" and 1250 is posted.
     */
    public void trackPurchase(long value) {
        api.postAnalytics("event", "google-analytics",
                "android", "Purchase",
                "Checkout", Integer.parseInt(StringUtil.getStringValue(value).substring(0, StringUtil.getStringValue(value).indexOf('.'))), "Checkout",
                new CallbackListener.SingleEntityListener() {
                    // Both outcomes of the analytics post are ignored.
                    @Override
                    public void onSuccess(Object singleData, List<Object> items) {

                    }

                    @Override
                    public void onFailed(Object errors) {

                    }
                });
    }

    /**
     * For each checkout job order, requests its discounts, deliverables and vouchers, then inside
     * the callback works out that order's shopped total, voucher total, fees and discount total.
     * The shops list must contain the shop each job order references.
     */
    public void updateJobOrders(List<Entity> checkoutJOs, final List<Entity> shops, String deliveryOption) {

        for (Entity jobOrder : checkoutJOs) {
            api.getJobOrderByIdWithGroup(jobOrder.id, "discounts,deliverables,job-order-fmcg-campaign-vouchers", new CallbackListener.SingleEntityListener() {
                @Override
                public void onSuccess(Object singleData, List<Object> items) {
                    if (singleData != null) {
                        List<Entity> discounts = AppUtil.getEntitiesByType("discounts", AppUtil.cast(items));
                        List<Entity> deliverables = AppUtil.getEntitiesByType("deliverables", AppUtil.cast(items));
                        List<Entity> jobOrderVouchers = AppUtil.getEntitiesByType("job-order-fmcg-campaign-vouchers", AppUtil.cast(items));

                        // Vouchers and deliverables are narrowed to the ids listed in this job
                        // order's own relationships, found with AppUtil.getListIds.
                        List<Entity> jobOrderJobOrderVouchers = AppUtil.getEntities(AppUtil.getListIds(jobOrder, "job-order-fmcg-campaign-vouchers"), jobOrderVouchers);
                        List<Entity> jobOrderDeliverables = AppUtil.getEntities(AppUtil.getListIds(jobOrder, "deliverables"), deliverables);
                        // The shop is looked up in the shops list passed in, not in the response.
                        final Entity shop = AppUtil.getEntity(jobOrder.relationships.shop.data.id, shops);

                        long totalShopped;
                        // delivery_status picks the total: assigning, assigned and pending use all
                        // deliverables, shopping leaves out returned ones, and any other status
                        // uses the purchased amount of shopped deliverables only.
                        if (jobOrder.attributes.delivery_status.equalsIgnoreCase("assigning") || jobOrder.attributes.delivery_status.equalsIgnoreCase("assigned")) {
                            totalShopped = AppUtil.getTotalDeliverablesAmount(jobOrderDeliverables, false);
                        } else if (jobOrder.attributes.delivery_status.equalsIgnoreCase("shopping")) {
                            totalShopped = AppUtil.getTotalDeliverablesAmount(AppUtil.getNotReturnedDeliverables(jobOrderDeliverables), false);
                        } else {
                            if (jobOrder.attributes.delivery_status.equalsIgnoreCase("pending")) {
                                totalShopped = AppUtil.getTotalDeliverablesAmount(jobOrderDeliverables, false);
                            } else {
                                totalShopped = AppUtil.getPurchasedDeliverablesAmount(AppUtil.getShoppedDeliverables(jobOrderDeliverables), false);
                            }
                        }

                        // Sum of discount_in_cents over this order's vouchers, computed by
                        // sumDiscountInCents.
                        int total_voucher_discount = sumDiscountInCents(jobOrderJobOrderVouchers);

                        int creditedmoney = jobOrder.attributes.credit_amount_of_cents;
                        int membership_fee = jobOrder.attributes.non_membership_fee_in_cents;
                        int delivery_fee = jobOrder.attributes.delivery_fee_in_cents;
                        int shopping_fee = jobOrder.attributes.shopping_fee_in_cents;

                        List<Entity> jobOrderDiscounts = AppUtil.getEntities(AppUtil.getListIds(jobOrder, "discounts"), discounts);

                        // Accumulates, in cents, the fixed and percentage discounts found below.
                        long discountTotal = 0;
                        for (Entity discount : jobOrderDiscounts) {

                            // Only discounts whose job_order relationship points at this same
                            // order count; ones with no job_order link are skipped.
                            if (discount.relationships.job_order != null && discount.relationships.job_order.data.id.equals(jobOrder.id)) {
                                // Free-delivery discounts add nothing to discountTotal; they only
                                // compare the shopped total with the shop's
                                // free_delivery_minimum_in_cents when the order has free delivery
                                // and is not a first checkout.
                                if (discount.attributes.isFreeDelivery) {
                                    if (jobOrder.attributes.isFreeDeliveryFee && !jobOrder.attributes.first_checkout) {
                                        boolean minimumReached = totalShopped >= shop.attributes.free_delivery_minimum_in_cents;
                                    }
                                } else if (discount.attributes.sum_in_cents_off > 0) {
                                    // A positive fixed amount takes precedence over percent_off,
                                    // so a discount with both set counts only its fixed cents.
                                    discountTotal += discount.attributes.sum_in_cents_off;
                                } else {
                                    // Percentage discounts scale the shopped total and round to
                                    // the nearest cent: totalShopped 20000 with percent_off 0.1
                                    // adds 2000.
                                    discountTotal += Math.round(totalShopped * discount.attributes.percent_off);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailed(Object errors) {

                }
            });
        }
    }

    /**
     * Adds discount_in_cents over every entity in the list; an empty list gives 0.
     */
    public static int sumDiscountInCents(List<Entity> discounts) {
        int sum = 0;
        for (Entity discount : discounts) {
            sum += discount.attributes.discount_in_cents;
        }
        return sum;
    }

    /**
     * Lets the anonymous listeners reach the presenter's view; it just returns the field.
     */
    public static Web3dSecurePageContract.CheckoutView2 getView(CheckoutPresenter2 presenter) {
        return presenter.view;
    }
}
