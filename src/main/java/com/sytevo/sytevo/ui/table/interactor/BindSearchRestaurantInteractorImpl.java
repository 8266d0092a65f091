/*
 * Both BindMultipleInteractor entry points have empty bodies, so neither issues a request nor
 * calls its listener, and any entity passed in is ignored.
 */
package com.sytevo.sytevo.ui.table.interactor;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.base.multiplecallmultientity.BindMultipleInteractor;

public class BindSearchRestaurantInteractorImpl implements BindMultipleInteractor{
    @Override
    public void bindDataFirst(Object entity, OnBindListenerFirst listener, ApiController apiController) {
    }

    @Override
    public void bindDataSecond(Object entity, OnBindListenerSecond listener, ApiController apiController) {
    }
}
