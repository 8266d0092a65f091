package com.sytevo.sytevo.utils;

/**
 * A checkout's payment_mode. The wallets are kept under their own values on the phone and sent
 * to the server as EWALLET, with the wallet as the payment gateway.
 */
public enum PaymentMode {
    CASH_ON_DELIVERY("cash-on-delivery"),
    PAYMENT_CARD("payment-card"),
    DIRECT_DEBIT("direct-debit"),
    EWALLET("e-wallet"),
    WALLET_GCASH("gcash"),
    WALLET_PAYMAYA("paymaya"),
    UNKNOWN("");

    private final String value;

    PaymentMode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** Matches ignoring case; any other value, null included, gives UNKNOWN. */
    public static PaymentMode fromString(String value) {
        for (PaymentMode mode : values()) {
            if (mode.value.equalsIgnoreCase(value)) {
                return mode;
            }
        }
        return UNKNOWN;
    }
}
