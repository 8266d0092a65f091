/*
 * Loads one page of nearby restaurants. Page size and page number from the NearbyRestaurantItem
 * are turned into strings and sent with the area, the distance and a token taken from preferences.
 */
package com.sytevo.sytevo.ui.table.interactor;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.base.multientity.BindInteractor;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.model.table.NearbyRestaurantItem;
import com.sytevo.sytevo.utils.StringUtil;

public class BindNearbyRestaurantListInteractorImpl implements BindInteractor {
    @Override
    public void bindData(Object entity, OnBindListener listener, ApiController apiController) {
        String token;
        if (!StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))) {
            token = Preferences.getString(Prefkey.session_token);
        } else {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        NearbyRestaurantItem nearbyRestaurantItem = (NearbyRestaurantItem) entity;
        // ApiController takes size and page as text, so the ints are converted with
        // String.valueOf. For example, size 20 and page 3 become "20" and "3", sent in that order
        // after the token.
        int size = nearbyRestaurantItem.getSize();
        int page = nearbyRestaurantItem.getPage();
        apiController.getNearbyRestaurantList(token,
                String.valueOf(size),
                String.valueOf(page),
                nearbyRestaurantItem.getNear_area(),
                nearbyRestaurantItem.getDistance(),
                listener);
    }
}
