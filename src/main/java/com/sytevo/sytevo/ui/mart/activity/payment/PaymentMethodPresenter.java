/*
 * Loads the payment options a payment screen shows and hands each result to a view: saved cards
 * with their billing addresses, wallet accounts, linked debit cards, and which payment modes the
 * shops allow. Each public method starts one asynchronous request through ApiController, except
 * the debit card method, which may skip the request. It then reports the result, or an empty or
 * null state on failure, through view callbacks. The presenter keeps no state of its own beyond
 * the view and the controller.
 */
package com.sytevo.sytevo.ui.mart.activity.payment;

import com.google.gson.Gson;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.xendit.XenditPaymentMethodData;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.PaymentMode;
import com.sytevo.sytevo.utils.PaymentWalletService;
import com.sytevo.sytevo.utils.sort.table.BankNameCompare;

import java.util.Collections;
import java.util.List;

public class PaymentMethodPresenter {

    public final PaymentMethodContract.PaymentMethodView view;
    public final ApiController apiController;

    public PaymentMethodPresenter(PaymentMethodContract.PaymentMethodView view, ApiController apiController) {
        this.view = view;
        this.apiController = apiController;
    }

    /**
     * The progress flag sent first is the inverse of isVisibleToUser. The matching hide call in
     * each callback runs only when showProgress is true, so a caller passing false must hide
     * progress some other way.
     */
    public void getPaymentCards(boolean silent, boolean showProgress, boolean isVisibleToUser) {
        view.showAccountLoadProgress(!isVisibleToUser, silent);
        apiController.getTokenizedTransactionCards(new CallbackListener.MultiEntityListener() {
            @Override
            public void onSuccess(List<Object> objects, List<Object> included) {
                if (showProgress) view.showAccountLoadProgress(false, silent);
                List<Entity> paymentCards = AppUtil.cast(objects);
                // Billing addresses come from the included side-list, filtered by the
                // "billing-addresses" type. The view gets them alongside the cards and can match
                // them there.
                List<Entity> billingAddresses = AppUtil.getEntitiesByType("billing-addresses", AppUtil.cast(included));
                view.setPaymentCards(paymentCards, billingAddresses);
            }

            @Override
            public void onFailed(Object object) {
                if (showProgress) view.showAccountLoadProgress(false, silent);
                view.clearPaymentCards();
            }
        });
    }

    /**
     * Reuses the same tokenized card request as getPaymentCards. The wallet progress indicator is
     * cleared in both callbacks before the account is set.
     */
    public void getPayMayaWalletAccounts() {
        view.showWalletProgress(true, PaymentWalletService.PAYMAYA);
        apiController.getTokenizedTransactionCards(new CallbackListener.MultiEntityListener() {
            @Override
            public void onSuccess(List<Object> objects, List<Object> included) {
                view.showWalletProgress(false, PaymentWalletService.PAYMAYA);
                // Only the first tokenized card is used as the PayMaya account
                view.setPayMayaAccount(AppUtil.cast(objects).size() > 0 ? (Entity) AppUtil.cast(objects).get(0) : null);
            }

            @Override
            public void onFailed(Object object) {
                view.showWalletProgress(false, PaymentWalletService.PAYMAYA);
                view.setPayMayaAccount(null);
            }
        });

    }

    public void getGCashWalletAccounts() {
        view.showWalletProgress(true, PaymentWalletService.GCASH);
        apiController.getTokenizedTransactionCards(new CallbackListener.MultiEntityListener() {
            @Override
            public void onSuccess(List<Object> objects, List<Object> included) {
                view.showWalletProgress(false, PaymentWalletService.GCASH);
                //TODO: Check if it has a gcash wallet account linked
                view.setGCashAccount(null);
            }

            @Override
            public void onFailed(Object object) {
                view.showWalletProgress(false, PaymentWalletService.GCASH);
                view.setGCashAccount(null);
            }
        });

    }

    /**
     * Every path ends by hiding account progress with isVisibleToUser. This covers no stored
     * profile, no customer id, a failed request and a successful one, so the loader never stays
     * up.
     */
    public void getLinkedBankAccounts(boolean isVisibleToUser) {
        if (Preferences.contains(Prefkey.session_current_profile)) {
            // The current profile is stored as JSON and parsed with Gson into an Entity on each
            // call. Its attributes must be present, or reading the customer id fails.
            Entity customerEntity = new Gson().fromJson(Preferences.getString(Prefkey.session_current_profile), Entity.class);
            String xenditCustomerId = customerEntity.attributes.xendit_customer_id;
            if(xenditCustomerId != null) {
                // The customer id is passed to the view before the request, so it is set even if
                // the request later fails.
                view.setXenditCustomerId(xenditCustomerId);
                apiController.getXenditPaymentMethods("ACTIVE", new CallbackListener.MultiEntityListener() {
                    @Override
                    public void onSuccess(List<Object> objects, List<Object> included) {

                        List<XenditPaymentMethodData> cards = AppUtil.typeSafeCast(objects, XenditPaymentMethodData.class);
                        // The cards are sorted in place with BankNameCompare before the view
                        // receives them, so the view gets them already in order.
                        Collections.sort(cards, new BankNameCompare());
                        view.setLinkedDebitCards(cards);
                        view.showAccountLoadProgress(false, isVisibleToUser);
                    }

                    @Override
                    public void onFailed(Object object) {
                        view.clearLinkedDebitCards();
                        view.showAccountLoadProgress(false, isVisibleToUser);
                    }
                });
            } else {
                view.clearLinkedDebitCards();
                view.showAccountLoadProgress(false, isVisibleToUser);
            }
        } else {
            view.clearLinkedDebitCards();
            view.showAccountLoadProgress(false, isVisibleToUser);
        }

    }

    public void getShops(String tag_list_id) {
        apiController.getTagsAndCategoriesByShopId(tag_list_id, new CallbackListener.MultiEntityListener() {
            @Override
            public void onSuccess(List<Object> objects, List<Object> objectList) {

                // A mode starts enabled and stays enabled only if no returned shop lists it as
                // disabled. For example, with two shops where one disables cash on delivery,
                // isCash becomes false and the other three stay true. An empty shop list leaves
                // all four true.
                boolean isCash = true,
                        isPaymentCard = true,
                        isEwallet = true,
                        isDirectDebit = true;

                for (Entity shop: AppUtil.<Entity>cast(objects)) {
                    // Shops without a disabled-modes list add no limits.
                    if(shop.attributes.disabled_payment_modes != null) {
                        if (shop.attributes.disabled_payment_modes.contains(PaymentMode.CASH_ON_DELIVERY.getValue()))
                            isCash = false;
                        if (shop.attributes.disabled_payment_modes.contains(PaymentMode.PAYMENT_CARD.getValue()))
                            isPaymentCard = false;
                        if (shop.attributes.disabled_payment_modes.contains(PaymentMode.DIRECT_DEBIT.getValue()))
                            isDirectDebit = false;
                        if (shop.attributes.disabled_payment_modes.contains(PaymentMode.EWALLET.getValue()))
                            isEwallet = false;
                    }
                }
                view.setPaymentMethod(isCash, isPaymentCard, isDirectDebit, isEwallet);
            }

            @Override
            public void onFailed(Object object) {

            }
        });
    }
}
