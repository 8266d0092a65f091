/*
 * Wires the app's shared services into API controllers, background jobs and one service through a
 * fixed object graph. A Builder collects three modules, checks that the required ones are present,
 * and passes itself to the component constructor. `initialize` then wraps each module factory in a
 * caching provider, so nothing is built until first use. After that, each object lives once per
 * component. Callers either read a service through the accessor methods or pass an existing
 * instance to an `inject` overload. That overload copies the cached services into the instance's
 * fields. Every job receives Retrofit, ApiService and EventBus, and some jobs also receive the
 * ApiController.
 */
package com.sytevo.sytevo.di.component;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;
import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.BillApiService;
import com.sytevo.sytevo.api.PayMayaApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.api.controller.ApiController_MembersInjector;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.di.module.ApiModule;
import com.sytevo.sytevo.di.module.ApiModule_ApiServiceFactory;
import com.sytevo.sytevo.di.module.ApiModule_BillApiServiceFactory;
import com.sytevo.sytevo.di.module.ApiModule_PayMayaApiServiceFactory;
import com.sytevo.sytevo.di.module.ApiModule_RetrofitFactory;
import com.sytevo.sytevo.di.module.AppModule;
import com.sytevo.sytevo.di.module.AppModule_ApiControllerFactory;
import com.sytevo.sytevo.di.module.AppModule_AppContextFactory;
import com.sytevo.sytevo.di.module.AppModule_JobManagerFactory;
import com.sytevo.sytevo.di.module.AppModule_ProvideEventBusFactory;
import com.sytevo.sytevo.di.module.DatabaseModule;
import com.sytevo.sytevo.di.module.DatabaseModule_ProvidesItemsDaoFactory;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.AddItemToCartJob;
import com.sytevo.sytevo.job.fetch.AddItemToCartJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.AddressBookGetJob;
import com.sytevo.sytevo.job.fetch.AddressBookGetJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.AisleWithShopsJob;
import com.sytevo.sytevo.job.fetch.AisleWithShopsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.AreasGetJob;
import com.sytevo.sytevo.job.fetch.AreasGetJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.BuyXTakeYProductsJob;
import com.sytevo.sytevo.job.fetch.BuyXTakeYProductsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.CartItemsJob;
import com.sytevo.sytevo.job.fetch.CartItemsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.ChangePasswordJob;
import com.sytevo.sytevo.job.fetch.ChangePasswordJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.Checkout3dFailedJob;
import com.sytevo.sytevo.job.fetch.Checkout3dFailedJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.CheckoutCancelJob;
import com.sytevo.sytevo.job.fetch.CheckoutCancelJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.CheckoutCancelPendingJob;
import com.sytevo.sytevo.job.fetch.CheckoutCancelPendingJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.CheckoutJob;
import com.sytevo.sytevo.job.fetch.CheckoutJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.CheckoutSignJob;
import com.sytevo.sytevo.job.fetch.CheckoutSignJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.CheckoutTokenizedTransactionJob;
import com.sytevo.sytevo.job.fetch.CheckoutTokenizedTransactionJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.CheckoutWalletPaymentJob;
import com.sytevo.sytevo.job.fetch.CheckoutWalletPaymentJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.CheckoutXenditTransactionJob;
import com.sytevo.sytevo.job.fetch.CheckoutXenditTransactionJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.ConsignmentJob;
import com.sytevo.sytevo.job.fetch.ConsignmentJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.ConsignmentsJob;
import com.sytevo.sytevo.job.fetch.ConsignmentsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.CreateAddressJob;
import com.sytevo.sytevo.job.fetch.CreateAddressJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.CreateFavoriteJob;
import com.sytevo.sytevo.job.fetch.CreateFavoriteJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.DHZProductsJob;
import com.sytevo.sytevo.job.fetch.DHZProductsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.DeleteProfileJob;
import com.sytevo.sytevo.job.fetch.DeleteProfileJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.DeliverySlotsJob;
import com.sytevo.sytevo.job.fetch.DeliverySlotsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.DepartmentWithAisleGetJob;
import com.sytevo.sytevo.job.fetch.DepartmentWithAisleGetJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.DepartmentsGetJob;
import com.sytevo.sytevo.job.fetch.DepartmentsGetJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.FavoriteProductsJob;
import com.sytevo.sytevo.job.fetch.FavoriteProductsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.FavoritesGetJob;
import com.sytevo.sytevo.job.fetch.FavoritesGetJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.FinishingSignUpJob;
import com.sytevo.sytevo.job.fetch.FinishingSignUpJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.ForgotPasswordJob;
import com.sytevo.sytevo.job.fetch.ForgotPasswordJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.JobOrdersGetJob;
import com.sytevo.sytevo.job.fetch.JobOrdersGetJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.LocationShopGetJob;
import com.sytevo.sytevo.job.fetch.LocationShopGetJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.LoginJob;
import com.sytevo.sytevo.job.fetch.LoginJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.MostPopularProductsJob;
import com.sytevo.sytevo.job.fetch.MostPopularProductsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.MultiEntityJob;
import com.sytevo.sytevo.job.fetch.MultiEntityJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.NewArrivalProductsJob;
import com.sytevo.sytevo.job.fetch.NewArrivalProductsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.PendingCheckoutsJob;
import com.sytevo.sytevo.job.fetch.PendingCheckoutsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.PostRatingJob;
import com.sytevo.sytevo.job.fetch.PostRatingJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.ProductCampaignJob;
import com.sytevo.sytevo.job.fetch.ProductCampaignJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.ProductDepartmentJob;
import com.sytevo.sytevo.job.fetch.ProductDepartmentJob_MembersInjector;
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
import com.sytevo.sytevo.job.fetch.PromotionsJob;
import com.sytevo.sytevo.job.fetch.PromotionsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.RemoveFavoriteJob;
import com.sytevo.sytevo.job.fetch.RemoveFavoriteJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.SaleProductsJob;
import com.sytevo.sytevo.job.fetch.SaleProductsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.SearchShopsJob;
import com.sytevo.sytevo.job.fetch.SearchShopsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.ShopsByIdGetJob;
import com.sytevo.sytevo.job.fetch.ShopsByIdGetJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.ShopsGetJob;
import com.sytevo.sytevo.job.fetch.ShopsGetJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.SignUpJob;
import com.sytevo.sytevo.job.fetch.SignUpJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.SingleEntityJob;
import com.sytevo.sytevo.job.fetch.SingleEntityJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.SocialConnectJob;
import com.sytevo.sytevo.job.fetch.SocialConnectJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.TagsGetJob;
import com.sytevo.sytevo.job.fetch.TagsGetJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.TemporaryTokenGetJob;
import com.sytevo.sytevo.job.fetch.TemporaryTokenGetJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.TrackDeliveryGetJob;
import com.sytevo.sytevo.job.fetch.TrackDeliveryGetJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.UpdateAddressJob;
import com.sytevo.sytevo.job.fetch.UpdateAddressJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.UpdateProfileJob;
import com.sytevo.sytevo.job.fetch.UpdateProfileJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.UpdateUserAreaJob;
import com.sytevo.sytevo.job.fetch.UpdateUserAreaJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.UserCartItemsJob;
import com.sytevo.sytevo.job.fetch.UserCartItemsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.UserGetJob;
import com.sytevo.sytevo.job.fetch.UserGetJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.VerifyTokenJob;
import com.sytevo.sytevo.job.fetch.VerifyTokenJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.WeightsJob;
import com.sytevo.sytevo.job.fetch.WeightsJob_MembersInjector;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.service.MMSendFCMTokenService;
import com.sytevo.sytevo.service.MMSendFCMTokenService_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Holds one caching provider per binding and nothing else. All state of the graph lives in these
 * nine fields, which are set once in `initialize` and never reassigned afterwards. Two components
 * built from separate `build` calls share no instances, even when they were built from the same
 * modules.
 */
@SuppressWarnings("ALL")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Read only when an ApiController is injected and by `jobManager()`; no job injection in this
   * class uses it.
   */
  private Provider<JobManager> jobManager;

  /**
   * Passed to ApiController as its context and exposed through `appContext()`; no job receives it
   * directly.
   */
  private Provider<Context> appContext;

  /**
   * Every job injection method below hands out this same cached EventBus, so all jobs built by one
   * component publish to and read from a single bus instance.
   */
  private Provider<EventBus> eventBus;

  /**
   * Given to seventeen job types and to MMSendFCMTokenService; the object returned here is the one
   * made by the AppModule factory, not an instance that was passed to `inject(ApiController)`.
   */
  private Provider<ApiController> apiController;

  /**
   * Supplied to ApiController and to every job, and exposed through `apiService()`; it comes from
   * the ApiModule, which `build` creates on its own when none was set.
   */
  private Provider<ApiService> apiService;

  /**
   * Reaches the rest of the app only through ApiController injection and the `payMayaApiService()`
   * accessor; no job receives it directly.
   */
  private Provider<PayMayaApiService> payMayaApiService;

  /**
   * Set on every job through the base-class injector rather than the job's own injector, so each
   * job sees the same Retrofit instance as any other job from this component.
   */
  private Provider<Retrofit> retrofit;

  /**
   * Like the PayMaya service, this is used only for ApiController injection and its accessor.
   */
  private Provider<BillApiService> billApiService;

  /**
   * No injection method in this class reads it; the only way out is `itemsDao()`, which creates
   * the dao on its first call.
   */
  private Provider<ItemsDao> itemsDao;

  /**
   * Reachable only from `Builder.build`, which has already checked that appModule and
   * databaseModule are set and has filled in apiModule. As a result, `initialize` never sees a
   * null module.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a fresh Builder with all three modules unset; a component can be obtained only this
   * way, because the constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds no services itself: each line only creates a factory that holds a module reference and
   * wraps it in DoubleCheck. The module method runs on the first `get()`. Each factory here takes
   * only its module and no other provider, so the order of these assignments does not matter.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck memoizes in a thread-safe way. If two threads call `jobManager.get()` at the
    // same moment, one call runs the module method and both threads receive the same object. Every
    // later call returns the cached value without calling the module again.
    this.jobManager = DoubleCheck.provider(AppModule_JobManagerFactory.create(builder.appModule));
    this.appContext = DoubleCheck.provider(AppModule_AppContextFactory.create(builder.appModule));
    this.eventBus = DoubleCheck.provider(AppModule_ProvideEventBusFactory.create(builder.appModule));
    // Caches the AppModule's ApiController, which is then handed to the jobs and the service
    // below; fields filled by `injectApiController` belong to whichever instance a caller passes
    // in, which may be a different object.
    this.apiController =
        DoubleCheck.provider(AppModule_ApiControllerFactory.create(builder.appModule));
    // Uses `builder.apiModule`, which is either the module set through `apiModule(...)` or the
    // default instance `build` created.
    this.apiService = DoubleCheck.provider(ApiModule_ApiServiceFactory.create(builder.apiModule));
    this.payMayaApiService = DoubleCheck.provider(ApiModule_PayMayaApiServiceFactory.create(builder.apiModule));
    // Cached separately from apiService; the shown code does not link these two providers to each
    // other.
    this.retrofit = DoubleCheck.provider(ApiModule_RetrofitFactory.create(builder.apiModule));
    this.billApiService = DoubleCheck.provider(ApiModule_BillApiServiceFactory.create(builder.apiModule));
    // The only place the DatabaseModule is used; `build` rejects a missing module, so this factory
    // always has a non-null module.
    this.itemsDao = DoubleCheck.provider(DatabaseModule_ProvidesItemsDaoFactory.create(builder.databaseModule));
  }

  /**
   * Each public `inject` overload forwards to a private helper of matching type. Java picks the
   * overload from the argument's compile-time type, so an object must be passed as its own class
   * to reach its helper and have its fields filled.
   */
  @Override
  public void inject(ApiController controller) {
    injectApiController(controller);
  }

  /**
   * Like every job overload below, this fills the fields of the object the caller already made; it
   * does not create or queue the job.
   */
  @Override
  public void inject(LoginJob job) {
    injectLoginJob(job);
  }

  @Override
  public void inject(TemporaryTokenGetJob job) {
    injectTemporaryTokenGetJob(job);
  }

  @Override
  public void inject(SignUpJob job) {
    injectSignUpJob(job);
  }

  @Override
  public void inject(ForgotPasswordJob job) {
    injectForgotPasswordJob(job);
  }

  @Override
  public void inject(VerifyTokenJob job) {
    injectVerifyTokenJob(job);
  }

  @Override
  public void inject(SocialConnectJob job) {
    injectSocialConnectJob(job);
  }

  @Override
  public void inject(FinishingSignUpJob job) {
    injectFinishingSignUpJob(job);
  }

  @Override
  public void inject(AreasGetJob job) {
    injectAreasGetJob(job);
  }

  @Override
  public void inject(LocationShopGetJob job) {
    injectLocationShopGetJob(job);
  }

  @Override
  public void inject(DepartmentsGetJob job) {
    injectDepartmentsGetJob(job);
  }

  @Override
  public void inject(ShopsByIdGetJob job) {
    injectShopsByIdGetJob(job);
  }

  @Override
  public void inject(TagsGetJob job) {
    injectTagsGetJob(job);
  }

  @Override
  public void inject(UserGetJob job) {
    injectUserGetJob(job);
  }

  @Override
  public void inject(AisleWithShopsJob job) {
    injectAisleWithShopsJob(job);
  }

  @Override
  public void inject(DepartmentWithAisleGetJob job) {
    injectDepartmentWithAisleGetJob(job);
  }

  @Override
  public void inject(SearchShopsJob job) {
    injectSearchShopsJob(job);
  }

  @Override
  public void inject(ChangePasswordJob job) {
    injectChangePasswordJob(job);
  }

  @Override
  public void inject(UpdateProfileJob job) {
    injectUpdateProfileJob(job);
  }

  @Override
  public void inject(DeleteProfileJob job) {
    injectDeleteProfileJob(job);
  }

  @Override
  public void inject(AddressBookGetJob job) {
    injectAddressBookGetJob(job);
  }

  @Override
  public void inject(CreateFavoriteJob job) {
    injectCreateFavoriteJob(job);
  }

  @Override
  public void inject(CreateAddressJob job) {
    injectCreateAddressJob(job);
  }

  @Override
  public void inject(FavoritesGetJob job) {
    injectFavoritesGetJob(job);
  }

  @Override
  public void inject(RemoveFavoriteJob job) {
    injectRemoveFavoriteJob(job);
  }

  @Override
  public void inject(FavoriteProductsJob job) {
    injectFavoriteProductsJob(job);
  }

  @Override
  public void inject(SaleProductsJob job) {
    injectSaleProductsJob(job);
  }

  @Override
  public void inject(AddItemToCartJob job) {
    injectAddItemToCartJob(job);
  }

  @Override
  public void inject(ProductWeightsJob job) {
    injectProductWeightsJob(job);
  }

  @Override
  public void inject(CartItemsJob job) {
    injectCartItemsJob(job);
  }

  @Override
  public void inject(UserCartItemsJob job) {
    injectUserCartItemsJob(job);
  }

  @Override
  public void inject(JobOrdersGetJob job) {
    injectJobOrdersGetJob(job);
  }

  @Override
  public void inject(ProductsGetJob job) {
    injectProductsGetJob(job);
  }

  @Override
  public void inject(DeliverySlotsJob job) {
    injectDeliverySlotsJob(job);
  }

  @Override
  public void inject(WeightsJob job) {
    injectWeightsJob(job);
  }

  @Override
  public void inject(PromotionsJob job) {
    injectPromotionsJob(job);
  }

  @Override
  public void inject(CheckoutJob job) {
    injectCheckoutJob(job);
  }

  @Override
  public void inject(TrackDeliveryGetJob job) {
    injectTrackDeliveryGetJob(job);
  }

  @Override
  public void inject(ConsignmentsJob job) {
    injectConsignmentsJob(job);
  }

  @Override
  public void inject(ConsignmentJob job) {
    injectConsignmentJob(job);
  }

  @Override
  public void inject(ShopsGetJob job) {
    injectShopsGetJob(job);
  }

  @Override
  public void inject(CheckoutSignJob job) {
    injectCheckoutSignJob(job);
  }

  @Override
  public void inject(CheckoutCancelJob job) {
    injectCheckoutCancelJob(job);
  }

  @Override
  public void inject(UpdateUserAreaJob job) {
    injectUpdateUserAreaJob(job);
  }

  @Override
  public void inject(SingleEntityJob job) {
    injectSingleEntityJob(job);
  }

  @Override
  public void inject(MultiEntityJob job) {
    injectMultiEntityJob(job);
  }

  @Override
  public void inject(PendingCheckoutsJob job) {
    injectPendingCheckoutsJob(job);
  }

  @Override
  public void inject(UpdateAddressJob job) {
    injectUpdateAddressJob(job);
  }

  @Override
  public void inject(PostRatingJob job) {
    injectPostRatingJob(job);
  }

  @Override
  public void inject(NewArrivalProductsJob job) {
    injectNewArrivalProductsJob(job);
  }

  @Override
  public void inject(MostPopularProductsJob job) {
    injectMostPopularProductsJob(job);
  }

  @Override
  public void inject(CheckoutTokenizedTransactionJob job) {
    injectCheckoutTokenizedTransactionJob(job);
  }

  @Override
  public void inject(BuyXTakeYProductsJob job) {
    injectBuyXTakeYProductsJob(job);
  }

  @Override
  public void inject(ProductsDeptBuyXTakeYJob job) {
    injectProductsDeptBuyXTakeYJob(job);
  }

  @Override
  public void inject(ProductsDeptOnSaleJob job) {
    injectProductsDeptOnSaleJob(job);
  }

  @Override
  public void inject(ProductDepartmentJob job) {
    injectProductDepartmentJob(job);
  }

  @Override
  public void inject(ProductSaleDepartmentJob job) {
    injectProductSaleDepartmentJob(job);
  }

  @Override
  public void inject(ProductCampaignJob job) {
    injectProductCampaignJob(job);
  }

  @Override
  public void inject(CheckoutCancelPendingJob job) {
    injectCheckoutCancelPendingJob(job);
  }

  @Override
  public void inject(Checkout3dFailedJob job) {
    injectCheckout3dFailedJob(job);
  }

  @Override
  public void inject(DHZProductsJob job) {
    injectDHZProductsJob(job);
  }

  @Override
  public void inject(CheckoutWalletPaymentJob job) {
    injectCheckoutWalletPaymentJob(job);
  }

  @Override
  public void inject(CheckoutXenditTransactionJob job) {
    injectCheckoutXenditTransactionJob(job);
  }

  /**
   * The helper name differs from the class name here, but it follows the same forwarding pattern
   * as the job overloads.
   */
  @Override
  public void inject(MMSendFCMTokenService service) {
    injectFcmTokenService(service);
  }

  @Override
  public void inject(ItemsDao dao) {
  }

  /**
   * Every accessor calls `get()` on its cached provider. The first call builds the object through
   * its module, and later calls return that same object.
   */
  @Override
  public JobManager jobManager() {
    return jobManager.get();
  }

  /**
   * Returns the same Context object that ApiController receives during injection.
   */
  @Override
  public Context appContext() {
    return appContext.get();
  }

  @Override
  public EventBus eventBus() {
    return eventBus.get();
  }

  @Override
  public ApiController apiController() {
    return apiController.get();
  }

  /**
   * Returns the same ApiService object that every job and ApiController receive, so a change to
   * its state is seen by all of them.
   */
  @Override
  public ApiService apiService() {
    return apiService.get();
  }

  @Override
  public PayMayaApiService payMayaApiService() {
    return payMayaApiService.get();
  }

  /**
   * Returns the same Retrofit that the base-class injector sets on each job.
   */
  @Override
  public Retrofit retrofit() {
    return retrofit.get();
  }

  @Override
  public BillApiService billApiService() {
    return billApiService.get();
  }

  /**
   * Calling this is the only way the dao gets created, because no injection method in this class
   * asks for it.
   */
  @Override
  public ItemsDao itemsDao() {
    return itemsDao.get();
  }

  /**
   * Collects the modules before a component exists; modules can be set in any order, and each
   * setter replaces any earlier value.
   */
  public static final class Builder {
    private AppModule appModule;

    private ApiModule apiModule;

    private DatabaseModule databaseModule;

    private Builder() {
    }

    /**
     * Checks the modules in a fixed order: a missing AppModule fails first, then a missing
     * ApiModule is replaced by a default, then a missing DatabaseModule fails. For example, a
     * builder with neither AppModule nor DatabaseModule set reports only the AppModule in its
     * exception.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // The default ApiModule is stored in the builder. Calling `build` again on the same builder
      // therefore reuses that module, but it still yields a new component with its own cached
      // instances.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (databaseModule == null) {
        throw new IllegalStateException(DatabaseModule.class.getCanonicalName() + " must be set");
      }
      // The builder passes itself in; the component copies nothing, because `initialize` only
      // reads the three module fields while creating the factories.
      return new DaggerAppComponent(this);
    }

    /**
     * `Preconditions.checkNotNull` throws NullPointerException on a null module, so an explicit
     * null fails here instead of later in `build` with IllegalStateException.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Optional: skipping this call is allowed, because `build` creates a default ApiModule in that
     * case.
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * Required like the AppModule: without this call `build` throws IllegalStateException even
     * though the DatabaseModule feeds only the dao provider.
     */
    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }
  }

  /**
   * Fills the passed-in controller with five services, all taken from the cached providers. The
   * first injection of any ApiController therefore creates the JobManager, Context, ApiService,
   * BillApiService and PayMaya service if no earlier call has done so.
   */
  private ApiController injectApiController(ApiController instance) {
    // The JobManager reaches other code through this injection and through `jobManager()`; no job
    // is given one directly.
    ApiController_MembersInjector.injectJobManager(instance, jobManager.get());
    ApiController_MembersInjector.injectContext(instance, appContext.get());
    ApiController_MembersInjector.injectApiService(instance, apiService.get());
    ApiController_MembersInjector.injectBillApiService(instance, billApiService.get());
    // The controller is the only type in this class that receives the PayMaya and bill services,
    // which makes it the sole route to them besides their accessors.
    ApiController_MembersInjector.injectPayMayaApiService(instance, payMayaApiService.get());
    return instance;
  }

  /**
   * Job helpers share one shape: first Retrofit through the base-class injector, then the job's
   * own ApiService and EventBus, and for some jobs the ApiController. Every value comes from a
   * cached provider, so injecting many jobs creates each service only once.
   */
  private LoginJob injectLoginJob(LoginJob instance) {
    // Sets the Retrofit field declared on the shared base job, so one line serves every job
    // subclass; each job helper below starts with this same call.
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    LoginJob_MembersInjector.injectMApiService(instance, apiService.get());
    LoginJob_MembersInjector.injectEventBus(instance, eventBus.get());
    // This job is one of seventeen that also receive the controller. Adding the controller to
    // another job means adding an `injectController` line to that job's helper.
    LoginJob_MembersInjector.injectController(instance, apiController.get());
    return instance;
  }

  private TemporaryTokenGetJob injectTemporaryTokenGetJob(TemporaryTokenGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    TemporaryTokenGetJob_MembersInjector.injectMApiService(instance, apiService.get());
    TemporaryTokenGetJob_MembersInjector.injectEventBus(instance, eventBus.get());
    TemporaryTokenGetJob_MembersInjector.injectController(instance, apiController.get());
    return instance;
  }

  private SignUpJob injectSignUpJob(SignUpJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    SignUpJob_MembersInjector.injectMApiService(instance, apiService.get());
    SignUpJob_MembersInjector.injectEventBus(instance, eventBus.get());
    SignUpJob_MembersInjector.injectController(instance, apiController.get());
    return instance;
  }

  /**
   * Gets only Retrofit, ApiService and EventBus; unlike the sign-up and login helpers above, it
   * receives no controller.
   */
  private ForgotPasswordJob injectForgotPasswordJob(ForgotPasswordJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    ForgotPasswordJob_MembersInjector.injectMApiService(instance, apiService.get());
    ForgotPasswordJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  /**
   * Receives the same three values as the password reset helper and no controller.
   */
  private VerifyTokenJob injectVerifyTokenJob(VerifyTokenJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    VerifyTokenJob_MembersInjector.injectMApiService(instance, apiService.get());
    VerifyTokenJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  private SocialConnectJob injectSocialConnectJob(SocialConnectJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    SocialConnectJob_MembersInjector.injectMApiService(instance, apiService.get());
    SocialConnectJob_MembersInjector.injectEventBus(instance, eventBus.get());
    SocialConnectJob_MembersInjector.injectController(instance, apiController.get());
    return instance;
  }

  /**
   * Besides the controller, it gets the same ApiService and EventBus objects that were given to
   * the login and sign-up jobs.
   */
  private FinishingSignUpJob injectFinishingSignUpJob(FinishingSignUpJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    FinishingSignUpJob_MembersInjector.injectMApiService(instance, apiService.get());
    FinishingSignUpJob_MembersInjector.injectEventBus(instance, eventBus.get());
    FinishingSignUpJob_MembersInjector.injectController(instance, apiController.get());
    return instance;
  }

  /**
   * The group of read jobs starting here uses only Retrofit, ApiService and EventBus; none of them
   * touches the controller.
   */
  private AreasGetJob injectAreasGetJob(AreasGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    AreasGetJob_MembersInjector.injectMApiService(instance, apiService.get());
    AreasGetJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  private LocationShopGetJob injectLocationShopGetJob(LocationShopGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    LocationShopGetJob_MembersInjector.injectMApiService(instance, apiService.get());
    LocationShopGetJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  private DepartmentsGetJob injectDepartmentsGetJob(DepartmentsGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    DepartmentsGetJob_MembersInjector.injectMApiService(instance, apiService.get());
    DepartmentsGetJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  private ShopsByIdGetJob injectShopsByIdGetJob(ShopsByIdGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    ShopsByIdGetJob_MembersInjector.injectMApiService(instance, apiService.get());
    ShopsByIdGetJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  private TagsGetJob injectTagsGetJob(TagsGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    TagsGetJob_MembersInjector.injectMApiService(instance, apiService.get());
    TagsGetJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  private UserGetJob injectUserGetJob(UserGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    UserGetJob_MembersInjector.injectMApiService(instance, apiService.get());
    UserGetJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  private AisleWithShopsJob injectAisleWithShopsJob(AisleWithShopsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    AisleWithShopsJob_MembersInjector.injectMApiService(instance, apiService.get());
    AisleWithShopsJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  /**
   * Follows the same three-value shape; only the signature is split across two lines.
   */
  private DepartmentWithAisleGetJob injectDepartmentWithAisleGetJob(
      DepartmentWithAisleGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    DepartmentWithAisleGetJob_MembersInjector.injectMApiService(instance, apiService.get());
    DepartmentWithAisleGetJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  private SearchShopsJob injectSearchShopsJob(SearchShopsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    SearchShopsJob_MembersInjector.injectMApiService(instance, apiService.get());
    SearchShopsJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  /**
   * Receives no controller, while the profile update helper that follows does, so the two account
   * jobs are wired differently.
   */
  private ChangePasswordJob injectChangePasswordJob(ChangePasswordJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    ChangePasswordJob_MembersInjector.injectMApiService(instance, apiService.get());
    ChangePasswordJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  /**
   * One of the account jobs that also gets the controller, together with the three common
   * services.
   */
  private UpdateProfileJob injectUpdateProfileJob(UpdateProfileJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    UpdateProfileJob_MembersInjector.injectMApiService(instance, apiService.get());
    UpdateProfileJob_MembersInjector.injectEventBus(instance, eventBus.get());
    UpdateProfileJob_MembersInjector.injectController(instance, apiController.get());
    return instance;
  }

  /**
   * Wired like the password change job, with no controller.
   */
  private DeleteProfileJob injectDeleteProfileJob(DeleteProfileJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    DeleteProfileJob_MembersInjector.injectMApiService(instance, apiService.get());
    DeleteProfileJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  private AddressBookGetJob injectAddressBookGetJob(AddressBookGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    AddressBookGetJob_MembersInjector.injectMApiService(instance, apiService.get());
    AddressBookGetJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  /**
   * Creating or removing a favorite injects the controller, while the plain favorites read below
   * does not.
   */
  private CreateFavoriteJob injectCreateFavoriteJob(CreateFavoriteJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    CreateFavoriteJob_MembersInjector.injectMApiService(instance, apiService.get());
    CreateFavoriteJob_MembersInjector.injectEventBus(instance, eventBus.get());
    CreateFavoriteJob_MembersInjector.injectController(instance, apiController.get());
    return instance;
  }

  private CreateAddressJob injectCreateAddressJob(CreateAddressJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    CreateAddressJob_MembersInjector.injectMApiService(instance, apiService.get());
    CreateAddressJob_MembersInjector.injectEventBus(instance, eventBus.get());
    CreateAddressJob_MembersInjector.injectController(instance, apiController.get());
    return instance;
  }

  private FavoritesGetJob injectFavoritesGetJob(FavoritesGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    FavoritesGetJob_MembersInjector.injectMApiService(instance, apiService.get());
    FavoritesGetJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  private RemoveFavoriteJob injectRemoveFavoriteJob(RemoveFavoriteJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    RemoveFavoriteJob_MembersInjector.injectMApiService(instance, apiService.get());
    RemoveFavoriteJob_MembersInjector.injectEventBus(instance, eventBus.get());
    RemoveFavoriteJob_MembersInjector.injectController(instance, apiController.get());
    return instance;
  }

  private FavoriteProductsJob injectFavoriteProductsJob(FavoriteProductsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    FavoriteProductsJob_MembersInjector.injectMApiService(instance, apiService.get());
    FavoriteProductsJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  private SaleProductsJob injectSaleProductsJob(SaleProductsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    SaleProductsJob_MembersInjector.injectMApiService(instance, apiService.get());
    SaleProductsJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  /**
   * Adding to the cart gets the controller; the two cart read helpers after the weights job
   * receive only the three common values.
   */
  private AddItemToCartJob injectAddItemToCartJob(AddItemToCartJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    AddItemToCartJob_MembersInjector.injectMApiService(instance, apiService.get());
    AddItemToCartJob_MembersInjector.injectEventBus(instance, eventBus.get());
    AddItemToCartJob_MembersInjector.injectController(instance, apiController.get());
    return instance;
  }

  private ProductWeightsJob injectProductWeightsJob(ProductWeightsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    ProductWeightsJob_MembersInjector.injectMApiService(instance, apiService.get());
    ProductWeightsJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  private CartItemsJob injectCartItemsJob(CartItemsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    CartItemsJob_MembersInjector.injectMApiService(instance, apiService.get());
    CartItemsJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  private UserCartItemsJob injectUserCartItemsJob(UserCartItemsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    UserCartItemsJob_MembersInjector.injectMApiService(instance, apiService.get());
    UserCartItemsJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  private JobOrdersGetJob injectJobOrdersGetJob(JobOrdersGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    JobOrdersGetJob_MembersInjector.injectMApiService(instance, apiService.get());
    JobOrdersGetJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  private ProductsGetJob injectProductsGetJob(ProductsGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    ProductsGetJob_MembersInjector.injectMApiService(instance, apiService.get());
    ProductsGetJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  private DeliverySlotsJob injectDeliverySlotsJob(DeliverySlotsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    DeliverySlotsJob_MembersInjector.injectMApiService(instance, apiService.get());
    DeliverySlotsJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  private WeightsJob injectWeightsJob(WeightsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    WeightsJob_MembersInjector.injectMApiService(instance, apiService.get());
    WeightsJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  private PromotionsJob injectPromotionsJob(PromotionsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    PromotionsJob_MembersInjector.injectMApiService(instance, apiService.get());
    PromotionsJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  /**
   * Of the checkout helpers, this one, the sign, cancel and 3D-failure helpers receive the
   * controller; the wallet, Xendit, tokenized and cancel-pending helpers do not.
   */
  private CheckoutJob injectCheckoutJob(CheckoutJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    CheckoutJob_MembersInjector.injectMApiService(instance, apiService.get());
    CheckoutJob_MembersInjector.injectEventBus(instance, eventBus.get());
    CheckoutJob_MembersInjector.injectController(instance, apiController.get());
    return instance;
  }

  /**
   * Receives only Retrofit, ApiService and EventBus, even though the controller is the only holder
   * of the PayMaya and bill services.
   */
  private CheckoutWalletPaymentJob injectCheckoutWalletPaymentJob(CheckoutWalletPaymentJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    CheckoutWalletPaymentJob_MembersInjector.injectMApiService(instance, apiService.get());
    CheckoutWalletPaymentJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  /**
   * Same three values as the wallet payment helper and no controller.
   */
  private CheckoutXenditTransactionJob injectCheckoutXenditTransactionJob(CheckoutXenditTransactionJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    CheckoutXenditTransactionJob_MembersInjector.injectMApiService(instance, apiService.get());
    CheckoutXenditTransactionJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  private TrackDeliveryGetJob injectTrackDeliveryGetJob(TrackDeliveryGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    TrackDeliveryGetJob_MembersInjector.injectMApiService(instance, apiService.get());
    TrackDeliveryGetJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  private ConsignmentsJob injectConsignmentsJob(ConsignmentsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    ConsignmentsJob_MembersInjector.injectMApiService(instance, apiService.get());
    ConsignmentsJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  private ConsignmentJob injectConsignmentJob(ConsignmentJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    ConsignmentJob_MembersInjector.injectMApiService(instance, apiService.get());
    ConsignmentJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  private ShopsGetJob injectShopsGetJob(ShopsGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    ShopsGetJob_MembersInjector.injectMApiService(instance, apiService.get());
    ShopsGetJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  /**
   * Besides the controller, the signing job gets the same ApiService and EventBus instance as the
   * checkout job above.
   */
  private CheckoutSignJob injectCheckoutSignJob(CheckoutSignJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    CheckoutSignJob_MembersInjector.injectMApiService(instance, apiService.get());
    CheckoutSignJob_MembersInjector.injectEventBus(instance, eventBus.get());
    CheckoutSignJob_MembersInjector.injectController(instance, apiController.get());
    return instance;
  }

  /**
   * Also receives the controller, unlike the pending-checkout cancel helper further down.
   */
  private CheckoutCancelJob injectCheckoutCancelJob(CheckoutCancelJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    CheckoutCancelJob_MembersInjector.injectMApiService(instance, apiService.get());
    CheckoutCancelJob_MembersInjector.injectEventBus(instance, eventBus.get());
    CheckoutCancelJob_MembersInjector.injectController(instance, apiController.get());
    return instance;
  }

  /**
   * Gets the controller like the address create and update helpers.
   */
  private UpdateUserAreaJob injectUpdateUserAreaJob(UpdateUserAreaJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    UpdateUserAreaJob_MembersInjector.injectMApiService(instance, apiService.get());
    UpdateUserAreaJob_MembersInjector.injectEventBus(instance, eventBus.get());
    UpdateUserAreaJob_MembersInjector.injectController(instance, apiController.get());
    return instance;
  }

  /**
   * Gets the same three values as every other read job; the single and multi entity helpers are
   * wired identically.
   */
  private SingleEntityJob injectSingleEntityJob(SingleEntityJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    SingleEntityJob_MembersInjector.injectMApiService(instance, apiService.get());
    SingleEntityJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  private MultiEntityJob injectMultiEntityJob(MultiEntityJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    MultiEntityJob_MembersInjector.injectMApiService(instance, apiService.get());
    MultiEntityJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  /**
   * Receives no controller, although the checkout cancel helper above does.
   */
  private PendingCheckoutsJob injectPendingCheckoutsJob(PendingCheckoutsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    PendingCheckoutsJob_MembersInjector.injectMApiService(instance, apiService.get());
    PendingCheckoutsJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  /**
   * Gets the controller, matching CreateAddressJob, while AddressBookGetJob does not.
   */
  private UpdateAddressJob injectUpdateAddressJob(UpdateAddressJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    UpdateAddressJob_MembersInjector.injectMApiService(instance, apiService.get());
    UpdateAddressJob_MembersInjector.injectEventBus(instance, eventBus.get());
    UpdateAddressJob_MembersInjector.injectController(instance, apiController.get());
    return instance;
  }

  /**
   * One of the seventeen controller-receiving jobs, alongside the same three common services.
   */
  private PostRatingJob injectPostRatingJob(PostRatingJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    PostRatingJob_MembersInjector.injectMApiService(instance, apiService.get());
    PostRatingJob_MembersInjector.injectEventBus(instance, eventBus.get());
    PostRatingJob_MembersInjector.injectController(instance, apiController.get());
    return instance;
  }

  private NewArrivalProductsJob injectNewArrivalProductsJob(NewArrivalProductsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    NewArrivalProductsJob_MembersInjector.injectMApiService(instance, apiService.get());
    NewArrivalProductsJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  private MostPopularProductsJob injectMostPopularProductsJob(MostPopularProductsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    MostPopularProductsJob_MembersInjector.injectMApiService(instance, apiService.get());
    MostPopularProductsJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  /**
   * Receives only the three common values; the signature is split across two lines.
   */
  private CheckoutTokenizedTransactionJob injectCheckoutTokenizedTransactionJob(
      CheckoutTokenizedTransactionJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    CheckoutTokenizedTransactionJob_MembersInjector.injectMApiService(instance, apiService.get());
    CheckoutTokenizedTransactionJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  /**
   * Starts a group of product listing helpers that all receive only Retrofit, ApiService and
   * EventBus.
   */
  private BuyXTakeYProductsJob injectBuyXTakeYProductsJob(BuyXTakeYProductsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    BuyXTakeYProductsJob_MembersInjector.injectMApiService(instance, apiService.get());
    BuyXTakeYProductsJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  private ProductsDeptBuyXTakeYJob injectProductsDeptBuyXTakeYJob(ProductsDeptBuyXTakeYJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    ProductsDeptBuyXTakeYJob_MembersInjector.injectMApiService(instance, apiService.get());
    ProductsDeptBuyXTakeYJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  private ProductsDeptOnSaleJob injectProductsDeptOnSaleJob(ProductsDeptOnSaleJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    ProductsDeptOnSaleJob_MembersInjector.injectMApiService(instance, apiService.get());
    ProductsDeptOnSaleJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  private ProductDepartmentJob injectProductDepartmentJob(ProductDepartmentJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    ProductDepartmentJob_MembersInjector.injectMApiService(instance, apiService.get());
    ProductDepartmentJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  private ProductSaleDepartmentJob injectProductSaleDepartmentJob(
      ProductSaleDepartmentJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    ProductSaleDepartmentJob_MembersInjector.injectMApiService(instance, apiService.get());
    ProductSaleDepartmentJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  private ProductCampaignJob injectProductCampaignJob(ProductCampaignJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    ProductCampaignJob_MembersInjector.injectMApiService(instance, apiService.get());
    ProductCampaignJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  /**
   * Receives no controller, unlike CheckoutCancelJob, even though both cancel a checkout.
   */
  private CheckoutCancelPendingJob injectCheckoutCancelPendingJob(CheckoutCancelPendingJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    CheckoutCancelPendingJob_MembersInjector.injectMApiService(instance, apiService.get());
    CheckoutCancelPendingJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }

  /**
   * The last of the seventeen jobs that receive the controller.
   */
  private Checkout3dFailedJob injectCheckout3dFailedJob(Checkout3dFailedJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    Checkout3dFailedJob_MembersInjector.injectMApiService(instance, apiService.get());
    Checkout3dFailedJob_MembersInjector.injectEventBus(instance, eventBus.get());
    Checkout3dFailedJob_MembersInjector.injectController(instance, apiController.get());
    return instance;
  }

  /**
   * Receives only the controller: this service is not a job, so the base-class Retrofit call is
   * absent. Its first call still creates the cached ApiController if nothing has asked for it yet.
   */
  private MMSendFCMTokenService injectFcmTokenService(MMSendFCMTokenService instance) {
    MMSendFCMTokenService_MembersInjector.injectController(instance, apiController.get());
    return instance;
  }

  /**
   * Placed after the service helper but shaped like the other product listing helpers, with
   * Retrofit, ApiService and EventBus and no controller.
   */
  private DHZProductsJob injectDHZProductsJob(DHZProductsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, retrofit.get());
    DHZProductsJob_MembersInjector.injectMApiService(instance, apiService.get());
    DHZProductsJob_MembersInjector.injectEventBus(instance, eventBus.get());
    return instance;
  }
}
