/*
 * Pairs the cart items with the Request they answer, so a listener can match this event to its own
 * call.
 */
package com.sytevo.sytevo.model;

import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.model.base.Entity;

import java.util.List;

/**
 * Event carrying the current cart items.
 */
public class ItemsResponseWrapper {

    public List<Entity> items;

    public Request request;

    public ItemsResponseWrapper(List<Entity> items, Request request) {
        this.items = items;
        this.request = request;
    }
}
