package com.tooltip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for ViHtarb's TooltipActionView: the frame a menu item uses as its action view. */
public class TooltipActionView extends FrameLayout {
    public TooltipActionView(Context context) {
        super(context);
    }

    public TooltipActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
