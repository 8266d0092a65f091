package com.sytevo.sytevo.utils.sort;

import com.sytevo.sytevo.model.base.Entity;

import java.util.Comparator;

/**
 * Campaign vouchers by discount, largest first, so the first is the "up to" amount.
 */
public class FmcgVoucherCompare implements Comparator<Entity> {
    @Override
    public int compare(Entity a, Entity b) {
        return Long.compare(b.attributes.discount_in_cents, a.attributes.discount_in_cents);
    }
}
