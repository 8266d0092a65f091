package com.sytevo.sytevo.ui.mart.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.TestServer;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.mart.activity.sortfilter.FilterByCategoriesActivity;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The aisle listing's filter: the brands of the aisle's products, one picked and applied.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterByBrandTest extends BrowseSupport {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void listsTheAislesBrandsAndReturnsThePickedOne() {
        // As ProductListingFragment's filter opens it for the Fruits aisle of Metro Fresh Market.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterByCategoriesActivity.class)
                .putExtra("selected_store", entity("shops", "1"))
                .putExtra("selected_department", entity("departments", "1"))
                .putExtra("productType", (String) null)
                .putExtra("selected_aisle", "1")
                .putExtra("isDepartment", false)
                .putStringArrayListExtra("FILTER_ID", new ArrayList<>())
                .putStringArrayListExtra("FILTER_NAMES", new ArrayList<>());
        FilterByCategoriesActivity filter = Robolectric.buildActivity(FilterByCategoriesActivity.class, intent).setup().get();
        View brands = filter.findViewById(R.id.rvBrands);
        waitFor("the aisle's brands", () -> viewWithText(brands, "Farm Fresh") != null);
        assertNull(viewWithText(brands, "Crunchy"));

        click(viewWithText(brands, "Farm Fresh"));
        brands.requestLayout(); // the list back in its place on the page
        TestServer.tap(filter.findViewById(R.id.filter_apply_button));
        ShadowActivity shadow = shadowOf(filter);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(Collections.singletonList("1"), shadow.getResultIntent().getStringArrayListExtra("FILTER_ID"));
    }

    private String entity(String type, String id) {
        return new Gson().toJson(new Gson().fromJson(server.store().document(server.store().get(type, id), null).get("data"), Entity.class));
    }
}
