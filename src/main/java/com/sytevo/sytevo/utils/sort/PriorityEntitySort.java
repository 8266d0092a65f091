package com.sytevo.sytevo.utils.sort;

import com.sytevo.sytevo.model.base.Entity;

import java.util.Comparator;

/**
 * Entities by priority, highest first (the server's "-priority"); equal ones keep their order.
 */
public class PriorityEntitySort implements Comparator<Entity> {
    @Override
    public int compare(Entity a, Entity b) {
        return Integer.compare(b.attributes.priority, a.attributes.priority);
    }
}
