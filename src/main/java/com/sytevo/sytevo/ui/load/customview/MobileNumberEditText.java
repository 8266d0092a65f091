/*
 * Regroups whatever is typed into blocks of four characters separated by single spaces, and
 * rewrites its own content after every change. Each constructor registers the instance as its own
 * text watcher. formattedText remembers the last string written back, so the rewrite it triggers
 * is recognised and not processed a second time.
 */
package com.sytevo.sytevo.ui.load.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MobileNumberEditText extends AppCompatEditText implements TextWatcher {

    public String formattedText = "";
    public String rawText;
    public TextChangeListener listener;

    public MobileNumberEditText(Context context) {
        super(context);
        addTextChangedListener(this);

    }

    public MobileNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(this);
    }

    public MobileNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(this);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String str = s.toString().replaceAll(" ", "");
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // The rewrite below fires afterTextChanged again; that nested call sees text equal to
        // formattedText and returns, which ends the recursion.
        if (!formattedText.equals(text)) {
            String digitsOnly = text.replace(" ", "");
            StringBuilder formatted = new StringBuilder();
            for (int i = 0; i < digitsOnly.length(); i++) {
                // A space goes before each nonzero index that is a multiple of four, so "12345678"
                // becomes "1234 5678". Only spaces are stripped first; any other character is
                // kept.
                if (i > 0 && i % 4 == 0) {
                    formatted.append(" ");
                }
                formatted.append(digitsOnly.charAt(i));
            }
            formattedText = formatted.toString();
            s.replace(0, s.length(), formattedText);
        }
    }

    public String getRawText() {
        return rawText;
    }

    public void setTextChangeListener(TextChangeListener listener){
        this.listener = listener;
    }

    public interface TextChangeListener{
        void onTextChanged(String rawText);
    }

}
