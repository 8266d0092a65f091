package com.sytevo.sytevo.di.component;

import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.AddItemToCartJob;
import com.sytevo.sytevo.job.fetch.AddressBookGetJob;
import com.sytevo.sytevo.job.fetch.AisleWithShopsJob;
import com.sytevo.sytevo.job.fetch.AreasGetJob;
import com.sytevo.sytevo.job.fetch.CartItemsJob;
import com.sytevo.sytevo.job.fetch.CartItemsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.ChangePasswordJob;
import com.sytevo.sytevo.job.fetch.ChangePasswordJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.CheckoutCancelJob;
import com.sytevo.sytevo.job.fetch.CheckoutJob;
import com.sytevo.sytevo.job.fetch.CheckoutSignJob;
import com.sytevo.sytevo.job.fetch.ConsignmentJob;
import com.sytevo.sytevo.job.fetch.ConsignmentsJob;
import com.sytevo.sytevo.job.fetch.CreateAddressJob;
import com.sytevo.sytevo.job.fetch.CreateFavoriteJob;
import com.sytevo.sytevo.job.fetch.DeleteProfileJob;
import com.sytevo.sytevo.job.fetch.DeliverySlotsJob;
import com.sytevo.sytevo.job.fetch.DepartmentWithAisleGetJob;
import com.sytevo.sytevo.job.fetch.DepartmentsGetJob;
import com.sytevo.sytevo.job.fetch.FavoriteProductsJob;
import com.sytevo.sytevo.job.fetch.FavoritesGetJob;
import com.sytevo.sytevo.job.fetch.FinishingSignUpJob;
import com.sytevo.sytevo.job.fetch.ForgotPasswordJob;
import com.sytevo.sytevo.job.fetch.JobOrdersGetJob;
import com.sytevo.sytevo.job.fetch.LocationShopGetJob;
import com.sytevo.sytevo.job.fetch.LocationShopGetJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.LoginJob;
import com.sytevo.sytevo.job.fetch.LoginJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.MultiEntityJob;
import com.sytevo.sytevo.job.fetch.NewArrivalProductsJob;
import com.sytevo.sytevo.job.fetch.PendingCheckoutsJob;
import com.sytevo.sytevo.job.fetch.PostRatingJob;
import com.sytevo.sytevo.job.fetch.ProductWeightsJob;
import com.sytevo.sytevo.job.fetch.ProductsGetJob;
import com.sytevo.sytevo.job.fetch.PromotionsJob;
import com.sytevo.sytevo.job.fetch.RemoveFavoriteJob;
import com.sytevo.sytevo.job.fetch.SaleProductsJob;
import com.sytevo.sytevo.job.fetch.SaleProductsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.SearchShopsJob;
import com.sytevo.sytevo.job.fetch.SearchShopsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.ShopsByIdGetJob;
import com.sytevo.sytevo.job.fetch.ShopsGetJob;
import com.sytevo.sytevo.job.fetch.SignUpJob;
import com.sytevo.sytevo.job.fetch.SingleEntityJob;
import com.sytevo.sytevo.job.fetch.SocialConnectJob;
import com.sytevo.sytevo.job.fetch.TagsGetJob;
import com.sytevo.sytevo.job.fetch.TemporaryTokenGetJob;
import com.sytevo.sytevo.job.fetch.TrackDeliveryGetJob;
import com.sytevo.sytevo.job.fetch.UpdateAddressJob;
import com.sytevo.sytevo.job.fetch.UpdateProfileJob;
import com.sytevo.sytevo.job.fetch.UpdateUserAreaJob;
import com.sytevo.sytevo.job.fetch.UserCartItemsJob;
import com.sytevo.sytevo.job.fetch.UserGetJob;
import com.sytevo.sytevo.job.fetch.VerifyTokenJob;
import com.sytevo.sytevo.job.fetch.WeightsJob;
import com.sytevo.sytevo.service.MMSendFCMTokenService;
import com.sytevo.sytevo.service.MMSendFCMTokenService_MembersInjector;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.ChangePasswordActivity;
import com.sytevo.sytevo.ui.mart.activity.ChangePasswordActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.ScheduleActivity;
import com.sytevo.sytevo.ui.mart.activity.ScheduleActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.SearchActivity;
import com.sytevo.sytevo.ui.mart.activity.SearchActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.authentication.LoginActivity;
import com.sytevo.sytevo.ui.mart.activity.authentication.LoginActivity_MembersInjector;
import com.sytevo.sytevo.ui.table.activity.CalendarTableActivity;
import com.sytevo.sytevo.ui.table.activity.CategoryActivity;
import com.sytevo.sytevo.ui.table.activity.CategoryActivity_MembersInjector;
import com.sytevo.sytevo.ui.table.activity.MetroTableMenuActivity;
import com.sytevo.sytevo.ui.table.activity.MetroTableMenuActivity_MembersInjector;
import com.sytevo.sytevo.ui.table.activity.SearchLocationActivity;
import com.sytevo.sytevo.ui.table.activity.SearchLocationActivity_MembersInjector;
import com.sytevo.sytevo.ui.table.activity.SearchRestaurantActivity;

import dagger.internal.Preconditions;

// Injection methods that push dependencies from the app component into jobs,
// activities and services.
public final class DaggerActivityComponent implements ActivityComponent {

  /**
   * Every injection method reads this field without a null check, so it must be set before the
   * first inject call. Otherwise the first dereference throws a NullPointerException before any
   * field is written.
   */
  public AppComponent appComponent;

  /**
   * Fills a SaleProductsJob in place and returns the same instance. The Retrofit reference goes
   * into the BaseJob fields first, then the job's own API service and event bus.
   */
  public final SaleProductsJob injectSaleProductsJob(SaleProductsJob instance) {
    // Each dependency goes through Preconditions.checkNotNull, which throws a NullPointerException
    // with the given message if the app component returns null. Fields injected before the failing
    // one stay set, so a failure leaves the instance partly filled.
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));

    // This is a separate apiService() call from the one used for other instances. Whether two jobs
    // share one service object depends on what the app component returns each time.
    SaleProductsJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));

    SaleProductsJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  public final CalendarTableActivity injectCalendarTableActivity(CalendarTableActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    BaseActivity_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));

    BaseActivity_MembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  /**
   * Uses the same three-step order as the other jobs: BaseJob Retrofit first, then the job's own
   * API service and event bus.
   */
  public final LocationShopGetJob injectLocationShopGetJob(LocationShopGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));

    LocationShopGetJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));

    LocationShopGetJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  /**
   * The base-class fields are set before the subclass fields. ScheduleActivity then receives its
   * own event bus and controller through its own injector.
   */
  public final ScheduleActivity injectScheduleActivity(ScheduleActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    BaseActivity_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));

    BaseActivity_MembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));

    // The base and subclass event bus fields come from two separate eventBus() calls. They hold
    // the same object only if the app component returns the same one on both calls.
    ScheduleActivity_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    ScheduleActivity_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  /**
   * Same pattern as the other jobs. Retrofit goes into BaseJob, and the API service and event bus
   * go into CartItemsJob's own fields.
   */
  public final CartItemsJob injectCartItemsJob(CartItemsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));

    CartItemsJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));

    CartItemsJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  /**
   * LoginActivity is filled through the BaseNoRedirectionActivity injector, not BaseActivity's. It
   * therefore receives no API service, only an event bus and a controller at each level.
   */
  public final LoginActivity injectLoginActivity(LoginActivity instance) {
    // The base-class fields come first, matching the order used for every activity in this
    // component.
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    BaseNoRedirectionActivity_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));

    // These are LoginActivity's own fields of the same types. They are filled after the base ones
    // by separate component calls.
    LoginActivity_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    LoginActivity_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  /**
   * After the three base fields, SearchActivity receives its own controller and event bus, plus an
   * items DAO that no other class here gets.
   */
  public final SearchActivity injectSearchActivity(SearchActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    BaseActivity_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));

    BaseActivity_MembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));

    SearchActivity_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));

    SearchActivity_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    // If itemsDao() returns null, this step throws. The controller and event bus fields above have
    // already been written by then.
    SearchActivity_MembersInjector.injectItemsDao(
        instance,
        Preconditions.checkNotNull(
            appComponent.itemsDao(), "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  /**
   * CategoryActivity adds only its own controller on top of the three base fields.
   */
  public final CategoryActivity injectCategoryActivity(CategoryActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    BaseActivity_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));

    BaseActivity_MembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));

    // This is a second apiController() call for the same instance. Its result is not reused from
    // the base-class step.
    CategoryActivity_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  /**
   * LoginJob is the only job here that also receives an ApiController in addition to Retrofit, the
   * API service and the event bus.
   */
  public final LoginJob injectLoginJob(LoginJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));

    LoginJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));

    LoginJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    // The controller is injected last. A null event bus or API service above stops the method
    // before this line.
    LoginJob_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  /**
   * SearchLocationActivity adds only its own controller after the base fields.
   */
  public final SearchLocationActivity injectSearchLocationActivity(SearchLocationActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    BaseActivity_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));

    BaseActivity_MembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));

    SearchLocationActivity_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  /**
   * ChangePasswordActivity receives the three base fields, then its own controller and event bus,
   * in that order.
   */
  public final ChangePasswordActivity injectChangePasswordActivity(ChangePasswordActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    BaseActivity_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));

    BaseActivity_MembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));

    ChangePasswordActivity_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));

    ChangePasswordActivity_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  /**
   * The service has no base-class step. The controller is its only dependency from this component.
   */
  public final MMSendFCMTokenService injectMMSendFCMTokenService(MMSendFCMTokenService instance) {
    MMSendFCMTokenService_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  /**
   * Like CalendarTableActivity, this activity gets only the BaseActivity fields.
   */
  public final SearchRestaurantActivity injectSearchRestaurantActivity(SearchRestaurantActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    BaseActivity_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));

    BaseActivity_MembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  /**
   * Follows the job order: BaseJob Retrofit, then ChangePasswordJob's API service and event bus.
   */
  public final ChangePasswordJob injectChangePasswordJob(ChangePasswordJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));

    ChangePasswordJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));

    ChangePasswordJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  /**
   * MetroTableMenuActivity repeats all three base dependencies in its own fields. Each value comes
   * from a fresh component call, six calls in total.
   */
  public final MetroTableMenuActivity injectMetroTableMenuActivity(MetroTableMenuActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    BaseActivity_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));

    BaseActivity_MembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));

    MetroTableMenuActivity_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    MetroTableMenuActivity_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));

    // This is the last step. A null apiService() here throws after the five fields above are
    // already set.
    MetroTableMenuActivity_MembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  /**
   * Same three-step job injection: Retrofit into BaseJob, then SearchShopsJob's API service and
   * event bus.
   */
  public final SearchShopsJob injectSearchShopsJob(SearchShopsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));

    SearchShopsJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));

    SearchShopsJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));

    return instance;
  }

  /**
   * The builder is handed straight to initialize. The inject methods depend on appComponent being
   * set by the time they run.
   */
  public DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each inject overload forwards to the matching injectX method and drops its return value.
   * Injection mutates the passed object in place, so callers keep their own reference. Overload
   * resolution picks the method from the static type of the argument. A subclass passed as a base
   * type gets only the base type's injection.
   */
  @Override
  public void inject(AddItemToCartJob job) {
        injectAddItemToCartJob(job);
  }

  @Override
  public void inject(AddressBookGetJob job) {
        injectAddressBookGetJob(job);
  }

  @Override
  public void inject(AisleWithShopsJob job) {
        injectAisleWithShopsJob(job);
  }

  @Override
  public void inject(AreasGetJob job) {
        injectAreasGetJob(job);
  }

  @Override
  public void inject(CartItemsJob job) {
        injectCartItemsJob(job);
  }

  @Override
  public void inject(ChangePasswordJob job) {
        injectChangePasswordJob(job);
  }

  @Override
  public void inject(CheckoutCancelJob job) {
        injectCheckoutCancelJob(job);
  }

  @Override
  public void inject(CheckoutJob job) {
        injectCheckoutJob(job);
  }

  @Override
  public void inject(CheckoutSignJob job) {
        injectCheckoutSignJob(job);
  }

  @Override
  public void inject(ConsignmentJob job) {
        injectConsignmentJob(job);
  }

  @Override
  public void inject(ConsignmentsJob job) {
        injectConsignmentsJob(job);
  }

  @Override
  public void inject(CreateAddressJob job) {
        injectCreateAddressJob(job);
  }

  @Override
  public void inject(CreateFavoriteJob job) {
        injectCreateFavoriteJob(job);
  }

  @Override
  public void inject(DeleteProfileJob job) {
        injectDeleteProfileJob(job);
  }

  @Override
  public void inject(DeliverySlotsJob job) {
        injectDeliverySlotsJob(job);
  }

  @Override
  public void inject(DepartmentWithAisleGetJob job) {
        injectDepartmentWithAisleGetJob(job);
  }

  @Override
  public void inject(DepartmentsGetJob job) {
        injectDepartmentsGetJob(job);
  }

  @Override
  public void inject(FavoriteProductsJob job) {
        injectFavoriteProductsJob(job);
  }

  @Override
  public void inject(FavoritesGetJob job) {
        injectFavoritesGetJob(job);
  }

  @Override
  public void inject(FinishingSignUpJob job) {
        injectFinishingSignUpJob(job);
  }

  @Override
  public void inject(ForgotPasswordJob job) {
        injectForgotPasswordJob(job);
  }

  @Override
  public void inject(JobOrdersGetJob job) {
        injectJobOrdersGetJob(job);
  }

  @Override
  public void inject(LocationShopGetJob job) {
        injectLocationShopGetJob(job);
  }

  @Override
  public void inject(LoginJob job) {
        injectLoginJob(job);
  }

  /**
   * MultiEntityJob has its own overload. Jobs passed through a reference of this type get this
   * injection, not a subclass's.
   */
  @Override
  public void inject(MultiEntityJob job) {
        injectMultiEntityJob(job);
  }

  @Override
  public void inject(NewArrivalProductsJob job) {
        injectNewArrivalProductsJob(job);
  }

  @Override
  public void inject(PendingCheckoutsJob job) {
        injectPendingCheckoutsJob(job);
  }

  @Override
  public void inject(PostRatingJob job) {
        injectPostRatingJob(job);
  }

  @Override
  public void inject(ProductWeightsJob job) {
        injectProductWeightsJob(job);
  }

  @Override
  public void inject(ProductsGetJob job) {
        injectProductsGetJob(job);
  }

  @Override
  public void inject(PromotionsJob job) {
        injectPromotionsJob(job);
  }

  @Override
  public void inject(RemoveFavoriteJob job) {
        injectRemoveFavoriteJob(job);
  }

  @Override
  public void inject(SaleProductsJob job) {
        injectSaleProductsJob(job);
  }

  @Override
  public void inject(SearchShopsJob job) {
        injectSearchShopsJob(job);
  }

  @Override
  public void inject(ShopsByIdGetJob job) {
        injectShopsByIdGetJob(job);
  }

  @Override
  public void inject(ShopsGetJob job) {
        injectShopsGetJob(job);
  }

  @Override
  public void inject(SignUpJob job) {
        injectSignUpJob(job);
  }

  /**
   * Same rule as the MultiEntityJob overload: the declared argument type decides which injection
   * runs.
   */
  @Override
  public void inject(SingleEntityJob job) {
        injectSingleEntityJob(job);
  }

  @Override
  public void inject(SocialConnectJob job) {
        injectSocialConnectJob(job);
  }

  @Override
  public void inject(TagsGetJob job) {
        injectTagsGetJob(job);
  }

  @Override
  public void inject(TemporaryTokenGetJob job) {
        injectTemporaryTokenGetJob(job);
  }

  @Override
  public void inject(TrackDeliveryGetJob job) {
        injectTrackDeliveryGetJob(job);
  }

  @Override
  public void inject(UpdateAddressJob job) {
        injectUpdateAddressJob(job);
  }

  @Override
  public void inject(UpdateProfileJob job) {
        injectUpdateProfileJob(job);
  }

  @Override
  public void inject(UpdateUserAreaJob job) {
        injectUpdateUserAreaJob(job);
  }

  @Override
  public void inject(UserCartItemsJob job) {
        injectUserCartItemsJob(job);
  }

  @Override
  public void inject(UserGetJob job) {
        injectUserGetJob(job);
  }

  @Override
  public void inject(VerifyTokenJob job) {
        injectVerifyTokenJob(job);
  }

  @Override
  public void inject(WeightsJob job) {
        injectWeightsJob(job);
  }

  /**
   * Unlike the jobs and activities, ApiController is itself a target here. It is filled in place,
   * the same way the jobs are.
   */
  @Override
  public void inject(ApiController apiController) {
    injectApiController(apiController);
  }
}
