package com.sytevo.sytevo.job;

import retrofit2.Retrofit;

/**
 * Sets the Retrofit field that BaseJob owns; every job's injection starts here.
 */
public final class BaseJob_MembersInjector {
  public static void injectRetrofit(BaseJob instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
