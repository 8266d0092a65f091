package com.sytevo.sytevo.di.component;

import com.birbit.android.jobqueue.JobManager;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.api.controller.ApiController_MembersInjector;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.AddressBookGetJob;
import com.sytevo.sytevo.job.fetch.AddressBookGetJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.AisleWithShopsJob;
import com.sytevo.sytevo.job.fetch.AisleWithShopsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.AreasGetJob;
import com.sytevo.sytevo.job.fetch.AreasGetJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.FavoriteProductsJob;
import com.sytevo.sytevo.job.fetch.FavoriteProductsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.FavoritesGetJob;
import com.sytevo.sytevo.job.fetch.FavoritesGetJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.FinishingSignUpJob;
import com.sytevo.sytevo.job.fetch.FinishingSignUpJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.RemoveFavoriteJob;
import com.sytevo.sytevo.job.fetch.RemoveFavoriteJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.VerifyTokenJob;
import com.sytevo.sytevo.job.fetch.VerifyTokenJob_MembersInjector;
import com.sytevo.sytevo.service.MMSendFCMTokenService;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.AdyenFormActivity;
import com.sytevo.sytevo.ui.mart.activity.FavoritesActivity;
import com.sytevo.sytevo.ui.mart.activity.FavoritesActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.ReferAFriendActivity;
import com.sytevo.sytevo.ui.mart.activity.ReferActivity;
import com.sytevo.sytevo.ui.mart.activity.ReferActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.ReferralInviteListActivity;
import com.sytevo.sytevo.ui.mart.activity.ReferralInviteListActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.ReplacementsActivity;
import com.sytevo.sytevo.ui.mart.activity.ReplacementsActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.ViewPagerWalkThroughActivity;
import com.sytevo.sytevo.ui.mart.activity.ViewPagerWalkThroughActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.cart.ViewCartActivity;
import com.sytevo.sytevo.ui.mart.activity.cart.ViewCartActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.faq.FaqQuestionsActivity;
import com.sytevo.sytevo.ui.mart.activity.faq.FaqQuestionsActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.relatedproducts.RelatedProductsActivity;
import com.sytevo.sytevo.ui.mart.activity.relatedproducts.RelatedProductsActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.sortfilter.FilterByCategoriesActivity;
import com.sytevo.sytevo.ui.mart.activity.sortfilter.FilterByCategoriesActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.viewitems.ViewItemsActivity;
import com.sytevo.sytevo.ui.mart.activity.viewitems.ViewItemsActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.viewreceipt.ViewReceiptActivity;
import com.sytevo.sytevo.ui.mart.activity.viewreceipt.ViewReceiptActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Activity-level component that takes every dependency from appComponent. Each inject method fills
 * the fields of the given instance in place and returns that same instance, so calls can be
 * chained.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Must be assigned before any method of this class is called. Every getter and inject method
   * reads it with no guard, so a null here throws NullPointerException on the first call, before
   * any checkNotNull runs.
   */
  public AppComponent appComponent;

  /**
   * Sets the two members declared on BaseNoRedirectionActivity, then this type's own event bus and
   * controller.
   */
  public final FaqQuestionsActivity injectFaqQuestionsActivity(FaqQuestionsActivity instance) {
    // Supertype members are set before the subtype's own members. If a later checkNotNull throws,
    // the instance keeps the fields set before it and the rest stay unset, so callers must not use
    // an instance whose injection failed.
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    // The event bus and controller are fetched again for the subtype's own fields rather than
    // reused from the lines above. Whether both fields get the same object depends on how
    // appComponent provides them.
    FaqQuestionsActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    FaqQuestionsActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Gets only the BaseNoRedirectionActivity members, because this type has no injector of its own
   * here.
   */
  public final ReferAFriendActivity injectReferAFriendActivity(ReferAFriendActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The job pattern: Retrofit on the BaseJob member first, then the job's own API service and
   * event bus.
   */
  public final VerifyTokenJob injectVerifyTokenJob(VerifyTokenJob instance) {
    // checkNotNull throws NullPointerException with the given message if appComponent returns
    // null. The same rule applies to every dependency in this class.
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    VerifyTokenJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    VerifyTokenJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Interface entry point. It only delegates, so the service's field rules live in
   * injectMMSendFCMTokenService.
   */
  @Override
  public void inject(MMSendFCMTokenService service) {
    injectMMSendFCMTokenService(service);
  }

  /**
   * Exposed as-is from appComponent. A null result fails here rather than at the caller.
   */
  @Override
  public ItemsDao itemsDao() {
    return Preconditions.checkNotNull(appComponent.itemsDao(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Same three steps as injectVerifyTokenJob.
   */
  public final AddressBookGetJob injectAddressBookGetJob(AddressBookGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    AddressBookGetJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    AddressBookGetJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same three steps as injectVerifyTokenJob.
   */
  public final FavoriteProductsJob injectFavoriteProductsJob(FavoriteProductsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    FavoriteProductsJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    FavoriteProductsJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base members first, then a second controller for this type's own field. This type gets no
   * second event bus.
   */
  public final ReferActivity injectReferActivity(ReferActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    ReferActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The BaseActivity pattern: event bus, controller and API service. This is followed by this
   * type's own controller and ItemsDao.
   */
  public final ViewCartActivity injectViewCartActivity(ViewCartActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    // The API controller is requested again for this subtype field, separately from the base
    // controller above.
    ViewCartActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    ViewCartActivity_MembersInjector.injectItemsDao(instance, Preconditions.checkNotNull(appComponent.itemsDao(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Like itemsDao(), a pass-through that rejects null.
   */
  @Override
  public JobManager jobManager() {
    return Preconditions.checkNotNull(appComponent.jobManager(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Gets only the three BaseActivity members, with nothing of its own.
   */
  public final AdyenFormActivity injectAdyenFormActivity(AdyenFormActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base members, then its own event bus, controller and ItemsDao. The event bus and controller
   * are therefore each fetched twice.
   */
  public final FavoritesActivity injectFavoritesActivity(FavoritesActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    FavoritesActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    FavoritesActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    FavoritesActivity_MembersInjector.injectItemsDao(instance, Preconditions.checkNotNull(appComponent.itemsDao(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base members plus one extra controller field.
   */
  public final ReferralInviteListActivity injectReferralInviteListActivity(
      ReferralInviteListActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ReferralInviteListActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base members plus one extra controller field.
   */
  public final ViewItemsActivity injectViewItemsActivity(ViewItemsActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ViewItemsActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same three steps as injectVerifyTokenJob.
   */
  public final AisleWithShopsJob injectAisleWithShopsJob(AisleWithShopsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    AisleWithShopsJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    AisleWithShopsJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same three steps as injectVerifyTokenJob.
   */
  public final FavoritesGetJob injectFavoritesGetJob(FavoritesGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    FavoritesGetJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    FavoritesGetJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base members plus its own controller and ItemsDao, the same extras as ViewCartActivity.
   */
  public final RelatedProductsActivity injectRelatedProductsActivity(RelatedProductsActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    RelatedProductsActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    RelatedProductsActivity_MembersInjector.injectItemsDao(instance, Preconditions.checkNotNull(appComponent.itemsDao(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * BaseNoRedirectionActivity members, then its own controller and event bus. This type's own
   * fields are set controller first, the reverse of the base order.
   */
  public final ViewPagerWalkThroughActivity injectViewPagerWalkThroughActivity(
      ViewPagerWalkThroughActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    ViewPagerWalkThroughActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    ViewPagerWalkThroughActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Injects an existing ApiController rather than creating one, filling its five dependencies in
   * the order shown.
   */
  public final ApiController injectApiController(ApiController instance) {
    // The job manager is set first. If a later dependency is null, the instance is left with only
    // the earlier fields set.
    ApiController_MembersInjector.injectJobManager(instance, Preconditions.checkNotNull(appComponent.jobManager(), "Cannot return null from a non-@Nullable component method"));
    ApiController_MembersInjector.injectContext(instance, Preconditions.checkNotNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"));
    ApiController_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ApiController_MembersInjector.injectBillApiService(instance, Preconditions.checkNotNull(appComponent.billApiService(), "Cannot return null from a non-@Nullable component method"));
    ApiController_MembersInjector.injectPayMayaApiService(instance, Preconditions.checkNotNull(appComponent.payMayaApiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base members plus one extra controller field.
   */
  public final FilterByCategoriesActivity injectFilterByCategoriesActivity(
      FilterByCategoriesActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    FilterByCategoriesActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * This job also gets a controller, unlike the plain fetch jobs that get only Retrofit, API
   * service and event bus.
   */
  public final RemoveFavoriteJob injectRemoveFavoriteJob(RemoveFavoriteJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    RemoveFavoriteJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    RemoveFavoriteJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    // Set last, so a null controller leaves the other three fields already in place.
    RemoveFavoriteJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base members plus one extra controller field.
   */
  public final ViewReceiptActivity injectViewReceiptActivity(ViewReceiptActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ViewReceiptActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same three steps as injectVerifyTokenJob.
   */
  public final AreasGetJob injectAreasGetJob(AreasGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    AreasGetJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    AreasGetJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same four steps as injectRemoveFavoriteJob, including the controller.
   */
  public final FinishingSignUpJob injectFinishingSignUpJob(FinishingSignUpJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    FinishingSignUpJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    FinishingSignUpJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    FinishingSignUpJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base members plus one extra controller field.
   */
  public final ReplacementsActivity injectReplacementsActivity(ReplacementsActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ReplacementsActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

}
