/*
 * Asks for the reserved time slots of one table address from a given start time, both taken from
 * the ReservedTimeSlotItem. Results come back through the listener, with the token taken from
 * preferences.
 */
package com.sytevo.sytevo.ui.table.interactor;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.base.multientity.BindInteractor;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.model.table.ReservedTimeSlotItem;
import com.sytevo.sytevo.utils.StringUtil;

public class BindReservationTimeSlotRestaurantInteractorImpl implements BindInteractor{

    @Override
    public void bindData(Object entity, OnBindListener listener, ApiController apiController) {
        ReservedTimeSlotItem reservedTimeSlotItem = (ReservedTimeSlotItem) entity;
        String token;
        // Uses the session token when it is present and not blank, otherwise the temporary token.
        // The entity cast above has already run, so a wrong entity type fails before any
        // preference read.
        if (!StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))) {
            token = Preferences.getString(Prefkey.session_token);
        } else {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        apiController.getReservationTimeSlotPerTableAddress(token,
                reservedTimeSlotItem.getTableAddressId(),
                reservedTimeSlotItem.getTimeFrom(),
                listener);
    }
}
