package com.sytevo.sytevo.model;

/**
 * A recent search term of the user.
 */
public class YourSearchItem {

    public String searchTerm;
}
