package com.sytevo.sytevo.ui.mart.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;

import androidx.recyclerview.widget.RecyclerView;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.TestServer;
import com.sytevo.sytevo.ui.mart.customview.ProductItemView;
import com.sytevo.sytevo.ui.mart.activity.SearchActivity;
import com.sytevo.sytevo.ui.mart.activity.StoreServicesSelectionActivity;
import com.sytevo.sytevo.ui.mart.activity.cart.ViewCartActivity;
import com.sytevo.sytevo.ui.mart.activity.store.ExpressStoreMainActivity;
import com.sytevo.sytevo.ui.mart.activity.store.StoreMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The home screen's search box searches the whole area: results come grouped by the shops that sell
 * a match, and a result opens its shop for that search.
 */
@RunWith(RobolectricTestRunner.class)
public class AreaSearchTest extends BrowseSupport {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void findsTheShopsSellingTheSearchedProduct() {
        addToCart(2, 1);
        StoreServicesSelectionActivity home = Robolectric.buildActivity(StoreServicesSelectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreServicesSelectionActivity.class)).setup().get();
        // The search screen counts the cart the home screen fetched into its cache, once, as it opens.
        waitFor("the search box and the cart count, set up once the home screen has loaded",
                () -> home.layoutSearch.hasOnClickListeners() && home.viewCart.isShown() && "1".equals(home.tvCartItems.getText().toString()));
        click(home.layoutSearch);

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started(home, SearchActivity.class)).setup().get();
        // With no recent searches both lists are hidden; the View cart bar stays at the bottom, and a finger on its count opens the cart.
        waitFor("the cart count", () -> TestServer.callsInFlight() == 0 && search.viewCart.isShown() && "1".equals(search.tvCartItems.getText().toString()));
        assertEquals(View.GONE, search.recyclerViewRecentPopularSearch.getVisibility());
        assertEquals(View.GONE, search.recyclerViewGroupedShopSearch.getVisibility());
        int[] bar = new int[2];
        search.viewCart.getLocationOnScreen(bar);
        assertEquals(search.getWindow().getDecorView().getHeight(), bar[1] + search.viewCart.getHeight());
        TestServer.tap(search.tvCartItems);
        started(search, ViewCartActivity.class);
        EditText box = search.findViewById(R.id.editTextSearchView);
        box.setText("chips");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        View results = search.findViewById(R.id.recyclerViewGroupedShopSearch);
        waitFor("the shops with chips", () -> viewWithText(results, "Corner Express") != null);
        assertNull(viewWithText(results, "Health Plus Pharmacy"));
        assertNotNull(viewWithText(results, "Legaspi")); // the shop's location under its name

        // Tapping the result opens the (express) shop with the result's search score.
        View row = viewWithText(results, "Corner Express");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        click(row);
        Intent store = started(search, ExpressStoreMainActivity.class);
        assertEquals(1.0, store.getDoubleExtra("search_score", 0), 0);
        assertEquals("chips", store.getStringExtra("search_keyword"));

        // A search that finds nothing says so and lists none of the last search's shops.
        box.setText("durian");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("the no-result words", () -> search.txtNoResult.isShown() && "No results for \"durian\"".equals(search.txtNoResult.getText().toString()));
        assertNull(viewWithText(results, "Corner Express"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theShopTabOfTheShopFoundShowsTheShopWithoutItsSearch() {
        // The shop opens on its search; its Shop tab then shows the shop page alone.
        StoreMainActivity store = Robolectric.buildActivity(StoreMainActivity.class, shopFoundBySearch("apple", "Metro Fresh Market", StoreMainActivity.class)).setup().get();
        waitFor("the shop's search", () -> store.searchFragment != null && store.searchFragment.isVisible() && TestServer.callsInFlight() == 0);
        TestServer.tap(store.navView.findViewById(R.id.navigation_shop));
        waitFor("the shop page", () -> store.shopFragment.isVisible() && TestServer.callsInFlight() == 0);
        assertTrue("the search page is hidden", store.searchFragment.isHidden());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theShopTabOfTheExpressShopFoundShowsTheShopWithoutItsSearch() {
        ExpressStoreMainActivity store = Robolectric.buildActivity(ExpressStoreMainActivity.class, shopFoundBySearch("chips", "Corner Express", ExpressStoreMainActivity.class)).setup().get();
        waitFor("the shop's search", () -> store.searchFragment != null && store.searchFragment.isVisible() && TestServer.callsInFlight() == 0);
        TestServer.tap(store.navView.findViewById(R.id.navigation_shop));
        waitFor("the shop page", () -> store.shopFragment.isVisible() && TestServer.callsInFlight() == 0);
        assertTrue("the search page is hidden", store.searchFragment.isHidden());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void anAddInTheExpressShopsSearchThatFailsAfterTheShopIsLeftDoesNotCrash() throws IOException {
        ActivityController<ExpressStoreMainActivity> page = Robolectric.buildActivity(ExpressStoreMainActivity.class, shopFoundBySearch("chips", "Corner Express", ExpressStoreMainActivity.class)).setup();
        View shown = page.get().getWindow().getDecorView();
        waitFor("the chips", () -> TestServer.callsInFlight() == 0 && inList(shown, ProductItemView.class, "Potato Chips") != null);

        // The network hangs as its Add is tapped, the shop is left, and then the add fails.
        int port = URI.create(server.baseUrl()).getPort();
        server.stop();
        try (ServerSocket hanging = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))) {
            TestServer.tap(inList(shown, ProductItemView.class, "Potato Chips").btnAdd);
            page.get().onBackPressed();
            page.pause().stop().destroy();
        }
        waitFor("the failed add", () -> TestServer.callsInFlight() == 0);
    }

    /**
     * From the home screen, once it has loaded, searches the area for the word and taps the shop found; the search
     * pauses under the shop's page, whose start this returns.
     */
    private static Intent shopFoundBySearch(String word, String shop, Class<?> screen) {
        StoreServicesSelectionActivity home = Robolectric.buildActivity(StoreServicesSelectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreServicesSelectionActivity.class)).setup().get();
        waitFor("the search box, once the home screen has loaded", () -> home.layoutSearch.hasOnClickListeners() && TestServer.callsInFlight() == 0);
        click(home.layoutSearch);
        ActivityController<SearchActivity> searchScreen = Robolectric.buildActivity(SearchActivity.class, started(home, SearchActivity.class)).setup();
        SearchActivity search = searchScreen.get();
        EditText box = search.findViewById(R.id.editTextSearchView);
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View results = search.findViewById(R.id.recyclerViewGroupedShopSearch);
        waitFor("the shops with " + word, () -> viewWithText(results, shop) != null);
        View row = viewWithText(results, shop);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        click(row);
        searchScreen.pause().stop(); // under the shop
        return started(search, screen);
    }
}
