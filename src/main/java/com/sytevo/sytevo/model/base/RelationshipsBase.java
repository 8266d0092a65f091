/*
 * When read with Gson, a member stays null unless the resource's JSON names that relationship, so
 * each must be null-checked before its data is read. With Gson's default naming each field name is
 * the JSON key it comes from, so a rename breaks reading unless a @SerializedName keeps the key.
 * Every member's type is Serializable, which Entity, itself Serializable, relies on when it holds
 * these links.
 */
package com.sytevo.sytevo.model.base;

import java.io.Serializable;

/**
 * The "relationships" object of a JSON:API resource: each member holds the linkage (id and type)
 * of one related resource or of a list of them, whose full records come in "included".
 */
public class RelationshipsBase implements Serializable {

    public MultiEntityWrapper active_fmcg_campaigns;
    public SingleEntityWrapper aisle;
    public MultiEntityWrapper aisles;
    public SingleEntityWrapper area;
    public MultiEntityWrapper areas;
    public MultiEntityWrapper billers;
    /**
     * Named in camel case unlike the rest, so its key is read in that form.
     */
    public SingleEntityWrapper billingAddress;
    public SingleEntityWrapper buy_x_take_y_deliverable;
    public SingleEntityWrapper buy_x_weight;
    public SingleEntityWrapper checkout;
    public SingleEntityWrapper chz_campaign;
    public SingleEntityWrapper city;
    public SingleEntityWrapper consignment_rating;
    public MultiEntityWrapper consignments;
    public MultiEntityWrapper cuisines;
    public MultiEntityWrapper deliverables;
    public SingleEntityWrapper department;
    public MultiEntityWrapper discounts;
    public SingleEntityWrapper fmcg_campaign;
    public SingleEntityWrapper fmcg_campaign_voucher;
    public MultiEntityWrapper fmcg_campaign_vouchers;
    public SingleEntityWrapper from_deliverable;
    public SingleEntityWrapper job_order;
    public MultiEntityWrapper job_order_fmcg_campaign_vouchers;
    public MultiEntityWrapper job_orders;
    public MultiEntityWrapper landmarks;
    public MultiEntityWrapper locations;
    public SingleEntityWrapper new_item;
    public SingleEntityWrapper next_available_discounted_reservation_time_slot;
    public SingleEntityWrapper product;
    public MultiEntityWrapper products;
    public SingleEntityWrapper profile;
    public SingleEntityWrapper promo_landing_page;
    public SingleEntityWrapper qualified_chz_campaign;
    public SingleEntityWrapper qualified_fmcg_campaign_voucher;
    public MultiEntityWrapper related_shops;
    public MultiEntityWrapper replaced_froms;
    /**
     * replacement holds one linkage and replacements below a list; they are separate keys and
     * either may be absent.
     */
    public SingleEntityWrapper replacement;
    public MultiEntityWrapper replacements;
    /**
     * Declared as a list linkage despite the singular name, so its data is an array of id and type
     * pairs.
     */
    public MultiEntityWrapper reservation_time_slot;
    public SingleEntityWrapper restaurant;
    public SingleEntityWrapper searched_shop;
    public SingleEntityWrapper shop;
    public MultiEntityWrapper shops;
    public SingleEntityWrapper table_address;
    public MultiEntityWrapper table_addresses;
    public SingleEntityWrapper tag;
    /**
     * take_y_products is a list while take_y_weight below is a single linkage.
     */
    public MultiEntityWrapper take_y_products;
    public SingleEntityWrapper take_y_weight;
    public SingleEntityWrapper telco;
    public SingleEntityWrapper user;
    public SingleEntityWrapper weight;
    public MultiEntityWrapper weights;
    public SingleEntityWrapper with_deliverable;
}
