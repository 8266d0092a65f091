package com.sytevo.sytevo.model;

import com.sytevo.sytevo.model.base.Entity;

import java.util.List;

/**
 * A store category (tag) with its shops, and whether it is the selected tab.
 */
public class TagWithShops {

    public Entity tag;

    public List<Entity> shops;

    public boolean selected;
}
