package com.sytevo.sytevo.model;

/**
 * Card details sent to PayMaya to get a payment token.
 */
public class PaymentCardObject {

    public String number;

    public String expMonth;

    public String expYear;

    public String cvc;

    public PaymentCardObject(String number, String expMonth, String expYear, String cvc) {
        this.number = number;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
    }
}
