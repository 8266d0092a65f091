/*
 * Groups products under their shops off the main thread and hands the result to a callback on the
 * main thread. doInBackground walks the shop entities, resolves each one's products from
 * allEntities, finds the matching Shop object in shops and builds a ShopWithProducts.
 * onPostExecute passes the finished list to callback if one is set.
 */
package com.sytevo.sytevo.service;

import android.os.AsyncTask;

import com.sytevo.sytevo.model.Product;
import com.sytevo.sytevo.model.Shop;
import com.sytevo.sytevo.model.ShopWithProducts;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.MultiEntityWrapper;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class GetStoreWithProductAsync extends AsyncTask<String, Void, List<ShopWithProducts>> {

    public List<Shop> shops;
    public List<Entity> entities;
    public List<Entity> allEntities;
    public CallbackListener.ObjectCallbackListener callback;

    public GetStoreWithProductAsync(List<Shop> shops, List<Entity> entities, List<Entity> allEntities, CallbackListener.ObjectCallbackListener callback) {

        this.shops = shops;
        this.entities = entities;
        this.allEntities = allEntities;
        this.callback = callback;

    }

    @Override
    public List<ShopWithProducts> doInBackground(String... strings) {
        List<ShopWithProducts> shopWithProducts = new ArrayList<>();

        // An entity is skipped if its products_count is 0, if its first product cannot be found,
        // or if its shop id matches no entry in shops.
        for (Entity shop : entities) {

            ShopWithProducts shopWithProduct = new ShopWithProducts();

            if (shop.attributes.products_count > 0) {

                // The shop id comes from the first related product rather than from the entity
                // itself, and only the entries of type products are searched.
                Entity product = AppUtil.getEntity(shop.relationships.products.data[0].id, AppUtil.getEntitiesByType("products", allEntities));

                if (product != null) {
                    String shopId = product.relationships.shop.data.id;

                    // There is no break, so if several entries share the id, the last one wins.
                    for (Shop shopObject : shops) {
                        if (shopId.equals(shopObject.shop.id)) {
                            shopWithProduct.shop = shopObject.shop;
                            shopWithProduct.location = shopObject.location;
                        }
                    }

                    // count comes from the entity attribute, so it can differ from the size of
                    // products after the shop filter below.
                    shopWithProduct.count = shop.attributes.products_count;
                    shopWithProduct.products = new ArrayList<>();

                    List<String> litProductsId = new ArrayList<>();

                    MultiEntityWrapper productsWrapper = shop.relationships.products;
                    if (productsWrapper != null) {
                        Entity[] productsData = productsWrapper.data;

                        if (productsData != null && productsData.length > 0) {
                            for (Entity productData : productsData) {
                                String productsId = productData.id;
                                litProductsId.add(productsId);
                            }
                        }
                    }

                    List<Product> productList = (List<Product>) (List) AppUtil.getProducts(AppUtil.getEntities(litProductsId, allEntities), allEntities);
                    for (Product productObj : productList) {
                        // Only products whose own shop relationship names the same shop are kept,
                        // and each one gets the resolved shop object attached.
                        if (productObj.entity.relationships.shop.data.id.equals(shopId)) {
                            productObj.shop = shopWithProduct.shop;
                            shopWithProduct.products.add(productObj);
                        }
                    }

                    if (shopWithProduct.shop != null)
                        shopWithProducts.add(shopWithProduct);
                }
            }
        }
        return shopWithProducts;
    }

    @Override
    public void onPostExecute(List<ShopWithProducts> shopWithProducts) {
        super.onPostExecute(shopWithProducts);

        if (callback != null) {
            callback.onResult(shopWithProducts);
        }
    }
}
