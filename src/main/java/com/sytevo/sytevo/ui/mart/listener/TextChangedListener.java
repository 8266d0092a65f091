package com.sytevo.sytevo.ui.mart.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that hands each change on as the whole text; override what you need. A listener
 * that overrides onTextChanged(CharSequence, int, int, int) gets the text from afterTextChanged.
 */
public abstract class TextChangedListener implements TextWatcher {
    private boolean handedOn;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onTextChanged(s.toString());
        handedOn = true;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!handedOn) onTextChanged(s.toString());
        handedOn = false;
    }

    public void onTextChanged(String text) {
    }
}
