package com.sytevo.sytevo.model;

import com.sytevo.sytevo.model.base.Entity;

/**
 * A replaced deliverable: the one taken out, the one put in, and the customer's rating of it.
 */
public class ReplacementItem {

    public Entity fromDeliverable;

    public Entity withDeliverable;

    public Entity rating;
}
