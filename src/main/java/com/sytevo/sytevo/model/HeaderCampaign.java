package com.sytevo.sytevo.model;

import com.sytevo.sytevo.model.base.Entity;

/**
 * A campaign shown in the cart header of a shop: the campaign, its voucher, the progress summary and the shop.
 */
public class HeaderCampaign {

    public Entity shop;

    public Entity fmcgCampaign;

    public Entity fmcgVoucher;

    public Entity campaignSummary;
}
