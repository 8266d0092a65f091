/*
 * Holds a tokenized card's first and last digits, variant, token id and holder name together with
 * a BillingAddress, and renders the whole object as JSON through toString.
 */
package com.sytevo.sytevo.model.paymaya;

import com.google.gson.Gson;
import com.sytevo.sytevo.model.paymaya.address.BillingAddress;

/**
 * A card tokenized with PayMaya, kept with the card holder's name and billing address.
 */
public class PayMayaCard {

    public String card_last_digits;

    public String card_first_digits;

    public String card_variant;

    public String card_token_id;

    public String card_first_name;

    public String card_last_name;

    public BillingAddress billingAddress;

    public PayMayaCard(String card_last_digits, String card_first_digits, String card_variant, String card_token_id,
                       String card_first_name, String card_last_name, BillingAddress billingAddress) {
        this.card_last_digits = card_last_digits;
        this.card_first_digits = card_first_digits;
        this.card_variant = card_variant;
        this.card_token_id = card_token_id;
        this.card_first_name = card_first_name;
        this.card_last_name = card_last_name;
        this.billingAddress = billingAddress;
    }

    /**
     * Gson writes every field under its Java name by reflection, nesting billingAddress through
     * its own fields rather than its toString, and leaves null fields out by default.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
