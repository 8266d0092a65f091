package com.sytevo.sytevo.ui.mart.activity.webview;

import android.os.Bundle;

import com.sytevo.sytevo.model.base.Entity;

import java.util.List;

/**
 * The 3-D Secure page (Web3dSecurePageActivity) and its presenter, unnamed.CheckoutPresenter2,
 * which reaches the page only through CheckoutView2.
 */
public interface Web3dSecurePageContract {

    interface CheckoutView2 {
        void setCheckoutId(String checkoutId);
        void setVerificationUrl(String verificationUrl);
        void isFirstCheckout(boolean firstCheckout);
        void setPaymentMode(String paymentMode);
        void setIsCheckoutMakePaymentFailed(boolean isCheckoutMakePaymentFailed);
        void setJobOrders(List<Entity> jobOrders);
        void setShops(List<Entity> shops);

        /**
         * True when the payment is still pending, so it is cancelled before going back.
         */
        void redirectToCheckOutPage(boolean isPending);
        void redirectToSuccessPage();

        /**
         * Null when the pending checkout was cancelled, else the errors object.
         */
        void setCancelPendingCheckoutResult(Object errors);
        void checkReferralToTrackingPage(Bundle bundle, boolean hasDeliverables, Boolean paymentStatus);
    }
}
