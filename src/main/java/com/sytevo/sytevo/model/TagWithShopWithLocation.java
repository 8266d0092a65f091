package com.sytevo.sytevo.model;

import com.sytevo.sytevo.model.base.Entity;

import java.util.List;

/**
 * A store category (tag) with its shops.
 */
public class TagWithShopWithLocation {

    public Entity tag;

    public List<ShopWithLocation> shopWithLocations;
}
