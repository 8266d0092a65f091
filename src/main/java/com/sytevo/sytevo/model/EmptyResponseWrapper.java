package com.sytevo.sytevo.model;

import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;

import retrofit2.Response;

/**
 * Event posted by a job whose call returns no body. On FAIL errorResponse holds the Throwable or
 * the unsuccessful Response.
 */
public class EmptyResponseWrapper {

    public Object errorResponse;

    public Request request;

    public ResponseStatus responseStatus;

    public EmptyResponseWrapper(Request request, ResponseStatus responseStatus) {
        this.request = request;
        this.responseStatus = responseStatus;
    }

    public EmptyResponseWrapper(Response<Void> response, Request request, ResponseStatus responseStatus) {
        this.errorResponse = response;
        this.request = request;
        this.responseStatus = responseStatus;
    }

    public EmptyResponseWrapper(Throwable throwable, Request request, ResponseStatus responseStatus) {
        this.errorResponse = throwable;
        this.request = request;
        this.responseStatus = responseStatus;
    }
}
