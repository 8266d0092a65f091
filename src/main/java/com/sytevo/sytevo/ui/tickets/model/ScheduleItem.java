package com.sytevo.sytevo.ui.tickets.model;

/**
 * A screening day of the ticket screens: the weekday and the day of the month.
 */
public class ScheduleItem {

    public String day;

    public String date;

    public ScheduleItem(String day, String date) {
        this.day = day;
        this.date = date;
    }
}
