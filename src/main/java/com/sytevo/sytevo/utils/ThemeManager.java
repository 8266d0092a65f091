/*
 * Holds one lazily created shared instance that paints a window's status bar in a given colour.
 */
package com.sytevo.sytevo.utils;

import android.view.Window;
import android.view.WindowManager;

/**
 * Colours of the window around the screens.
 */
public class ThemeManager {
    private static ThemeManager instance;

    public static ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager();
        }
        return instance;
    }

    public void applyStatusBarColor(Window window, int color) {
        // The status bar colour only shows once the window draws the system bar backgrounds, so
        // this flag is set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
