package com.sytevo.sytevo.base.singleentity;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.model.base.SingleEntityResponse;

/**
 * Posts the item it is given and reports the single answer to the listener.
 */
public interface BindPostInteractor {

    interface OnBindListener {
        void onBindSuccess(SingleEntityResponse response);

        /** error: a Throwable, or the retrofit Response of an error status. */
        void onBindError(Object error);
    }

    void bindData(Object entity, OnBindListener listener, ApiController apiController);
}
