/*
 * A Serializable pair of a step label and its description, both fixed at construction with getters
 * only, so a step is replaced rather than edited.
 */
package com.sytevo.sytevo.model.table;

import java.io.Serializable;

/**
 * A step of the table-booking how-it-works page.
 */
public class MTStepItem implements Serializable {

    private String step;

    private String stepDescription;

    public MTStepItem(String step, String stepDescription) {
        this.step = step;
        this.stepDescription = stepDescription;
    }

    public String getStep() {
        return step;
    }

    public String getStepDescription() {
        return stepDescription;
    }
}
