/*
 * Compares each cuisine's getName() with compareToIgnoreCase, so names that differ only in case
 * compare equal.
 */
package com.sytevo.sytevo.utils.sort.table;

import com.sytevo.sytevo.model.table.Cuisines;

import java.util.Comparator;

/**
 * Cuisines by name, A to Z.
 */
public class CuisinesCompare implements Comparator<Cuisines> {
    @Override
    public int compare(Cuisines a, Cuisines b) {
        return a.getName().compareToIgnoreCase(b.getName());
    }
}
