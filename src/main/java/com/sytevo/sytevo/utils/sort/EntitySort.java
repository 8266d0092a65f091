package com.sytevo.sytevo.utils.sort;

import com.sytevo.sytevo.model.base.Entity;

import java.util.Comparator;

/**
 * Departments, aisles, shops and cities in the order the server ranks them: higher priority
 * first, then by name A to Z.
 */
public class EntitySort implements Comparator<Entity> {
    @Override
    public int compare(Entity a, Entity b) {
        int byPriority = Integer.compare(b.attributes.priority, a.attributes.priority);
        return byPriority != 0 ? byPriority : SortUtil.compareText(a.attributes.name, b.attributes.name);
    }
}
