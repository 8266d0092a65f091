package com.sytevo.sytevo.database;

import com.sytevo.sytevo.interfaces.AisleUpdateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Caches the aisle tabs of a listing in the aisles table and hands them back to the listing. The
 * DAO runs on the calling thread; the listings call in from worker threads.
 */
public class AisleCaching {

    public ItemsDao itemsDao;
    public AisleUpdateListener listener;

    public AisleCaching(ItemsDao itemsDao, AisleUpdateListener listener) {
        this.itemsDao = itemsDao;
        this.listener = listener;
    }

    /**
     * Names and ids are paired by position. A non-blank campaignId marks a campaign listing.
     */
    public void addAisles(List<String> aisleNames, List<String> aisleIds, String departmentId, String campaignId, String shopId) {
        List<AisleItem> aisleItems = new ArrayList<>();
        for (int i = 0; i < aisleIds.size(); i++) {
            AisleItem aisleItem = new AisleItem();
            aisleItem.aisleId = aisleIds.get(i);
            aisleItem.aisleName = aisleNames.get(i);
            aisleItem.departmentId = departmentId;
            aisleItem.campaignId = campaignId;
            aisleItem.shopId = shopId;
            aisleItems.add(aisleItem);
        }
        itemsDao.insertAllAisles(aisleItems);
        listener.onAddAllAisles(aisleItems, campaignId != null && !campaignId.isEmpty());
    }

    /**
     * id is the department's id, or the campaign's when isCampaign.
     */
    public void refresh(String id, boolean isCampaign, String shopId) {
        List<AisleItem> aisleItems = isCampaign
                ? itemsDao.getAislesFromCampaign(id, shopId)
                : itemsDao.getAisles(id, shopId);
        listener.onRefreshed(aisleItems, aisleItems.size(), isCampaign);
    }
}
