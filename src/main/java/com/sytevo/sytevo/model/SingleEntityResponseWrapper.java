package com.sytevo.sytevo.model;

import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.model.base.SingleEntityResponse;

import retrofit2.Response;

/**
 * Event posted by a job when a single-resource call ends. On SUCCESS result holds the body; on
 * FAIL errorResponse holds the Throwable or the unsuccessful Response. A job keyed by an id
 * instead of a Request sets request_id.
 */
public class SingleEntityResponseWrapper {

    public SingleEntityResponse result;

    public Object errorResponse;

    public Request request;

    public String request_id;

    public ResponseStatus responseStatus;

    /**
     * The aisle a product-list request was made for.
     */
    public String aisle;

    public SingleEntityResponseWrapper(SingleEntityResponse result, Request request, ResponseStatus responseStatus) {
        this.result = result;
        this.request = request;
        this.responseStatus = responseStatus;
    }

    public SingleEntityResponseWrapper(Response<SingleEntityResponse> response, Request request, ResponseStatus responseStatus) {
        this.errorResponse = response;
        this.request = request;
        this.responseStatus = responseStatus;
    }

    public SingleEntityResponseWrapper(Throwable throwable, Request request, ResponseStatus responseStatus) {
        this.errorResponse = throwable;
        this.request = request;
        this.responseStatus = responseStatus;
    }

    public SingleEntityResponseWrapper(SingleEntityResponse result, String request_id, ResponseStatus responseStatus) {
        this.result = result;
        this.request_id = request_id;
        this.responseStatus = responseStatus;
    }

    public SingleEntityResponseWrapper(Response<SingleEntityResponse> response, String request_id, ResponseStatus responseStatus) {
        this.errorResponse = response;
        this.request_id = request_id;
        this.responseStatus = responseStatus;
    }

    public SingleEntityResponseWrapper(Throwable throwable, String request_id, ResponseStatus responseStatus) {
        this.errorResponse = throwable;
        this.request_id = request_id;
        this.responseStatus = responseStatus;
    }
}
