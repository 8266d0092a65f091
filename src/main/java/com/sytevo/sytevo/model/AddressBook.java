package com.sytevo.sytevo.model;

import com.google.gson.Gson;
import com.sytevo.sytevo.model.base.Entity;

/**
 * A saved address of the user with the area it lies in.
 */
public class AddressBook {

    public Entity address;

    public Entity area;

    public AddressBook(Entity address, Entity area) {
        this.address = address;
        this.area = area;
    }

    /**
     * "address2, address1, city", leaving out blank parts.
     */
    public String getFormattedAddress() {
        StringBuilder builder = new StringBuilder();
        for (String part : new String[]{address.attributes.address2, address.attributes.address1, address.attributes.city_name}) {
            if (part != null && !part.trim().isEmpty()) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(part);
            }
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
