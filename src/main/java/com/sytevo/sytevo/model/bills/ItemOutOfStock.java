/*
 * Immutable: all six fields are final and set once by the constructor, and each getter only
 * returns its field.
 */
package com.sytevo.sytevo.model.bills;

/**
 * A deliverable that was out of stock, as listed on the order details.
 */
public class ItemOutOfStock {

    private final String name;

    /**
     * count is a plain int with no range check; zero or a negative value passes through unchanged.
     */
    private final int count;

    private final String size;

    private final String weight_metric;

    /**
     * The weight parts are stored as given; nothing here combines metric, multiplier and value
     * into one weight.
     */
    private final int weight_multiplier;

    private final int weight_value;

    public ItemOutOfStock(String name, int count, String size, String weight_metric, int weight_multiplier, int weight_value) {
        this.name = name;
        this.count = count;
        this.size = size;
        this.weight_metric = weight_metric;
        this.weight_multiplier = weight_multiplier;
        this.weight_value = weight_value;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getSize() {
        return size;
    }

    public String getWeight_metric() {
        return weight_metric;
    }

    public int getWeight_multiplier() {
        return weight_multiplier;
    }

    public int getWeight_value() {
        return weight_value;
    }
}
