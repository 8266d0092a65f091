package com.sytevo.sytevo.model.paymaya;

import com.sytevo.sytevo.model.PaymentCardObject;

/**
 * Body of PayMaya's payment-token request: {"card": {...}}.
 */
public class PayMayaCardRequest {

    public PaymentCardObject card;

    public PayMayaCardRequest(PaymentCardObject card) {
        this.card = card;
    }
}
