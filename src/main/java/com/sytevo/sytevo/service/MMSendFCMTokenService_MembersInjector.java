/*
 * Dagger members injector for MMSendFCMTokenService: each time injectMembers runs, it asks the
 * provider for an ApiController and writes it straight into the service's public apiController
 * field.
 */
package com.sytevo.sytevo.service;

import com.sytevo.sytevo.api.controller.ApiController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MMSendFCMTokenService_MembersInjector
    implements MembersInjector<MMSendFCMTokenService> {
  public final Provider<ApiController> apiControllerProvider;

  public MMSendFCMTokenService_MembersInjector(Provider<ApiController> apiControllerProvider) {
    this.apiControllerProvider = apiControllerProvider;
  }

  /**
   * Only wraps the provider; no ApiController is requested until injectMembers runs.
   */
  public static MembersInjector<MMSendFCMTokenService> create(
      Provider<ApiController> apiControllerProvider) {
    return new MMSendFCMTokenService_MembersInjector(apiControllerProvider);
  }

  @Override
  public void injectMembers(MMSendFCMTokenService instance) {
    injectController(instance, apiControllerProvider.get());
  }

  public static void injectController(MMSendFCMTokenService instance, ApiController apiController) {
    instance.apiController = apiController;
  }
}
