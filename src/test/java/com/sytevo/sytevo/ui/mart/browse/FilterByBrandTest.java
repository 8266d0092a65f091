/*
 * Drives the brand filter screen with Robolectric against the stub server set up by BrowseSupport.
 * The first test starts the filter with the extras a listing would pass for one aisle, picks a
 * brand, and reads the result intent. The second seeds a product in a second aisle, reaches a
 * department's All tab from the store page, and opens the filter from there. It then hands the
 * filter's result back to the store and checks that the listing keeps only the picked brand.
 */
package com.sytevo.sytevo.ui.mart.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.sytevo.stubserver.Store;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.TestServer;
import com.sytevo.sytevo.ui.mart.activity.sortfilter.FilterByCategoriesActivity;
import com.sytevo.sytevo.ui.mart.activity.store.StoreMainActivity;
import com.sytevo.sytevo.ui.mart.fragment.ProductListFragment;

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
 * The aisle listing's filter: the brands of the aisle's products, one picked and applied; on the All tab of
 * a department's aisles, the brands of them all, and the listing kept to the one picked.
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
        // setup() runs the activity through create, start and resume, so the brand fetch is
        // already under way; waitFor pumps the main looper until its reply fills the list.
        FilterByCategoriesActivity filter = Robolectric.buildActivity(FilterByCategoriesActivity.class, intent).setup().get();
        View brands = filter.findViewById(R.id.rvBrands);
        waitFor("the aisle's brands", () -> viewWithText(brands, "Farm Fresh") != null);
        // Crunchy must stay absent, so the list holds only brands of aisle 1's products rather
        // than every brand.
        assertNull(viewWithText(brands, "Crunchy"));

        click(viewWithText(brands, "Farm Fresh"));
        brands.requestLayout(); // the list back in its place on the page
        TestServer.tap(filter.findViewById(R.id.filter_apply_button));
        ShadowActivity shadow = shadowOf(filter);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // A singleton list means exactly one brand was picked, and Farm Fresh is sent back as id
        // "1".
        assertEquals(Collections.singletonList("1"), shadow.getResultIntent().getStringArrayListExtra("FILTER_ID"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theAllTabOfTwoAislesOffersTheirBrandsAndFiltersByThePickedOne() {
        // Pantry's aisles: Rice and Grains (Jasmine Rice, Golden Harvest; and here Brown Rice, Farm Fresh) and Beer (Lager Beer, Golden Harvest).
        JsonObject brownRice = server.store().create("products", Store.attrs(server.store().get("products", "4")).deepCopy(), new JsonObject());
        Store.attrs(brownRice).addProperty("name", "Brown Rice 2kg");
        // Each triple is a relationship name, a type and an id: shop 1, Pantry, Rice and Grains,
        // and brand 1, the same Farm Fresh id the first test returned.
        for (String[] rel : new String[][]{{"shop", "shops", "1"}, {"department", "departments", "2"}, {"aisle", "aisles", "3"}, {"brand", "brands", "1"}}) {
            Store.link(brownRice, rel[0], rel[1], rel[2]);
        }
        StoreMainActivity store = Robolectric.buildActivity(StoreMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoreMainActivity.class)
                .putExtra("selected_store", entity("shops", "1"))).setup().get();
        View root = store.getWindow().getDecorView();
        // inList runs twice because the first call guards the second against a null row while the
        // page is still loading.
        waitFor("Pantry's View more", () -> inList(root, View.class, "Pantry") != null && inList(root, View.class, "Pantry").findViewById(R.id.layout_view_more).isShown());
        TestServer.tap(inList(root, View.class, "Pantry").findViewById(R.id.layout_view_more));
        // Seeing Lager Beer from Beer and the seeded Brown Rice from Rice and Grains proves that
        // the All tab merges both aisles.
        waitFor("the All tab's products", () -> allTab(store) != null && rowWithText(allTab(store).recyclerView, "Lager Beer") != null
                && rowWithText(allTab(store).recyclerView, "Brown Rice 2kg") != null);

        TestServer.tap(store.findViewById(R.id.layout_sort_filter_filter));
        Intent filtering = started(store, FilterByCategoriesActivity.class);
        // From the All tab, the listing sends both aisle ids joined by a comma, not a single id as
        // in the first test.
        assertEquals("7,3", filtering.getStringExtra("selected_aisle"));
        // The filter gets a parcelled copy of the intent, as a real start would give it.
        FilterByCategoriesActivity filter = Robolectric.buildActivity(FilterByCategoriesActivity.class, delivered(filtering)).setup().get();
        View brands = filter.findViewById(R.id.rvBrands);
        waitFor("both aisles' brands", () -> find(brands, "Golden Harvest") != null && find(brands, "Farm Fresh") != null);
        TestServer.tap(find(brands, "Golden Harvest"));
        TestServer.tap(filter.findViewById(R.id.filter_apply_button));
        // Stands in for the filter finishing: its result code and intent reach the store's
        // onActivityResult for this request.
        shadowOf(store).receiveResult(filtering, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // Golden Harvest is brand "2", so the listing must keep Lager Beer and Jasmine Rice and
        // drop Brown Rice, which is Farm Fresh.
        waitFor("the Golden Harvest products", () -> allTab(store) != null && "2".equals(allTab(store).filterValue)
                && rowWithText(allTab(store).recyclerView, "Lager Beer") != null && rowWithText(allTab(store).recyclerView, "Jasmine Rice 5kg") != null);
        assertNull(rowWithText(allTab(store).recyclerView, "Brown Rice 2kg"));
    }

    /** The intent as Android hands it to the screen started: through a parcel, so its lists are not the listing's own. */
    private static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds the parcel after writing; without this, createFromParcel would start reading at
        // the end.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** The listing's All page, or null. */
    private static ProductListFragment allTab(StoreMainActivity store) {
        // Searches three levels of fragments: the activity's, their children, and the pager pages
        // inside those. It returns null until the All page is attached, and waitFor keeps polling
        // until then.
        for (Fragment shown : store.getSupportFragmentManager().getFragments()) {
            for (Fragment f : shown.getChildFragmentManager().getFragments()) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page instanceof ProductListFragment && "All".equals(((ProductListFragment) page).aisleName)) return (ProductListFragment) page;
                }
            }
        }
        return null;
    }
}
