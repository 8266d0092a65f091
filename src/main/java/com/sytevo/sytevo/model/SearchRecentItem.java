package com.sytevo.sytevo.model;

import com.sytevo.sytevo.model.base.Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A recent search with the shop, the products and the campaigns it found.
 */
public class SearchRecentItem {

    public Entity search;

    public Entity shop;

    public List<Entity> products;

    public List<Entity> fmcg_campaigns = new ArrayList<>();

    public List<Entity> fmcg_campaign_vouchers = new ArrayList<>();
}
