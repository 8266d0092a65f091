package com.sytevo.sytevo.utils.sort;

import com.sytevo.sytevo.model.base.Entity;

import java.util.Comparator;

/**
 * Entities by name, A to Z, ignoring case; entities without a name last.
 */
public class EntityNameCompare implements Comparator<Entity> {
    @Override
    public int compare(Entity a, Entity b) {
        return SortUtil.compareText(a.attributes.name, b.attributes.name);
    }
}
