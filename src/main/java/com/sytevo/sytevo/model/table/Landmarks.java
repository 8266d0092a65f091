/*
 * A landmark record of id, type and name, fixed at construction and Serializable so it can travel
 * inside a TableAddress's landmarksList.
 */
package com.sytevo.sytevo.model.table;

import java.io.Serializable;

/**
 * A landmark near a table address.
 */
public class Landmarks implements Serializable {

    private String id;

    private String type;

    private String name;

    public Landmarks(String id, String type, String name) {
        this.id = id;
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
