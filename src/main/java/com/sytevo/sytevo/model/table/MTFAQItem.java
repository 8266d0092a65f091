/*
 * A Serializable pair of question and answer text, set once in the constructor and read back
 * through the two getters, since there are no setters.
 */
package com.sytevo.sytevo.model.table;

import java.io.Serializable;

/**
 * A question and answer of the table-booking FAQ.
 */
public class MTFAQItem implements Serializable {

    private String question;

    private String answer;

    public MTFAQItem(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
