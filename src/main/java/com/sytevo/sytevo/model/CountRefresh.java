package com.sytevo.sytevo.model;

/**
 * Event telling a screen the cart count changed; lastRemove is set when the last unit of an item was removed.
 */
public class CountRefresh {

    public int counter;

    public boolean lastRemove;
}
