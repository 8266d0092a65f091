/*
 * A Serializable cuisine record whose four fields are fixed at construction. Only name can be
 * read, and Restaurant holds these records in its cuisinesList.
 */
package com.sytevo.sytevo.model.table;

import java.io.Serializable;

/**
 * A cuisine a restaurant serves.
 */
public class Cuisines implements Serializable {

    private String id;

    private String type;

    private String name;

    private String slug;

    public Cuisines(String id, String type, String name, String slug) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.slug = slug;
    }

    public String getName() {
        return name;
    }
}
