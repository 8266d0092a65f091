/*
 * Uses the shared id comparison: ids are parsed as numbers, and ids that are not numbers follow.
 */
package com.sytevo.sytevo.utils.sort;

import com.sytevo.sytevo.model.base.Entity;

import java.util.Comparator;

/**
 * Entities by id, lowest first ("9" before "10").
 */
public class EntityIdSort implements Comparator<Entity> {
    @Override
    public int compare(Entity a, Entity b) {
        return SortUtil.compareIds(a.id, b.id);
    }
}
