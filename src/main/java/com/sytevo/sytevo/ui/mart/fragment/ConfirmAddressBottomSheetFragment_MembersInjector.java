/*
 * Fills the ApiController field of ConfirmAddressBottomSheetFragment. create wraps a Provider, and
 * each injectMembers call takes one value from it with get(). That value goes to injectController,
 * which assigns the fragment's public field directly, so the field must keep non-private access.
 */
package com.sytevo.sytevo.ui.mart.fragment;

import com.sytevo.sytevo.api.controller.ApiController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmAddressBottomSheetFragment_MembersInjector
  implements MembersInjector<ConfirmAddressBottomSheetFragment> {
  public final Provider<ApiController> apiControllerProvider;

  public ConfirmAddressBottomSheetFragment_MembersInjector(
    Provider<ApiController> apiControllerProvider) {
    this.apiControllerProvider = apiControllerProvider;
  }

  public static MembersInjector<ConfirmAddressBottomSheetFragment> create(
    Provider<ApiController> apiControllerProvider) {
    return new ConfirmAddressBottomSheetFragment_MembersInjector(apiControllerProvider);
  }

  @Override
  public void injectMembers(ConfirmAddressBottomSheetFragment instance) {
    injectController(instance, apiControllerProvider.get());
  }

  public static void injectController(ConfirmAddressBottomSheetFragment instance,
      ApiController controller) {
    instance.apiController = controller;
  }
}
