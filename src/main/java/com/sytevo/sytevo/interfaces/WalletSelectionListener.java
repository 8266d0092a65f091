package com.sytevo.sytevo.interfaces;

import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.utils.PaymentWalletService;

/**
 * Told when a wallet of the payment page is opened (null when closed) or confirmed.
 */
public interface WalletSelectionListener {
    void onWalletOpen(PaymentWalletService walletService);

    void onWalletConfirmed(PaymentWalletService walletService, Entity account);
}
