/*
 * Adapts a Retrofit Call to Async.Task so requests can run through Async.parallel. run executes
 * the call synchronously on the calling thread and returns the response only for a successful
 * status; otherwise it throws ResponseNotSuccessException with the status code, message and error
 * body text, which Async then passes to onFail.
 */
package com.sytevo.sytevo.service;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Response;

public class CallTask<Result> implements Async.Task<Response<Result>> {
    public Call<Result> call;

    public CallTask(Call<Result> call) {
        this.call = call;
    }

    @Override
    public Response<Result> run() throws Exception {
        final Response<Result> response = call.execute();
        if (!response.isSuccessful()) {
            throw new ResponseNotSuccessException(response.code(), response.message(), response.errorBody().string());
        }
        return response;
    }

    public static class ResponseNotSuccessException extends Exception {
        public final int code;
        public final String message;
        public final String errorBody;

        public ResponseNotSuccessException(int errorCode,String errorMessage, String errorBody) {
            super(errorCode + " " + errorMessage + "\n" + errorBody);
            this.code = errorCode;
            this.message = errorMessage;
            this.errorBody = errorBody;
        }

        @Override
        public String toString() {
            // Serializes the exception's fields as JSON with Gson.
            return new Gson().toJson(this);
        }
    }
}
