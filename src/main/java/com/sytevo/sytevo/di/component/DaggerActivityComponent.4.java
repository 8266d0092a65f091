package com.sytevo.sytevo.di.component;

import android.content.Context;
import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.BillApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.DeliverySlotsJob;
import com.sytevo.sytevo.job.fetch.DeliverySlotsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.DepartmentWithAisleGetJob;
import com.sytevo.sytevo.job.fetch.DepartmentWithAisleGetJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.DepartmentsGetJob;
import com.sytevo.sytevo.job.fetch.DepartmentsGetJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.ProductSaleDepartmentJob;
import com.sytevo.sytevo.job.fetch.ProductSaleDepartmentJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.ProductWeightsJob;
import com.sytevo.sytevo.job.fetch.ProductWeightsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.ProductsDeptBuyXTakeYJob;
import com.sytevo.sytevo.job.fetch.ProductsDeptBuyXTakeYJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.ProductsDeptOnSaleJob;
import com.sytevo.sytevo.job.fetch.ProductsDeptOnSaleJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.ProductsGetJob;
import com.sytevo.sytevo.job.fetch.ProductsGetJob_MembersInjector;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity_MembersInjector;
import com.sytevo.sytevo.ui.main.activity.TrackItemActivity;
import com.sytevo.sytevo.ui.main.activity.TrackItemActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.AboutStoreActivity;
import com.sytevo.sytevo.ui.mart.activity.AboutStoreActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.AccountActivity;
import com.sytevo.sytevo.ui.mart.activity.AccountActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.ProductSearchActivity;
import com.sytevo.sytevo.ui.mart.activity.ProductSearchActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.TrackMyOrderActivity;
import com.sytevo.sytevo.ui.mart.activity.TrackMyOrderActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.checkout.specialinstruction.DeliveryInstructionsActivity;
import com.sytevo.sytevo.ui.mart.activity.deliveryaddressmap.DeliveryAddressMapActivity;
import com.sytevo.sytevo.ui.mart.activity.deliveryaddressmap.DeliveryAddressMapActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.deliverydetails.DeliveryDetailsActivity;
import com.sytevo.sytevo.ui.mart.activity.deliverydetails.DeliveryDetailsActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.promolandingpages.PromoLandingPageActivity;
import com.sytevo.sytevo.ui.mart.activity.promolandingpages.PromoLandingPageActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.trackorder.TrackOrderActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorder.TrackOrderActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.trackorderhistory.TrackOrderHistoryActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorderhistory.TrackOrderHistoryActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.trackorderhistorydetails.TrackOrderHistoryDetailsActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorderhistorydetails.TrackOrderHistoryDetailsActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.trackorderlist.TrackOrderListActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorderlist.TrackOrderListActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Component that fills the injected fields of jobs and activities. Every value is read from
 * appComponent at the moment a method runs and is never cached here, so it shares whatever scoping
 * appComponent gives each binding. Nothing works until initialize has run; before that
 * appComponent is null and every method below throws NullPointerException.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Set only by initialize. It is public and mutable, so assigning another AppComponent changes
   * what every later injection and provision call receives, while objects injected earlier keep
   * their old references.
   */
  public AppComponent appComponent;

  /**
   * Fills a job's fields in place and returns the same instance so the caller can chain. The
   * BaseJob field is set before the subclass fields, so the base part is ready first. If any
   * checkNotNull throws, fields set by earlier steps stay set and the job is left partly injected.
   */
  public final DepartmentWithAisleGetJob injectDepartmentWithAisleGetJob(
      DepartmentWithAisleGetJob instance) {
    // checkNotNull turns a null from appComponent into an immediate NullPointerException with this
    // message. Without it the null would sit in the field and only fail when the job first used
    // it.
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
        appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    DepartmentWithAisleGetJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    DepartmentWithAisleGetJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same sequence as the other fetch jobs: Retrofit into the BaseJob field, then this job's api
   * service and event bus.
   */
  public final DepartmentsGetJob injectDepartmentsGetJob(DepartmentsGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
        appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    DepartmentsGetJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    DepartmentsGetJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final DeliverySlotsJob injectDeliverySlotsJob(DeliverySlotsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
        appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    DeliverySlotsJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    DeliverySlotsJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final ProductSaleDepartmentJob injectProductSaleDepartmentJob(
      ProductSaleDepartmentJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
        appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    ProductSaleDepartmentJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ProductSaleDepartmentJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final ProductWeightsJob injectProductWeightsJob(ProductWeightsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
        appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    ProductWeightsJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ProductWeightsJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final ProductsDeptBuyXTakeYJob injectProductsDeptBuyXTakeYJob(
      ProductsDeptBuyXTakeYJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
        appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    ProductsDeptBuyXTakeYJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ProductsDeptBuyXTakeYJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final ProductsDeptOnSaleJob injectProductsDeptOnSaleJob(ProductsDeptOnSaleJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
        appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    ProductsDeptOnSaleJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ProductsDeptOnSaleJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final ProductsGetJob injectProductsGetJob(ProductsGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
        appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    ProductsGetJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ProductsGetJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base class fields are set first, then the fields this activity declares itself. The activity's
   * own eventBus and controller are separate fields from the BaseActivity ones, so each gets its
   * own value. Dropping either call leaves that field null even though the other one is set.
   */
  public final AboutStoreActivity injectAboutStoreActivity(AboutStoreActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    // This second read of eventBus and apiController is a separate call to appComponent. Whether
    // it returns the same object as the base field got depends on appComponent's binding, not on
    // this class.
    AboutStoreActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    AboutStoreActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * This activity extends the no-redirection base, so it gets only eventBus and controller there
   * and no base api service, unlike BaseActivity subclasses.
   */
  public final AccountActivity injectAccountActivity(AccountActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    // Own fields are set after the base ones. The controller goes in before the event bus here,
    // but the fields do not depend on each other, so the order between them does not matter.
    AccountActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    AccountActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final DeliveryAddressMapActivity injectDeliveryAddressMapActivity(
      DeliveryAddressMapActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    DeliveryAddressMapActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    DeliveryAddressMapActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only one own field is set after the BaseActivity fields. The activity's api controller field
   * receives apiController separately from the base controller field.
   */
  public final DeliveryDetailsActivity injectDeliveryDetailsActivity(DeliveryDetailsActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    DeliveryDetailsActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * This activity has no injected fields of its own; only the three BaseActivity fields are set.
   */
  public final DeliveryInstructionsActivity injectDeliveryInstructionsActivity(
      DeliveryInstructionsActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Besides the BaseActivity fields and its own controller and event bus, this activity is the
   * only one here that receives the items DAO.
   */
  public final ProductSearchActivity injectProductSearchActivity(ProductSearchActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ProductSearchActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    ProductSearchActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    // If itemsDao returns null, the exception comes after all other fields are already set, so the
    // instance is left partly injected.
    ProductSearchActivity_MembersInjector.injectItemsDao(instance, Preconditions.checkNotNull(
        appComponent.itemsDao(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * A no-redirection activity that adds only its own controller field to the two base fields.
   */
  public final PromoLandingPageActivity injectPromoLandingPageActivity(
      PromoLandingPageActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    // Its own controller field is filled separately from the base controller field set just above.
    PromoLandingPageActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final TrackItemActivity injectTrackItemActivity(TrackItemActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    TrackItemActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    TrackItemActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final TrackMyOrderActivity injectTrackMyOrderActivity(TrackMyOrderActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    TrackMyOrderActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    TrackMyOrderActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final TrackOrderActivity injectTrackOrderActivity(TrackOrderActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    TrackOrderActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    TrackOrderActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final TrackOrderHistoryActivity injectTrackOrderHistoryActivity(
      TrackOrderHistoryActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    TrackOrderHistoryActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final TrackOrderHistoryDetailsActivity injectTrackOrderHistoryDetailsActivity(
      TrackOrderHistoryDetailsActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    TrackOrderHistoryDetailsActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Besides the BaseActivity fields, this activity has its own api controller field and its own
   * api service field.
   */
  public final TrackOrderListActivity injectTrackOrderListActivity(TrackOrderListActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    TrackOrderListActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    // apiService is read a second time here for the activity's own field. The base apiService
    // field set above does not fill it.
    TrackOrderListActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Provision methods expose AppComponent bindings to code holding only this component. Each one
   * forwards the call and applies the same non-null check, so a null binding fails here and is
   * never passed on to the caller.
   */
  @Override
  public ApiController apiController() {
    return Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ApiService apiService() {
    return Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Returns whatever Context appComponent provides. This component does not wrap or replace it.
   */
  @Override
  public Context appContext() {
    return Preconditions.checkNotNull(
        appComponent.appContext(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BillApiService billApiService() {
    return Preconditions.checkNotNull(
        appComponent.billApiService(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Must be called once before any inject or provision method. It copies the builder's reference
   * only, so later changes to the builder do not reach this component. A null builder.appComponent
   * is accepted here and only fails on the first call that reads it.
   */
  public final void initialize(Builder builder) {
    appComponent = builder.appComponent;
  }
}
