package com.sytevo.sytevo.utils;

/**
 * The service an order in the tracking list belongs to.
 */
public enum ServiceType {
    MART,
    BILLS
}
