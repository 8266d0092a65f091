/*
 * Defines the two sides of the link-bank screen: the view methods the presenter calls to update
 * the screen, and the three requests the activity makes to the presenter.
 */
package com.sytevo.sytevo.ui.mart.activity.paymentmethod.linkbank;

import com.sytevo.sytevo.model.xendit.XenditPaymentMethodData;

import java.util.List;

public interface PaymentMethodLinkContract {
    interface view {
        void showProgress(boolean show);
        void showError(Object response);
        void showMessageSnackBar(boolean isSuccess, String message);
        /**
         * Resets the list of banks offered for new linking; it does not redraw the screen by
         * itself.
         */
        void populateToLinkBankAccounts();
        void setLinkedBankAccounts(List<XenditPaymentMethodData> linkedBankAccounts);
        void setXenditCustomerId(String xenditId);
        void showDefaultBanks();
    }

    interface presenter {
        void createXenditCustomer();
        void getLinkedBankAccounts();
        void unlinkBankAccount(String linkedAccountTokenId);
    }
}
