package com.sytevo.sytevo.utils;

/**
 * The e-wallets a checkout can be paid with.
 */
public enum PaymentWalletService {
    GCASH,
    PAYMAYA;

    /** The wallet whose name matches, ignoring case (a wallet payment_mode matches too); else null. */
    public static PaymentWalletService getService(String service) {
        for (PaymentWalletService walletService : values()) {
            if (walletService.name().equalsIgnoreCase(service)) {
                return walletService;
            }
        }
        return null;
    }
}
