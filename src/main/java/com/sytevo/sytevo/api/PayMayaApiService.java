package com.sytevo.sytevo.api;

import com.sytevo.sytevo.model.paymaya.PayMayaCardRequest;
import com.sytevo.sytevo.model.paymaya.PayMayaPaymentToken;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * PayMaya card tokenisation: the card goes out as JSON with Basic auth of the public key.
 */
public interface PayMayaApiService {

    @POST("payments/v1/payment-tokens")
    Call<PayMayaPaymentToken> create_payment_token(
            @Header("Authorization") String authorization,
            @Body PayMayaCardRequest cardRequest
    );
}
