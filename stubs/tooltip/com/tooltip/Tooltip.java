package com.tooltip;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Stand-in for ViHtarb's Tooltip (not served): a text bubble in a PopupWindow next to its anchor
 * view (below it for Gravity.BOTTOM, else above it), without the library's arrow.
 */
public class Tooltip {
    private final PopupWindow popupWindow;

    private Tooltip(Builder builder) {
        TextView text = new TextView(builder.anchor.getContext());
        text.setText(builder.text);
        text.setTextColor(builder.textColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize);
        text.setLineSpacing(builder.lineSpacingExtra, builder.lineSpacingMultiplier);
        if (builder.typeface != null) {
            text.setTypeface(builder.typeface);
        }
        int padding = (int) builder.padding;
        text.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.backgroundColor);
        background.setCornerRadius(builder.cornerRadius);
        text.setBackground(background);

        popupWindow = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(builder.cancelable);
        popupWindow.setFocusable(builder.cancelable);
        if (builder.dismissOnClick) {
            text.setOnClickListener(v -> dismiss());
        }
        this.anchor = builder.anchor;
        this.gravity = builder.gravity;
        this.margin = (int) builder.margin;
    }

    private final View anchor;
    private final int gravity;
    private final int margin;

    private void show() {
        View content = popupWindow.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        // Left, right, start and end gravities also put the bubble above the anchor in this stub,
        // whereas the library shows the tooltip on that side of the anchor.
        int y = gravity == Gravity.BOTTOM ? margin : -(anchor.getHeight() + content.getMeasuredHeight() + margin);
        popupWindow.showAsDropDown(anchor, x, y);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public static class Builder {
        private final View anchor;
        private CharSequence text = "";
        private int textColor = 0xFFFFFFFF;
        private int backgroundColor = 0xFF333333;
        private float cornerRadius;
        private int gravity = Gravity.BOTTOM;
        private Typeface typeface;
        private boolean cancelable;
        private boolean dismissOnClick;
        private float lineSpacingExtra;
        private float lineSpacingMultiplier = 1f;
        private float textSize = 14f;
        private float margin;
        private float padding;

        public Builder(View anchor) {
            this.anchor = anchor;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setCornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public Builder setLineSpacing(float extra, float multiplier) {
            this.lineSpacingExtra = extra;
            this.lineSpacingMultiplier = multiplier;
            return this;
        }

        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setMargin(float margin) {
            this.margin = margin;
            return this;
        }

        public Builder setPadding(float padding) {
            this.padding = padding;
            return this;
        }

        public Tooltip show() {
            Tooltip tooltip = new Tooltip(this);
            tooltip.show();
            return tooltip;
        }
    }
}
