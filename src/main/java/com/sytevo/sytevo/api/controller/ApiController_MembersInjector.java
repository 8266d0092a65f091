/*
 * Five static setters, one per injected field, each store their argument straight into that field
 * of the given ApiController. Nothing is checked, so a null argument leaves the field null, and
 * the fields must be visible to this package for the writes to compile.
 */
package com.sytevo.sytevo.api.controller;

import android.content.Context;
import com.birbit.android.jobqueue.JobManager;
import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.BillApiService;
import com.sytevo.sytevo.api.PayMayaApiService;

/**
 * Sets the injected fields of ApiController.
 */
public final class ApiController_MembersInjector {
  public static void injectJobManager(ApiController instance, JobManager jobManager) {
    instance.jobManager = jobManager;
  }

  public static void injectContext(ApiController instance, Context context) {
    instance.context = context;
  }

  public static void injectApiService(ApiController instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectBillApiService(ApiController instance, BillApiService billApiService) {
    instance.billApiService = billApiService;
  }

  public static void injectPayMayaApiService(ApiController instance, PayMayaApiService payMayaApiService) {
    instance.payMayaApiService = payMayaApiService;
  }
}
