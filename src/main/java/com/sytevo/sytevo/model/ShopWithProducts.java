package com.sytevo.sytevo.model;

import com.sytevo.sytevo.model.base.Entity;

import java.util.List;

/**
 * A shop with the products of a search found in it.
 */
public class ShopWithProducts {

    public Entity shop;

    public Entity location;

    public List<Product> products;

    public int count;
}
