package com.sytevo.sytevo.ui.mart.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sytevo.stubserver.Store;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.TestServer;
import com.sytevo.sytevo.model.Product;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.activity.ProductImageActivity;
import com.sytevo.sytevo.ui.mart.activity.product.ProductActivity;
import com.sytevo.sytevo.ui.mart.customview.ProductItemView;
import com.sytevo.sytevo.utils.AppUtil;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A product page opened from a product list: the shopper favourites the product and puts two in
 * the cart; a product on sale shows its discount, its related products and its full-size picture;
 * an age-restricted product goes in only once the shopper says they are of legal age.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductTest extends BrowseSupport {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void favouritesTheProductAndAddsTwoToTheCart() {
        ProductActivity page = open("4");
        TextView name = page.findViewById(R.id.text_product_name);
        // its own loads landed first: the favourites' reply sets the heart as the server holds it
        waitFor("the product details", () -> name.getText().toString().trim().equals("Jasmine Rice 5kg") && TestServer.callsInFlight() == 0);

        CheckBox favourite = page.findViewById(R.id.checkbox_favorite);
        click(favourite);
        waitFor("the favourite", () -> favourite.isChecked());
        assertTrue(favouriteOf("4"));

        TestServer.tap(page.findViewById(R.id.image_plus));
        TestServer.tap(page.findViewById(R.id.image_plus));
        TestServer.tap(page.findViewById(R.id.image_remove));
        TestServer.tap(page.findViewById(R.id.text_add_to_cart));
        waitFor("the cart item", () -> cartItem("4") != null && Store.num(cartItem("4"), "count") == 2);

        // A product on sale shows its percentage off, the products sharing its keywords, and its
        // picture at full size when tapped.
        ProductActivity banana = open("1");
        // found where the page laid them out, which is where a finger taps them
        waitFor("the related products", () -> find(banana.relatedProductX, "Red Apple") != null);
        assertTrue(banana.textProductSale.getText().toString(), banana.textProductSale.getText().toString().equals("20% off"));
        View related = find(banana.relatedProductX, "Red Apple");
        while (!(related instanceof ProductItemView)) {
            related = (View) related.getParent();
        }
        ImageButton add = related.findViewById(R.id.btnAdd);
        assertEquals("the listing rows' Add", R.drawable.ic_grid_plus_icon, shadowOf(add.getDrawable()).getCreatedFromResId());
        TestServer.tap(add);
        waitFor("the related apple in the cart", () -> cartItem("2") != null);
        TestServer.tap(banana.findViewById(R.id.text_add_to_cart)); // under its related products
        waitFor("the banana in the cart", () -> cartItem("1") != null);
        click(banana.imageProductThumbnail);
        assertEquals("https://img.imageboss.me/shopco/width/740/products/1.png",
                started(banana, ProductImageActivity.class).getStringExtra("ImageURI"));
        TestServer.tap(banana.findViewById(R.id.image_close)); // the page's Close, at its top
        assertTrue(banana.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void ageRestrictedProductIsAddedOnlyOnceTheShopperConfirmsTheirAge() {
        ProductActivity beer = open("9");
        TextView name = beer.findViewById(R.id.text_product_name);
        waitFor("the product details", () -> name.getText().toString().trim().equals("Lager Beer") && TestServer.callsInFlight() == 0);

        // Add shows the legal-age disclaimer; its Cancel adds nothing
        TestServer.tap(beer.findViewById(R.id.text_add_to_cart));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
        TestServer.tap(sheet.findViewById(R.id.button_cancel));
        assertFalse(sheet.isShowing());
        waitFor("the page's calls", () -> TestServer.callsInFlight() == 0);
        assertNull(cartItem("9"));

        // asked again, its confirm adds the beer
        TestServer.tap(beer.findViewById(R.id.text_add_to_cart));
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != sheet && again.isShowing());
        // it tells what the shopper confirms before it asks: the text above the confirm
        int[] text = new int[2], confirm = new int[2];
        again.findViewById(R.id.text_body).getLocationOnScreen(text);
        again.findViewById(R.id.button_action).getLocationOnScreen(confirm);
        assertTrue(text[1] + " above " + confirm[1], text[1] < confirm[1]);
        TestServer.tap(again.findViewById(R.id.button_action));
        waitFor("the beer in the cart", () -> cartItem("9") != null);
        assertFalse(again.isShowing());
    }

    /** The product as a product list holds it (AppUtil.getProducts over the listing's reply). */
    private Product product(String id) {
        Gson gson = new Gson();
        JsonObject doc = server.store().document(server.store().get("products", id), "shop");
        Entity entity = gson.fromJson(doc.get("data"), Entity.class);
        Entity[] included = gson.fromJson(doc.get("included"), Entity[].class);
        return (Product) AppUtil.getProducts(Collections.singletonList(entity), Arrays.asList(included)).get(0);
    }

    private boolean favouriteOf(String productId) {
        for (JsonObject favourite : server.store().all("favorites")) {
            if (productId.equals(Store.relId(favourite, "product"))) return true;
        }
        return false;
    }

    /** As ProductListFragment opens it: the tapped Product as JSON, request code 10001. */
    private ProductActivity open(String productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class)
                .putExtra(ProductActivity.SELECTED_PRODUCT, product(productId).toString())
                .putExtra("from_chz", false)
                .putExtra(ProductActivity.IS_EXPRESS_CLOSED, false)
                .putExtra(BaseActivity.REQUEST_CODE, 10001);
        return Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void addRefusedWhileSoldOutCanBeTriedAgain() {
        ProductActivity page = open("4");
        TextView name = page.findViewById(R.id.text_product_name);
        waitFor("the product details", () -> name.getText().toString().trim().equals("Jasmine Rice 5kg") && TestServer.callsInFlight() == 0);

        // the rice sells out while the page is open: its Add is refused
        Store.attrs(server.store().get("products", "4")).addProperty("status", "out");
        TestServer.tap(page.findViewById(R.id.text_add_to_cart));
        waitFor("the refused add", () -> TestServer.callsInFlight() == 0 && page.progressBarLoading.getVisibility() == View.GONE);
        assertNull(cartItem("4"));

        // back in stock, Add tried again puts it in the cart
        Store.attrs(server.store().get("products", "4")).addProperty("status", "available");
        TestServer.tap(page.findViewById(R.id.text_add_to_cart));
        waitFor("the cart item", () -> cartItem("4") != null);
    }
}
