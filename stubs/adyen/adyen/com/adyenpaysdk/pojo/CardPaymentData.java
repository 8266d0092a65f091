package adyen.com.adyenpaysdk.pojo;

import android.util.Base64;

import adyen.com.adyenpaysdk.Adyen;
import adyen.com.adyenpaysdk.exceptions.EncrypterException;
import adyen.com.adyenpaysdk.exceptions.NoPublicKeyExeption;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Date;

/**
 * Stand-in for the Adyen pay SDK's CardPaymentData. The real serialize encrypts the card for
 * Adyen's gateway, which can't be reached here: this one gives an opaque token that names the card
 * (holder, last four digits, expiry) without its number or CVC. The payment itself is answered
 * (unpaid) by the server.
 */
public class CardPaymentData {
    private String cardHolderName;
    private String number;
    private String cvc;
    private String expiryMonth;
    private String expiryYear;
    private Date generationTime;

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setCvc(String cvc) {
        this.cvc = cvc;
    }

    public void setExpiryMonth(String expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public void setExpiryYear(String expiryYear) {
        this.expiryYear = expiryYear;
    }

    public void setGenerationTime(Date generationTime) {
        this.generationTime = generationTime;
    }

    public String serialize() throws NoPublicKeyExeption, EncrypterException {
        if (Adyen.getInstance().getPublicKey() == null) {
            throw new NoPublicKeyExeption("No public key set");
        }
        try {
            String digits = number == null ? "" : number.replace(" ", "");
            JSONObject card = new JSONObject()
                    .put("holderName", cardHolderName)
                    .put("last4", digits.length() > 4 ? digits.substring(digits.length() - 4) : digits)
                    .put("expiryMonth", expiryMonth)
                    .put("expiryYear", expiryYear)
                    .put("generationtime", generationTime == null ? null : generationTime.getTime());
            return "adyen-stand-in$" + Base64.encodeToString(card.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } catch (JSONException e) {
            throw new EncrypterException("Could not serialize the card", e);
        }
    }
}
