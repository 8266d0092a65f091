package com.sytevo.sytevo.model;

import com.sytevo.sytevo.model.base.Entity;

/**
 * The service fee and delivery fee charged for one shop.
 */
public class ServiceFeeItem {

    public Entity shop;

    public long service_fee;

    public long delivery_fee_per_shop;
}
