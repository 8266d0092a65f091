package com.sytevo.sytevo.di.component;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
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
import com.sytevo.sytevo.job.fetch.MostPopularProductsJob;
import com.sytevo.sytevo.job.fetch.MostPopularProductsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.MultiEntityJob;
import com.sytevo.sytevo.job.fetch.MultiEntityJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.NewArrivalProductsJob;
import com.sytevo.sytevo.job.fetch.NewArrivalProductsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.ShopsByIdGetJob;
import com.sytevo.sytevo.job.fetch.ShopsByIdGetJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.ShopsGetJob;
import com.sytevo.sytevo.job.fetch.ShopsGetJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.SignUpJob;
import com.sytevo.sytevo.job.fetch.SignUpJob_MembersInjector;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.CheckoutActivity;
import com.sytevo.sytevo.ui.mart.activity.CheckoutActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.CheckoutReferActivity;
import com.sytevo.sytevo.ui.mart.activity.CheckoutReferActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.authentication.SignUpActivity;
import com.sytevo.sytevo.ui.mart.activity.authentication.SignUpActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.category.ShopCategoriesActivity;
import com.sytevo.sytevo.ui.mart.activity.category.ShopCategoriesActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.checkout.mobilenumber.MobileNumberActivity;
import com.sytevo.sytevo.ui.serviceselection.ServiceSelectionActivity;
import com.sytevo.sytevo.ui.serviceselection.ServiceSelectionActivity_MembersInjector;
import com.sytevo.sytevo.ui.table.activity.MetroTableTrackingActivity;
import com.sytevo.sytevo.ui.table.activity.MetroTableTrackingActivity_MembersInjector;
import com.sytevo.sytevo.ui.table.activity.NearbyActivity;
import com.sytevo.sytevo.ui.table.activity.NearbyActivity_MembersInjector;
import com.sytevo.sytevo.ui.table.activity.ShareActivity;
import com.sytevo.sytevo.ui.table.activity.ShareActivity_MembersInjector;
import com.sytevo.sytevo.ui.tickets.activity.MovieActivity;
import com.sytevo.sytevo.ui.tickets.activity.MovieListingActivity;

import dagger.internal.Preconditions;

/**
 * Fills the injected fields of activities and background jobs with dependencies read from
 * appComponent. Nothing is cached here: every inject method asks appComponent again at the moment
 * it runs, so each object gets whatever appComponent returns at that time.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * This must be set before any inject method is called. Every method reads it in its first
   * statement, so if it is null the call throws NullPointerException before any field is written.
   * It is public and not final, so replacing it only affects objects injected afterwards. Objects
   * injected earlier keep the values they already received.
   */
  public AppComponent appComponent;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The rule for jobs: the BaseJob retrofit field is set first, then the job's own fields. If any
   * provider returns null, checkNotNull throws NullPointerException with the message shown. Fields
   * assigned before that point stay assigned, so a job whose injection threw is only partly
   * filled. The same job instance that was passed in is returned.
   */
  public final Checkout3dFailedJob injectCheckout3dFailedJob(Checkout3dFailedJob job) {
    BaseJob_MembersInjector.injectRetrofit(job,
        Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    Checkout3dFailedJob_MembersInjector.injectMApiService(job,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    Checkout3dFailedJob_MembersInjector.injectEventBus(job,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    // Each field that needs a controller triggers a separate apiController() call. Two fields hold
    // the same controller only if appComponent returns the same object on every call.
    Checkout3dFailedJob_MembersInjector.injectController(job,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return job;
  }

  /**
   * The three BaseActivity fields are set first: event bus, controller and api service. The
   * controller field declared on MetroTableTrackingActivity itself is then filled by another
   * apiController() call.
   */
  public final MetroTableTrackingActivity injectMetroTableTrackingActivity(MetroTableTrackingActivity activity) {
    BaseActivity_MembersInjector.injectEventBus(activity,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(activity,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(activity,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    MetroTableTrackingActivity_MembersInjector.injectController(activity,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return activity;
  }

  /**
   * This screen goes through the BaseNoRedirectionActivity injector, which sets only the event bus
   * and controller. Unlike the BaseActivity screens, it never gets an api service. Its own
   * apiController and eventBus fields are filled again by separate provider calls.
   */
  public final ServiceSelectionActivity injectServiceSelectionActivity(ServiceSelectionActivity activity) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(activity,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(activity,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    ServiceSelectionActivity_MembersInjector.injectApiController(activity,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    ServiceSelectionActivity_MembersInjector.injectEventBus(activity,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return activity;
  }

  /**
   * The event bus and controller are written twice: once into the BaseActivity fields and once
   * into CheckoutActivity's own fields, each time by a fresh provider call. The items DAO is set
   * only in the subclass step. The subclass steps run after the base step, so if itemsDao()
   * returns null, the base fields are already populated when the exception is thrown.
   */
  public final CheckoutActivity injectCheckoutActivity(CheckoutActivity activity) {
    BaseActivity_MembersInjector.injectEventBus(activity,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(activity,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(activity,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    CheckoutActivity_MembersInjector.injectEventBus(activity,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    CheckoutActivity_MembersInjector.injectController(activity,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    CheckoutActivity_MembersInjector.injectItemsDao(activity,
        Preconditions.checkNotNull(appComponent.itemsDao(), "Cannot return null from a non-@Nullable component method"));
    return activity;
  }

  /**
   * This screen receives only the three BaseActivity fields and nothing of its own.
   */
  public final MobileNumberActivity injectMobileNumberActivity(MobileNumberActivity activity) {
    BaseActivity_MembersInjector.injectEventBus(activity,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(activity,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(activity,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return activity;
  }

  /**
   * The base fields are set first, then the controller declared on ShareActivity from a further
   * apiController() call.
   */
  public final ShareActivity injectShareActivity(ShareActivity activity) {
    BaseActivity_MembersInjector.injectEventBus(activity,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(activity,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(activity,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ShareActivity_MembersInjector.injectController(activity,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return activity;
  }

  /**
   * Same order as the other checkout jobs: retrofit, api service, event bus, then controller.
   */
  public final CheckoutCancelJob injectCheckoutCancelJob(CheckoutCancelJob job) {
    BaseJob_MembersInjector.injectRetrofit(job,
        Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    CheckoutCancelJob_MembersInjector.injectMApiService(job,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    CheckoutCancelJob_MembersInjector.injectEventBus(job,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    CheckoutCancelJob_MembersInjector.injectController(job,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return job;
  }

  /**
   * This job gets no controller, only retrofit, the api service and the event bus.
   */
  public final MostPopularProductsJob injectMostPopularProductsJob(MostPopularProductsJob job) {
    BaseJob_MembersInjector.injectRetrofit(job,
        Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    MostPopularProductsJob_MembersInjector.injectMApiService(job,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    MostPopularProductsJob_MembersInjector.injectEventBus(job,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return job;
  }

  /**
   * The items DAO is assigned before the subclass controller. If itemsDao() returns null, that
   * controller field stays unset, while the base fields are already filled.
   */
  public final ShopCategoriesActivity injectShopCategoriesActivity(ShopCategoriesActivity activity) {
    BaseActivity_MembersInjector.injectEventBus(activity,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(activity,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(activity,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ShopCategoriesActivity_MembersInjector.injectItemsDao(activity,
        Preconditions.checkNotNull(appComponent.itemsDao(), "Cannot return null from a non-@Nullable component method"));
    ShopCategoriesActivity_MembersInjector.injectController(activity,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return activity;
  }

  /**
   * Unlike CheckoutCancelJob, this job receives no controller.
   */
  public final CheckoutCancelPendingJob injectCheckoutCancelPendingJob(CheckoutCancelPendingJob job) {
    BaseJob_MembersInjector.injectRetrofit(job,
        Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    CheckoutCancelPendingJob_MembersInjector.injectMApiService(job,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    CheckoutCancelPendingJob_MembersInjector.injectEventBus(job,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return job;
  }

  /**
   * This screen receives only the BaseActivity fields.
   */
  public final MovieActivity injectMovieActivity(MovieActivity activity) {
    BaseActivity_MembersInjector.injectEventBus(activity,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(activity,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(activity,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return activity;
  }

  /**
   * This job receives retrofit, the api service and the event bus, with no controller.
   */
  public final ShopsByIdGetJob injectShopsByIdGetJob(ShopsByIdGetJob job) {
    BaseJob_MembersInjector.injectRetrofit(job,
        Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    ShopsByIdGetJob_MembersInjector.injectMApiService(job,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ShopsByIdGetJob_MembersInjector.injectEventBus(job,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return job;
  }

  /**
   * This job is filled like the 3D-failed, cancel, sign and sign-up jobs: retrofit, api service,
   * event bus, then controller.
   */
  public final CheckoutJob injectCheckoutJob(CheckoutJob job) {
    BaseJob_MembersInjector.injectRetrofit(job,
        Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    CheckoutJob_MembersInjector.injectMApiService(job,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    CheckoutJob_MembersInjector.injectEventBus(job,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    CheckoutJob_MembersInjector.injectController(job,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return job;
  }

  /**
   * This screen receives only the BaseActivity fields.
   */
  public final MovieListingActivity injectMovieListingActivity(MovieListingActivity activity) {
    BaseActivity_MembersInjector.injectEventBus(activity,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(activity,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(activity,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return activity;
  }

  /**
   * This job receives retrofit, the api service and the event bus, with no controller.
   */
  public final ShopsGetJob injectShopsGetJob(ShopsGetJob job) {
    BaseJob_MembersInjector.injectRetrofit(job,
        Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    ShopsGetJob_MembersInjector.injectMApiService(job,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ShopsGetJob_MembersInjector.injectEventBus(job,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return job;
  }

  /**
   * After the base fields, CheckoutReferActivity's own apiController field is filled by its own
   * apiController() call.
   */
  public final CheckoutReferActivity injectCheckoutReferActivity(CheckoutReferActivity activity) {
    BaseActivity_MembersInjector.injectEventBus(activity,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(activity,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(activity,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    CheckoutReferActivity_MembersInjector.injectApiController(activity,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return activity;
  }

  /**
   * This job receives retrofit, the api service and the event bus, with no controller.
   */
  public final MultiEntityJob injectMultiEntityJob(MultiEntityJob job) {
    BaseJob_MembersInjector.injectRetrofit(job,
        Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    MultiEntityJob_MembersInjector.injectMApiService(job,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    MultiEntityJob_MembersInjector.injectEventBus(job,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return job;
  }

  /**
   * This screen is injected through the BaseNoRedirectionActivity path, so it gets no api service.
   * Its own event bus and controller fields are set after the base ones, each from a separate
   * provider call.
   */
  public final SignUpActivity injectSignUpActivity(SignUpActivity activity) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(activity,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(activity,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    SignUpActivity_MembersInjector.injectEventBus(activity,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    SignUpActivity_MembersInjector.injectController(activity,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return activity;
  }

  /**
   * The controller is the last field set. If apiController() returns null, the retrofit, api
   * service and event bus fields are already assigned when the exception is thrown.
   */
  public final CheckoutSignJob injectCheckoutSignJob(CheckoutSignJob job) {
    BaseJob_MembersInjector.injectRetrofit(job,
        Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    CheckoutSignJob_MembersInjector.injectMApiService(job,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    CheckoutSignJob_MembersInjector.injectEventBus(job,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    CheckoutSignJob_MembersInjector.injectController(job,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return job;
  }

  /**
   * Five fields are set here: the three BaseActivity fields, then NearbyActivity's own controller
   * and event bus, each from a fresh provider call.
   */
  public final NearbyActivity injectNearbyActivity(NearbyActivity activity) {
    BaseActivity_MembersInjector.injectEventBus(activity,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(activity,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(activity,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    NearbyActivity_MembersInjector.injectController(activity,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    NearbyActivity_MembersInjector.injectEventBus(activity,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return activity;
  }

  /**
   * This job is filled in the same order as CheckoutJob, with the controller set last.
   */
  public final SignUpJob injectSignUpJob(SignUpJob job) {
    BaseJob_MembersInjector.injectRetrofit(job,
        Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    SignUpJob_MembersInjector.injectMApiService(job,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    SignUpJob_MembersInjector.injectEventBus(job,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    SignUpJob_MembersInjector.injectController(job,
        Preconditions.checkNotNull(appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return job;
  }

  /**
   * Unlike CheckoutJob, this job receives no controller.
   */
  public final CheckoutTokenizedTransactionJob injectCheckoutTokenizedTransactionJob(
      CheckoutTokenizedTransactionJob job) {
    BaseJob_MembersInjector.injectRetrofit(job,
        Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    CheckoutTokenizedTransactionJob_MembersInjector.injectMApiService(job,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    CheckoutTokenizedTransactionJob_MembersInjector.injectEventBus(job,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return job;
  }

  /**
   * This job receives retrofit, the api service and the event bus, with no controller.
   */
  public final NewArrivalProductsJob injectNewArrivalProductsJob(NewArrivalProductsJob job) {
    BaseJob_MembersInjector.injectRetrofit(job,
        Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    NewArrivalProductsJob_MembersInjector.injectMApiService(job,
        Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    NewArrivalProductsJob_MembersInjector.injectEventBus(job,
        Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return job;
  }
}
