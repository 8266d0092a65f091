package com.sytevo.sytevo.model;

import com.sytevo.sytevo.model.base.Entity;

/**
 * A shop of the checkout with its chosen delivery slot.
 */
public class DeliverySlotItem {

    public Entity shop;

    public String shop_delivery_slot;
}
