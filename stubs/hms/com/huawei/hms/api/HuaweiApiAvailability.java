package com.huawei.hms.api;

import android.content.Context;

/**
 * Stand-in for HMS Core's availability check (HMS is not served). There are no Huawei Mobile
 * Services here: the answer is always SERVICE_MISSING (1), so the app takes its Google paths.
 */
public class HuaweiApiAvailability {
    public static final int SERVICE_MISSING = 1;
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return SERVICE_MISSING;
    }
}
