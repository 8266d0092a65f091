/*
 * Declares one Retrofit GET for the bill categories, sent with two fixed client headers; callers
 * execute or enqueue the returned Call.
 */
package com.sytevo.sytevo.api;

import com.sytevo.sytevo.model.bills.Category;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;

/**
 * Bill-payment catalogue. Sent without a session token.
 */
public interface BillApiService {

    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @GET("api/v1/bill-categories")
    Call<Category> get_category();
}
