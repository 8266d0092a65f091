/*
 * Serves two location searches through BindMultipleInteractor: the first lists cities for a
 * service from a CityItem, the second looks up landmarks by name and count from a
 * LandmarkSearchItem. Each entry point resolves its own token from preferences with the same
 * session-then-temporary fallback and reports to its own listener type. The two calls share no
 * state and can run in either order.
 */
package com.sytevo.sytevo.ui.table.interactor;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.base.multiplecallmultientity.BindMultipleInteractor;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.model.table.CityItem;
import com.sytevo.sytevo.model.table.LandmarkSearchItem;
import com.sytevo.sytevo.utils.StringUtil;

public class BindSearchLocationInteractorImpl implements BindMultipleInteractor{

    @Override
    public void bindDataFirst(Object entity, OnBindListenerFirst listener, ApiController apiController) {
        String token;
        // The session token is used unless it is null or blank, in which case the temporary token
        // is sent, the same rule bindDataSecond applies.
        if (!StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))) {
            token = Preferences.getString(Prefkey.session_token);
        } else {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        CityItem cityItem = (CityItem) entity;
        String service = cityItem.getService();
        apiController.getCitiesLocation(token,
                service,
                listener);
    }

    @Override
    public void bindDataSecond(Object entity, OnBindListenerSecond listener, ApiController apiController) {
        String token;
        if (!StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))) {
            token = Preferences.getString(Prefkey.session_token);
        } else {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        LandmarkSearchItem landmarkSearchItem = (LandmarkSearchItem) entity;
        String name = landmarkSearchItem.getName();
        // The count is sent as text, so a count of 5 goes out as "5", after the name.
        int count = landmarkSearchItem.getCount();
        apiController.getLandmarksLocation(token,
                name,
                String.valueOf(count),
                listener);
    }
}
