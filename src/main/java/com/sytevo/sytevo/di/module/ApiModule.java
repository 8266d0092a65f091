package com.sytevo.sytevo.di.module;

import android.os.Handler;
import android.os.Looper;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.BillApiService;
import com.sytevo.sytevo.api.PayMayaApiService;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit and the API services. The base URL is a setting, read when Retrofit is first needed:
 * the system property "sytevo.api.url" (a URL ending in "/"), else the server on this machine.
 */
@Module
public class ApiModule {

    private Retrofit retrofit;

    @Provides
    @Singleton
    public synchronized Retrofit retrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("sytevo.api.url", "http://localhost:8080/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    // As on a device: replies reach their callbacks on the main thread.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }

    @Provides
    @Singleton
    public ApiService apiService() {
        return retrofit().create(ApiService.class);
    }

    @Provides
    @Singleton
    public PayMayaApiService payMayaApiService() {
        return retrofit().create(PayMayaApiService.class);
    }

    @Provides
    @Singleton
    public BillApiService billApiService() {
        return retrofit().create(BillApiService.class);
    }
}
