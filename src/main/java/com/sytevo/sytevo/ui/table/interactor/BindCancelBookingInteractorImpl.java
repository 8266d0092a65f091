/*
 * Cancels a reservation by its id. The item's id goes out with a token read from preferences, and
 * the outcome is reported through the single-entity post listener.
 */
package com.sytevo.sytevo.ui.table.interactor;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.base.singleentity.BindPostInteractor;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.model.table.ReservationCancelItem;
import com.sytevo.sytevo.utils.StringUtil;

public class BindCancelBookingInteractorImpl implements BindPostInteractor{

    @Override
    public void bindData(Object entity, OnBindListener listener, ApiController apiController) {
        ReservationCancelItem items = (ReservationCancelItem) entity;
        String token;
        // A stored session token is preferred. When it is null or blank, the temporary session
        // token is sent instead, so the request still carries a token.
        if (!StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))) {
            token = Preferences.getString(Prefkey.session_token);
        } else {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        apiController.cancelReservation(token,
                items.getId(),
                listener);
    }
}
