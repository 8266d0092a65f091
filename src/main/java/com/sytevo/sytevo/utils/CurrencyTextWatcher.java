/*
 * Reformats the field after each edit. It strips every non-digit, reads what is left as a count of
 * cents, and writes the result back through format, while the formatting flag stops that rewrite
 * from re-entering the method.
 */
package com.sytevo.sytevo.utils;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Locale;

/**
 * Keeps an amount field in the form "1,250.00": the digits typed are read as centavos, so
 * typing 1, 2, 5 gives "0.01", "0.12", "1.25".
 */
public class CurrencyTextWatcher implements TextWatcher {
    private boolean formatting;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // s.replace fires afterTextChanged again, and this flag makes that inner call return at
        // once.
        if (formatting) {
            return;
        }
        String digits = s.toString().replaceAll("[^0-9]", "");
        // An empty field stays empty, and leading zeros drop out ("000125" becomes 125, shown as
        // "1.25"). A digit string above Long.MAX_VALUE makes parseLong throw
        // NumberFormatException.
        String formatted = digits.isEmpty() ? "" : format(Long.parseLong(digits));
        if (!formatted.equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
        }
    }

    static String format(long cents) {
        // Example: 125000 cents splits into 1250 and 0, giving "1,250.00". Locale.US fixes the
        // comma as the grouping mark and the dot as the decimal point.
        return String.format(Locale.US, "%,d.%02d", cents / 100, cents % 100);
    }
}
