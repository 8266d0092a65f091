/*
 * Turns the screen's requests into api calls and feeds the results back to the view.
 * createXenditCustomer registers the stored customer and hands the new id to the view;
 * getLinkedBankAccounts loads, filters and sorts the linked accounts; unlinkBankAccount deletes a
 * token and, on success, reloads through getLinkedBankAccounts. The view also supplies the Context
 * used for the failure message text.
 */
package com.sytevo.sytevo.ui.mart.activity.paymentmethod.linkbank;

import android.content.Context;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.xendit.XenditLinkedAccountToken;
import com.sytevo.sytevo.model.xendit.XenditPaymentMethodData;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.sort.table.BankNameCompare;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PaymentMethodLinkBankPresenter implements PaymentMethodLinkContract.presenter {

    private final PaymentMethodLinkContract.view view;
    private final Context context;
    private final ApiController apiController;

    public PaymentMethodLinkBankPresenter(Context context, PaymentMethodLinkContract.view view, ApiController controller) {
        this.context = context;
        this.view = view;
        this.apiController = controller;
    }

    @Override
    public void createXenditCustomer() {
        view.showProgress(true);
        // Falls back to an empty string when no customer id is stored.
        String customerId = Preferences.getString(Prefkey.session_customer_id, "");
        apiController.createXenditCustomer(customerId, new CallbackListener.SingleEntityDataListener() {
            @Override
            public void onFailed(Object response) {
                view.showProgress(false);
                view.showError(response);
                // The default banks are shown even after a failure, so the user can still pick a
                // bank to link.
                view.showDefaultBanks();
            }

            @Override
            public void onSuccess(Object response) {
                view.showProgress(false);
                Entity customer = (Entity) response;
                // Stores the returned entity both as the current profile string and as the session
                // customer id before passing its customer id to the view.
                Preferences.setString(Prefkey.session_current_profile, customer.toString());
                Preferences.setString(Prefkey.session_customer_id, customer.id);
                view.setXenditCustomerId(customer.attributes.xendit_customer_id);
                view.showDefaultBanks();
            }
        });
    }

    @Override
    public void getLinkedBankAccounts() {
        view.showProgress(true);
        apiController.getXenditPaymentMethods(null, new CallbackListener.MultiEntityListener() {
            @Override
            public void onFailed(Object response) {
                // A failed load reports the error and shows no linked accounts.
                view.showProgress(false);
                view.showError(response);
                view.setLinkedBankAccounts(new ArrayList<>());
            }

            @Override
            public void onSuccess(List<Object> entities, List<Object> includes) {
                view.showProgress(false);
                List<XenditPaymentMethodData> paymentMethodDataList = AppUtil.typeSafeCast(entities, XenditPaymentMethodData.class);

                List<XenditPaymentMethodData> paymentMethodData = new ArrayList<>();
                for (int i = 0; i < paymentMethodDataList.size(); i++) {
                    // Keeps only ACTIVE or REQUIRES_ACTION, ignoring case: statuses ACTIVE,
                    // PENDING and requires_action keep the first and third.
                    if (paymentMethodDataList.get(i).status.equalsIgnoreCase("ACTIVE") ||
                            paymentMethodDataList.get(i).status.equalsIgnoreCase("REQUIRES_ACTION")) {
                        paymentMethodData.add(paymentMethodDataList.get(i));
                    }
                }
                // Sorted by BankNameCompare before display, so order does not depend on the
                // server's order.
                Collections.sort(paymentMethodData, new BankNameCompare());
                view.setLinkedBankAccounts(paymentMethodData);
            }
        });
    }

    @Override
    public void unlinkBankAccount(String linkedAccountTokenId) {
        // Resets the new-bank list first; the view passes it to the adapter only when the reload
        // after a successful unlink returns.
        view.populateToLinkBankAccounts();
        apiController.unlinkBankAccount(linkedAccountTokenId, new CallbackListener.SingleEntityListener() {
            @Override
            public void onFailed(Object response) {
                view.showError(response);
            }

            @Override
            public void onSuccess(Object response, List<Object> includes) {
                XenditLinkedAccountToken xenditLinkedAccountTokenData = (XenditLinkedAccountToken) response;
                // A response without isDeleted set counts as a failure and shows the localized
                // unlink failure message instead of reloading.
                if (xenditLinkedAccountTokenData.isDeleted) {
                    getLinkedBankAccounts();
                } else {
                    view.showError(context.getString(R.string.unlink_failed_message));
                }
            }
        });
    }
}
