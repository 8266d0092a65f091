/*
 * Describes one bookable slot: its start and end, discount, seat counts, status and
 * per-reservation seat limits. Two constructors fill it, and only the second one sets the day name
 * and day of week.
 */
package com.sytevo.sytevo.model.table;

import java.io.Serializable;

/**
 * A reservation time slot of a table address: its hours, discount and seats.
 */
public class ReservationTimeSlot implements Serializable {

    private String id;

    private String type;

    private String day_name;

    private String day_of_week;

    private String from;

    private String to;

    private String discount;

    /**
     * available_count and used_count are stored as received as separate ints, and nothing here
     * derives one from the other.
     */
    private int available_count;

    private int used_count;

    private String status;

    /**
     * The min and max limit the seats that one reservation may take in this slot, and they are
     * read through their getters.
     */
    private int min_seats_per_reservation_count;

    private int max_seats_per_reservation_count;

    /**
     * Leaves day_name and day_of_week null. In this constructor status comes before the two seat
     * limits.
     */
    public ReservationTimeSlot(String id, String type, String from, String to, String discount, int available_count, int used_count, String status, int min_seats_per_reservation_count, int max_seats_per_reservation_count) {
        this.id = id;
        this.type = type;
        this.from = from;
        this.to = to;
        this.discount = discount;
        this.available_count = available_count;
        this.used_count = used_count;
        this.status = status;
        this.min_seats_per_reservation_count = min_seats_per_reservation_count;
        this.max_seats_per_reservation_count = max_seats_per_reservation_count;
    }

    /**
     * Here status is the last argument, after the seat limits, while the other constructor places
     * it before them. A mixed-up int and String fails to compile, but the from, to and discount
     * Strings can still be swapped without any error.
     */
    public ReservationTimeSlot(String id, String type, String day_name, String day_of_week, String from, String to, String discount, int available_count, int used_count, int min_seats_per_reservation_count, int max_seats_per_reservation_count, String status) {
        this.id = id;
        this.type = type;
        this.day_name = day_name;
        this.day_of_week = day_of_week;
        this.from = from;
        this.to = to;
        this.discount = discount;
        this.available_count = available_count;
        this.used_count = used_count;
        this.min_seats_per_reservation_count = min_seats_per_reservation_count;
        this.max_seats_per_reservation_count = max_seats_per_reservation_count;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getFrom() {
        return from;
    }

    public String getDiscount() {
        return discount;
    }

    public int getAvailable_count() {
        return available_count;
    }

    public int getMin_seats_per_reservation_count() {
        return min_seats_per_reservation_count;
    }

    public int getMax_seats_per_reservation_count() {
        return max_seats_per_reservation_count;
    }
}
