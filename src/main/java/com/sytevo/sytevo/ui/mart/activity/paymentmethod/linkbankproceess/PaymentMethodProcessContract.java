/*
 * Defines both sides of the linking screen: the presenter gets one request to create a payment
 * method, and the view gets progress, an authorization URL, or a final result.
 */
package com.sytevo.sytevo.ui.mart.activity.paymentmethod.linkbankproceess;

public interface PaymentMethodProcessContract {

    interface view {
        void setXenditCustomerId(String xenditCustomerId);
        void setProgressStatus(boolean isProcessing);
        void loadBankAuthorizationUrl(String url);
        void showLinkBankAccountSuccess();
        void showLinkBankAccountFailed();
    }

    interface presenter {
        void createPaymentMethod(String xenditCustomerId, String paymentMethodChannelCode);
    }
}
