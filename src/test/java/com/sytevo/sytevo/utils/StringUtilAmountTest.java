package com.sytevo.sytevo.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The percentage shopping fee of the schedule and checkout pages, worked out in pesos. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringUtilAmountTest {

    @Test
    public void percentageShoppingFeeIsWorkedOutInPesosAndKeptInCents() {
        // 140000 cents at 5% is 7000 cents; the threshold compares in pesos.
        assertEquals(1400.0, StringUtil.convertToDouble(140000), 0);
        assertEquals(7000, StringUtil.convertToLong(StringUtil.convertToDouble(140000) * 0.05));
        assertEquals(19.99, StringUtil.convertToDouble(1999), 0);
    }
}
