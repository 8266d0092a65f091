/*
 * Opens a store page from a shop held in the server's store, opens its search, and checks what a
 * typed word brings back. In the first test, typing fills a suggestions adapter. The keyboard's
 * search action swaps in a results adapter, and adding a result updates the count in the View cart
 * bar, which then opens the cart. In the second test, a word with no matches shows the no-result
 * text. After the close button clears the box, the same word searched again shows that text again.
 */
package com.sytevo.sytevo.ui.mart.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.TestServer;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.mart.adapter.SearchProductListAdapter;
import com.sytevo.sytevo.ui.mart.adapter.SearchSuggestedRecentAdapter;
import com.sytevo.sytevo.ui.mart.activity.cart.ViewCartActivity;
import com.sytevo.sytevo.ui.mart.activity.store.StoreMainActivity;
import com.sytevo.sytevo.ui.mart.fragment.search.SearchStoreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * In a store the shopper taps the search box, types a word and sees the store's matching products
 * suggested, then searches it and sees them listed.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreSearchTest extends BrowseSupport {

    /**
     * Suggestions appear as the text changes and results appear after the search action; the
     * adapter's class tells the two states apart.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void searchesTheStoresProducts() {
        // As the home screen opens a store: the shop entity as JSON under selected_store.
        JsonObject shop = server.store().document(server.store().get("shops", "1"), null).getAsJsonObject("data");
        // The shop's data is parsed into Entity and serialised back with Gson, so the extra
        // carries Entity's JSON form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreMainActivity.class)
                .putExtra("selected_store", new Gson().toJson(new Gson().fromJson(shop, Entity.class)));
        StoreMainActivity store = Robolectric.buildActivity(StoreMainActivity.class, intent).setup().get();
        View root = store.getWindow().getDecorView();
        // The search entry exists only once the shop page has built its layout.
        waitFor("the shop page", () -> store.findViewById(R.id.layout_search) != null);
        click(store.findViewById(R.id.layout_search));

        // The box and list belong to the search screen that the tap brings in, so they are looked
        // up only after this wait.
        waitFor("the search box", () -> store.findViewById(R.id.et_search_product) != null);
        EditText box = store.findViewById(R.id.et_search_product);
        RecyclerView results = store.findViewById(R.id.rv_search_items);
        box.setText("apple");
        // Typing alone fills the suggestions adapter, with no search action yet.
        waitFor("the suggestions", () -> results.getAdapter() instanceof SearchSuggestedRecentAdapter
                && viewWithText(results, "Red Apple") != null);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // After the search action the adapter switches to the results list, and the wait also
        // requires every call to have landed.
        waitFor("the results", () -> results.getAdapter() instanceof SearchProductListAdapter
                && viewWithText(results, "Red Apple") != null && TestServer.callsInFlight() == 0);
        // Only matching products are listed, so the rice is absent.
        assertNull(viewWithText(results, "Jasmine Rice 5kg"));

        // The cart count sits in the View cart bar: none with an empty cart, 1 once the apple is added.
        SearchStoreFragment search = (SearchStoreFragment) store.searchFragment;
        assertFalse("an empty cart shows no count", search.tvCartItems.isShown());
        // The loop below climbs from the name to the row, the view whose parent is the list, so
        // that row's own Add button is the one clicked.
        View apple = viewWithText(results, "Red Apple");
        while (apple.getParent() != results) apple = (View) apple.getParent();
        click(apple.findViewById(R.id.btnAdd));
        waitFor("the cart count", () -> search.tvCartItems.isShown());
        assertEquals("1", search.tvCartItems.getText().toString());
        // The count sits inside the View cart bar itself.
        assertEquals(search.viewCart, search.tvCartItems.getParent());
        TestServer.tap(search.tvCartItems);
        started(store, ViewCartActivity.class);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aWordThatFoundNothingSearchedAgainSaysSoAgain() {
        JsonObject shop = server.store().document(server.store().get("shops", "1"), null).getAsJsonObject("data");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreMainActivity.class)
                .putExtra("selected_store", new Gson().toJson(new Gson().fromJson(shop, Entity.class)));
        StoreMainActivity store = Robolectric.buildActivity(StoreMainActivity.class, intent).setup().get();
        waitFor("the shop page", () -> store.findViewById(R.id.layout_search) != null);
        click(store.findViewById(R.id.layout_search));
        waitFor("the search box", () -> store.findViewById(R.id.et_search_product) != null);
        EditText box = store.findViewById(R.id.et_search_product);
        SearchStoreFragment search = (SearchStoreFragment) store.searchFragment;
        box.setText("durian");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The no-result text appears only after the search reply has landed.
        waitFor("the no-result words", () -> search.txtNoResult.isShown() && TestServer.callsInFlight() == 0);

        // The X empties the box; the same word searched again is searched again and finds nothing again.
        TestServer.tap(search.imageClose);
        // The same word again, after the X has cleared the box.
        box.setText("durian");
        // Typing asks for suggestions; this wait lets that request finish before the search is
        // sent.
        waitFor("the suggestions asked for", () -> TestServer.callsInFlight() == 0);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The message must quote the searched word exactly.
        waitFor("the no-result words again", () -> search.txtNoResult.isShown()
                && "No results for \"durian\"".equals(search.txtNoResult.getText().toString()));
    }
}
