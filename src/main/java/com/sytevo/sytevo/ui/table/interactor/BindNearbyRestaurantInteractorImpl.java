/*
 * Fetches restaurants near an area within a distance, both read from the NearbyRestaurantItem. The
 * token is taken from preferences, not from the item.
 */
package com.sytevo.sytevo.ui.table.interactor;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.base.multientity.BindInteractor;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.model.table.NearbyRestaurantItem;
import com.sytevo.sytevo.utils.StringUtil;

public class BindNearbyRestaurantInteractorImpl implements BindInteractor {
    @Override
    public void bindData(Object entity, OnBindListener listener, ApiController apiController) {
        String token;
        // The session token wins unless it is null or blank, in which case the temporary token is
        // used.
        if (!StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))) {
            token = Preferences.getString(Prefkey.session_token);
        } else {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        NearbyRestaurantItem nearbyRestaurantItem = (NearbyRestaurantItem) entity;

        apiController.getNearbyRestaurant(token,
                nearbyRestaurantItem.getNear_area(),
                nearbyRestaurantItem.getDistance(),
                listener);
    }
}
