package com.sytevo.sytevo.ui.mart.listener;

import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.fetch.AddItemToCartJob;

import java.util.List;

/**
 * What a product grid (its adapter or item view) asks of the screen that holds the cart:
 * adding, reducing, updating and removing an item, and refreshing the cached cart.
 */
public interface ProductGridListener {
    void onAddItem(int quantity, String productId, String weightId, String itemId, String note,
                   String replacementPreference, AddItemToCartJob.Option option, Request request, String previousWeightId,
                   int previousQuantity);

    void onReduceItem(int quantity, String productId, String weightId, String itemId, String note,
                      String replacementPreference, AddItemToCartJob.Option option, Request request, int sectionPosition,
                      String previousWeightId, int reducedQuantity);

    void onUpdateItem(int quantity, String productId, String weightId, String itemId, String note,
                      String replacementPreference, AddItemToCartJob.Option option, Request request, int sectionPosition,
                      String previousWeightId, int previousQuantity);

    void onRemoveItem(int quantity, String productId, String weightId, String itemId, String note,
                      String replacementPreference, AddItemToCartJob.Option option, Request request);

    void onMarkAdapterToUpdate(int itemPosition, int sectionPosition, String sectionTag);

    void onRefreshCache(List<Object> items);
}
