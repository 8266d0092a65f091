package com.sytevo.sytevo.base.multiplecallmultientity;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.model.base.MultiEntityResponse;

/**
 * Makes either of two requests for the item it is given; each reports to its own listener.
 */
public interface BindMultipleInteractor {

    interface OnBindListenerFirst {
        void onBindSuccessFirst(MultiEntityResponse response);

        /** error: the Throwable of a failed call, or the retrofit Response of an error status. */
        void onBindErrorFirst(Object error);
    }

    interface OnBindListenerSecond {
        void onBindSuccessSecond(MultiEntityResponse response);

        void onBindErrorSecond(Object error);
    }

    void bindDataFirst(Object entity, OnBindListenerFirst listener, ApiController apiController);

    void bindDataSecond(Object entity, OnBindListenerSecond listener, ApiController apiController);
}
