package com.sytevo.sytevo.ui.mart.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher for a search box: each change is handed on as the whole text.
 */
public abstract class SearchTextChangedListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        onTextChanged(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public abstract void onTextChanged(String text);
}
