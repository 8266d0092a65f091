package com.sytevo.sytevo.model.table;

/**
 * The request for a page of restaurants in a city, or near a landmark given by name.
 */
public class TableRestaurantItem {

    private String token;

    private String pageSize;

    private String pageNumber;

    private String cityId;

    public TableRestaurantItem(String token, String pageSize, String pageNumber, String cityId) {
        this.token = token;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.cityId = cityId;
    }

    public String getToken() {
        return token;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public String getCityId() {
        return cityId;
    }
}
