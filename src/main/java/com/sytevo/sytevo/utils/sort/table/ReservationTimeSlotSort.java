/*
 * Orders reservation time slots by start time, earliest first: both start strings are parsed as
 * server dates and compared as instants.
 */
package com.sytevo.sytevo.utils.sort.table;

import com.sytevo.sytevo.model.table.ReservationTimeSlot;
import com.sytevo.sytevo.utils.DateUtils;

import java.util.Comparator;

/**
 * Reservation time slots by start time, earliest first.
 */
public class ReservationTimeSlotSort implements Comparator<ReservationTimeSlot> {
    @Override
    public int compare(ReservationTimeSlot a, ReservationTimeSlot b) {
        java.util.Date first = DateUtils.parseServerDate(a.getFrom());
        java.util.Date second = DateUtils.parseServerDate(b.getFrom());
        if (first != null && second != null) {
            return first.compareTo(second);
        }
        // When either start fails to parse, the raw start texts are compared instead, so the order
        // is alphabetical rather than by time.
        return String.valueOf(a.getFrom()).compareTo(String.valueOf(b.getFrom()));
    }
}
