package com.sytevo.sytevo.utils.sort;

import com.sytevo.sytevo.model.ShopWithLocation;

import java.util.Comparator;

/**
 * Shops of a store list (ShopWithLocation rows): open shops before closed ones, each by
 * priority, highest first.
 */
public class AllStoreSort implements Comparator<Object> {
    @Override
    public int compare(Object first, Object second) {
        ShopWithLocation a = (ShopWithLocation) first;
        ShopWithLocation b = (ShopWithLocation) second;
        int byClosed = Boolean.compare(isClosed(a), isClosed(b));
        return byClosed != 0 ? byClosed : Integer.compare(b.shop.attributes.priority, a.shop.attributes.priority);
    }

    private static boolean isClosed(ShopWithLocation item) {
        return "closed".equalsIgnoreCase(item.shop.attributes.status);
    }
}
