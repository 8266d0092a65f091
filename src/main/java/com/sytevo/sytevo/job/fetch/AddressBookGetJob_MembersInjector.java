/*
 * Static setters that write the ApiService and EventBus into an AddressBookGetJob's transient
 * fields after it is created or read back.
 */
package com.sytevo.sytevo.job.fetch;

import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.service.EventBus;

/**
 * Sets the injected fields of AddressBookGetJob.
 */
public final class AddressBookGetJob_MembersInjector {
  public static void injectMApiService(AddressBookGetJob instance, ApiService mApiService) {
    instance.apiService = mApiService;
  }

  public static void injectEventBus(AddressBookGetJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
