package com.huawei.hms.maps;

/** Stand-in for HMS Map Kit's UiSettings: the gesture and button switches. */
public class UiSettings {
    public void setScrollGesturesEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
