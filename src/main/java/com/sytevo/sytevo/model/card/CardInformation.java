package com.sytevo.sytevo.model.card;

/**
 * Card details typed into the payment form.
 */
public class CardInformation {

    public String cardNumber;

    public String cardExpryDate;

    public String cardCvv;
}
