/*
 * Holds a reservation record with the same fields as Reservations but exposes only its table
 * address, which the recent-searches list reads for each entry. The constructor sets every field
 * once, and there are no setters. Because the class is Serializable, its TableAddress travels with
 * it, along with that object's city, restaurant, slots and landmarks.
 */
package com.sytevo.sytevo.model.table;

import java.io.Serializable;

/**
 * A reservation of the user, listed for its table address among the recent searches.
 */
public class RecentTableAddress implements Serializable {

    private String id;

    private String type;

    private String first_name;

    /**
     * Each original_ field sits beside its current counterpart, such as first_name and
     * original_first_name, and the constructor takes them as adjacent pairs.
     */
    private String original_first_name;

    private String last_name;

    private String original_last_name;

    private String full_name;

    private String original_full_name;

    private String contact_number;

    private String original_contact_number;

    private String reserved_on;

    private String original_reserved_on;

    private String original_discount;

    private String number_of_seats;

    private String original_number_of_seats;

    private String code;

    private String status;

    private String attending_at;

    private String attended_at;

    private String no_show_at;

    private String cancelled_at;

    private TableAddress tableAddress;

    /**
     * The argument order matches the field order exactly. Almost every parameter is a String, so
     * swapping two of them still compiles and stores values in the wrong fields.
     */
    public RecentTableAddress(String id, String type, String first_name, String original_first_name, String last_name, String original_last_name, String full_name, String original_full_name, String contact_number, String original_contact_number, String reserved_on, String original_reserved_on, String original_discount, String number_of_seats, String original_number_of_seats, String code, String status, String attending_at, String attended_at, String no_show_at, String cancelled_at, TableAddress tableAddress) {
        this.id = id;
        this.type = type;
        this.first_name = first_name;
        this.original_first_name = original_first_name;
        this.last_name = last_name;
        this.original_last_name = original_last_name;
        this.full_name = full_name;
        this.original_full_name = original_full_name;
        this.contact_number = contact_number;
        this.original_contact_number = original_contact_number;
        this.reserved_on = reserved_on;
        this.original_reserved_on = original_reserved_on;
        this.original_discount = original_discount;
        this.number_of_seats = number_of_seats;
        this.original_number_of_seats = original_number_of_seats;
        this.code = code;
        this.status = status;
        this.attending_at = attending_at;
        this.attended_at = attended_at;
        this.no_show_at = no_show_at;
        this.cancelled_at = cancelled_at;
        this.tableAddress = tableAddress;
    }

    /**
     * Returns the stored reference itself, so changes made to it also change this entry.
     */
    public TableAddress getTableAddress() {
        return tableAddress;
    }
}
