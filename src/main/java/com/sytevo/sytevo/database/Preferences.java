/*
 * Reads and writes the app's key-value settings in one private SharedPreferences file named after
 * the package. Each Prefkey overload forwards key.name() to its String overload, and that overload
 * opens the file through SyteVo.context on every call. Writes go through apply(), so a get right
 * after a set already sees the new value while the disk write finishes later.
 */
package com.sytevo.sytevo.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.sytevo.sytevo.SyteVo;

/**
 * The app's settings in one SharedPreferences file. A Prefkey is stored under its name(), so
 * Preferences.getString(Prefkey.x) and Preferences.getString("x") read the same value.
 */
public class Preferences {

    /**
     * SyteVo.context must be non-null before any method here runs, or this throws
     * NullPointerException; because the same name is passed each time, every call reaches the same
     * file.
     */
    private static SharedPreferences preferences() {
        return SyteVo.context.getSharedPreferences(SyteVo.context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static String getString(Prefkey key) {
        return getString(key.name(), null);
    }

    public static String getString(String key) {
        return getString(key, null);
    }

    public static String getString(Prefkey key, String defaultValue) {
        return getString(key.name(), defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        // With the one-argument overloads the default is null, so a key that was never stored
        // yields null.
        return preferences().getString(key, defaultValue);
    }

    public static void setString(Prefkey key, String value) {
        setString(key.name(), value);
    }

    public static void setString(String key, String value) {
        // Passing a null value removes the key, since putString with null acts as remove.
        preferences().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Prefkey key, boolean defaultValue) {
        return getBoolean(key.name(), defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public static void setBoolean(Prefkey key, boolean value) {
        setBoolean(key.name(), value);
    }

    public static void setBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static int getInt(Prefkey key, int defaultValue) {
        return getInt(key.name(), defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        // Reading a key that was stored as another type throws ClassCastException rather than
        // returning the default.
        return preferences().getInt(key, defaultValue);
    }

    public static void setInt(Prefkey key, int value) {
        setInt(key.name(), value);
    }

    public static void setInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return preferences().getLong(key, defaultValue);
    }

    public static void setLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public static void setFloat(Prefkey key, float value) {
        preferences().edit().putFloat(key.name(), value).apply();
    }

    public static boolean contains(Prefkey key) {
        return contains(key.name());
    }

    public static boolean contains(String key) {
        return preferences().contains(key);
    }

    public static void remove(Prefkey key) {
        remove(key.name());
    }

    public static void remove(String key) {
        preferences().edit().remove(key).apply();
    }
}
