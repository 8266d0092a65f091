package com.sytevo.sytevo.base.multientity;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.model.base.MultiEntityResponse;

/**
 * Makes one request for the item it is given and reports its list answer to the listener.
 */
public interface BindInteractor {

    interface OnBindListener {
        void onBindSuccess(MultiEntityResponse response);

        /** error: the Throwable of a failed call, or the retrofit Response of an error status. */
        void onBindError(Object error);
    }

    void bindData(Object entity, OnBindListener listener, ApiController apiController);
}
