package com.sytevo.sytevo.model;

/**
 * Event carrying a search query to the search screen.
 */
public class SearchItem {

    public String query;
}
