package com.sytevo.sytevo.di.component;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.AddItemToCartJob;
import com.sytevo.sytevo.job.fetch.AddItemToCartJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.PromotionsJob;
import com.sytevo.sytevo.job.fetch.PromotionsJob_MembersInjector;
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
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.AccountDeleteActivity;
import com.sytevo.sytevo.ui.mart.activity.AccountDeleteActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.AccountEditActivity;
import com.sytevo.sytevo.ui.mart.activity.AccountEditActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.AddNewAddressActivity;
import com.sytevo.sytevo.ui.mart.activity.AddNewAddressActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.AddressBookActivity;
import com.sytevo.sytevo.ui.mart.activity.AddressBookActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.checkout.promocode.AddPromoCodeActivity;
import com.sytevo.sytevo.ui.mart.activity.checkout.promocode.AddPromoCodeActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.faq.FaqCategoriesActivity;
import com.sytevo.sytevo.ui.mart.activity.faq.FaqCategoriesActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.faq.FaqDescriptionActivity;
import com.sytevo.sytevo.ui.mart.activity.faq.FaqDescriptionActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.faq.FaqLearnMoreActivity;
import com.sytevo.sytevo.ui.mart.activity.faq.FaqLearnMoreActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.rating.RatingReplacementActivity;
import com.sytevo.sytevo.ui.mart.activity.rating.RatingReplacementActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.rating.RatingRunnerActivity;
import com.sytevo.sytevo.ui.mart.activity.rating.RatingRunnerActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.rating.RatingShopperActivity;
import com.sytevo.sytevo.ui.mart.activity.rating.RatingShopperActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.store.ExpressStoreMainActivity;
import com.sytevo.sytevo.ui.mart.activity.store.ExpressStoreMainActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.trackorder.receipt.ReceiptActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorder.receipt.ReceiptActivity_MembersInjector;
import com.sytevo.sytevo.ui.table.activity.FAQDetailsActivity;
import com.sytevo.sytevo.ui.table.activity.TrackingHistoryActivity;
import com.sytevo.sytevo.ui.table.activity.TrackingHistoryActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Fills the fields of jobs and activities with dependencies taken from appComponent. Each method
 * writes into the object it is given and returns that same object, so a caller can inject and use
 * the result in one expression.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Every method below reads this field, so it must be set before the first call. While it is
   * null, any call throws NullPointerException before any field is written.
   */
  public AppComponent appComponent;

  /**
   * Exposes the event bus from appComponent so holders of this component need not reach the parent
   * directly.
   */
  @Override
  public EventBus eventBus() {
    // A null from appComponent becomes a NullPointerException carrying the message below, so it
    // fails here and not later where the bus is used.
    return Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Sets the Retrofit field from the BaseJob level first, then the job's own API service and event
   * bus. If any lookup returns null, the check throws and the fields set before it stay set,
   * leaving the job only partly filled.
   */
  public final UserGetJob injectUserGetJob(UserGetJob instance) {
    // Superclass fields are filled before subclass ones in every method here, so code reading both
    // levels sees the base level complete first.
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
        appComponent.retrofit(),
        "Cannot return null from a non-@Nullable component method"));
    UserGetJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(),
        "Cannot return null from a non-@Nullable component method"));
    UserGetJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fills the same three fields as UserGetJob, with no controller. A job added to this set must
   * get its own method with the matching injector calls.
   */
  public final UserCartItemsJob injectUserCartItemsJob(UserCartItemsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
        appComponent.retrofit(),
        "Cannot return null from a non-@Nullable component method"));
    UserCartItemsJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(),
        "Cannot return null from a non-@Nullable component method"));
    UserCartItemsJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Adds the API controller to the three fields every job receives. The controller is set last, so
   * if apiController() returns null, the Retrofit, API service and event bus fields are already
   * filled when the exception is thrown.
   */
  public final AddItemToCartJob injectAddItemToCartJob(AddItemToCartJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
        appComponent.retrofit(),
        "Cannot return null from a non-@Nullable component method"));
    AddItemToCartJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(),
        "Cannot return null from a non-@Nullable component method"));
    AddItemToCartJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    AddItemToCartJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fills the same four fields as AddItemToCartJob, in the same order.
   */
  public final UpdateAddressJob injectUpdateAddressJob(UpdateAddressJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
        appComponent.retrofit(),
        "Cannot return null from a non-@Nullable component method"));
    UpdateAddressJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(),
        "Cannot return null from a non-@Nullable component method"));
    UpdateAddressJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    UpdateAddressJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fills the same four fields as AddItemToCartJob, in the same order.
   */
  public final UpdateProfileJob injectUpdateProfileJob(UpdateProfileJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
        appComponent.retrofit(),
        "Cannot return null from a non-@Nullable component method"));
    UpdateProfileJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(),
        "Cannot return null from a non-@Nullable component method"));
    UpdateProfileJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    UpdateProfileJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fills the same four fields as AddItemToCartJob, in the same order.
   */
  public final UpdateUserAreaJob injectUpdateUserAreaJob(UpdateUserAreaJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
        appComponent.retrofit(),
        "Cannot return null from a non-@Nullable component method"));
    UpdateUserAreaJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(),
        "Cannot return null from a non-@Nullable component method"));
    UpdateUserAreaJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    UpdateUserAreaJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fills only the three base fields, like UserGetJob, with no controller.
   */
  public final PromotionsJob injectPromotionsJob(PromotionsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
        appComponent.retrofit(),
        "Cannot return null from a non-@Nullable component method"));
    PromotionsJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(),
        "Cannot return null from a non-@Nullable component method"));
    PromotionsJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * BaseActivity subclasses get event bus, controller and API service at the base level. This
   * activity also declares its own controller and event bus, which are filled from separate calls
   * to appComponent. This method does not cache either value, so whether both levels get the same
   * object depends on appComponent.
   */
  public final TrackingHistoryActivity injectTrackingHistoryActivity(TrackingHistoryActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(),
        "Cannot return null from a non-@Nullable component method"));
    // This is the second lookup of apiController() in this method. The base-level one came first.
    TrackingHistoryActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    TrackingHistoryActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * BaseNoRedirectionActivity subclasses get only event bus and controller at the base level, with
   * no API service. The subclass then gets its own controller and event bus.
   */
  public final AccountDeleteActivity injectAccountDeleteActivity(AccountDeleteActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    // The subclass order here is controller then event bus. AddNewAddressActivity and the FAQ
    // activities use event bus then controller. Either order leaves the same fields set when no
    // lookup returns null.
    AccountDeleteActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    AccountDeleteActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Follows the same steps and order as AccountDeleteActivity.
   */
  public final AccountEditActivity injectAccountEditActivity(AccountEditActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    AccountEditActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    AccountEditActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The base level is filled first, then the subclass's own event bus and controller, in that
   * order.
   */
  public final AddNewAddressActivity injectAddNewAddressActivity(AddNewAddressActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    AddNewAddressActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    AddNewAddressActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Follows the same steps and order as AccountDeleteActivity.
   */
  public final AddressBookActivity injectAddressBookActivity(AddressBookActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    AddressBookActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    AddressBookActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * After the three BaseActivity fields, only the subclass's own event bus is added. No subclass
   * controller is set here.
   */
  public final ExpressStoreMainActivity injectExpressStoreMainActivity(
      ExpressStoreMainActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(),
        "Cannot return null from a non-@Nullable component method"));
    ExpressStoreMainActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only the three BaseActivity fields are filled. No subclass injector is called, so this
   * activity gets nothing beyond its base class.
   */
  public final FAQDetailsActivity injectFAQDetailsActivity(FAQDetailsActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The base level is filled first, then the subclass's event bus and controller. The two FAQ
   * activities below do the same.
   */
  public final FaqCategoriesActivity injectFaqCategoriesActivity(FaqCategoriesActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    FaqCategoriesActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    FaqCategoriesActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Follows the same steps and order as FaqCategoriesActivity.
   */
  public final FaqDescriptionActivity injectFaqDescriptionActivity(FaqDescriptionActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    FaqDescriptionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    FaqDescriptionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Follows the same steps and order as FaqCategoriesActivity.
   */
  public final FaqLearnMoreActivity injectFaqLearnMoreActivity(FaqLearnMoreActivity instance) {
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    FaqLearnMoreActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    FaqLearnMoreActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * After the three BaseActivity fields, the subclass field filled through injectApiController
   * receives a second apiController() lookup. The other rating activities, ReceiptActivity and
   * AddPromoCodeActivity repeat this pattern.
   */
  public final RatingReplacementActivity injectRatingReplacementActivity(
      RatingReplacementActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(),
        "Cannot return null from a non-@Nullable component method"));
    // This call is checked separately from the base-level controller lookup. A null here throws
    // after all three base fields are already set.
    RatingReplacementActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Follows the same steps as RatingReplacementActivity.
   */
  public final RatingRunnerActivity injectRatingRunnerActivity(RatingRunnerActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(),
        "Cannot return null from a non-@Nullable component method"));
    RatingRunnerActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Follows the same steps as RatingReplacementActivity.
   */
  public final RatingShopperActivity injectRatingShopperActivity(RatingShopperActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(),
        "Cannot return null from a non-@Nullable component method"));
    RatingShopperActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Follows the same steps as RatingReplacementActivity, with its own injectApiController last.
   */
  public final ReceiptActivity injectReceiptActivity(ReceiptActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(),
        "Cannot return null from a non-@Nullable component method"));
    ReceiptActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Follows the same steps as RatingReplacementActivity, with its own injectApiController last.
   */
  public final AddPromoCodeActivity injectAddPromoCodeActivity(AddPromoCodeActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
        appComponent.eventBus(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
        appComponent.apiService(),
        "Cannot return null from a non-@Nullable component method"));
    AddPromoCodeActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(
        appComponent.apiController(),
        "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
}
