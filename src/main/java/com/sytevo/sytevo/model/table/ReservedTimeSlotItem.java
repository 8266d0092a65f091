package com.sytevo.sytevo.model.table;

/**
 * The request for a table address's time slots on a day.
 */
public class ReservedTimeSlotItem {

    private String tableAddressId;

    private String timeFrom;

    private String dayFilter;

    public ReservedTimeSlotItem(String tableAddressId, String timeFrom, String dayFilter) {
        this.tableAddressId = tableAddressId;
        this.timeFrom = timeFrom;
        this.dayFilter = dayFilter;
    }

    public String getTableAddressId() {
        return tableAddressId;
    }

    public String getTimeFrom() {
        return timeFrom;
    }
}
