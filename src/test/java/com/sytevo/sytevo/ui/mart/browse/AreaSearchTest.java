package com.sytevo.sytevo.ui.mart.browse;

import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.mart.activity.SearchActivity;
import com.sytevo.sytevo.ui.mart.activity.StoreServicesSelectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home screen's search box searches the whole area: results come grouped by the shops that sell
 * a match.
 */
@RunWith(RobolectricTestRunner.class)
public class AreaSearchTest extends BrowseSupport {

    @Test
    public void findsTheShopsSellingTheSearchedProduct() {
        StoreServicesSelectionActivity home = Robolectric.buildActivity(StoreServicesSelectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreServicesSelectionActivity.class)).setup().get();
        waitFor("the search box, set up once the home screen has loaded", () -> home.layoutSearch.hasOnClickListeners());
        click(home.layoutSearch);

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started(home, SearchActivity.class)).setup().get();
        EditText box = search.findViewById(R.id.editTextSearchView);
        box.setText("chips");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        View results = search.findViewById(R.id.recyclerViewGroupedShopSearch);
        waitFor("the shops with chips", () -> viewWithText(results, "Corner Express") != null);
        assertNull(viewWithText(results, "Health Plus Pharmacy"));
    }
}
