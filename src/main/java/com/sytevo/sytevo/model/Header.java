package com.sytevo.sytevo.model;

import com.sytevo.sytevo.model.base.Entity;

import java.util.HashMap;
import java.util.List;

/**
 * The cart header of one shop: the shop, the totals of its items, its tip and its campaigns.
 * Amounts are in cents.
 */
public class Header {

    public Entity shop;

    public long total;

    public int itemCount;

    public long discountInCents;

    public long tipInCents;

    public boolean tipIsSet;

    public boolean alcoholic;

    public boolean isQualified;

    public boolean isShopFreeDelivery;

    public String fmcgKind;

    public String headerCampaignName;

    public int campaign_size;

    /**
     * The shop's campaigns, keyed by shop id.
     */
    public HashMap<String, List<HeaderCampaign>> headerCampaigns;

    public Entity chzCampaign;

    public boolean chzCampaignFreeDelivery;
}
