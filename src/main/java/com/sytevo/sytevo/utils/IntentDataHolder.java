/*
 * Keeps values in one shared map keyed by string, so one screen can put a value and a later screen
 * can read it until clear() empties the map.
 */
package com.sytevo.sytevo.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands data too large for an intent from one screen to the next.
 */
public class IntentDataHolder {
    private static IntentDataHolder instance;
    private final Map<String, Object> data = new HashMap<>();

    /**
     * Creates the holder on the first call; every later call returns that same instance and so the
     * same map.
     */
    public static IntentDataHolder getInstance() {
        if (instance == null) {
            instance = new IntentDataHolder();
        }
        return instance;
    }

    public void putIntentData(String key, Object value) {
        data.put(key, value);
    }

    public Object getIntentData(String key) {
        return data.get(key);
    }

    public boolean hasIntentData(String key) {
        // True even for a key stored with a null value, where getIntentData would also return
        // null.
        return data.containsKey(key);
    }

    public void clear() {
        data.clear();
    }
}
