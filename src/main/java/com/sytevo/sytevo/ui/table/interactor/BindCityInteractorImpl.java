/*
 * Requests the city list for one service by passing the token and service name carried by the
 * CityItem to ApiController, which reports back through the given listener.
 */
package com.sytevo.sytevo.ui.table.interactor;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.base.multientity.BindInteractor;
import com.sytevo.sytevo.model.table.CityItem;

public class BindCityInteractorImpl implements BindInteractor{

    @Override
    public void bindData(Object entity, OnBindListener listener, ApiController apiController) {
        CityItem cityItem = (CityItem) entity;
        apiController.getCities(cityItem.getToken(),
                cityItem.getService(),
                listener);
    }
}
