/*
 * Holds one bookable branch: its address lines, coordinates, per-day opening and closing hours,
 * operating summary, popularity and weekly discount, and the linked City, Restaurant, time slots,
 * landmarks and next free slot. It is built by one of three constructors, or built empty and
 * filled by setters, and screens read it through its getters. Because it is Serializable, it can
 * go into an extra with everything nested in it, and toString gives the same tree as JSON for
 * storage.
 */
package com.sytevo.sytevo.model.table;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.List;

/**
 * A branch of a restaurant that takes table reservations, with its city, restaurant, time
 * slots and landmarks. Passed between screens as an extra and stored as JSON.
 */
public class TableAddress implements Serializable {

    private String id;

    private String type;

    private String address1;

    private String address2;

    private String landmark;

    /**
     * status and operation_status are separate fields, and each constructor fills only one of
     * them: the short constructor sets operation_status, and the long ones set status.
     */
    private String status;

    private String description;

    private String conditions;

    private String what_to_do;

    /**
     * Plain doubles default to 0.0, so a TableAddress built empty sits at latitude 0, longitude 0
     * until setLatitude and setLongitude run.
     */
    private double latitude;

    private double longitude;

    /**
     * Only the two long constructors set these fourteen per-day fields, and the short constructor
     * leaves them null.
     */
    private String monday_opening_hour;

    private String monday_closing_hour;

    private String tuesday_opening_hour;

    private String tuesday_closing_hour;

    private String wednesday_opening_hour;

    private String wednesday_closing_hour;

    private String thursday_opening_hour;

    private String thursday_closing_hour;

    private String friday_opening_hour;

    private String friday_closing_hour;

    private String saturday_opening_hour;

    private String saturday_closing_hour;

    private String sunday_opening_hour;

    private String sunday_closing_hour;

    private String operating_hours;

    private String operation_status;

    /**
     * Popularity and the weekly discount are text, and getThis_week_discounted_percentages returns
     * the discount as received, so a caller that needs a number must parse it.
     */
    private String monthly_popular_score;

    private String this_week_discounted_percentages;

    /**
     * The name is plural, but the field holds a single City.
     */
    private City cities;

    private Restaurant restaurant;

    /**
     * This list has a getter but no setter, so only the constructors fill it.
     */
    private List<ReservationTimeSlot> reservationItemList;

    /**
     * Unlike the other fields this one is public, so code can write it directly. The short
     * constructor and the delegating constructor leave it null, and only the longest constructor
     * takes it as an argument.
     */
    public ReservationTimeSlot nextAvailableTimeSlot;

    private List<Landmarks> landmarksList;

    public TableAddress() {
    }

    /**
     * Fills the summary form: address lines, operation_status, coordinates, operating_hours,
     * conditions, score, discount and the linked objects. landmark, status, description,
     * what_to_do, the per-day hours and nextAvailableTimeSlot stay null. Here cities comes before
     * restaurant in the arguments.
     */
    public TableAddress(String id, String type, String address1, String address2, String operation_status, double latitude, double longitude, String operating_hours, String conditions, String monthly_popular_score, String this_week_discounted_percentages, City cities, Restaurant restaurant, List<ReservationTimeSlot> reservationItemList, List<Landmarks> landmarksList) {
        this.id = id;
        this.type = type;
        this.address1 = address1;
        this.address2 = address2;
        this.operation_status = operation_status;
        this.latitude = latitude;
        this.longitude = longitude;
        this.operating_hours = operating_hours;
        this.conditions = conditions;
        this.monthly_popular_score = monthly_popular_score;
        this.this_week_discounted_percentages = this_week_discounted_percentages;
        this.cities = cities;
        this.restaurant = restaurant;
        this.reservationItemList = reservationItemList;
        this.landmarksList = landmarksList;
    }

    /**
     * Delegates to the longest constructor, passing null for nextAvailableTimeSlot between
     * reservationItemList and landmarksList, so the positions must be kept matching if either
     * signature changes. Here restaurant comes before cities, the reverse of the short
     * constructor.
     */
    public TableAddress(String id, String type, String address1, String address2, String landmark, String status, String description, String conditions, String what_to_do, double latitude, double longitude, String monday_opening_hour, String monday_closing_hour, String tuesday_opening_hour, String tuesday_closing_hour, String wednesday_opening_hour, String wednesday_closing_hour, String thursday_opening_hour, String thursday_closing_hour, String friday_opening_hour, String friday_closing_hour, String saturday_opening_hour, String saturday_closing_hour, String sunday_opening_hour, String sunday_closing_hour, String operating_hours, String monthly_popular_score, Restaurant restaurant, City cities, List<ReservationTimeSlot> reservationItemList, List<Landmarks> landmarksList, String this_week_discounted_percentages) {
        this(id, type, address1, address2, landmark, status, description, conditions, what_to_do, latitude, longitude, monday_opening_hour, monday_closing_hour, tuesday_opening_hour, tuesday_closing_hour, wednesday_opening_hour, wednesday_closing_hour, thursday_opening_hour, thursday_closing_hour, friday_opening_hour, friday_closing_hour, saturday_opening_hour, saturday_closing_hour, sunday_opening_hour, sunday_closing_hour, operating_hours, monthly_popular_score, restaurant, cities, reservationItemList, null, landmarksList, this_week_discounted_percentages);
    }

    /**
     * Takes restaurant before cities and this_week_discounted_percentages last. With so many
     * String parameters in a row, a swapped pair still compiles and fills the wrong fields.
     * operation_status is not a parameter, so it stays null.
     */
    public TableAddress(String id, String type, String address1, String address2, String landmark, String status, String description, String conditions, String what_to_do, double latitude, double longitude, String monday_opening_hour, String monday_closing_hour, String tuesday_opening_hour, String tuesday_closing_hour, String wednesday_opening_hour, String wednesday_closing_hour, String thursday_opening_hour, String thursday_closing_hour, String friday_opening_hour, String friday_closing_hour, String saturday_opening_hour, String saturday_closing_hour, String sunday_opening_hour, String sunday_closing_hour, String operating_hours, String monthly_popular_score, Restaurant restaurant, City cities, List<ReservationTimeSlot> reservationItemList, ReservationTimeSlot nextAvailableTimeSlot, List<Landmarks> landmarksList, String this_week_discounted_percentages) {
        this.id = id;
        this.type = type;
        this.address1 = address1;
        this.address2 = address2;
        this.landmark = landmark;
        this.status = status;
        this.description = description;
        this.conditions = conditions;
        this.what_to_do = what_to_do;
        this.latitude = latitude;
        this.longitude = longitude;
        this.monday_opening_hour = monday_opening_hour;
        this.monday_closing_hour = monday_closing_hour;
        this.tuesday_opening_hour = tuesday_opening_hour;
        this.tuesday_closing_hour = tuesday_closing_hour;
        this.wednesday_opening_hour = wednesday_opening_hour;
        this.wednesday_closing_hour = wednesday_closing_hour;
        this.thursday_opening_hour = thursday_opening_hour;
        this.thursday_closing_hour = thursday_closing_hour;
        this.friday_opening_hour = friday_opening_hour;
        this.friday_closing_hour = friday_closing_hour;
        this.saturday_opening_hour = saturday_opening_hour;
        this.saturday_closing_hour = saturday_closing_hour;
        this.sunday_opening_hour = sunday_opening_hour;
        this.sunday_closing_hour = sunday_closing_hour;
        this.operating_hours = operating_hours;
        this.monthly_popular_score = monthly_popular_score;
        this.restaurant = restaurant;
        this.cities = cities;
        this.reservationItemList = reservationItemList;
        this.nextAvailableTimeSlot = nextAvailableTimeSlot;
        this.landmarksList = landmarksList;
        this.this_week_discounted_percentages = this_week_discounted_percentages;
    }

    public String getId() {
        return id;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getConditions() {
        return conditions;
    }

    public String getWhat_to_do() {
        return what_to_do;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getOperating_hours() {
        return operating_hours;
    }

    public String getThis_week_discounted_percentages() {
        return this_week_discounted_percentages;
    }

    public City getCities() {
        return cities;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

    public List<ReservationTimeSlot> getReservationItemList() {
        return reservationItemList;
    }

    /**
     * Null unless the longest constructor or a direct write to the public field set it.
     */
    public ReservationTimeSlot getNextAvailableTimeSlot() {
        return nextAvailableTimeSlot;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<Landmarks> getLandmarksList() {
        return landmarksList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    public void setWhat_to_do(String what_to_do) {
        this.what_to_do = what_to_do;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setOperating_hours(String operating_hours) {
        this.operating_hours = operating_hours;
    }

    public void setThis_week_discounted_percentages(String this_week_discounted_percentages) {
        this.this_week_discounted_percentages = this_week_discounted_percentages;
    }

    public void setCities(City cities) {
        this.cities = cities;
    }

    public void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
    }

    /**
     * Stores the given list by reference, so later changes to it show up here.
     */
    public void setLandmarksList(List<Landmarks> landmarksList) {
        this.landmarksList = landmarksList;
    }

    /**
     * A new Gson on each call walks every instance field, including the nested City, Restaurant,
     * Cuisines, slots and landmarks and the public nextAvailableTimeSlot. Null fields are dropped,
     * so JSON from the short constructor has no per-day hours, while latitude and longitude always
     * appear, even as 0.0.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
