/*
 * Reformats the field after each edit: commas are stripped, the whole part is regrouped in threes,
 * and the text is replaced only if that changes it.
 */
package com.sytevo.sytevo.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Puts thousands separators into an amount as it is typed: "1250.5" shows as "1,250.5".
 */
public class NumberTextWatcherForThousand implements TextWatcher {
    private final EditText editText;

    public NumberTextWatcherForThousand(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String value = s.toString();
        if (value.isEmpty()) {
            return;
        }
        String formatted = getDecimalFormattedString(trimCommaOfString(value));
        // The text is written only when it differs, and the watcher is detached around setText, so
        // the rewrite does not set off this method again.
        if (!formatted.equals(value)) {
            editText.removeTextChangedListener(this);
            editText.setText(formatted);
            // Puts the cursor at the end of the new text.
            editText.setSelection(formatted.length());
            editText.addTextChangedListener(this);
        }
    }

    /** "1234567.891" gives "1,234,567.891"; what follows the first dot is kept as it is. */
    public static String getDecimalFormattedString(String value) {
        if (value == null) {
            return "";
        }
        int dot = value.indexOf('.');
        String whole = dot < 0 ? value : value.substring(0, dot);
        String fraction = dot < 0 ? "" : value.substring(dot);
        StringBuilder grouped = new StringBuilder();
        int digits = 0;
        // Builds the string from the right and inserts a comma each time three characters are
        // already placed, so "1234567" becomes "1,234,567".
        for (int i = whole.length() - 1; i >= 0; i--) {
            if (digits > 0 && digits % 3 == 0) {
                grouped.insert(0, ',');
            }
            grouped.insert(0, whole.charAt(i));
            digits++;
        }
        return grouped + fraction;
    }

    public static String trimCommaOfString(String value) {
        // Only commas are removed, so "1,250.5" becomes "1250.5".
        return value.replace(",", "");
    }
}
