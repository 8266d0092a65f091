package com.sytevo.sytevo.model;

/**
 * A category banner of the store selection page.
 */
public class CategoryBanner {

    public String categoryId;

    public String categoryName;
}
