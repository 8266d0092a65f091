package com.sytevo.sytevo.model;

/**
 * One place suggestion of the address search: its main text and the rest of the address.
 */
public class PlaceAutocomplete {

    private String primaryText;

    private String secondaryText;

    public String getPrimaryText() {
        return primaryText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }
}
