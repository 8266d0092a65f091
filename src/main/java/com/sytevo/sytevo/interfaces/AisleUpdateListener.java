package com.sytevo.sytevo.interfaces;

import com.sytevo.sytevo.database.AisleItem;

import java.util.List;

/**
 * What AisleCaching tells the product listing once the aisles of a department are cached.
 */
public interface AisleUpdateListener {
    void onAddAllAisles(List<AisleItem> items, boolean addCampaignTab);

    void onRefreshed(List<AisleItem> items, int position, boolean isCampaign);
}
