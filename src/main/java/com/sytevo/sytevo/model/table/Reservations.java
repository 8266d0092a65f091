/*
 * Holds a booked reservation: names, contact number, reserved time, seats, code, status, the stage
 * fields and the TableAddress that was booked. It can be built in one call with the long
 * constructor, or built empty and filled through setters, which cover every field except full_name
 * and original_full_name. The getters expose the current and original reserved time and seats, and
 * the original discount, so the two can be shown side by side.
 */
package com.sytevo.sytevo.model.table;

import java.io.Serializable;

/**
 * A booked reservation with its table address. The original_ fields keep the values of the
 * booking before it was changed.
 */
public class Reservations implements Serializable {

    private String id;

    private String type;

    private String first_name;

    private String original_first_name;

    private String last_name;

    private String original_last_name;

    /**
     * full_name is stored apart from first_name and last_name and is never derived from them.
     * After the empty constructor it stays null, because no setter writes it.
     */
    private String full_name;

    private String original_full_name;

    private String contact_number;

    private String original_contact_number;

    private String reserved_on;

    private String original_reserved_on;

    /**
     * Only the original discount is kept here, and no field holds a current discount.
     */
    private String original_discount;

    /**
     * Seat counts are text, so comparing number_of_seats with original_number_of_seats as numbers
     * needs parsing first.
     */
    private String number_of_seats;

    private String original_number_of_seats;

    private String code;

    private String status;

    /**
     * The four _at fields are kept as the text received, and nothing here parses or orders them.
     */
    private String attending_at;

    private String attended_at;

    private String no_show_at;

    private String cancelled_at;

    private TableAddress tableAddress;

    /**
     * Leaves every field null for code that fills the reservation through setters.
     */
    public Reservations() {
    }

    /**
     * The argument order matches the field order. Most parameters are Strings, so a swapped pair
     * still compiles and lands in the wrong fields.
     */
    public Reservations(String id, String type, String first_name, String original_first_name, String last_name, String original_last_name, String full_name, String original_full_name, String contact_number, String original_contact_number, String reserved_on, String original_reserved_on, String original_discount, String number_of_seats, String original_number_of_seats, String code, String status, String attending_at, String attended_at, String no_show_at, String cancelled_at, TableAddress tableAddress) {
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

    public String getId() {
        return id;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getContact_number() {
        return contact_number;
    }

    public String getReserved_on() {
        return reserved_on;
    }

    /**
     * Read together with getReserved_on so that the time first booked can be shown beside the
     * current one.
     */
    public String getOriginal_reserved_on() {
        return original_reserved_on;
    }

    public String getOriginal_discount() {
        return original_discount;
    }

    public String getNumber_of_seats() {
        return number_of_seats;
    }

    public String getOriginal_number_of_seats() {
        return original_number_of_seats;
    }

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the stored reference, not a copy.
     */
    public TableAddress getTableAddress() {
        return tableAddress;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setOriginal_first_name(String original_first_name) {
        this.original_first_name = original_first_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setOriginal_last_name(String original_last_name) {
        this.original_last_name = original_last_name;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public void setOriginal_contact_number(String original_contact_number) {
        this.original_contact_number = original_contact_number;
    }

    public void setReserved_on(String reserved_on) {
        this.reserved_on = reserved_on;
    }

    public void setOriginal_reserved_on(String original_reserved_on) {
        this.original_reserved_on = original_reserved_on;
    }

    public void setOriginal_discount(String original_discount) {
        this.original_discount = original_discount;
    }

    public void setNumber_of_seats(String number_of_seats) {
        this.number_of_seats = number_of_seats;
    }

    public void setOriginal_number_of_seats(String original_number_of_seats) {
        this.original_number_of_seats = original_number_of_seats;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAttending_at(String attending_at) {
        this.attending_at = attending_at;
    }

    public void setAttended_at(String attended_at) {
        this.attended_at = attended_at;
    }

    public void setNo_show_at(String no_show_at) {
        this.no_show_at = no_show_at;
    }

    public void setCancelled_at(String cancelled_at) {
        this.cancelled_at = cancelled_at;
    }

    /**
     * When this object is serialized, the TableAddress set here goes with it, along with its
     * nested restaurant, city, slots and landmarks.
     */
    public void setTableAddress(TableAddress tableAddress) {
        this.tableAddress = tableAddress;
    }
}
