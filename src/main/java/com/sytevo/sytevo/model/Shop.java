package com.sytevo.sytevo.model;

import com.sytevo.sytevo.model.base.Entity;

import java.util.List;

/**
 * A shop with its location and tags.
 */
public class Shop {

    public Entity shop;

    public Entity location;

    public Entity tag;

    public List<Entity> tags;
}
