package com.sytevo.sytevo.model.table;

/**
 * The request for landmarks whose name matches, at most count of them; a null count asks for
 * no limit.
 */
public class LandmarkSearchItem {

    private String name;

    private String count;

    public LandmarkSearchItem(String name, String count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count == null ? 0 : Integer.parseInt(count);
    }
}
