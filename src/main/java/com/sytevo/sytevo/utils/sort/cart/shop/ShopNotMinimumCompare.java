package com.sytevo.sytevo.utils.sort.cart.shop;

import android.util.Pair;

import com.sytevo.sytevo.model.Header;
import com.sytevo.sytevo.model.Item;

import java.util.Comparator;
import java.util.List;

/**
 * The shops of the cart: those whose total reaches their minimum purchase first, those below it
 * after; otherwise the order is kept.
 */
public class ShopNotMinimumCompare implements Comparator<Pair<Header, List<Item>>> {
    @Override
    public int compare(Pair<Header, List<Item>> a, Pair<Header, List<Item>> b) {
        return Boolean.compare(isBelowMinimum(a.first), isBelowMinimum(b.first));
    }

    private static boolean isBelowMinimum(Header header) {
        return header.total < header.shop.attributes.minimum_purchase_in_cents;
    }
}
