package com.sytevo.sytevo.model;

import com.sytevo.sytevo.model.base.Entity;

/**
 * A shop with its location in the current area.
 */
public class ShopWithLocation {

    public Entity shop;

    public Entity location;
}
