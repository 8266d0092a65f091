package com.sytevo.sytevo.utils;

/**
 * The sort orders of a product listing; the sort page passes the name.
 */
public enum ProductSortValueType {
    POPULARITY,
    PROMOTIONS_FIRST,
    LOWEST_PRICE,
    HIGHEST_PRICE,
    A_TO_Z,
    Z_TO_A
}
