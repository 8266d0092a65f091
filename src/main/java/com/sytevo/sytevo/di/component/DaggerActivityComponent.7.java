package com.sytevo.sytevo.di.component;
import com.sytevo.sytevo.api.PayMayaApiService;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.BuyXTakeYProductsJob;
import com.sytevo.sytevo.job.fetch.BuyXTakeYProductsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.ForgotPasswordJob;
import com.sytevo.sytevo.job.fetch.ForgotPasswordJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.JobOrdersGetJob;
import com.sytevo.sytevo.job.fetch.JobOrdersGetJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.WeightsJob;
import com.sytevo.sytevo.job.fetch.WeightsJob_MembersInjector;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity_MembersInjector;
import com.sytevo.sytevo.ui.bills.activity.BillActivity;
import com.sytevo.sytevo.ui.bills.activity.BillActivity_MembersInjector;
import com.sytevo.sytevo.ui.bills.activity.BillCategoryListActivity;
import com.sytevo.sytevo.ui.bills.activity.BillCategoryListActivity_MembersInjector;
import com.sytevo.sytevo.ui.bills.activity.BillSubCategoryListActivity;
import com.sytevo.sytevo.ui.bills.activity.BillSubCategoryListActivity_MembersInjector;
import com.sytevo.sytevo.ui.load.activity.LoadActivity;
import com.sytevo.sytevo.ui.load.activity.LoadActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.GoogleMapAddressActivity;
import com.sytevo.sytevo.ui.mart.activity.SNRFormActivity;
import com.sytevo.sytevo.ui.mart.activity.SNRFormActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.authentication.AuthenticationActivity;
import com.sytevo.sytevo.ui.mart.activity.authentication.AuthenticationActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.authentication.ResetPasswordActivity;
import com.sytevo.sytevo.ui.mart.activity.authentication.ResetPasswordActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.cartitem.instruction.ItemInstructionActivity;
import com.sytevo.sytevo.ui.mart.activity.cartitem.instruction.ItemInstructionActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.cartitem.replacement.ItemReplacementActivity;
import com.sytevo.sytevo.ui.mart.activity.cartitem.replacement.ItemReplacementActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.checkout.srmembership.SRMembershipActivity;
import com.sytevo.sytevo.ui.mart.activity.checkout.srmembership.SRMembershipActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.trackorder.review.ReviewItemsActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorder.review.ReviewItemsActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.webview.Web3dSecurePageActivity;
import com.sytevo.sytevo.ui.mart.activity.webview.Web3dSecurePageActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.webview.pending.Web3dSecureJOPendingPageActivity;
import com.sytevo.sytevo.ui.mart.activity.webview.pending.Web3dSecureJOPendingPageActivity_MembersInjector;
import com.sytevo.sytevo.ui.table.activity.HowItWorksActivity;
import com.sytevo.sytevo.ui.table.activity.RestaurantDetailsActivity;
import com.sytevo.sytevo.ui.table.activity.RestaurantDetailsActivity_MembersInjector;
import com.sytevo.sytevo.ui.table.activity.ReviewAndConfirmActivity;
import com.sytevo.sytevo.ui.table.activity.ReviewAndConfirmActivity_MembersInjector;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Implements ActivityComponent by handing every request to appComponent; this class builds no
 * objects of its own. Each inject method fills the fields of an instance the caller already
 * created and returns that same instance.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Must be assigned before any method here is called, because every method dereferences it. If it
   * is still null, the first call fails with NullPointerException. Nothing in this class assigns
   * it.
   */
  public AppComponent appComponent;
  
  
  /**
   * Returns the injected {@link com.sytevo.sytevo.api.PayMayaApiService}.
   *
   * @see AppComponent#payMayaApiService()
   */
  @Override
  public PayMayaApiService payMayaApiService() {
    // checkNotNull turns a null from AppComponent into a NullPointerException that carries the
    // message, so callers of this method never receive null.
    return Preconditions.checkNotNull(appComponent.payMayaApiService(), "Cannot return null from a non-@Nullable component method");
  }
  
  /**
   * Returns the injected {@link Retrofit}.
   *
   * @see AppComponent#retrofit()
   */
  @Override
  public Retrofit retrofit() {
    // Same rule as payMayaApiService(): a null Retrofit from AppComponent becomes a
    // NullPointerException instead of being returned.
    return Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
  }
  
  /**
   * Only the three BaseActivity fields are set for this type, since no GoogleMapAddressActivity
   * injector is called.
   */
  public final GoogleMapAddressActivity injectGoogleMapAddressActivity(
      GoogleMapAddressActivity instance) {
    // Each value is checked before it is assigned. If any accessor returns null, injection stops
    // with NullPointerException. Fields set by earlier lines stay set and later ones stay unset,
    // leaving the instance partly injected.
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * Sets the event bus, controller and api service in that order. The per-type methods below
   * repeat these three lines before their own injections, so a change here has to be mirrored in
   * each of them.
   */
  public final BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * This branch receives the event bus and controller but no api service, unlike BaseActivity.
   */
  public final BaseNoRedirectionActivity injectBaseNoRedirectionActivity(
      BaseNoRedirectionActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  public final AuthenticationActivity injectAuthenticationActivity(
      AuthenticationActivity instance) {
    // The base-class injector runs first and this type's own injector runs after it. The event bus
    // and controller are each requested from appComponent twice, once per injector, and the
    // subclass injector's assignment is the last one applied.
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    AuthenticationActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    AuthenticationActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * Same order as AuthenticationActivity: BaseNoRedirectionActivity fields first, then this type's
   * own event bus and controller, each fetched again from appComponent.
   */
  public final ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    ResetPasswordActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    ResetPasswordActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * The shared BaseActivity fields come first. LoadActivity's own controller then comes from a
   * second apiController() call.
   */
  public final LoadActivity injectLoadActivity(LoadActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    LoadActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * BaseActivity fields first, then this type's own controller from another apiController() call.
   */
  public final BillCategoryListActivity injectBillCategoryListActivity(
      BillCategoryListActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    BillCategoryListActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * Same pattern as BillCategoryListActivity: the base fields, then its own controller.
   */
  public final BillSubCategoryListActivity injectBillSubCategoryListActivity(
      BillSubCategoryListActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    BillSubCategoryListActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * Same pattern: the base fields, then its own controller.
   */
  public final BillActivity injectBillActivity(BillActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    BillActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * This type's injector names the setter injectApiController rather than injectController. Both
   * this setter and the base controller receive appComponent.apiController().
   */
  public final ReviewItemsActivity injectReviewItemsActivity(ReviewItemsActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ReviewItemsActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * Same as ReviewItemsActivity: the base fields, then injectApiController with a separate
   * apiController() result.
   */
  public final ItemInstructionActivity injectItemInstructionActivity(
      ItemInstructionActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ItemInstructionActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * Same as ReviewItemsActivity: the base fields, then injectApiController with a separate
   * apiController() result.
   */
  public final ItemReplacementActivity injectItemReplacementActivity(
      ItemReplacementActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ItemReplacementActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * Follows the BaseNoRedirectionActivity path, so no api service is injected. Its own
   * injectApiController runs after the base event bus and controller.
   */
  public final SRMembershipActivity injectSRMembershipActivity(SRMembershipActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    SRMembershipActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * Jobs take Retrofit through the BaseJob injector first, then the job's own api service and
   * event bus. No controller is injected into a job.
   */
  public final WeightsJob injectWeightsJob(WeightsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    WeightsJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    WeightsJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * Same order as WeightsJob: Retrofit from BaseJob, then injectMApiService, then the event bus.
   */
  public final BuyXTakeYProductsJob injectBuyXTakeYProductsJob(
      BuyXTakeYProductsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    BuyXTakeYProductsJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    BuyXTakeYProductsJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * Same order as WeightsJob: Retrofit from BaseJob, then injectMApiService, then the event bus.
   */
  public final ForgotPasswordJob injectForgotPasswordJob(ForgotPasswordJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    ForgotPasswordJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ForgotPasswordJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * Same order as WeightsJob: Retrofit from BaseJob, then injectMApiService, then the event bus.
   */
  public final JobOrdersGetJob injectJobOrdersGetJob(JobOrdersGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    JobOrdersGetJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    JobOrdersGetJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * BaseActivity fields first, then this type's own controller, which is requested from
   * appComponent a second time.
   */
  public final Web3dSecurePageActivity injectWeb3dSecurePageActivity(
      Web3dSecurePageActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    Web3dSecurePageActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * Same pattern as Web3dSecurePageActivity: the base fields, then its own controller.
   */
  public final Web3dSecureJOPendingPageActivity injectWeb3dSecureJOPendingPageActivity(
      Web3dSecureJOPendingPageActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    Web3dSecureJOPendingPageActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * Both the controller and the event bus are injected twice here, first through BaseActivity and
   * then through this type's injector. The controller is set before the event bus in the second
   * pair.
   */
  public final RestaurantDetailsActivity injectRestaurantDetailsActivity(
      RestaurantDetailsActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    RestaurantDetailsActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    RestaurantDetailsActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * Same order as RestaurantDetailsActivity: the base fields, then this type's own controller and
   * event bus.
   */
  public final ReviewAndConfirmActivity injectReviewAndConfirmActivity(
      ReviewAndConfirmActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ReviewAndConfirmActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    ReviewAndConfirmActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * Like GoogleMapAddressActivity, only the BaseActivity fields are set, because no
   * HowItWorksActivity injector is called.
   */
  public final HowItWorksActivity injectHowItWorksActivity(HowItWorksActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
  
  /**
   * The base fields come first. This type's own injector then sets the event bus before the
   * controller, which is the reverse of the order used for RestaurantDetailsActivity.
   */
  public final SNRFormActivity injectSNRFormActivity(SNRFormActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    SNRFormActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    SNRFormActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
}
