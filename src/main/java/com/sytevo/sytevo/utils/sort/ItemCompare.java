package com.sytevo.sytevo.utils.sort;

import com.sytevo.sytevo.model.base.Entity;

import java.util.Comparator;

/**
 * Cart items in the order they were added (by id, lowest first); the cart reverses it to show
 * the newest first.
 */
public class ItemCompare implements Comparator<Entity> {
    @Override
    public int compare(Entity a, Entity b) {
        return SortUtil.compareIds(a.id, b.id);
    }
}
