/*
 * Sets CategoryFragment's two injected fields, apiController and eventBus, from Dagger providers.
 * create builds the injector from the two providers. injectMembers takes one instance from each
 * provider on every call and hands it to the matching static setter, which assigns the public
 * field directly. Either setter can also be called on its own to fill a single field.
 */
package com.sytevo.sytevo.ui.table.fragment;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.service.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A utility class that enables field and method injection using Dagger 2.
 */
public final class CategoryFragment_MembersInjector implements MembersInjector<CategoryFragment> {
  public final Provider<ApiController> apiControllerProvider;

  public final Provider<EventBus> eventBusProvider;

  public CategoryFragment_MembersInjector(Provider<ApiController> apiControllerProvider,
      Provider<EventBus> eventBusProvider) {
    this.apiControllerProvider = apiControllerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<CategoryFragment> create(
      Provider<ApiController> apiControllerProvider, Provider<EventBus> eventBusProvider) {
    return new CategoryFragment_MembersInjector(apiControllerProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(CategoryFragment instance) {
    // get() runs on each injection, so the providers' scoping decides whether fragments share
    // instances.
    injectController(instance, apiControllerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Injects into the {@link com.sytevo.sytevo.ui.table.fragment.CategoryFragment#apiController} field.
   */
  public static void injectController(CategoryFragment instance, ApiController apiController) {
    instance.apiController = apiController;
  }

  /**
   * Injects into the {@link com.sytevo.sytevo.ui.table.fragment.CategoryFragment#eventBus} field.
   */
  public static void injectEventBus(CategoryFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
