/*
 * Its bindData has an empty body, so calling it sends no request and never invokes the listener.
 */
package com.sytevo.sytevo.ui.table.interactor;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.base.multientity.BindInteractor;

public class BindRecentSearchRestaurantInteractorImpl implements BindInteractor {
    @Override
    public void bindData(Object entity, OnBindListener listener, ApiController apiController) {
    }
}
