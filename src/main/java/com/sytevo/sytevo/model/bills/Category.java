package com.sytevo.sytevo.model.bills;

/**
 * The bill category reply of the bills service, handed to the caller as it is.
 */
public class Category {
}
