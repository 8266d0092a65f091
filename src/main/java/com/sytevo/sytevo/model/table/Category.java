/*
 * Describes a category with its label, description and priority. The constructor fills only those
 * fields, and the addressIds text and the resolved TableAddress list are attached afterwards
 * through their setters.
 */
package com.sytevo.sytevo.model.table;

import java.util.List;

/**
 * A category of the table-booking home page with the table addresses in it. Passed to
 * CategoryActivity as JSON under NAME.
 */
public class Category {

    private int id;

    private String type;

    private String label;

    private String description;

    private int priority;

    private String by_created_at;

    private String created_at;

    private String updated_at;

    /**
     * The constructor leaves this unset, so getAddressIds returns null until setAddressIds runs.
     */
    private String addressIds;

    /**
     * Null until setAddresses runs, so callers set it before they read addresses.
     */
    private List<TableAddress> addresses;

    public Category(int id, String type, String label, String description, int priority, String by_created_at, String created_at, String updated_at) {
        this.id = id;
        this.type = type;
        this.label = label;
        this.description = description;
        this.priority = priority;
        this.by_created_at = by_created_at;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public String getAddressIds() {
        return addressIds;
    }

    public List<TableAddress> getAddresses() {
        return addresses;
    }

    public void setAddressIds(String addressIds) {
        this.addressIds = addressIds;
    }

    public void setAddresses(List<TableAddress> addresses) {
        this.addresses = addresses;
    }

    /**
     * The sender and the reader of a category both use this key, so a changed value changes both
     * ends together.
     */
    public static final String NAME = "category";
}
