/*
 * Declares the display operations a payment-method screen must implement. These cover which
 * payment sections to show, the saved cards with billing addresses, linked debit cards, the two
 * wallet accounts, a Xendit customer id, and the loading indicators.
 */
package com.sytevo.sytevo.ui.mart.activity.payment;

import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.xendit.XenditPaymentMethodData;
import com.sytevo.sytevo.utils.PaymentWalletService;

import java.util.List;

public class PaymentMethodContract {

    public interface PaymentMethodView {

        /**
         * One visibility flag for each section: cash on delivery, card, debit and e-wallet.
         */
        void setPaymentMethod(boolean showCod, boolean showCard, boolean showDebit, boolean showEwallet);

        /**
         * Cards and billing addresses arrive as two separate lists of Entity in a single call.
         */
        void setPaymentCards(List<Entity> paymentCards, List<Entity> billingAddresses);

        void clearPaymentCards();

        void clearLinkedDebitCards();

        /**
         * loading swaps the list for the progress indicator; silent is the flag getPaymentCards
         * was called with.
         */
        void showAccountLoadProgress(boolean loading, boolean silent);

        void setGCashAccount(Entity account);

        void setPayMayaAccount(Entity account);

        void setXenditCustomerId(String customerId);

        void setLinkedDebitCards(List<XenditPaymentMethodData> linkedDebitCards);

        /**
         * walletService says which wallet's progress indicator show toggles.
         */
        void showWalletProgress(boolean show, PaymentWalletService walletService);

    }

}
