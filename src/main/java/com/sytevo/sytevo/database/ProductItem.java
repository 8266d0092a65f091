/*
 * Defines one row of the Room table items, holding a product's identifiers, the customer's note, a
 * replacement preference, a count and an area id, exposed through public fields plus plain getters
 * and setters.
 */
package com.sytevo.sytevo.database;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "items")
public class ProductItem {

    @PrimaryKey
    @NonNull
    public String productId;

    public String weightId;

    public String itemId;

    public String noteFromCustomer;

    public String replacementPreference;

    /**
     * count is a boxed Integer, so a row can hold null here, and unboxing that value into an int
     * throws a NullPointerException.
     */
    public Integer count;
    public String  areaId;


    // getters


    @NonNull
    public String getProductId() {
        return productId;
    }

    public String getWeightId() {
        return weightId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getNoteFromCustomer() {
        return noteFromCustomer;
    }

    public String getReplacementPreference() {
        return replacementPreference;
    }

    public Integer getCount() {
        return count;
    }

    public String getAreaId() {
        return areaId;
    }

    // setters

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setProductId(@NonNull String productId) {
        this.productId = productId;
    }

    public void setWeightId(String weightId) {
        this.weightId = weightId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setNoteFromCustomer(String noteFromCustomer) {
        this.noteFromCustomer = noteFromCustomer;
    }

    public void setReplacementPreference(String replacementPreference) {
        this.replacementPreference = replacementPreference;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
