/*
 * Rewrites the Editable in place after each edit: spaces are removed, one space goes before every
 * fourth character, and the text is replaced only when the result differs.
 */
package com.sytevo.sytevo.utils.customview;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Groups a card number in fours as it is typed: "1234567812345678" shows as
 * "1234 5678 1234 5678".
 */
public class FourDigitCardFormatWatcher implements TextWatcher {
    private static final char SPACE = ' ';
    /**
     * True while this watcher rewrites the text, so the call its own replace sets off returns at
     * once.
     */
    private boolean formatting;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String digits = s.toString().replace(String.valueOf(SPACE), "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before indexes 4, 8 and 12, so "12345" becomes "1234 5".
            if (i > 0 && i % 4 == 0) {
                grouped.append(SPACE);
            }
            grouped.append(digits.charAt(i));
        }
        if (!grouped.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), grouped);
            formatting = false;
        }
    }
}
