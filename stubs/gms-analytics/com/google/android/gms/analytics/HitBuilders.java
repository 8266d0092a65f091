package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Google Analytics' HitBuilders: builds the hit's parameter map. */
public class HitBuilders {
    public static class ScreenViewBuilder {
        private final Map<String, String> map = new HashMap<>();

        public ScreenViewBuilder() {
            map.put("&t", "screenview");
        }

        public Map<String, String> build() {
            return new HashMap<>(map);
        }
    }
}
