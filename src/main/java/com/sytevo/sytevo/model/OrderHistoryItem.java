package com.sytevo.sytevo.model;

import com.sytevo.sytevo.model.base.Entity;

import java.util.List;

/**
 * One job order in the order history: the job order, its shop, its campaigns and its discount.
 */
public class OrderHistoryItem {

    public Entity job_order;

    public Entity shop;

    public List<Entity> job_order_campaigns;

    public Entity discount;
}
