package com.sytevo.sytevo.utils;

/**
 * A card's scheme, as stored with a saved card (card_variant) and sent by the server (scheme).
 */
public enum PayMayaCardScheme {
    AMEX("amex"),
    BANCONTACT("bancontact"),
    CARTE_BANCAIRE("carte-bancaire"),
    DINERS("diners"),
    DISCOVER("discover"),
    ELO("elo"),
    HIPERCARD("hipercard"),
    JCB("jcb"),
    MASTERCARD("master-card"),
    UNIONPAY("unionpay"),
    VISA("visa"),
    OTHER("other");

    private final String value;

    PayMayaCardScheme(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** Matches the value or the name ignoring case; anything else, null included, gives OTHER. */
    public static PayMayaCardScheme fromString(String value) {
        for (PayMayaCardScheme scheme : values()) {
            if (scheme.value.equalsIgnoreCase(value) || scheme.name().equalsIgnoreCase(value)) {
                return scheme;
            }
        }
        return OTHER;
    }
}
