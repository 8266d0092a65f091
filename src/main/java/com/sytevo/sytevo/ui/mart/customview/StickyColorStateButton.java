package com.sytevo.sytevo.ui.mart.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;

import com.sytevo.sytevo.R;

/**
 * Action button pinned to the bottom of a form. It holds the button (R.id.button_sticky, which
 * the screens bind their click to) over the background the screen sets on this view, and a
 * spinner that replaces the text while a request runs.
 */
public class StickyColorStateButton extends FrameLayout {

    private final AppCompatButton button;
    private final ProgressBar progressBar;
    private CharSequence buttonText;

    public StickyColorStateButton(Context context) {
        this(context, null);
    }

    public StickyColorStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_sticky_color_state_button, this);
        button = findViewById(R.id.button_sticky);
        progressBar = findViewById(R.id.progress_sticky_color_state_button);
        buttonText = button.getText();
    }

    public void setButtonText(String text) {
        buttonText = text;
        if (progressBar.getVisibility() != View.VISIBLE) {
            button.setText(text);
        }
    }

    public void setButtonEnabled(boolean enabled) {
        setEnabled(enabled);
        button.setEnabled(enabled);
    }

    public void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        button.setText(loading ? "" : buttonText);
    }
}
