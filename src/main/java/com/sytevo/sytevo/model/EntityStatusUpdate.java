package com.sytevo.sytevo.model;

import com.google.gson.Gson;

/**
 * Push event telling that an order's status changed to the status in to.
 */
public class EntityStatusUpdate {

    public String checkout_id;

    public String job_order_id;

    public String to;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
