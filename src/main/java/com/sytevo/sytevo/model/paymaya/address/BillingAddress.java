/*
 * A plain holder of the five parts of a billing address, rendered as JSON by toString.
 */
package com.sytevo.sytevo.model.paymaya.address;

import com.google.gson.Gson;

/**
 * The billing address of a card.
 */
public class BillingAddress {

    public String apartment;

    public String street;

    public String city;

    public String postCode;

    public String countryCode;

    public BillingAddress(String apartment, String street, String city, String postCode, String countryCode) {
        this.apartment = apartment;
        this.street = street;
        this.city = city;
        this.postCode = postCode;
        this.countryCode = countryCode;
    }

    /**
     * A new Gson per call writes the five fields by name and skips null ones, so a null apartment
     * gives JSON with only street, city, postCode and countryCode.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
