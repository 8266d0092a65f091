/*
 * Wraps the single id of the reservation to cancel, fixed at construction.
 */
package com.sytevo.sytevo.model.table;

/**
 * The reservation to cancel.
 */
public class ReservationCancelItem {

    private String id;

    public ReservationCancelItem(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
