package com.sytevo.sytevo.model;

import com.google.gson.Gson;
import com.sytevo.sytevo.model.base.Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * An applied promo code: the coupon, its promotions and the shops it is valid in.
 */
public class Promo {

    public Entity coupon;

    public List<Entity> promotions = new ArrayList<>();

    public List<Entity> shops = new ArrayList<>();

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
