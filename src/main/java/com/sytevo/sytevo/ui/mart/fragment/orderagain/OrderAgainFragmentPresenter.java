/*
 * Loads reorder and favorite product lists for a shop through ApiController and pushes each page
 * into the view. Both requests share one success path. The included entities are cast, and the
 * product ids referenced by the data entries are resolved against them. The view then gets refresh
 * off, paging meta, products, includes and a redraw, in that order. getExtraBundle decodes the
 * selected shop from a JSON string in the arguments.
 */
package com.sytevo.sytevo.ui.mart.fragment.orderagain;

import android.os.Bundle;

import com.google.gson.Gson;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.Meta;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;

import java.util.List;

public class OrderAgainFragmentPresenter implements OrderAgainFragmentContract.presenter {

    /**
     * Bundle key whose value is the selected shop serialized as JSON.
     */
    public static final String SELECTED_STORE = "selected_store";

    public final ApiController apiController;
    public final OrderAgainFragmentContract.view view;

    public OrderAgainFragmentPresenter(OrderAgainFragmentContract.view view,
                                       ApiController controller) {
        this.apiController = controller;
        this.view = view;
    }

    @Override
    public void getExtraBundle(Bundle bundle) {
        // A null bundle, or one without the key, leaves the view's selected shop unset.
        if (bundle != null) {
            if (bundle.containsKey(SELECTED_STORE))
                view.setSelectedShop(new Gson().fromJson(bundle.getString(SELECTED_STORE)
                        , Entity.class));
        }
    }

    @Override
    public void getReorderItems(String shopId, boolean mostFrequent, int page, int perPage) {
        apiController.getReorderItems(shopId, mostFrequent, page, perPage,
                new CallbackListener.PaginationMultiEntityListener() {
                    @Override
                    public void onSuccess(Meta meta, List<Object> arrayData, List<Object> arrayInclude) {
                        // Includes are cast once and used both to resolve products and as the
                        // view's include list.
                        List<Entity> includes = AppUtil.cast(arrayInclude);
                        // getListIds collects the ids under "product" from each data entry, and
                        // getEntities picks the matching entities from includes.
                        List<Entity> filteredProducts = AppUtil.getEntities(
                                AppUtil.getListIds(AppUtil.cast(arrayData), "product")
                                , includes);

                        view.setRefreshing(false);
                        view.setMeta(meta);
                        // page == 1 is the clear flag for products, includes and showItems alike:
                        // page 1 gives true, and page 2 or later gives false.
                        view.setFilteredProducts(page == 1, filteredProducts);
                        view.setIncludes(page == 1, includes);
                        view.showItems(page == 1);
                    }

                    @Override
                    public void onFailed(Object object) {
                        // Refreshing is turned off on failure as well, so refresh state is reset
                        // on both outcomes before the error reaches the view.
                        view.setRefreshing(false);
                        view.setError(object);
                    }
                });
    }

    @Override
    public void getFavorites(String shopId, boolean recentlyBought, boolean mostBought, int page, int perPage) {
        apiController.getFavorites(shopId, recentlyBought, mostBought, page, perPage,
                new CallbackListener.PaginationMultiEntityListener() {
                    @Override
                    public void onSuccess(Meta meta, List<Object> arrayData, List<Object> arrayInclude) {
                        List<Entity> includes = AppUtil.cast(arrayInclude);
                        List<Entity> filteredProducts = AppUtil.getEntities(
                                AppUtil.getListIds(AppUtil.cast(arrayData), "product")
                                , includes);

                        view.setRefreshing(false);
                        view.setMeta(meta);
                        view.setFilteredProducts(page == 1, filteredProducts);
                        view.setIncludes(page == 1, includes);
                        view.showItems(page == 1);
                    }

                    @Override
                    public void onFailed(Object object) {
                        view.setRefreshing(false);
                        view.setError(object);
                    }
                });
    }

}
