/*
 * Uses the shared date comparison on deliver_at, so a checkout with a missing or unreadable time
 * sorts last.
 */
package com.sytevo.sytevo.utils.sort;

import com.sytevo.sytevo.model.base.Entity;

import java.util.Comparator;

/**
 * Checkouts by delivery time, soonest first.
 */
public class CheckoutDeliverAtSort implements Comparator<Entity> {
    @Override
    public int compare(Entity a, Entity b) {
        return SortUtil.compareDates(a.attributes.deliver_at, b.attributes.deliver_at);
    }
}
