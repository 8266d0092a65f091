/*
 * Each constructor sets either result or errorResponse, never both, and always sets the Request
 * and status, so a listener checks responseStatus before reading either field.
 */
package com.sytevo.sytevo.model;

import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;

import retrofit2.Response;

/**
 * Event posted by CheckoutSignJob: the signature on SUCCESS, the Throwable or unsuccessful
 * Response on FAIL.
 */
public class SignResponseWrapper {

    public Sign result;

    /**
     * Object because it holds a Response<Sign> or a Throwable; result is null whenever this is
     * set.
     */
    public Object errorResponse;

    public Request request;

    public ResponseStatus responseStatus;

    public SignResponseWrapper(Sign result, Request request, ResponseStatus responseStatus) {
        this.result = result;
        this.request = request;
        this.responseStatus = responseStatus;
    }

    public SignResponseWrapper(Response<Sign> response, Request request, ResponseStatus responseStatus) {
        this.errorResponse = response;
        this.request = request;
        this.responseStatus = responseStatus;
    }

    public SignResponseWrapper(Throwable throwable, Request request, ResponseStatus responseStatus) {
        this.errorResponse = throwable;
        this.request = request;
        this.responseStatus = responseStatus;
    }
}
