/*
 * Requests the table tracking history in one call without page arguments, passing only the token
 * carried by the TrackingHistoryItem. The item's page fields are not read here.
 */
package com.sytevo.sytevo.ui.table.interactor;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.base.multientity.BindInteractor;
import com.sytevo.sytevo.model.table.TrackingHistoryItem;

public class BindTrackingHistoryInteractorImpl implements BindInteractor{


    @Override
    public void bindData(Object entity, OnBindListener listener, ApiController apiController) {
        TrackingHistoryItem trackingHistoryItem = (TrackingHistoryItem) entity;
        apiController.getTableTrackingHistorySingle(trackingHistoryItem.getToken(),
                listener);
    }
}
