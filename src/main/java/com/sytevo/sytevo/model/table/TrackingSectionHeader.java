package com.sytevo.sytevo.model.table;

import java.util.List;

/**
 * A section of the reservation tracking list: its title, its view type and its reservations.
 */
public class TrackingSectionHeader {

    private String header;

    private int mType;

    private List<Reservations> reservationsArrayList;

    public String getHeader() {
        return header;
    }

    public int getmType() {
        return mType;
    }

    public List<Reservations> getReservationsArrayList() {
        return reservationsArrayList;
    }
}
