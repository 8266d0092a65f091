/*
 * Loads two paged views of table tracking: active entries through the first entry point and
 * history through the second. Both read the same TrackingHistoryItem fields: its own token, page
 * size and page number. The token comes from the item, not from preferences, so the caller must
 * fill it in before either call.
 */
package com.sytevo.sytevo.ui.table.interactor;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.base.multiplecallmultientity.BindMultipleInteractor;
import com.sytevo.sytevo.model.table.TrackingHistoryItem;

public class BindTableTrackingInteractorImpl implements BindMultipleInteractor{
    @Override
    public void bindDataFirst(Object entity, OnBindListenerFirst listener, ApiController apiController) {
        TrackingHistoryItem trackingHistoryItem = (TrackingHistoryItem) entity;
        apiController.getTableTrackingActive(trackingHistoryItem.getToken(),
                trackingHistoryItem.getPageSize(),
                trackingHistoryItem.getPageNumber(),
                listener);
    }

    @Override
    public void bindDataSecond(Object entity, OnBindListenerSecond listener, ApiController apiController) {
        TrackingHistoryItem trackingHistoryItem = (TrackingHistoryItem) entity;
        apiController.getTableTrackingHistory(trackingHistoryItem.getToken(),
                trackingHistoryItem.getPageSize(),
                trackingHistoryItem.getPageNumber(),
                listener);
    }
}
