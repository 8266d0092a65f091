package adyen.com.adyenpaysdk;

/**
 * Stand-in for Adyen's 2015 pay SDK (no Maven artifact has this package). It keeps the public key
 * that CardPaymentData.serialize needs and does the card number's Luhn check.
 */
public class Adyen {
    private static final Adyen INSTANCE = new Adyen();
    private String publicKey;

    public static Adyen getInstance() {
        return INSTANCE;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getPublicKey() {
        return publicKey;
    }

    /** The Luhn (mod 10) check of the digits of cardNumber; spaces are ignored. */
    public boolean luhnCheck(String cardNumber) {
        String digits = cardNumber == null ? "" : cardNumber.replace(" ", "");
        if (digits.isEmpty() || !digits.matches("[0-9]+")) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (doubled) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
