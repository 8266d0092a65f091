/*
 * Collects a reservation while it is being made. The no-argument constructor leaves every field
 * empty, and the screens fill it through setters. It keeps the TableAddress alongside copies of
 * its name, image, address lines, landmark and city for display, and because it is Serializable it
 * can be handed between screens whole.
 */
package com.sytevo.sytevo.model.table;

import java.io.Serializable;

/**
 * A reservation being made: the chosen table address, day, time slot and seats, with what the
 * review screen shows of them.
 */
public class Reservation implements Serializable {

    private String reservationId;

    private String tableAddressId;

    /**
     * setTableAddress does not touch tableAddressId, and setTableAddressId does not touch this
     * field, so callers set both to keep them matching.
     */
    private TableAddress tableAddress;

    private String name;

    private String image;

    private String address1;

    private String address2;

    private String landmark;

    private String city;

    private String discount;

    /**
     * date, time and dateReservation are free text, and nothing here parses or checks them.
     */
    private String date;

    private String time;

    private String dateReservation;

    /**
     * As a primitive int this reads 0 until setNumberSeats runs, whereas the String fields read
     * null.
     */
    private int numberSeats;

    public Reservation() {
    }

    public String getTableAddressId() {
        return tableAddressId;
    }

    public TableAddress getTableAddress() {
        return tableAddress;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getCity() {
        return city;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getDateReservation() {
        return dateReservation;
    }

    public int getNumberSeats() {
        return numberSeats;
    }

    public void setReservationId(String reservationId) {
        this.reservationId = reservationId;
    }

    public void setTableAddressId(String tableAddressId) {
        this.tableAddressId = tableAddressId;
    }

    public void setTableAddress(TableAddress tableAddress) {
        this.tableAddress = tableAddress;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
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

    public void setCity(String city) {
        this.city = city;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setDateReservation(String dateReservation) {
        this.dateReservation = dateReservation;
    }

    public void setNumberSeats(int numberSeats) {
        this.numberSeats = numberSeats;
    }
}
