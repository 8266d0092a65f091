package com.sytevo.sytevo.model;

import com.sytevo.sytevo.model.base.Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The delivery slots of one day.
 */
public class Schedule {

    public String date;

    public List<Entity> entities = new ArrayList<>();

    /**
     * A day is available while at least one of its slots is active.
     */
    public boolean isAvailable() {
        for (Entity entity : entities) {
            if (entity.attributes.active) {
                return true;
            }
        }
        return false;
    }
}
