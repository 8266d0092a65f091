/*
 * Holds a movie's data in public fields, filled by one of two constructors, and toString writes it
 * as JSON with Gson.
 */
package com.sytevo.sytevo.ui.tickets.model;

import com.google.gson.Gson;

/**
 * A movie of the ticket screens. Passed to MovieActivity as its JSON.
 */
public class MovieItem {

    public String image_url;

    public String banner_url;

    public String name;

    public String desciption;

    public String category;

    public String rated;

    public String duration;

    public MovieItem(String image_url, String banner_url, String name, String desciption, String category, String rated, String duration) {
        this.image_url = image_url;
        this.banner_url = banner_url;
        this.name = name;
        this.desciption = desciption;
        this.category = category;
        this.rated = rated;
        this.duration = duration;
    }

    /**
     * Leaves banner_url, desciption, category, rated and duration null.
     */
    public MovieItem(String name, String image_url) {
        this.name = name;
        this.image_url = image_url;
    }

    @Override
    public String toString() {
        // Gson leaves null fields out by default, so an item built with the two-argument
        // constructor gives only name and image_url.
        return new Gson().toJson(this);
    }
}
