/*
 * Holds a restaurant's name, short address, atmosphere, price rating, description, slug, icon,
 * five image URLs and cuisines. It can be built in one call or built empty and filled by setters.
 * The long constructor takes no icon URL, so icon_url is filled only through setIcon_url. Because
 * it is Serializable, it travels inside a TableAddress together with its Cuisines list.
 */
package com.sytevo.sytevo.model.table;

import java.io.Serializable;
import java.util.List;

/**
 * A restaurant of the table-booking service with its cuisines.
 */
public class Restaurant implements Serializable {

    private String id;

    private String type;

    private String name;

    private String short_address;

    private String atmosphere;

    /**
     * The price rating is text as received, and nothing here parses it.
     */
    private String price_rating;

    private String description;

    private String slug;

    private String icon_url;

    /**
     * The five images are separate fields, not a list, so code showing them reads each one in turn
     * and has to handle any that are null.
     */
    private String image1_url;

    private String image2_url;

    private String image3_url;

    private String image4_url;

    private String image5_url;

    /**
     * The elements are Serializable Cuisines, but serializing a Restaurant also needs the List
     * implementation itself to be serializable, as ArrayList is.
     */
    private List<Cuisines> cuisinesList;

    /**
     * Leaves every field null for code that fills the restaurant through setters.
     */
    public Restaurant() {
    }

    /**
     * icon_url is not one of the arguments, so it stays null until setIcon_url runs.
     */
    public Restaurant(String id, String type, String name, String short_address, String atmosphere, String price_rating, String description, String slug, String image1_url, String image2_url, String image3_url, String image4_url, String image5_url, List<Cuisines> cuisinesList) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.short_address = short_address;
        this.atmosphere = atmosphere;
        this.price_rating = price_rating;
        this.description = description;
        this.slug = slug;
        this.image1_url = image1_url;
        this.image2_url = image2_url;
        this.image3_url = image3_url;
        this.image4_url = image4_url;
        this.image5_url = image5_url;
        this.cuisinesList = cuisinesList;
    }

    public String getName() {
        return name;
    }

    public String getAtmosphere() {
        return atmosphere;
    }

    public String getPrice_rating() {
        return price_rating;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getImage1_url() {
        return image1_url;
    }

    public String getImage2_url() {
        return image2_url;
    }

    public String getImage3_url() {
        return image3_url;
    }

    public String getImage4_url() {
        return image4_url;
    }

    public String getImage5_url() {
        return image5_url;
    }

    /**
     * Returns the stored list itself, so adding to it changes this restaurant.
     */
    public List<Cuisines> getCuisinesList() {
        return cuisinesList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShort_address(String short_address) {
        this.short_address = short_address;
    }

    public void setAtmosphere(String atmosphere) {
        this.atmosphere = atmosphere;
    }

    public void setPrice_rating(String price_rating) {
        this.price_rating = price_rating;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setImage1_url(String image1_url) {
        this.image1_url = image1_url;
    }

    public void setImage2_url(String image2_url) {
        this.image2_url = image2_url;
    }

    public void setImage3_url(String image3_url) {
        this.image3_url = image3_url;
    }

    public void setImage4_url(String image4_url) {
        this.image4_url = image4_url;
    }

    public void setImage5_url(String image5_url) {
        this.image5_url = image5_url;
    }

    /**
     * Stores the given list by reference, so later changes to that list show up here.
     */
    public void setCuisinesList(List<Cuisines> cuisinesList) {
        this.cuisinesList = cuisinesList;
    }
}
