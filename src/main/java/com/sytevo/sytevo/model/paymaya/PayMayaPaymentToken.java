package com.sytevo.sytevo.model.paymaya;

/**
 * The payment token PayMaya returns for a card.
 */
public class PayMayaPaymentToken {

    public String paymentTokenId;
}
