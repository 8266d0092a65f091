package com.sytevo.sytevo.model;

/**
 * The reply of the checkout sign call; CheckoutSignJob posts it on as it is.
 */
public class Sign {
}
