/*
 * Fetches a page of table addresses filtered by the id held in a RestaurantTableAddressItem. It
 * uses the same item type and paging conversion as the plain table-address request, but a
 * different ApiController endpoint.
 */
package com.sytevo.sytevo.ui.table.interactor;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.base.multientity.BindInteractor;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.model.table.RestaurantTableAddressItem;
import com.sytevo.sytevo.utils.StringUtil;

public class BindTableAddressPerCuisinesInteractorImpl implements BindInteractor{

    @Override
    public void bindData(Object entity, OnBindListener listener, ApiController apiController) {
        String token;
        // Session token first; null or blank means the temporary token is used.
        if (!StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))) {
            token = Preferences.getString(Prefkey.session_token);
        } else {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        RestaurantTableAddressItem restaurantTableAddressItem = (RestaurantTableAddressItem) entity;
        int size = restaurantTableAddressItem.getSize();
        int page = restaurantTableAddressItem.getPage();
        String id = restaurantTableAddressItem.getId(); // cuisine name
        // Page size and number go out as text, so 15 and 0 become "15" and "0". A null id is sent
        // as the text "null".
        apiController.getTableAddressPerCuisines(token,
                String.valueOf(size),
                String.valueOf(page),
                String.valueOf(id),
                listener);
    }
}
