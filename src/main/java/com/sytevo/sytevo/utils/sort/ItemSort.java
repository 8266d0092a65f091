package com.sytevo.sytevo.utils.sort;

import com.sytevo.sytevo.model.Item;

import java.util.Comparator;

/**
 * The rows of one shop in the cart by product name, A to Z.
 */
public class ItemSort implements Comparator<Item> {
    @Override
    public int compare(Item a, Item b) {
        return SortUtil.compareText(a.product.attributes.name, b.product.attributes.name);
    }
}
