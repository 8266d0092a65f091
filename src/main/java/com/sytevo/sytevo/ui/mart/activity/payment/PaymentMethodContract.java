package com.sytevo.sytevo.ui.mart.activity.payment;

import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.xendit.XenditPaymentMethodData;
import com.sytevo.sytevo.utils.PaymentWalletService;

import java.util.List;

/**
 * Groups the view interface that the payment method screen implements.
 */
public class PaymentMethodContract {

    public interface PaymentMethodView {

        /**
         * Each flag controls whether that payment option is shown.
         */
        void setPaymentMethod(boolean showCod, boolean showCard, boolean showDebit, boolean showEwallet);

        void setPaymentCards(List<Entity> paymentCards, List<Entity> billingAddresses);

        void clearPaymentCards();

        void clearLinkedDebitCards();

        /**
         * Separate flags let each wallet show its loading state independently.
         */
        void showAccountLoadProgress(boolean isGCashLoading, boolean isPayMayaLoading);

        void setGCashAccount(Entity account);

        void setPayMayaAccount(Entity account);

        void setXenditCustomerId(String customerId);

        void setLinkedDebitCards(List<XenditPaymentMethodData> linkedDebitCards);

        void showWalletProgress(boolean show, PaymentWalletService walletService);

    }

}
