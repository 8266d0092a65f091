/*
 * Opens the sort screen the way a listing sorted by popularity opens it, picks lowest price, and
 * checks the result intent for the new sort value and its API sort string.
 */
package com.sytevo.sytevo.ui.mart.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioGroup;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.TestServer;
import com.sytevo.sytevo.ui.mart.activity.sortfilter.SortByCategoriesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The listing's sort choice: Apply stays off until another order is picked, and returns that
 * order's API sort.
 */
@RunWith(RobolectricTestRunner.class)
public class SortTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void returnsThePickedOrder() {
        // As the listing opens it while sorted by popularity.
        SortByCategoriesActivity sort = Robolectric.buildActivity(SortByCategoriesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SortByCategoriesActivity.class)
                        .putExtra("SORT_VALUE", "POPULARITY")
                        .putExtra("SORT_BY", "fmcg-campaign.status=active,-monthly-popular-score,-updated-at")).setup().get();
        // Apply stays disabled while the choice still matches the incoming sort value.
        assertFalse(sort.btnSortApply.isEnabled());

        ((RadioGroup) sort.findViewById(R.id.radioGroup)).check(R.id.rb_lowestPrice);
        // Checking any other order's radio button enables Apply.
        assertTrue(sort.btnSortApply.isEnabled());
        TestServer.tap(sort.btnSortApply);

        // The result set on the way out is read from the activity's shadow.
        Intent result = shadowOf(sort).getResultIntent();
        assertEquals("LOWEST_PRICE", result.getStringExtra("SORT_VALUE"));
        // The lowest-price sort puts amount-in-cents right after the campaign status, ahead of the
        // popularity and update keys.
        assertEquals("fmcg-campaign.status=active,amount-in-cents,-monthly-popular-score,-updated-at", result.getStringExtra("SORT_BY"));
    }
}
