package com.sytevo.sytevo.model.table;

/**
 * The request for restaurants near a point: the week's date, the point as "latitude,longitude",
 * the distance as "value,unit" and the time; the list form also carries a page size and number.
 */
public class NearbyRestaurantItem {

    private String weeklyDate;

    private String size;

    private String page;

    private String near_area;

    private String distance;

    private String time;

    public NearbyRestaurantItem(String weeklyDate, String near_area, String distance, String time) {
        this.weeklyDate = weeklyDate;
        this.near_area = near_area;
        this.distance = distance;
        this.time = time;
    }

    public NearbyRestaurantItem(String weeklyDate, String size, String page, String near_area, String distance, String time) {
        this.weeklyDate = weeklyDate;
        this.size = size;
        this.page = page;
        this.near_area = near_area;
        this.distance = distance;
        this.time = time;
    }

    public String getNear_area() {
        return near_area;
    }

    public String getDistance() {
        return distance;
    }

    public int getSize() {
        return Integer.parseInt(size);
    }

    public int getPage() {
        return Integer.parseInt(page);
    }
}
