package com.sytevo.sytevo.model;

/**
 * The amount of a job order before and after an adjustment.
 */
public class AdjustmentItem {

    public String jobOrderId;

    public long originalAmount;

    public long adjustmentAmount;
}
