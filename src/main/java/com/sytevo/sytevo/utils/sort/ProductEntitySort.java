package com.sytevo.sytevo.utils.sort;

import com.sytevo.sytevo.model.base.Entity;

import java.util.Comparator;

/**
 * Products (or deliverables, which carry their product's name) by name, A to Z.
 */
public class ProductEntitySort implements Comparator<Entity> {
    @Override
    public int compare(Entity a, Entity b) {
        return SortUtil.compareText(a.attributes.name, b.attributes.name);
    }
}
