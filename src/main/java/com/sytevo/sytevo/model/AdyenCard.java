package com.sytevo.sytevo.model;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Date;

import adyen.com.adyenpaysdk.pojo.CardPaymentData;

/**
 * A card saved on the Adyen card form, stored as JSON. expiry_date is "MM/YY".
 */
public class AdyenCard {

    public String name;

    public String card_number;

    public String expiry_date;

    public String cvc;

    public AdyenCard(String name, String card_number, String expiry_date, String cvc) {
        this.name = name;
        this.card_number = card_number;
        this.expiry_date = expiry_date;
        this.cvc = cvc;
    }

    /**
     * The card as Adyen's payment data, built the way the card form builds it.
     */
    public CardPaymentData getCardPaymentData() {
        CardPaymentData cardPaymentData = new CardPaymentData();
        cardPaymentData.setCardHolderName(name);
        cardPaymentData.setCvc(cvc);
        cardPaymentData.setExpiryMonth(expiry_date.split("/")[0]);
        cardPaymentData.setExpiryYear("20" + expiry_date.split("/")[1]);
        cardPaymentData.setGenerationTime(new Date());
        cardPaymentData.setNumber(card_number);
        return cardPaymentData;
    }

    /**
     * Every field is filled and the card has not expired, by the same rule as the card form.
     */
    public boolean isValid() {
        if (name == null || name.isEmpty() || card_number == null || card_number.isEmpty()
                || cvc == null || cvc.isEmpty() || expiry_date == null || !expiry_date.contains("/")) {
            return false;
        }
        try {
            Calendar calendarInstance = Calendar.getInstance();
            int monthNow = calendarInstance.get(Calendar.MONTH);
            int yearNow = calendarInstance.get(Calendar.YEAR);
            int expiryMonth = Integer.valueOf(expiry_date.split("/")[0]);
            int expiryYear = Integer.valueOf("20" + expiry_date.split("/")[1]);
            return expiryYear > yearNow || (expiryYear == yearNow && expiryMonth > monthNow);
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
