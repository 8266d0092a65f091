/*
 * A Serializable city record that can be built in one call or built empty and then filled field by
 * field through its setters.
 */
package com.sytevo.sytevo.model.table;

import java.io.Serializable;

/**
 * A city of the table-booking service.
 */
public class City implements Serializable {

    /**
     * Id and priority are kept as text, not numbers.
     */
    private String id;

    private String type;

    private String name;

    private String priority;

    /**
     * Leaves every field null for callers that fill the city through the setters.
     */
    public City() {
    }

    public City(String id, String type, String name, String priority) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.priority = priority;
    }

    public String getName() {
        return name;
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

    public void setPriority(String priority) {
        this.priority = priority;
    }
}
