package com.sytevo.sytevo.model.base;

import java.io.Serializable;

/**
 * A group of products in a listing, with the number of products it holds.
 */
public class Group implements Serializable {

    public int products_count;
}
