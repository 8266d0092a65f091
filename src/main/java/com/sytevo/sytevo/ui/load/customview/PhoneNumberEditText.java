/*
 * A phone number field that inserts grouping spaces as digits are typed and reports the space-free
 * number once it reaches full length. onKey records whether the last key was delete.
 * afterTextChanged reads that flag to either insert a space at a group boundary or strip a
 * trailing space. onTextChanged picks a length cap from the leading digit and passes the stripped
 * text to the listener when it reaches the expected digit count, so setTextChangeListener must be
 * called before such a number can be typed.
 */
package com.sytevo.sytevo.ui.load.customview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public class PhoneNumberEditText extends AppCompatEditText implements TextWatcher, View.OnKeyListener{

    public String rawText;
    /**
     * Set by onKey before the resulting text change arrives, and kept until the next key event.
     */
    public boolean deleting;

    public TextChangeListener listener;


    public PhoneNumberEditText(Context context) {
        super(context);
        addTextChangedListener(this);
        setOnKeyListener(this);
    }

    public PhoneNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(this);
        setOnKeyListener(this);
    }

    public PhoneNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(this);
        setOnKeyListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String str = s.toString().replaceAll(" ", "");

        if(str.length() > 0){
            if(str.charAt(0) == '0') {
                // 13 characters hold 11 digits plus two spaces, as in "0123 456 7890".
                setFilters(new InputFilter[] {new InputFilter.LengthFilter(13)});
                // The listener fires only at exactly this digit count and must already be set.
                if(str.length() == 11){
                    rawText = str;
                    listener.onTextChanged(rawText);
                }
            }
            else if(str.charAt(0) == '9'){
                // 12 characters hold 10 digits plus two spaces, as in "912 345 6789".
                setFilters(new InputFilter[] {new InputFilter.LengthFilter(12)});
                if(str.length() == 10){
                    rawText = str;
                    listener.onTextChanged(rawText);
                }
            }
        }
        else{
            // Cleared only when the field is empty; otherwise rawText keeps the last complete
            // number.
            rawText = str;
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Guards the charAt(0) checks below.
        if(s.length() == 0)
            return;

        if(!deleting){
            if(s.charAt(0) == '0'){
                if(s.length() == 4){
                    // If position 3 already holds a space, one is appended instead. Either edit
                    // re-enters this method at length 5, which matches neither boundary, so no
                    // second space is added.
                    if(s.charAt(3) != ' ')
                        s.insert(4, " ");
                    else
                        s.append(' ');
                }

                if(s.length() == 8){
                    if(s.charAt(7) != ' ')
                        s.insert(8, " ");
                    else
                        s.append(' ');
                }
            }else if(s.charAt(0) == '9'){
                // Numbers starting with 9 group as 3-3-4, while numbers starting with 0 group as
                // 4-3-4.
                if(s.length() == 3){
                    if(s.charAt(2) != ' ')
                        s.insert(3, " ");
                    else
                        s.append(' ');
                }

                if(s.length() == 7){
                    if(s.charAt(6) != ' ')
                        s.insert(7, " ");
                    else
                        s.append(' ');
                }
            }
        }
        else{
            // Backspacing "0123 4" leaves "0123 ". The trailing space is then dropped too, giving
            // "0123", so the separator never lingers.
            if(s.length() > 0){
                if(s.charAt(s.length()-1) == ' '){
                    s.delete(s.length()-1, s.length());
                }
            }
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


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        if(keyCode == KeyEvent.KEYCODE_DEL){
            deleting = true;
        }
        else{
            deleting = false;
        }

        // Returning false lets default handling continue, so the deletion itself still happens.
        return false;
    }
}
