package com.sytevo.sytevo.di.component;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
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
import com.sytevo.sytevo.job.fetch.SingleEntityJob;
import com.sytevo.sytevo.job.fetch.SingleEntityJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.SocialConnectJob;
import com.sytevo.sytevo.job.fetch.SocialConnectJob_MembersInjector;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity_MembersInjector;
import com.sytevo.sytevo.ui.load.activity.ContactsActivity;
import com.sytevo.sytevo.ui.mart.activity.NotificationActivity;
import com.sytevo.sytevo.ui.mart.activity.NotificationReminderActivity;
import com.sytevo.sytevo.ui.mart.activity.OrderDetailActivity;
import com.sytevo.sytevo.ui.mart.activity.OrderDetailActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.SplashActivity;
import com.sytevo.sytevo.ui.mart.activity.SplashActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.StoreSelectionActivity;
import com.sytevo.sytevo.ui.mart.activity.StoreSelectionActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.StoreServicesSelectionActivity;
import com.sytevo.sytevo.ui.mart.activity.StoreServicesSelectionActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.StoresActivity;
import com.sytevo.sytevo.ui.mart.activity.StoresActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.payment.PaymentMethodActivity;
import com.sytevo.sytevo.ui.mart.activity.payment.PaymentMethodActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.paymentmethod.addcard.PaymentMethodAddActivity;
import com.sytevo.sytevo.ui.mart.activity.paymentmethod.addcard.PaymentMethodAddActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.paymentmethod.linkbank.PaymentMethodLinkActivity;
import com.sytevo.sytevo.ui.mart.activity.paymentmethod.linkbank.PaymentMethodLinkActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.paymentmethod.linkbankproceess.PaymentMethodProcessActivity;
import com.sytevo.sytevo.ui.mart.activity.paymentmethod.linkbankproceess.PaymentMethodProcessActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.sortfilter.SortByCategoriesActivity;
import com.sytevo.sytevo.ui.mart.activity.store.StoreMainActivity;
import com.sytevo.sytevo.ui.mart.activity.store.StoreMainActivity_MembersInjector;
import com.sytevo.sytevo.ui.table.activity.ConfirmedBookingActivity;
import com.sytevo.sytevo.ui.table.activity.ConfirmedBookingActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Each inject method fills the fields of an instance that already exists and hands back that same
 * object. No value is cached in this class: every call asks appComponent again for each
 * dependency, even when one method needs the same kind of value twice.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Must be assigned before any inject method runs. Every method reads it on its first line, so a
   * null here throws NullPointerException before any field of the instance is set.
   */
  public AppComponent appComponent;

  /**
   * Base-class fields, then the booking screen's own controller.
   */
  public final ConfirmedBookingActivity injectConfirmedBookingActivity(
      ConfirmedBookingActivity instance) {
    // Base-class fields are injected before subclass fields. If a provider returns null,
    // checkNotNull throws NullPointerException with the given message. Fields set by earlier lines
    // in the same method stay set, so the instance is left partly filled.
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    // The subclass has its own controller field beside the one in the base class. apiController()
    // is called again for it, so whether both fields hold the same object depends on how the app
    // component supplies it.
    ConfirmedBookingActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    // Returns the argument itself rather than a copy, so a caller can inject and keep using the
    // object in one expression.
    return instance;
  }

  /**
   * Only the three base-class fields: event bus, controller and API service. The contacts screen
   * has no subclass injection.
   */
  public final ContactsActivity injectContactsActivity(ContactsActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The only job in this component that receives every one of retrofit, API service, event bus and
   * controller, along with SocialConnectJob.
   */
  public final CreateAddressJob injectCreateAddressJob(CreateAddressJob instance) {
    // A job gets its Retrofit instance through BaseJob first, then its own API service, event bus
    // and controller. Of the jobs in this component, only this one and SocialConnectJob receive a
    // controller.
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    CreateAddressJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    CreateAddressJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    CreateAddressJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base-class fields only, the same three as for ContactsActivity.
   */
  public final NotificationActivity injectNotificationActivity(NotificationActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base-class fields only.
   */
  public final NotificationReminderActivity injectNotificationReminderActivity(
      NotificationReminderActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base-class fields, then the subclass's own controller from a separate apiController() call.
   */
  public final OrderDetailActivity injectOrderDetailActivity(OrderDetailActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    OrderDetailActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base-class fields, then the subclass's controller and Retrofit instance.
   */
  public final PaymentMethodActivity injectPaymentMethodActivity(PaymentMethodActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    PaymentMethodActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    // PaymentMethodActivity and PaymentMethodAddActivity are the only activities here that receive
    // Retrofit directly. Every other Retrofit injection in this component goes to jobs.
    PaymentMethodActivity_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base-class fields, then the subclass's API controller and Retrofit instance.
   */
  public final PaymentMethodAddActivity injectPaymentMethodAddActivity(PaymentMethodAddActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    // The subclass injector is named injectApiController, but it is fed from the same
    // apiController() call as the base controller.
    PaymentMethodAddActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    PaymentMethodAddActivity_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base-class fields, then the subclass's API controller. This screen gets no Retrofit.
   */
  public final PaymentMethodLinkActivity injectPaymentMethodLinkActivity(
      PaymentMethodLinkActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    // Second controller reference for this activity's own field, fetched separately from the base
    // one.
    PaymentMethodLinkActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base-class fields, then the subclass's API controller.
   */
  public final PaymentMethodProcessActivity injectPaymentMethodProcessActivity(
      PaymentMethodProcessActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    // As with the link activity, a separate controller for the subclass field, with no Retrofit.
    PaymentMethodProcessActivity_MembersInjector.injectApiController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Retrofit, API service and event bus only; this job is given no controller.
   */
  public final SingleEntityJob injectSingleEntityJob(SingleEntityJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    SingleEntityJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    SingleEntityJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base-class fields only.
   */
  public final SortByCategoriesActivity injectSortByCategoriesActivity(
      SortByCategoriesActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final SplashActivity injectSplashActivity(SplashActivity instance) {
    // Splash goes through the BaseNoRedirectionActivity injector, not the BaseActivity one. That
    // injector sets only the event bus and controller, so the API service reaches this activity
    // only through the SplashActivity injector below.
    BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    // Controller and event bus are each fetched a second time for the subclass's own fields, in
    // the reverse order from the base injector.
    SplashActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    SplashActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    SplashActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final StoreMainActivity injectStoreMainActivity(StoreMainActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    // StoreMainActivity keeps its own event bus field next to the base one, each filled by a
    // separate eventBus() call.
    StoreMainActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final StoreSelectionActivity injectStoreSelectionActivity(StoreSelectionActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    StoreSelectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    StoreSelectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    StoreSelectionActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    // Besides the three base fields and its own copies of each, this activity receives itemsDao.
    // Only the store selection, store services selection and stores activities get one here.
    StoreSelectionActivity_MembersInjector.injectItemsDao(instance, Preconditions.checkNotNull(appComponent.itemsDao(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final StoreServicesSelectionActivity injectStoreServicesSelectionActivity(
      StoreServicesSelectionActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    StoreServicesSelectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    StoreServicesSelectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    StoreServicesSelectionActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    // Same set of fields as StoreSelectionActivity, including its own copies of the three base
    // values and the itemsDao.
    StoreServicesSelectionActivity_MembersInjector.injectItemsDao(instance, Preconditions.checkNotNull(appComponent.itemsDao(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final StoresActivity injectStoresActivity(StoresActivity instance) {
    BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    // Unlike the two selection activities, the StoresActivity injector takes no API service of its
    // own. Only the base-class field holds it.
    StoresActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    StoresActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    StoresActivity_MembersInjector.injectItemsDao(instance, Preconditions.checkNotNull(appComponent.itemsDao(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Retrofit through BaseJob, then the job's own API service and event bus; no controller.
   */
  public final CheckoutWalletPaymentJob injectCheckoutWalletPaymentJob(
      CheckoutWalletPaymentJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    CheckoutWalletPaymentJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    CheckoutWalletPaymentJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same three values as CheckoutWalletPaymentJob: Retrofit, API service, event bus.
   */
  public final ConsignmentJob injectConsignmentJob(ConsignmentJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    ConsignmentJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ConsignmentJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Retrofit, API service and event bus, in the same order as the single consignment job.
   */
  public final ConsignmentsJob injectConsignmentsJob(ConsignmentsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    ConsignmentsJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ConsignmentsJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Retrofit, API service, event bus and controller, matching CreateAddressJob.
   */
  public final SocialConnectJob injectSocialConnectJob(SocialConnectJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    SocialConnectJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    SocialConnectJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    SocialConnectJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Retrofit, API service and event bus; no controller.
   */
  public final CheckoutXenditTransactionJob injectCheckoutXenditTransactionJob(
      CheckoutXenditTransactionJob instance) {
    BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    CheckoutXenditTransactionJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    CheckoutXenditTransactionJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
}
