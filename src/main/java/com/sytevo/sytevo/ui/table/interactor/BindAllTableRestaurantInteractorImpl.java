/*
 * Drives two paged restaurant-table requests from one TableRestaurantItem, one per
 * BindMultipleInteractor entry point. Each hands its own listener type to ApiController, so the
 * two responses arrive through separate callbacks. Token, page size, page number and city id all
 * come from the item itself, not from stored preferences.
 */
package com.sytevo.sytevo.ui.table.interactor;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.base.multiplecallmultientity.BindMultipleInteractor;
import com.sytevo.sytevo.model.table.TableRestaurantItem;

public class BindAllTableRestaurantInteractorImpl implements BindMultipleInteractor{

    @Override
    public void bindDataFirst(Object entity, OnBindListenerFirst listener, ApiController apiController) {
        // The cast throws ClassCastException for any other entity type. A null entity passes the
        // cast and fails at the first getter.
        TableRestaurantItem tableRestaurantItem = (TableRestaurantItem) entity;
        apiController.getAllTableRestaurantByCity(tableRestaurantItem.getToken(),
                tableRestaurantItem.getPageSize(),
                tableRestaurantItem.getPageNumber(),
                tableRestaurantItem.getCityId(),
                listener);
    }

    @Override
    public void bindDataSecond(Object entity, OnBindListenerSecond listener, ApiController apiController) {
        TableRestaurantItem tableRestaurantItem = (TableRestaurantItem) entity;
        // Sends the same four item values as the city request, in the same order, to the landmark
        // endpoint.
        apiController.getAllTableRestaurantByLandmark(tableRestaurantItem.getToken(),
                tableRestaurantItem.getPageSize(),
                tableRestaurantItem.getPageNumber(),
                tableRestaurantItem.getCityId(),
                listener);
    }
}
