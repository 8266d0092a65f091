package com.sytevo.sytevo.utils.sort;

import com.sytevo.sytevo.model.base.Entity;

import java.util.Comparator;

/**
 * Job orders by when their status last changed, earliest first.
 */
public class JobOrderStatusAtSort implements Comparator<Entity> {
    @Override
    public int compare(Entity a, Entity b) {
        return SortUtil.compareDates(a.attributes.status_updated_at, b.attributes.status_updated_at);
    }
}
