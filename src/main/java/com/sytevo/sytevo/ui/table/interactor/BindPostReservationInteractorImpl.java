/*
 * Posts a new table reservation built from a ReservationItems entity. Table address, seat count,
 * contact number, full name and date-time go to ApiController in that order, after a token chosen
 * from preferences.
 */
package com.sytevo.sytevo.ui.table.interactor;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.base.singleentity.BindPostInteractor;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.model.table.ReservationItems;
import com.sytevo.sytevo.utils.StringUtil;

public class BindPostReservationInteractorImpl implements BindPostInteractor{

    @Override
    public void bindData(Object entity, OnBindListener listener, ApiController apiController) {
        ReservationItems items = (ReservationItems) entity;

        String token;
        // The session token takes priority. A null or blank value makes the request fall back to
        // the temporary token.
        if (!StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))) {
            token = Preferences.getString(Prefkey.session_token);
        } else {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        apiController.setReservation(token,
                items.getTableAddress(),
                items.getNumberOfSeat(),
                items.getContactNumber(),
                items.getFullName(),
                items.getDateTime(),
                listener);
    }
}
