package com.sytevo.sytevo.interfaces;

/**
 * Told the number of items in the cart after it changed.
 */
public interface CartUpdateListener {
    void onUpdateCart(int cartItemsCount);
}
