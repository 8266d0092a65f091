package adyen.com.adyenpaysdk.util;

import java.util.regex.Pattern;

/** Stand-in for the Adyen pay SDK's CardType: the card brand told by the number's leading digits. */
public enum CardType {
    ELO("^(4011(78|79)|43(1274|8935)|45(1416|7393|763[12])|50(4175|6699|67[0-7][0-9]|9000)|627780|63(6297|6368)|650(03[^4]|04[0-9]|05[01]|4(0[5-9]|3[0-9]|8[5-9]|9[0-9])|5([0-2][0-9]|3[0-8])|9([2-6][0-9]|7[0-8])|541|700|720|901)|651652|655000|655021)"),
    HIPERCARD("^(606282|3841)"),
    AMEX("^3[47]"),
    DINNERS("^3(0[0-5]|[68])"),
    JCB("^35(2[89]|[3-8])"),
    DISCOVER("^6(011|5|4[4-9])"),
    UNION_PAY("^62"),
    MASTERCARD("^(5[1-5]|2(2[2-9]|[3-6][0-9]|7[01]|720))"),
    VISA("^4"),
    UNKNOWN(null);

    private final Pattern pattern;

    CardType(String regex) {
        this.pattern = regex == null ? null : Pattern.compile(regex);
    }

    /** The first brand whose prefix the number starts with, else UNKNOWN. */
    public static CardType detect(String cardNumber) {
        if (cardNumber != null) {
            for (CardType type : values()) {
                if (type.pattern != null && type.pattern.matcher(cardNumber).find()) {
                    return type;
                }
            }
        }
        return UNKNOWN;
    }
}
