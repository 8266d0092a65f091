/*
 * Compares each landmark's getName() ignoring case, so "park" and "Park" compare equal.
 */
package com.sytevo.sytevo.utils.sort.table;

import com.sytevo.sytevo.model.table.Landmarks;

import java.util.Comparator;

/**
 * Landmarks by name, A to Z.
 */
public class NameCompare implements Comparator<Landmarks> {
    @Override
    public int compare(Landmarks a, Landmarks b) {
        return a.getName().compareToIgnoreCase(b.getName());
    }
}
