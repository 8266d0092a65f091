package com.sytevo.sytevo.model.table;

/**
 * The request for a page of the table addresses of a restaurant (by its id) or cuisine (by its name).
 */
public class RestaurantTableAddressItem {

    private String id;

    private String size;

    private String page;

    public RestaurantTableAddressItem(String id, String size, String page) {
        this.id = id;
        this.size = size;
        this.page = page;
    }

    public String getId() {
        return id;
    }

    public int getSize() {
        return Integer.parseInt(size);
    }

    public int getPage() {
        return Integer.parseInt(page);
    }
}
