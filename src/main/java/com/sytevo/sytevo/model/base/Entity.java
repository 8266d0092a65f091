package com.sytevo.sytevo.model.base;

import com.google.gson.Gson;
import com.sytevo.sytevo.database.ProductItem;

import java.io.Serializable;

/**
 * One JSON:API resource object: id, type, attributes and relationships. The remaining fields are
 * not sent by the server; the app fills them while it prepares a resource for display.
 */
public class Entity implements Serializable {

    public String id;

    public String type;

    public AttributesBase attributes;

    public RelationshipsBase relationships;

    public boolean hasFreeDelivery;

    public String freeDelivery;

    public boolean hasFreeShopping;

    public String freeShopping;

    public boolean hasFmcg;

    public String fmcgDisplay;

    /**
     * The cart row cached for this item, used when the item has no product relationship.
     */
    public ProductItem productCache;

    public Entity() {
    }

    /**
     * A job order whose delivery status is "cancelled".
     */
    public boolean isCancelled() {
        return attributes != null && "cancelled".equalsIgnoreCase(attributes.delivery_status);
    }

    /**
     * A job order whose delivery status is "failed".
     */
    public boolean isFailed() {
        return attributes != null && "failed".equalsIgnoreCase(attributes.delivery_status);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
