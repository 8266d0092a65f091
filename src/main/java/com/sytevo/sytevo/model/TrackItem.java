package com.sytevo.sytevo.model;

/**
 * One row of the tracking list: its view type and icon.
 */
public class TrackItem {

    public int type;

    public int drawable;
}
