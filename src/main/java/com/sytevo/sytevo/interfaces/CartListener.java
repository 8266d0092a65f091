package com.sytevo.sytevo.interfaces;

import com.sytevo.sytevo.database.ProductItem;
import com.sytevo.sytevo.model.base.Entity;

import java.util.List;

/**
 * What CartCaching tells the screen that shows the cart: the cached items after a refresh, a
 * removed item, and an item added.
 */
public interface CartListener {
    void onCartRefreshed(List<ProductItem> productItems, List<ProductItem> cartItems, int cartSize);

    void onCartPageRemoved(int position, Entity entity, Entity selectedProduct);

    void onAddToCart(ProductItem selectedItem, List<ProductItem> productItems, List<ProductItem> cartItems, int cartSize);
}
