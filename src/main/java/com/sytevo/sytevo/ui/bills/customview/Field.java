/*
 * A labelled text input that fills itself from a layout once inflation ends, and lets a form set
 * its label, read its text and check that the text is not blank. Its child views exist only after
 * onFinishInflate, so bind, getEditTextValue, isValid and setErrorRequired need the view to have
 * been inflated from a layout first.
 */
package com.sytevo.sytevo.ui.bills.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.utils.StringUtil;

public class Field extends RelativeLayout {

    @BindView(R.id.labelField) public TextView labelField;
    @BindView(R.id.editTextField) public EditText textField;

    public Field(Context context) {
        super(context);
    }

    public Field(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Field(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Field(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Attaches the field layout as children of this view before binding; binding first would
        // find no labelField or editTextField.
        View.inflate(getContext(), R.layout.layout_dynamic_field, this);
        ButterKnife.bind(this);
    }

    public String getEditTextValue() {
        return textField.getText().toString();
    }

    public void bind(String labelFieldName) {
        labelField.setText(labelFieldName);
    }

    public boolean isValid() {
        // Whitespace-only input counts as missing, the same as empty input.
        return !StringUtil.isNullOrBlank(textField.getText().toString());
    }

    public void setErrorRequired() {
        textField.setError("This field is required.");
    }
}
