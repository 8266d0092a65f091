package com.sytevo.sytevo.model;

import com.google.gson.Gson;
import com.sytevo.sytevo.model.base.Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A product with the records a product screen or an order line needs: its shop, weights,
 * buy-x-take-y products, campaigns and, for a delivered order, the deliverable and its
 * replacements.
 */
public class Product {

    public Entity entity;

    public Entity shop;

    public List<Entity> weights = new ArrayList<>();

    public int selected_weight_pos;

    public List<Entity> take_y_weights = new ArrayList<>();

    public List<Entity> take_y_products = new ArrayList<>();

    public String take_y_metric;

    public List<Entity> fmcg_campaigns = new ArrayList<>();

    public List<Entity> fmcg_vouchers = new ArrayList<>();

    public Entity chzCampaign;

    public Entity deliverable;

    public Entity replacementFromDeliverable;

    public List<Entity> replacementFromTakeYDeliverables;

    public Entity replaceWithDeliverable;

    public List<Entity> replaceWithTakeYDeliverables;

    public boolean isReplacementApproved;

    /**
     * A weighted product is sold by the chosen weight, not by count.
     */
    public boolean isWeighted() {
        return entity != null && entity.attributes != null && entity.attributes.weighted;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
