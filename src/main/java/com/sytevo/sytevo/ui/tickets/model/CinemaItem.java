package com.sytevo.sytevo.ui.tickets.model;

/**
 * A cinema of the ticket screens.
 */
public class CinemaItem {

    public String name;

    public CinemaItem(String name) {
        this.name = name;
    }
}
