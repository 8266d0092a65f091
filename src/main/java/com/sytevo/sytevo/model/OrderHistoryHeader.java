package com.sytevo.sytevo.model;

import com.sytevo.sytevo.model.base.Entity;

import java.util.List;

/**
 * One checkout in the order history with its job orders.
 */
public class OrderHistoryHeader {

    public Entity checkout;

    public List<OrderHistoryItem> items;

    public List<Entity> job_order_campaigns;

    public boolean cancelled;
}
