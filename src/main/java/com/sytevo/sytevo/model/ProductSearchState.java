package com.sytevo.sytevo.model;

/**
 * What the product search screen is showing: nothing yet, recent searches, suggestions (inside a
 * shop or across shops), departments, or product results (searched inside a shop or not).
 */
public enum ProductSearchState {
    EMPTY,
    RECENTSEARCH,
    SUGGEST,
    SUGGEST_FROM_SHOP,
    DEPT,
    PRODUCT,
    SEARCHED_FROM_SHOP,
    NOT_SEARCHED_FROM_SHOP
}
