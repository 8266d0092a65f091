package com.sytevo.sytevo.model.table;

/**
 * The request for a table address's time slots on a day.
 */
public class ReservedTimeSlotItem {

    private String tableAddressId;

    private String weeklyDate;

    /** The filter[from:between] range of the day's slots, "start,end". */
    private String timeFrom;

    public ReservedTimeSlotItem(String tableAddressId, String weeklyDate, String timeFrom) {
        this.tableAddressId = tableAddressId;
        this.weeklyDate = weeklyDate;
        this.timeFrom = timeFrom;
    }

    public String getTableAddressId() {
        return tableAddressId;
    }

    public String getTimeFrom() {
        return timeFrom;
    }
}
