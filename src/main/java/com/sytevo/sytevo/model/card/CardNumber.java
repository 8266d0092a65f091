package com.sytevo.sytevo.model.card;

/**
 * The visible digits of a saved card.
 */
public class CardNumber {

    public String first_six;

    public String last_four;

    public CardNumber(String first_six, String last_four) {
        this.first_six = first_six;
        this.last_four = last_four;
    }
}
