package com.sytevo.sytevo.model;

import com.google.gson.Gson;
import com.sytevo.sytevo.model.base.Entity;

import java.util.List;

/**
 * One cart item with the records it needs for display: its product, the product's shop,
 * weights, buy-x-take-y products and campaigns.
 */
public class Item {

    public Entity item;

    public Entity product;

    public Entity shop;

    public List<Entity> weights;

    public List<Entity> take_y_weights;

    public List<Entity> take_y_products;

    public List<Entity> fmcg_campaigns;

    public List<Entity> fmcg_vouchers;

    public Entity chz_campaign;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
