package com.sytevo.sytevo.interfaces;

import com.sytevo.sytevo.database.ProductItem;

import java.util.List;

/**
 * Told by a DHZ page that the cart changed, so that the header can show it.
 */
public interface DHZHeaderListener {
    void needsHeaderUpdated(List<ProductItem> cartItems, ProductItem selectedItem);
}
