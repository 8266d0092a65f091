package com.sytevo.sytevo.ui.mart.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sytevo.stubserver.Store;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.TestServer;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.ui.mart.activity.ProductListingActivity;
import com.sytevo.sytevo.ui.mart.activity.StoreServicesSelectionActivity;
import com.sytevo.sytevo.ui.mart.activity.cart.ViewCartActivity;
import com.sytevo.sytevo.ui.mart.activity.sortfilter.FilterByCategoriesActivity;
import com.sytevo.sytevo.ui.mart.activity.sortfilter.SortByCategoriesActivity;
import com.sytevo.sytevo.ui.mart.activity.store.StoreMainActivity;
import com.sytevo.sytevo.model.Product;
import com.sytevo.sytevo.ui.mart.customview.ProductItemView;
import com.sytevo.sytevo.ui.mart.fragment.orderagain.OrderAgainFragment;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the area's home screen the shopper opens a store, then a department, and sees its aisles
 * with their products, and puts one in the cart from the list; a banner opens its department;
 * another area's categories list that area's shops; order again lists what was bought before and
 * the favourites.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeToAisleTest extends BrowseSupport {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void opensAStoreADepartmentAndItsAisles() {
        StoreServicesSelectionActivity home = Robolectric.buildActivity(StoreServicesSelectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreServicesSelectionActivity.class)).setup().get();
        waitFor("the store categories", () -> home.containerCategories.getChildCount() > 0);
        RecyclerView shops = (RecyclerView) ((ViewGroup) home.containerCategories.getChildAt(0)).getChildAt(1);
        click(rowWithText(shops, "Metro Fresh Market"));

        StoreMainActivity store = Robolectric.buildActivity(StoreMainActivity.class, started(home, StoreMainActivity.class)).setup().get();
        View root = store.getWindow().getDecorView();
        waitFor("the departments", () -> viewWithText(root, "Fruits and Vegetables") != null);
        // open, with its next delivery (the seed's first slot)
        waitFor("the store's hours", () -> viewWithText(root, "Open, Tue, Jan 15, 10:00 am") != null);
        assertNull("an empty cart shows no count", cartCount(root));
        stepperTakesAddsPlace(root, "Red Apple", "2"); // a store page tile
        View department = viewWithText(root, "Fruits and Vegetables");
        while (!(department.getParent() instanceof RecyclerView)) {
            department = (View) department.getParent();
        }
        click(department.findViewById(R.id.layout_view_more));

        // Vegetables has nothing in stock, so Fruits is the department's one aisle.
        waitFor("the aisle", () -> viewWithText(root, "Fruits") != null);
        assertNull(viewWithText(root, "Vegetables"));
        View aisles = store.findViewById(R.id.viewPager_product_listing);
        waitFor("the aisle's products", () -> viewWithText(aisles, "Banana Lakatan") != null && viewWithText(aisles, "Red Apple") != null);
        assertEquals(View.GONE, aisles.findViewById(R.id.emptyView).getVisibility());
        assertNull("an empty cart shows no count", cartCount(root));
        // The listing's Filter and Sort sit above the store's bottom nav.
        TestServer.tap(store.findViewById(R.id.layout_sort_filter_filter));
        started(store, FilterByCategoriesActivity.class);
        TestServer.tap(store.findViewById(R.id.layout_sort_filter_sort));
        Intent sorting = started(store, SortByCategoriesActivity.class);
        // The sort page's Close leaves the order as it was; back on the listing, Sort and Filter open their pages again.
        SortByCategoriesActivity sort = Robolectric.buildActivity(SortByCategoriesActivity.class, sorting).setup().get();
        TestServer.tap(sort.ivClose);
        shadowOf(store).receiveResult(sorting, shadowOf(sort).getResultCode(), shadowOf(sort).getResultIntent());
        assertEquals(1f, store.findViewById(R.id.productListSortFilterView).getAlpha(), 0f);
        TestServer.tap(store.findViewById(R.id.layout_sort_filter_sort));
        started(store, SortByCategoriesActivity.class);
        TestServer.tap(store.findViewById(R.id.layout_sort_filter_filter));
        Intent filtering = started(store, FilterByCategoriesActivity.class);
        // The filter page shows no Cancel words; its Back at the top closes it.
        FilterByCategoriesActivity filter = Robolectric.buildActivity(FilterByCategoriesActivity.class, filtering).setup().get();
        waitFor("the filter page", () -> TestServer.callsInFlight() == 0);
        assertTrue(shownTexts(filter.getWindow().getDecorView(), "Cancel").isEmpty());
        TestServer.tap(filter.findViewById(R.id.image_back));
        assertTrue(filter.isFinishing());

        // The + of a product row puts one in the cart.
        View apple = viewWithText(aisles, "Red Apple");
        while (!(apple instanceof ProductItemView)) {
            apple = (View) apple.getParent();
        }
        click(apple.findViewById(R.id.btnAdd));
        waitFor("the cart item", () -> cartItem("2") != null);
        // Its stepper then stands over Add: a finger at Add's place takes the one back out, and Add, shown again, adds it.
        View tile = apple;
        waitFor("the stepper", () -> tile.findViewById(R.id.cl_addremove_popup).isShown() && TestServer.callsInFlight() == 0);
        TestServer.tap(tile.findViewById(R.id.btnAdd));
        waitFor("the cart", () -> TestServer.callsInFlight() == 0 && (cartItem("2") == null || !"1".equals(Store.str(cartItem("2"), "count"))));
        assertNull(cartItem("2"));
        TestServer.tap(tile.findViewById(R.id.btnAdd));
        waitFor("the cart item", () -> cartItem("2") != null);
        tapCartCount(store, "1"); // the listing's count, in its View cart bar

        // The "Rice sale" banner opens its department (Pantry) in its shop.
        int rice = 0;
        while (!home.carouselEntities.get(rice).attributes.name.equals("Rice sale")) rice++;
        click(home.carouselViewListener.setViewForPosition(rice));
        Intent[] sale = new Intent[1];
        waitFor("the banner's department", () -> { // the home asks for a delivery address on the way
            Intent next = shadowOf(home).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(StoreMainActivity.class.getName())) sale[0] = next;
            return sale[0] != null;
        });
        assertTrue(sale[0].getStringExtra("selected_department").contains("Pantry"));

        // In Quezon City a category lists the shops that deliver there: Corner Express (Makati only) is left out.
        Preferences.setString(Prefkey.selected_area, "{\"id\":\"2\",\"type\":\"areas\",\"attributes\":{\"name\":\"Quezon City\"}}");
        StoreServicesSelectionActivity qc = Robolectric.buildActivity(StoreServicesSelectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreServicesSelectionActivity.class)).setup().get();
        waitFor("the store categories", () -> qc.containerCategories.getChildCount() > 0 && TestServer.callsInFlight() == 0);
        RecyclerView qcShops = (RecyclerView) ((ViewGroup) qc.containerCategories.getChildAt(0)).getChildAt(1);
        assertNotNull(rowWithText(qcShops, "Metro Fresh Market"));
        assertNull(rowWithText(qcShops, "Corner Express"));

        // Order again: the rice bought (3) in an earlier order, then the bananas, rice and apples among the favourites.
        String guest = Preferences.getString(Prefkey.session_temporary_user_id);
        JsonObject order = server.store().create("job-orders", new JsonObject(), new JsonObject());
        Store.link(order, "user", "users", guest);
        Store.link(order, "shop", "shops", "1");
        JsonObject bought = server.store().create("deliverables", new JsonObject(), new JsonObject());
        Store.attrs(bought).addProperty("count", 3);
        Store.link(bought, "job-order", "job-orders", order.get("id").getAsString());
        Store.link(bought, "product", "products", "4");
        for (String product : new String[]{"1", "4", "2"}) {
            JsonObject favourite = server.store().create("favorites", new JsonObject(), new JsonObject());
            Store.link(favourite, "user", "users", guest);
            Store.link(favourite, "product", "products", product);
            Store.link(favourite, "shop", "shops", "1");
        }
        TestServer.tap(store.navView.findViewById(R.id.navigation_order_again));
        OrderAgainFragment again = (OrderAgainFragment) store.orderAgainFragment;
        waitFor("the products bought before", () -> again.items.size() == 1);
        assertEquals("Jasmine Rice 5kg", ((Product) again.items.get(0)).entity.attributes.name);
        stepperTakesAddsPlace(again.getView(), "Jasmine Rice 5kg", "4"); // an order again tile
        TestServer.tap(again.buttonFavorites); // the tab above the list
        waitFor("the favourites", () -> again.items.size() == 3 && ((Product) again.items.get(0)).entity.attributes.name.equals("Banana Lakatan"));
        TestServer.tap(again.textFilterSelected); // the filter row
        Dialog filters = ShadowDialog.getLatestDialog();
        assertTrue(filters != null && filters.isShowing());
        filters.dismiss();
        tapCartCount(store, "1"); // order again's

        // an apple bought in a later order: recently bought lists the bought favourites, the apple first; most bought the rice first
        JsonObject later = server.store().create("job-orders", new JsonObject(), new JsonObject());
        Store.attrs(later).addProperty("created-at", Instant.now().toString());
        Store.link(later, "user", "users", guest);
        JsonObject apples = server.store().create("deliverables", new JsonObject(), new JsonObject());
        Store.attrs(apples).addProperty("count", 1);
        Store.link(apples, "job-order", "job-orders", later.get("id").getAsString());
        Store.link(apples, "product", "products", "2");
        again.setFilter("recently_bought");
        waitFor("the recently bought", () -> again.items.size() == 2 && ((Product) again.items.get(0)).entity.attributes.name.equals("Red Apple"));
        again.setFilter("most_frequently_bought");
        waitFor("the most bought", () -> again.items.size() == 2 && ((Product) again.items.get(0)).entity.attributes.name.equals("Jasmine Rice 5kg"));
        TestServer.tap(store.navView.findViewById(R.id.navigation_shop)); // the nav stays on screen under order again
        assertTrue(again.isHidden());
        TestServer.tap(store.findViewById(R.id.image_back)); // the listing's Back: the store page
        tapCartCount(store, "1"); // the store page's

        // New arrivals: the View cart words it shows are its bar's, which a finger opens the cart on.
        waitFor("the new arrivals' View more", () -> inList(root, View.class, "New arrivals") != null && inList(root, View.class, "New arrivals").findViewById(R.id.layout_view_more).isShown());
        TestServer.tap(inList(root, View.class, "New arrivals").findViewById(R.id.layout_view_more));
        waitFor("the new arrivals' products", () -> store.findViewById(R.id.toolbar_custom_department) != null
                && inList(store.findViewById(R.id.toolbar_custom_department), ProductItemView.class, "Jasmine Rice 5kg") != null);
        List<View> viewCart = shownTexts(store.findViewById(R.id.toolbar_custom_department), "View cart");
        assertEquals(1, viewCart.size());
        TestServer.tap(viewCart.get(0));
        started(store, ViewCartActivity.class);

        // Savings: View more of the sale's department opens its listing over the page, its Sort and Filter by finger.
        TestServer.tap(store.navView.findViewById(R.id.navigation_savings));
        View savings = store.savingsFragment.getView();
        waitFor("the sale's departments", () -> savings.findViewById(R.id.layout_view_more) != null && savings.findViewById(R.id.layout_view_more).isShown());
        TestServer.tap(savings.findViewById(R.id.layout_view_more));
        waitFor("the sale's listing", () -> savings.findViewById(R.id.layout_sort_filter_sort) != null && savings.findViewById(R.id.layout_sort_filter_sort).isShown());
        TestServer.tap(savings.findViewById(R.id.layout_sort_filter_filter));
        started(store, FilterByCategoriesActivity.class);
        TestServer.tap(savings.findViewById(R.id.layout_sort_filter_sort));
        started(store, SortByCategoriesActivity.class);
    }

    /**
     * Adds the product by finger on its tile under view; its stepper then stands over Add, so a
     * finger at Add's place takes the one back out.
     */
    private void stepperTakesAddsPlace(View view, String name, String productId) {
        waitFor("the tile's Add", () -> inList(view, ProductItemView.class, name) != null && inList(view, ProductItemView.class, name).btnAdd.isShown());
        TestServer.tap(inList(view, ProductItemView.class, name).btnAdd);
        waitFor("the stepper", () -> cartItem(productId) != null && TestServer.callsInFlight() == 0
                && inList(view, ProductItemView.class, name).cartItem != null && inList(view, ProductItemView.class, name).cl_addremove_popup.isShown());
        TestServer.tap(inList(view, ProductItemView.class, name).btnAdd);
        waitFor("the cart", () -> TestServer.callsInFlight() == 0 && cartItem(productId) == null);
    }

    /** The views under view shown with the text. */
    private static List<View> shownTexts(View view, String text) {
        List<View> found = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(shownTexts(((ViewGroup) view).getChildAt(i), text));
        }
        return found;
    }

    /** The cart count on screen, or null: the store's pages each have one. */
    private static TextView cartCount(View view) {
        if (view.getId() == R.id.tvCartItems && view.isShown()) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = cartCount(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The count shows in the View cart bar, and a tap there opens the cart. */
    private static void tapCartCount(StoreMainActivity store, String count) {
        waitFor("the cart count", () -> cartCount(store.getWindow().getDecorView()) != null);
        TextView shown = cartCount(store.getWindow().getDecorView());
        assertEquals(count, shown.getText().toString());
        assertEquals(R.id.viewCart, ((View) shown.getParent()).getId());
        TestServer.tap(shown);
        started(store, ViewCartActivity.class);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void anAisleTileKeepsItsCartItemWhenTheNetworkDropsOnAPlus() {
        addToCart(2, 1); // an apple put in the cart on an earlier visit
        StoreServicesSelectionActivity home = Robolectric.buildActivity(StoreServicesSelectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreServicesSelectionActivity.class)).setup().get();
        waitFor("the store categories", () -> home.containerCategories.getChildCount() > 0);
        RecyclerView shops = (RecyclerView) ((ViewGroup) home.containerCategories.getChildAt(0)).getChildAt(1);
        click(rowWithText(shops, "Metro Fresh Market"));
        StoreMainActivity store = Robolectric.buildActivity(StoreMainActivity.class, started(home, StoreMainActivity.class)).setup().get();
        View root = store.getWindow().getDecorView();
        waitFor("the departments", () -> viewWithText(root, "Fruits and Vegetables") != null);
        View department = viewWithText(root, "Fruits and Vegetables");
        while (!(department.getParent() instanceof RecyclerView)) {
            department = (View) department.getParent();
        }
        click(department.findViewById(R.id.layout_view_more));
        View aisles = store.findViewById(R.id.viewPager_product_listing);
        waitFor("the apple in the cart", () -> inList(aisles, ProductItemView.class, "Red Apple") != null
                && inList(aisles, ProductItemView.class, "Red Apple").cl_addremove_popup.isShown() && TestServer.callsInFlight() == 0);
        tapCartCount(store, "1");

        // the network drops as its + asks for two: the cart keeps the one apple the server still holds
        server.stop();
        TestServer.tap(inList(aisles, ProductItemView.class, "Red Apple").btnAddPopup);
        waitFor("the two asked for", () -> "2".equals(inList(aisles, ProductItemView.class, "Red Apple").tvproductcount.getText().toString()));
        waitFor("the one apple back", () -> TestServer.callsInFlight() == 0 && inList(aisles, ProductItemView.class, "Red Apple").cl_addremove_popup.isShown()
                && "1".equals(inList(aisles, ProductItemView.class, "Red Apple").tvproductcount.getText().toString()));
        tapCartCount(store, "1");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aDepartmentListingWithNoStoredAislesFetchesAndShowsThem() {
        // No aisles are stored for Metro Fresh Market yet, so the listing asks for the department's own.
        Preferences.remove("shop_aisles_1");
        ProductListingActivity listing = fruitsAndVegetablesListing();
        View root = listing.getWindow().getDecorView();
        // Vegetables has nothing in stock, so Fruits is the department's one aisle.
        waitFor("the aisle's tab", () -> viewWithText(root, "Fruits") != null);
        assertNull(viewWithText(root, "Vegetables"));
        TestServer.tap(listing.findViewById(R.id.layout_sort_filter_sort));
        started(listing, SortByCategoriesActivity.class);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aDepartmentListingsAisleListsItsProducts() {
        ProductListingActivity listing = fruitsAndVegetablesListing();
        waitFor("the aisle's products", () -> viewWithText(listing.viewPager, "Banana Lakatan") != null && viewWithText(listing.viewPager, "Red Apple") != null);
    }

    private ProductListingActivity fruitsAndVegetablesListing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListingActivity.class)
                .putExtra("selected_store", entity("shops", "1"))
                .putExtra("selected_department", entity("departments", "1"));
        return Robolectric.buildActivity(ProductListingActivity.class, intent).setup().get();
    }
}
