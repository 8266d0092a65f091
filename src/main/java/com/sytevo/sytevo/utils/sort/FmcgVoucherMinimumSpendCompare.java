package com.sytevo.sytevo.utils.sort;

import com.sytevo.sytevo.model.base.Entity;

import java.util.Comparator;

/**
 * Campaign vouchers by minimum spend, smallest first, so the first is the easiest to reach.
 */
public class FmcgVoucherMinimumSpendCompare implements Comparator<Entity> {
    @Override
    public int compare(Entity a, Entity b) {
        return Long.compare(a.attributes.minimum_spend_in_cents, b.attributes.minimum_spend_in_cents);
    }
}
