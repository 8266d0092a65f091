/*
 * Compares attributes.value as doubles; Double.compare puts NaN after every other value and -0.0
 * before 0.0.
 */
package com.sytevo.sytevo.utils.sort;

import com.sytevo.sytevo.model.base.Entity;

import java.util.Comparator;

/**
 * A product's weights, lightest first.
 */
public class WeightCompare implements Comparator<Entity> {
    @Override
    public int compare(Entity a, Entity b) {
        return Double.compare(a.attributes.value, b.attributes.value);
    }
}
