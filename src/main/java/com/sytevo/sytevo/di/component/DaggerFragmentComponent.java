/*
 * Fills the injectable fields of job classes, fragments, one token-sending service and the
 * ApiController with objects taken from a parent AppComponent, and re-exposes nine of that
 * component's objects through its own accessors. Callers go through Builder, which must be given
 * an AppComponent before build() returns; that reference is the class's only state, and every
 * lookup goes back to it at call time. Each public inject overload forwards to a typed injectX
 * helper, which passes values to the matching _MembersInjector setters in a fixed order. Every
 * value goes through Preconditions.checkNotNull, so a null from AppComponent stops injection with
 * a NullPointerException carrying the shared message.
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
import com.sytevo.sytevo.ui.base.BaseDialogFragment;
import com.sytevo.sytevo.ui.base.BaseFragment;
import com.sytevo.sytevo.ui.mart.activity.dhz.DHZFragment;
import com.sytevo.sytevo.ui.mart.activity.dhz.DHZFragment_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.trackorder.TrackOrderCompleteFragment;
import com.sytevo.sytevo.ui.mart.activity.trackorder.TrackOrderCompleteFragment_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.trackorder.TrackOrderInProgressFragment;
import com.sytevo.sytevo.ui.mart.activity.trackorder.TrackOrderInProgressFragment_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.trackorder.TrackOrderReceivedFragment;
import com.sytevo.sytevo.ui.mart.activity.trackorder.TrackOrderReceivedFragment_MembersInjector;
import com.sytevo.sytevo.ui.mart.fragment.ConfirmAddressBottomSheetFragment;
import com.sytevo.sytevo.ui.mart.fragment.ConfirmAddressBottomSheetFragment_MembersInjector;
import com.sytevo.sytevo.ui.mart.fragment.ForgotPasswordFragment;
import com.sytevo.sytevo.ui.mart.fragment.ForgotPasswordFragment_MembersInjector;
import com.sytevo.sytevo.ui.mart.fragment.LoginFragment;
import com.sytevo.sytevo.ui.mart.fragment.LoginFragment_MembersInjector;
import com.sytevo.sytevo.ui.mart.fragment.OrderDetailsFragmentRevised;
import com.sytevo.sytevo.ui.mart.fragment.OrderDetailsFragmentRevised_MembersInjector;
import com.sytevo.sytevo.ui.mart.fragment.ProductListFragment;
import com.sytevo.sytevo.ui.mart.fragment.ProductListFragment_MembersInjector;
import com.sytevo.sytevo.ui.mart.fragment.SearchFragment;
import com.sytevo.sytevo.ui.mart.fragment.SearchFragment_MembersInjector;
import com.sytevo.sytevo.ui.mart.fragment.SignUpFragment;
import com.sytevo.sytevo.ui.mart.fragment.SignUpFragment_MembersInjector;
import com.sytevo.sytevo.ui.mart.fragment.SocialFragment;
import com.sytevo.sytevo.ui.mart.fragment.SocialFragment_MembersInjector;
import com.sytevo.sytevo.ui.mart.fragment.StoreServicesFragment;
import com.sytevo.sytevo.ui.mart.fragment.StoreServicesFragment_MembersInjector;
import com.sytevo.sytevo.ui.mart.fragment.StoresFragment;
import com.sytevo.sytevo.ui.mart.fragment.StoresFragment_MembersInjector;
import com.sytevo.sytevo.ui.mart.fragment.TrackFragment;
import com.sytevo.sytevo.ui.mart.fragment.TrackFragment_MembersInjector;
import com.sytevo.sytevo.ui.mart.fragment.ViewPagerSlider1Fragment;
import com.sytevo.sytevo.ui.mart.fragment.ViewPagerSlider2Fragment;
import com.sytevo.sytevo.ui.mart.fragment.ViewPagerSlider3Fragment;
import com.sytevo.sytevo.ui.mart.fragment.orderagain.ExpressOrderAgainFragment;
import com.sytevo.sytevo.ui.mart.fragment.orderagain.ExpressOrderAgainFragment_MembersInjector;
import com.sytevo.sytevo.ui.mart.fragment.orderagain.OrderAgainFragment;
import com.sytevo.sytevo.ui.mart.fragment.orderagain.OrderAgainFragment_MembersInjector;
import com.sytevo.sytevo.ui.mart.fragment.savings.ExpressSavingsFragment;
import com.sytevo.sytevo.ui.mart.fragment.savings.ExpressSavingsFragment_MembersInjector;
import com.sytevo.sytevo.ui.mart.fragment.savings.SavingsFragment;
import com.sytevo.sytevo.ui.mart.fragment.savings.SavingsFragment_MembersInjector;
import com.sytevo.sytevo.ui.mart.fragment.search.ExpressSearchStoreFragment;
import com.sytevo.sytevo.ui.mart.fragment.search.ExpressSearchStoreFragment_MembersInjector;
import com.sytevo.sytevo.ui.mart.fragment.search.SearchStoreFragment;
import com.sytevo.sytevo.ui.mart.fragment.search.SearchStoreFragment_MembersInjector;
import com.sytevo.sytevo.ui.mart.fragment.store.CustomDepartmentFragment;
import com.sytevo.sytevo.ui.mart.fragment.store.CustomDepartmentFragment_MembersInjector;
import com.sytevo.sytevo.ui.mart.fragment.store.ExpressProductListingFragment;
import com.sytevo.sytevo.ui.mart.fragment.store.ExpressProductListingFragment_MembersInjector;
import com.sytevo.sytevo.ui.mart.fragment.store.ExpressShopFragment;
import com.sytevo.sytevo.ui.mart.fragment.store.ExpressShopFragment_MembersInjector;
import com.sytevo.sytevo.ui.mart.fragment.store.ProductListingFragment;
import com.sytevo.sytevo.ui.mart.fragment.store.ProductListingFragment_MembersInjector;
import com.sytevo.sytevo.ui.mart.fragment.store.ShopFragment;
import com.sytevo.sytevo.ui.mart.fragment.store.ShopFragment_MembersInjector;
import com.sytevo.sytevo.ui.table.fragment.CategoryFragment;
import com.sytevo.sytevo.ui.table.fragment.CategoryFragment_MembersInjector;
import com.sytevo.sytevo.ui.table.fragment.CitySearchFragment;
import com.sytevo.sytevo.ui.table.fragment.CitySearchFragment_MembersInjector;
import com.sytevo.sytevo.ui.table.fragment.NearbyFragmentList;
import com.sytevo.sytevo.ui.table.fragment.NearbyFragmentList_MembersInjector;
import com.sytevo.sytevo.ui.table.fragment.RestaurantFragment;
import com.sytevo.sytevo.ui.table.fragment.RestaurantFragment_MembersInjector;
import com.sytevo.sytevo.ui.table.fragment.recent.RecentTableAddressFragment;
import com.sytevo.sytevo.ui.table.fragment.recent.RecentTableAddressFragment_MembersInjector;
import com.sytevo.sytevo.ui.table.fragment.searchrestaurant.SearchRestaurantFragment;
import com.sytevo.sytevo.ui.table.fragment.searchrestaurant.SearchRestaurantFragment_MembersInjector;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * The parent component that every lookup here goes through. Nothing in this class caches what it
   * returns, so each inject call asks it again and receives whatever instance AppComponent hands
   * out at that moment. It is assigned once, in initialize, and is null only if the Builder never
   * received a component.
   */
  public AppComponent appComponent;

  /**
   * Builds the component from a filled Builder. build() is the usual route because it rejects a
   * Builder whose appComponent is still null. The constructor is public, so code that calls it
   * directly with such a Builder gets an instance whose first lookup throws NullPointerException
   * when it dereferences the null field.
   */
  public DaggerFragmentComponent(Builder builder) {

    initialize(builder);
  }

  /**
   * Starting point for wiring, as in DaggerFragmentComponent.builder().appComponent(app).build().
   * Each call returns a fresh Builder, so two callers never share builder state.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Copies the Builder's reference as it stands during construction. Assigning
   * builder.appComponent again afterwards does not affect a component that has already been built,
   * because only the value read here is kept.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  /**
   * Fills a job with three objects: Retrofit through the shared BaseJob injector, then ApiService
   * and EventBus through the job's own injector. Each value is checked before it is assigned, so
   * if eventBus() returned null the job would already hold Retrofit and ApiService when the
   * NullPointerException is thrown. The same instance is returned, so a call can be chained.
   */
  public final DHZProductsJob injectDHZProductsJob(DHZProductsJob instance) {
    // Retrofit is set through BaseJob_MembersInjector rather than the job-specific injector. Every
    // job helper in this class runs this shared setter first, before any type-specific one.
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    DHZProductsJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    DHZProductsJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same three-field fill as the DHZProductsJob helper (Retrofit, ApiService, EventBus) with no
   * ApiController. Three lookups give three points where a null from AppComponent would abort, and
   * any setter already run stays applied.
   */
  public final SingleEntityJob injectSingleEntityJob(SingleEntityJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    SingleEntityJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    SingleEntityJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fills Retrofit, ApiService and EventBus in that order. The return value is the argument
   * itself, so the object the caller holds is the one that was filled.
   */
  public final DeleteProfileJob injectDeleteProfileJob(DeleteProfileJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    DeleteProfileJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    DeleteProfileJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fills four fields: the three that every job helper sets, plus the ApiController. That is four
   * AppComponent lookups per call. The controller comes last, so a null from apiController() still
   * leaves the first three fields set.
   */
  public final SocialConnectJob injectSocialConnectJob(SocialConnectJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    SocialConnectJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    SocialConnectJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    // The controller comes from appComponent.apiController(). This class does not run
    // injectApiController on it, so the job gets the controller exactly as AppComponent exposes
    // it.
    SocialConnectJob_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-field job fill with no ApiController: Retrofit, then ApiService, then EventBus, each
   * checked for null just before it is handed to the setter.
   */
  public final DeliverySlotsJob injectDeliverySlotsJob(DeliverySlotsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    DeliverySlotsJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    DeliverySlotsJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fragment helpers never set Retrofit or ApiService. This one sets the ApiController first and
   * the EventBus second, two lookups in total.
   */
  public final SocialFragment injectSocialFragment(SocialFragment instance) {
    SocialFragment_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    SocialFragment_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Standard three-field job fill. The signature is wrapped only for width, and the steps match
   * the DepartmentsGetJob helper exactly.
   */
  public final DepartmentWithAisleGetJob injectDepartmentWithAisleGetJob(
      DepartmentWithAisleGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    DepartmentWithAisleGetJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    DepartmentWithAisleGetJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the same two fields in the same order as the SocialFragment helper: ApiController, then
   * EventBus.
   */
  public final StoreServicesFragment injectStoreServicesFragment(StoreServicesFragment instance) {
    StoreServicesFragment_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    StoreServicesFragment_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three lookups (retrofit(), apiService(), eventBus()), each against the parent component at
   * call time, so injecting two jobs back to back reflects any change in what AppComponent returns
   * between the calls.
   */
  public final DepartmentsGetJob injectDepartmentsGetJob(DepartmentsGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    DepartmentsGetJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    DepartmentsGetJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the controller and then the bus. No ItemsDao is set, unlike the store and shop fragment
   * helpers further down.
   */
  public final StoresFragment injectStoresFragment(StoresFragment instance) {
    StoresFragment_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    StoresFragment_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three fields, EventBus first, then ApiController, then ItemsDao. The order matters only on
   * failure: if itemsDao() returned null, the fragment would keep the bus and controller already
   * assigned.
   */
  public final ExpressOrderAgainFragment injectExpressOrderAgainFragment(
      ExpressOrderAgainFragment instance) {
    ExpressOrderAgainFragment_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    ExpressOrderAgainFragment_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    // ItemsDao goes only to the fragment helpers that set it: the Express ones, OrderAgain,
    // Savings, Search, SearchStore, Shop, ProductList, ProductListing, CustomDepartment and DHZ.
    ExpressOrderAgainFragment_MembersInjector.injectItemsDao(
        instance,
        Preconditions.checkNotNull(
            appComponent.itemsDao(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-field job fill. As with all job helpers here, Retrofit is set through the BaseJob
   * injector while ApiService and EventBus go through TagsGetJob_MembersInjector.
   */
  public final TagsGetJob injectTagsGetJob(TagsGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    TagsGetJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    TagsGetJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * ApiController, then EventBus, then ItemsDao: the same set as the ExpressOrderAgainFragment
   * helper, with the first two in the opposite order. When all three lookups succeed the end state
   * is the same.
   */
  public final ExpressProductListingFragment injectExpressProductListingFragment(
      ExpressProductListingFragment instance) {
    ExpressProductListingFragment_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    ExpressProductListingFragment_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    ExpressProductListingFragment_MembersInjector.injectItemsDao(
        instance,
        Preconditions.checkNotNull(
            appComponent.itemsDao(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four-field job fill: Retrofit, ApiService, EventBus, ApiController. With four checked lookups,
   * a null at the last one leaves three fields set and the controller untouched.
   */
  public final TemporaryTokenGetJob injectTemporaryTokenGetJob(TemporaryTokenGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    TemporaryTokenGetJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    TemporaryTokenGetJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    TemporaryTokenGetJob_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * EventBus, ApiController, ItemsDao in that order, mirroring the ExpressOrderAgainFragment
   * helper.
   */
  public final ExpressSavingsFragment injectExpressSavingsFragment(ExpressSavingsFragment instance) {
    ExpressSavingsFragment_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    ExpressSavingsFragment_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    ExpressSavingsFragment_MembersInjector.injectItemsDao(
        instance,
        Preconditions.checkNotNull(
            appComponent.itemsDao(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-field job fill with no controller, in the order Retrofit, ApiService, EventBus.
   */
  public final TrackDeliveryGetJob injectTrackDeliveryGetJob(TrackDeliveryGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    TrackDeliveryGetJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    TrackDeliveryGetJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Controller, bus, then ItemsDao. It uses the same order as the ExpressShopFragment and
   * ExpressProductListingFragment helpers.
   */
  public final ExpressSearchStoreFragment injectExpressSearchStoreFragment(
      ExpressSearchStoreFragment instance) {
    ExpressSearchStoreFragment_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    ExpressSearchStoreFragment_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    ExpressSearchStoreFragment_MembersInjector.injectItemsDao(
        instance,
        Preconditions.checkNotNull(
            appComponent.itemsDao(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Two fields with EventBus ahead of ApiController, the reverse of the LoginFragment helper's
   * order. When both lookups succeed the result is the same.
   */
  public final TrackFragment injectTrackFragment(TrackFragment instance) {
    TrackFragment_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    TrackFragment_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Controller, bus and ItemsDao, three lookups against AppComponent. A null at itemsDao() throws
   * after the first two setters have already run.
   */
  public final ExpressShopFragment injectExpressShopFragment(ExpressShopFragment instance) {
    ExpressShopFragment_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    ExpressShopFragment_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    ExpressShopFragment_MembersInjector.injectItemsDao(
        instance,
        Preconditions.checkNotNull(
            appComponent.itemsDao(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets only the ApiController. This fragment gets no EventBus or ItemsDao from this component,
   * so there is one lookup and one point of failure.
   */
  public final TrackOrderCompleteFragment injectTrackOrderCompleteFragment(
      TrackOrderCompleteFragment instance) {
    TrackOrderCompleteFragment_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-field job fill: Retrofit, ApiService, EventBus.
   */
  public final FavoriteProductsJob injectFavoriteProductsJob(FavoriteProductsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    FavoriteProductsJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    FavoriteProductsJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * EventBus, then controller. Its sibling TrackOrderCompleteFragment receives the controller
   * alone.
   */
  public final TrackOrderInProgressFragment injectTrackOrderInProgressFragment(
      TrackOrderInProgressFragment instance) {
    TrackOrderInProgressFragment_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    TrackOrderInProgressFragment_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-field job fill. It has the same steps as the FavoriteProductsJob helper, each routed to
   * FavoritesGetJob_MembersInjector except Retrofit.
   */
  public final FavoritesGetJob injectFavoritesGetJob(FavoritesGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    FavoritesGetJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    FavoritesGetJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Controller-only fill, matching the TrackOrderCompleteFragment helper.
   */
  public final TrackOrderReceivedFragment injectTrackOrderReceivedFragment(
      TrackOrderReceivedFragment instance) {
    TrackOrderReceivedFragment_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four-field job fill. The ApiController is set after the EventBus, so it is the last field a
   * failing lookup can skip.
   */
  public final FinishingSignUpJob injectFinishingSignUpJob(FinishingSignUpJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    FinishingSignUpJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    FinishingSignUpJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    FinishingSignUpJob_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four-field job fill: Retrofit, ApiService, EventBus, ApiController.
   */
  public final UpdateAddressJob injectUpdateAddressJob(UpdateAddressJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    UpdateAddressJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    UpdateAddressJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    UpdateAddressJob_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Controller, then bus. The same two fields reach LoginFragment and SignUpFragment through their
   * helpers.
   */
  public final ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
    ForgotPasswordFragment_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    ForgotPasswordFragment_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four-field job fill, identical in shape to the UpdateAddressJob helper.
   */
  public final UpdateProfileJob injectUpdateProfileJob(UpdateProfileJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    UpdateProfileJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    UpdateProfileJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    UpdateProfileJob_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three fields only. The LoginJob and SignUpJob helpers also add the ApiController, but this job
   * does not receive one here.
   */
  public final ForgotPasswordJob injectForgotPasswordJob(ForgotPasswordJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    ForgotPasswordJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ForgotPasswordJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four-field job fill. Each of the four values is checked for null before its setter runs.
   */
  public final UpdateUserAreaJob injectUpdateUserAreaJob(UpdateUserAreaJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    UpdateUserAreaJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    UpdateUserAreaJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    UpdateUserAreaJob_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-field job fill: Retrofit, ApiService, EventBus.
   */
  public final JobOrdersGetJob injectJobOrdersGetJob(JobOrdersGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    JobOrdersGetJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    JobOrdersGetJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-field job fill. The CartItemsJob helper sets the same fields for a job of a different
   * type.
   */
  public final UserCartItemsJob injectUserCartItemsJob(UserCartItemsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    UserCartItemsJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    UserCartItemsJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-field job fill in the standard order.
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
   * Three-field job fill. Nothing here depends on earlier calls, so the helper can run any number
   * of times on the same instance and simply re-assigns the fields.
   */
  public final UserGetJob injectUserGetJob(UserGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    UserGetJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    UserGetJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Controller first, bus second, two checked lookups.
   */
  public final LoginFragment injectLoginFragment(LoginFragment instance) {
    LoginFragment_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    LoginFragment_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-field job fill with no ApiController.
   */
  public final VerifyTokenJob injectVerifyTokenJob(VerifyTokenJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    VerifyTokenJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    VerifyTokenJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four-field job fill. Unlike the ForgotPasswordJob helper, this one also sets the
   * ApiController, last.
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
    LoginJob_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-field job fill: Retrofit, ApiService, EventBus.
   */
  public final WeightsJob injectWeightsJob(WeightsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    WeightsJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    WeightsJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The service receives only the ApiController. It gets no EventBus, Retrofit or ApiService from
   * this component.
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
   * Three-field job fill in the standard order.
   */
  public final MostPopularProductsJob injectMostPopularProductsJob(MostPopularProductsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    MostPopularProductsJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    MostPopularProductsJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-field job fill. It has the same structure as the SingleEntityJob helper, routed through
   * MultiEntityJob_MembersInjector.
   */
  public final MultiEntityJob injectMultiEntityJob(MultiEntityJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    MultiEntityJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    MultiEntityJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * ApiController, then EventBus, two lookups.
   */
  public final NearbyFragmentList injectNearbyFragmentList(NearbyFragmentList instance) {
    NearbyFragmentList_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    NearbyFragmentList_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-field job fill: Retrofit, ApiService, EventBus.
   */
  public final NewArrivalProductsJob injectNewArrivalProductsJob(NewArrivalProductsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    NewArrivalProductsJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    NewArrivalProductsJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * EventBus, ApiController, ItemsDao. The ExpressOrderAgainFragment helper uses the same order
   * for its fragment.
   */
  public final OrderAgainFragment injectOrderAgainFragment(OrderAgainFragment instance) {
    OrderAgainFragment_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    OrderAgainFragment_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    OrderAgainFragment_MembersInjector.injectItemsDao(
        instance,
        Preconditions.checkNotNull(
            appComponent.itemsDao(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Controller, then bus. No ItemsDao is set for this fragment.
   */
  public final OrderDetailsFragmentRevised injectOrderDetailsFragmentRevised(
      OrderDetailsFragmentRevised instance) {
    OrderDetailsFragmentRevised_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    OrderDetailsFragmentRevised_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-field job fill in the standard order.
   */
  public final PendingCheckoutsJob injectPendingCheckoutsJob(PendingCheckoutsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    PendingCheckoutsJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    PendingCheckoutsJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four-field job fill. The ApiController is fetched last, after the three fields every job
   * helper sets.
   */
  public final AddItemToCartJob injectAddItemToCartJob(AddItemToCartJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    AddItemToCartJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    AddItemToCartJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    AddItemToCartJob_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four-field job fill: Retrofit, ApiService, EventBus, ApiController.
   */
  public final PostRatingJob injectPostRatingJob(PostRatingJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    PostRatingJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    PostRatingJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    PostRatingJob_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-field job fill with no controller.
   */
  public final AddressBookGetJob injectAddressBookGetJob(AddressBookGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    AddressBookGetJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    AddressBookGetJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-field job fill. Each value passes the same null check and message as everywhere else in
   * this class.
   */
  public final ProductCampaignJob injectProductCampaignJob(ProductCampaignJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    ProductCampaignJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ProductCampaignJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-field job fill: Retrofit, ApiService, EventBus.
   */
  public final AisleWithShopsJob injectAisleWithShopsJob(AisleWithShopsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    AisleWithShopsJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    AisleWithShopsJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-field job fill in the standard order.
   */
  public final ProductDepartmentJob injectProductDepartmentJob(ProductDepartmentJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    ProductDepartmentJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ProductDepartmentJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fills the controller with the JobManager, the application Context and three API service
   * interfaces: five lookups in the order shown. It is the only helper that reads jobManager(),
   * appContext(), billApiService() or payMayaApiService(), and it sets no EventBus or Retrofit on
   * the controller.
   */
  public final ApiController injectApiController(ApiController instance) {
    ApiController_MembersInjector.injectJobManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.jobManager(), "Cannot return null from a non-@Nullable component method"));
    // The Context comes from appContext() on the parent, the same object the appContext() accessor
    // below returns.
    ApiController_MembersInjector.injectContext(
        instance,
        Preconditions.checkNotNull(
            appComponent.appContext(), "Cannot return null from a non-@Nullable component method"));
    ApiController_MembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    // BillApiService and PayMayaApiService go only to the controller. No job or fragment helper in
    // this class receives them.
    ApiController_MembersInjector.injectBillApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.billApiService(),
            "Cannot return null from a non-@Nullable component method"));
    ApiController_MembersInjector.injectPayMayaApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.payMayaApiService(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * ItemsDao first, then EventBus, then ApiController. It is the only fragment helper that sets
   * the DAO before the other two, so a null bus leaves the DAO assigned.
   */
  public final ProductListFragment injectProductListFragment(ProductListFragment instance) {
    ProductListFragment_MembersInjector.injectItemsDao(
        instance,
        Preconditions.checkNotNull(
            appComponent.itemsDao(), "Cannot return null from a non-@Nullable component method"));
    ProductListFragment_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    ProductListFragment_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-field job fill: Retrofit, ApiService, EventBus.
   */
  public final AreasGetJob injectAreasGetJob(AreasGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    AreasGetJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    AreasGetJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Controller, bus, ItemsDao: three checked lookups, in the same order as the ShopFragment
   * helper.
   */
  public final ProductListingFragment injectProductListingFragment(ProductListingFragment instance) {
    ProductListingFragment_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    ProductListingFragment_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    ProductListingFragment_MembersInjector.injectItemsDao(
        instance,
        Preconditions.checkNotNull(
            appComponent.itemsDao(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-field job fill in the standard order.
   */
  public final BuyXTakeYProductsJob injectBuyXTakeYProductsJob(BuyXTakeYProductsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    BuyXTakeYProductsJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    BuyXTakeYProductsJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-field job fill. The signature is wrapped for width, and the steps are the usual
   * Retrofit, ApiService, EventBus.
   */
  public final ProductSaleDepartmentJob injectProductSaleDepartmentJob(
      ProductSaleDepartmentJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    ProductSaleDepartmentJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ProductSaleDepartmentJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-field job fill with no controller.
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
   * Three-field job fill: Retrofit, ApiService, EventBus.
   */
  public final ProductWeightsJob injectProductWeightsJob(ProductWeightsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    ProductWeightsJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ProductWeightsJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * ApiController, then EventBus, the pair every two-field fragment helper sets.
   */
  public final CategoryFragment injectCategoryFragment(CategoryFragment instance) {
    CategoryFragment_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    CategoryFragment_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-field job fill in the standard order.
   */
  public final ProductsDeptBuyXTakeYJob injectProductsDeptBuyXTakeYJob(ProductsDeptBuyXTakeYJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    ProductsDeptBuyXTakeYJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ProductsDeptBuyXTakeYJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-field job fill. The UpdateProfileJob helper also adds the ApiController, but this one
   * stops at three.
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
   * Three-field job fill: Retrofit, ApiService, EventBus.
   */
  public final ProductsDeptOnSaleJob injectProductsDeptOnSaleJob(ProductsDeptOnSaleJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    ProductsDeptOnSaleJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ProductsDeptOnSaleJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four-field job fill, including the ApiController as the final step.
   */
  public final Checkout3dFailedJob injectCheckout3dFailedJob(Checkout3dFailedJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    Checkout3dFailedJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    Checkout3dFailedJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    Checkout3dFailedJob_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-field job fill with no controller.
   */
  public final ProductsGetJob injectProductsGetJob(ProductsGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    ProductsGetJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ProductsGetJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four-field job fill. The CheckoutCancelPendingJob helper below stops at three fields and sets
   * no controller.
   */
  public final CheckoutCancelJob injectCheckoutCancelJob(CheckoutCancelJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    CheckoutCancelJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    CheckoutCancelJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    CheckoutCancelJob_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-field job fill in the standard order.
   */
  public final PromotionsJob injectPromotionsJob(PromotionsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    PromotionsJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    PromotionsJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three fields, with no ApiController, unlike the CheckoutCancelJob helper.
   */
  public final CheckoutCancelPendingJob injectCheckoutCancelPendingJob(
      CheckoutCancelPendingJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    CheckoutCancelPendingJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    CheckoutCancelPendingJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Controller, then bus: two lookups, each checked before assignment.
   */
  public final RecentTableAddressFragment injectRecentTableAddressFragment(
      RecentTableAddressFragment instance) {
    RecentTableAddressFragment_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    RecentTableAddressFragment_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four-field job fill: Retrofit, ApiService, EventBus, ApiController.
   */
  public final CheckoutJob injectCheckoutJob(CheckoutJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    CheckoutJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    CheckoutJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    CheckoutJob_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four-field job fill. It mirrors the CreateFavoriteJob helper: both receive the ApiController
   * last.
   */
  public final RemoveFavoriteJob injectRemoveFavoriteJob(RemoveFavoriteJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    RemoveFavoriteJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    RemoveFavoriteJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    RemoveFavoriteJob_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four-field job fill, matching the CheckoutJob helper step for step.
   */
  public final CheckoutSignJob injectCheckoutSignJob(CheckoutSignJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    CheckoutSignJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    CheckoutSignJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    CheckoutSignJob_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * ApiController, then EventBus.
   */
  public final RestaurantFragment injectRestaurantFragment(RestaurantFragment instance) {
    RestaurantFragment_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    RestaurantFragment_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three fields, with no ApiController, the same as the wallet and Xendit checkout helpers below.
   */
  public final CheckoutTokenizedTransactionJob injectCheckoutTokenizedTransactionJob(
      CheckoutTokenizedTransactionJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    CheckoutTokenizedTransactionJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    CheckoutTokenizedTransactionJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-field job fill: Retrofit, ApiService, EventBus.
   */
  public final SaleProductsJob injectSaleProductsJob(SaleProductsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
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

  /**
   * Three-field job fill with no controller.
   */
  public final CheckoutWalletPaymentJob injectCheckoutWalletPaymentJob(
      CheckoutWalletPaymentJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    CheckoutWalletPaymentJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    CheckoutWalletPaymentJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * EventBus, ApiController, ItemsDao, the same order as the ExpressSavingsFragment helper.
   */
  public final SavingsFragment injectSavingsFragment(SavingsFragment instance) {
    SavingsFragment_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    SavingsFragment_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    SavingsFragment_MembersInjector.injectItemsDao(
        instance,
        Preconditions.checkNotNull(
            appComponent.itemsDao(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-field job fill in the standard order.
   */
  public final CheckoutXenditTransactionJob injectCheckoutXenditTransactionJob(
      CheckoutXenditTransactionJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    CheckoutXenditTransactionJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    CheckoutXenditTransactionJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Controller, bus, ItemsDao: three lookups.
   */
  public final SearchFragment injectSearchFragment(SearchFragment instance) {
    SearchFragment_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    SearchFragment_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    SearchFragment_MembersInjector.injectItemsDao(
        instance,
        Preconditions.checkNotNull(
            appComponent.itemsDao(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Two-field fragment fill: ApiController, then EventBus.
   */
  public final CitySearchFragment injectCitySearchFragment(CitySearchFragment instance) {
    CitySearchFragment_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    CitySearchFragment_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Controller first, then bus, the same as the CitySearchFragment helper.
   */
  public final SearchRestaurantFragment injectSearchRestaurantFragment(SearchRestaurantFragment instance) {
    SearchRestaurantFragment_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    SearchRestaurantFragment_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Controller-only fill, one lookup, like the two TrackOrder helpers that set no bus.
   */
  public final ConfirmAddressBottomSheetFragment injectConfirmAddressBottomSheetFragment(
      ConfirmAddressBottomSheetFragment instance) {
    ConfirmAddressBottomSheetFragment_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-field job fill: Retrofit, ApiService, EventBus.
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
   * Three-field job fill in the standard order.
   */
  public final ConsignmentJob injectConsignmentJob(ConsignmentJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    ConsignmentJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ConsignmentJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Controller, bus, ItemsDao, the same three as the ExpressSearchStoreFragment helper.
   */
  public final SearchStoreFragment injectSearchStoreFragment(SearchStoreFragment instance) {
    SearchStoreFragment_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    SearchStoreFragment_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    SearchStoreFragment_MembersInjector.injectItemsDao(
        instance,
        Preconditions.checkNotNull(
            appComponent.itemsDao(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-field job fill. It sets the same fields as the ConsignmentJob helper.
   */
  public final ConsignmentsJob injectConsignmentsJob(ConsignmentsJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    ConsignmentsJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ConsignmentsJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * ApiController, EventBus, ItemsDao: three checked lookups.
   */
  public final ShopFragment injectShopFragment(ShopFragment instance) {
    ShopFragment_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    ShopFragment_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    ShopFragment_MembersInjector.injectItemsDao(
        instance,
        Preconditions.checkNotNull(
            appComponent.itemsDao(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four-field job fill, with the ApiController last.
   */
  public final CreateAddressJob injectCreateAddressJob(CreateAddressJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    CreateAddressJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    CreateAddressJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    CreateAddressJob_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-field job fill with no controller.
   */
  public final ShopsByIdGetJob injectShopsByIdGetJob(ShopsByIdGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    ShopsByIdGetJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ShopsByIdGetJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four-field job fill: Retrofit, ApiService, EventBus, ApiController.
   */
  public final CreateFavoriteJob injectCreateFavoriteJob(CreateFavoriteJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    CreateFavoriteJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    CreateFavoriteJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    CreateFavoriteJob_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Three-field job fill in the standard order.
   */
  public final ShopsGetJob injectShopsGetJob(ShopsGetJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    ShopsGetJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    ShopsGetJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * EventBus, ApiController, ItemsDao: bus first, as in the OrderAgain and Savings helpers.
   */
  public final CustomDepartmentFragment injectCustomDepartmentFragment(
      CustomDepartmentFragment instance) {
    CustomDepartmentFragment_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    CustomDepartmentFragment_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    CustomDepartmentFragment_MembersInjector.injectItemsDao(
        instance,
        Preconditions.checkNotNull(
            appComponent.itemsDao(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Controller, then bus, matching the LoginFragment helper.
   */
  public final SignUpFragment injectSignUpFragment(SignUpFragment instance) {
    SignUpFragment_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    SignUpFragment_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * EventBus, ApiController, ItemsDao. This is the fragment counterpart of the DHZProductsJob
   * helper, which sets job fields instead.
   */
  public final DHZFragment injectDHZFragment(DHZFragment instance) {
    DHZFragment_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    DHZFragment_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    DHZFragment_MembersInjector.injectItemsDao(
        instance,
        Preconditions.checkNotNull(
            appComponent.itemsDao(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Four-field job fill, with the ApiController after Retrofit, ApiService and EventBus.
   */
  public final SignUpJob injectSignUpJob(SignUpJob instance) {
    BaseJob_MembersInjector.injectRetrofit(
        instance,
        Preconditions.checkNotNull(
            appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
    SignUpJob_MembersInjector.injectMApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
    SignUpJob_MembersInjector.injectEventBus(
        instance,
        Preconditions.checkNotNull(
            appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
    SignUpJob_MembersInjector.injectController(
        instance,
        Preconditions.checkNotNull(
            appComponent.apiController(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Runs the five-field controller fill on the given instance. The instance returned by the helper
   * is dropped because the caller already holds it.
   */
  @Override
  public void inject(ApiController apiController) {
    injectApiController(apiController);
  }

  /**
   * Delegates to the four-field LoginJob helper.
   */
  @Override
  public void inject(LoginJob job) {
    injectLoginJob(job);
  }

  /**
   * Delegates to the four-field TemporaryTokenGetJob helper.
   */
  @Override
  public void inject(TemporaryTokenGetJob job) {
    injectTemporaryTokenGetJob(job);
  }

  /**
   * Delegates to the four-field SignUpJob helper.
   */
  @Override
  public void inject(SignUpJob job) {
    injectSignUpJob(job);
  }

  /**
   * Delegates to the three-field ForgotPasswordJob helper.
   */
  @Override
  public void inject(ForgotPasswordJob job) {
    injectForgotPasswordJob(job);
  }

  /**
   * Forwards to injectVerifyTokenJob, which sets Retrofit, ApiService and EventBus.
   */
  @Override
  public void inject(VerifyTokenJob job) {
    injectVerifyTokenJob(job);
  }

  /**
   * Forwards to the helper that also sets the ApiController.
   */
  @Override
  public void inject(SocialConnectJob job) {
    injectSocialConnectJob(job);
  }

  /**
   * Forwards to the four-field FinishingSignUpJob helper.
   */
  @Override
  public void inject(FinishingSignUpJob job) {
    injectFinishingSignUpJob(job);
  }

  /**
   * Delegates to the three-field AreasGetJob helper.
   */
  @Override
  public void inject(AreasGetJob job) {
    injectAreasGetJob(job);
  }

  /**
   * Delegates to the three-field LocationShopGetJob helper.
   */
  @Override
  public void inject(LocationShopGetJob job) {
    injectLocationShopGetJob(job);
  }

  /**
   * Delegates to the three-field DepartmentsGetJob helper.
   */
  @Override
  public void inject(DepartmentsGetJob job) {
    injectDepartmentsGetJob(job);
  }

  /**
   * Delegates to the three-field ShopsByIdGetJob helper.
   */
  @Override
  public void inject(ShopsByIdGetJob job) {
    injectShopsByIdGetJob(job);
  }

  /**
   * Forwards to injectTagsGetJob and ignores the returned instance.
   */
  @Override
  public void inject(TagsGetJob job) {
    injectTagsGetJob(job);
  }

  /**
   * Forwards to injectUserGetJob.
   */
  @Override
  public void inject(UserGetJob job) {
    injectUserGetJob(job);
  }

  /**
   * Forwards to the three-field AisleWithShopsJob helper.
   */
  @Override
  public void inject(AisleWithShopsJob job) {
    injectAisleWithShopsJob(job);
  }

  /**
   * Forwards to the three-field DepartmentWithAisleGetJob helper.
   */
  @Override
  public void inject(DepartmentWithAisleGetJob job) {
    injectDepartmentWithAisleGetJob(job);
  }

  /**
   * Delegates to injectSearchShopsJob.
   */
  @Override
  public void inject(SearchShopsJob job) {
    injectSearchShopsJob(job);
  }

  /**
   * Delegates to the three-field ChangePasswordJob helper.
   */
  @Override
  public void inject(ChangePasswordJob job) {
    injectChangePasswordJob(job);
  }

  /**
   * Delegates to the four-field UpdateProfileJob helper.
   */
  @Override
  public void inject(UpdateProfileJob job) {
    injectUpdateProfileJob(job);
  }

  /**
   * Delegates to the three-field DeleteProfileJob helper.
   */
  @Override
  public void inject(DeleteProfileJob job) {
    injectDeleteProfileJob(job);
  }

  /**
   * Forwards to injectAddressBookGetJob.
   */
  @Override
  public void inject(AddressBookGetJob job) {
    injectAddressBookGetJob(job);
  }

  /**
   * Forwards to the four-field CreateFavoriteJob helper.
   */
  @Override
  public void inject(CreateFavoriteJob job) {
    injectCreateFavoriteJob(job);
  }

  /**
   * Forwards to the four-field CreateAddressJob helper.
   */
  @Override
  public void inject(CreateAddressJob job) {
    injectCreateAddressJob(job);
  }

  /**
   * Delegates to injectFavoritesGetJob.
   */
  @Override
  public void inject(FavoritesGetJob job) {
    injectFavoritesGetJob(job);
  }

  /**
   * Delegates to the four-field RemoveFavoriteJob helper.
   */
  @Override
  public void inject(RemoveFavoriteJob job) {
    injectRemoveFavoriteJob(job);
  }

  /**
   * Delegates to injectFavoriteProductsJob.
   */
  @Override
  public void inject(FavoriteProductsJob job) {
    injectFavoriteProductsJob(job);
  }

  /**
   * Forwards to injectSaleProductsJob.
   */
  @Override
  public void inject(SaleProductsJob job) {
    injectSaleProductsJob(job);
  }

  /**
   * Forwards to the four-field AddItemToCartJob helper.
   */
  @Override
  public void inject(AddItemToCartJob job) {
    injectAddItemToCartJob(job);
  }

  /**
   * Forwards to injectProductWeightsJob.
   */
  @Override
  public void inject(ProductWeightsJob job) {
    injectProductWeightsJob(job);
  }

  /**
   * Delegates to injectCartItemsJob.
   */
  @Override
  public void inject(CartItemsJob job) {
    injectCartItemsJob(job);
  }

  /**
   * Delegates to injectUserCartItemsJob.
   */
  @Override
  public void inject(UserCartItemsJob job) {
    injectUserCartItemsJob(job);
  }

  /**
   * Delegates to injectJobOrdersGetJob.
   */
  @Override
  public void inject(JobOrdersGetJob job) {
    injectJobOrdersGetJob(job);
  }

  /**
   * Forwards to injectProductsGetJob.
   */
  @Override
  public void inject(ProductsGetJob job) {
    injectProductsGetJob(job);
  }

  /**
   * Forwards to injectDeliverySlotsJob.
   */
  @Override
  public void inject(DeliverySlotsJob job) {
    injectDeliverySlotsJob(job);
  }

  /**
   * Forwards to injectWeightsJob.
   */
  @Override
  public void inject(WeightsJob job) {
    injectWeightsJob(job);
  }

  /**
   * Delegates to injectPromotionsJob.
   */
  @Override
  public void inject(PromotionsJob job) {
    injectPromotionsJob(job);
  }

  /**
   * Delegates to the four-field CheckoutJob helper.
   */
  @Override
  public void inject(CheckoutJob job) {
    injectCheckoutJob(job);
  }

  /**
   * Delegates to injectTrackDeliveryGetJob.
   */
  @Override
  public void inject(TrackDeliveryGetJob job) {
    injectTrackDeliveryGetJob(job);
  }

  /**
   * Forwards to injectConsignmentsJob.
   */
  @Override
  public void inject(ConsignmentsJob job) {
    injectConsignmentsJob(job);
  }

  /**
   * Forwards to injectConsignmentJob. The overload is picked by the parameter type, so
   * ConsignmentJob and ConsignmentsJob never reach each other's helper.
   */
  @Override
  public void inject(ConsignmentJob job) {
    injectConsignmentJob(job);
  }

  /**
   * Forwards to injectShopsGetJob.
   */
  @Override
  public void inject(ShopsGetJob job) {
    injectShopsGetJob(job);
  }

  /**
   * Delegates to the four-field CheckoutSignJob helper.
   */
  @Override
  public void inject(CheckoutSignJob job) {
    injectCheckoutSignJob(job);
  }

  /**
   * Delegates to the four-field CheckoutCancelJob helper.
   */
  @Override
  public void inject(CheckoutCancelJob job) {
    injectCheckoutCancelJob(job);
  }

  /**
   * Delegates to the four-field UpdateUserAreaJob helper.
   */
  @Override
  public void inject(UpdateUserAreaJob job) {
    injectUpdateUserAreaJob(job);
  }

  /**
   * Forwards to injectSingleEntityJob.
   */
  @Override
  public void inject(SingleEntityJob job) {
    injectSingleEntityJob(job);
  }

  /**
   * Forwards to injectMultiEntityJob.
   */
  @Override
  public void inject(MultiEntityJob job) {
    injectMultiEntityJob(job);
  }

  /**
   * Forwards to injectPendingCheckoutsJob.
   */
  @Override
  public void inject(PendingCheckoutsJob job) {
    injectPendingCheckoutsJob(job);
  }

  /**
   * Delegates to the four-field UpdateAddressJob helper.
   */
  @Override
  public void inject(UpdateAddressJob job) {
    injectUpdateAddressJob(job);
  }

  /**
   * Delegates to the four-field PostRatingJob helper.
   */
  @Override
  public void inject(PostRatingJob job) {
    injectPostRatingJob(job);
  }

  /**
   * Delegates to injectNewArrivalProductsJob.
   */
  @Override
  public void inject(NewArrivalProductsJob job) {
    injectNewArrivalProductsJob(job);
  }

  /**
   * Forwards to injectMostPopularProductsJob.
   */
  @Override
  public void inject(MostPopularProductsJob job) {
    injectMostPopularProductsJob(job);
  }

  /**
   * Forwards to injectCheckoutTokenizedTransactionJob.
   */
  @Override
  public void inject(CheckoutTokenizedTransactionJob job) {
    injectCheckoutTokenizedTransactionJob(job);
  }

  /**
   * Forwards to injectBuyXTakeYProductsJob.
   */
  @Override
  public void inject(BuyXTakeYProductsJob job) {
    injectBuyXTakeYProductsJob(job);
  }

  /**
   * Delegates to injectProductsDeptBuyXTakeYJob.
   */
  @Override
  public void inject(ProductsDeptBuyXTakeYJob job) {
    injectProductsDeptBuyXTakeYJob(job);
  }

  /**
   * Delegates to injectProductsDeptOnSaleJob.
   */
  @Override
  public void inject(ProductsDeptOnSaleJob job) {
    injectProductsDeptOnSaleJob(job);
  }

  /**
   * Delegates to injectProductDepartmentJob.
   */
  @Override
  public void inject(ProductDepartmentJob job) {
    injectProductDepartmentJob(job);
  }

  /**
   * Forwards to injectProductSaleDepartmentJob.
   */
  @Override
  public void inject(ProductSaleDepartmentJob job) {
    injectProductSaleDepartmentJob(job);
  }

  /**
   * Forwards to injectProductCampaignJob.
   */
  @Override
  public void inject(ProductCampaignJob job) {
    injectProductCampaignJob(job);
  }

  /**
   * Forwards to the three-field CheckoutCancelPendingJob helper.
   */
  @Override
  public void inject(CheckoutCancelPendingJob job) {
    injectCheckoutCancelPendingJob(job);
  }

  /**
   * Delegates to the four-field Checkout3dFailedJob helper.
   */
  @Override
  public void inject(Checkout3dFailedJob job) {
    injectCheckout3dFailedJob(job);
  }

  /**
   * Delegates to injectDHZProductsJob.
   */
  @Override
  public void inject(DHZProductsJob job) {
    injectDHZProductsJob(job);
  }

  /**
   * Delegates to injectCheckoutWalletPaymentJob.
   */
  @Override
  public void inject(CheckoutWalletPaymentJob job) {
    injectCheckoutWalletPaymentJob(job);
  }

  /**
   * Forwards to injectCheckoutXenditTransactionJob.
   */
  @Override
  public void inject(CheckoutXenditTransactionJob job) {
    injectCheckoutXenditTransactionJob(job);
  }

  /**
   * Empty body: a ViewPagerSlider1Fragment passed here keeps its fields exactly as they were, and
   * AppComponent is not consulted.
   */
  @Override
  public void inject(ViewPagerSlider1Fragment fragment) {

  }

  /**
   * Empty body, as for the first slider: no lookups and no assignments.
   */
  @Override
  public void inject(ViewPagerSlider2Fragment fragment) {

  }

  /**
   * Empty body: calling it has no effect on the fragment or on this component.
   */
  @Override
  public void inject(ViewPagerSlider3Fragment fragment) {

  }

  /**
   * Forwards to injectLoginFragment, which sets the controller and then the bus.
   */
  @Override
  public void inject(LoginFragment fragment) {
    injectLoginFragment(fragment);
  }

  /**
   * Forwards to injectSignUpFragment.
   */
  @Override
  public void inject(SignUpFragment fragment) {
    injectSignUpFragment(fragment);
  }

  /**
   * Forwards to injectForgotPasswordFragment.
   */
  @Override
  public void inject(ForgotPasswordFragment fragment) {
    injectForgotPasswordFragment(fragment);
  }

  /**
   * Forwards to injectSocialFragment.
   */
  @Override
  public void inject(SocialFragment fragment) {
    injectSocialFragment(fragment);
  }

  /**
   * Forwards to injectProductListFragment, whose ItemsDao is set before the other two fields.
   */
  @Override
  public void inject(ProductListFragment fragment) {
    injectProductListFragment(fragment);
  }

  /**
   * Forwards to the controller-only service helper.
   */
  @Override
  public void inject(MMSendFCMTokenService service) {
    injectMMSendFCMTokenService(service);
  }

  /**
   * Empty body. Java picks the overload from the declared type, so a fragment of any type passed
   * through a BaseFragment-typed variable lands here and receives nothing, even if a more specific
   * overload exists for its runtime class.
   */
  @Override
  public void inject(BaseFragment fragment) {

  }

  /**
   * Empty body. A dialog fragment passed through a BaseDialogFragment-typed variable gets no
   * fields from this component.
   */
  @Override
  public void inject(BaseDialogFragment fragment) {
  }

  /**
   * Accepts an ItemsDao but sets nothing on it. The DAO handed to fragments comes from
   * appComponent.itemsDao(), not from this method.
   */
  @Override
  public void inject(ItemsDao dao) {

  }

  /**
   * Forwards to injectTrackFragment, which sets the bus before the controller.
   */
  @Override
  public void inject(TrackFragment fragment) {
    injectTrackFragment(fragment);
  }

  /**
   * Forwards to injectOrderDetailsFragmentRevised.
   */
  @Override
  public void inject(OrderDetailsFragmentRevised revised) {
    injectOrderDetailsFragmentRevised(revised);
  }

  /**
   * Forwards to injectStoresFragment.
   */
  @Override
  public void inject(StoresFragment fragment) {
    injectStoresFragment(fragment);
  }

  /**
   * Forwards to injectSearchFragment, a three-field fill with ItemsDao.
   */
  @Override
  public void inject(SearchFragment fragment) {
    injectSearchFragment(fragment);
  }

  /**
   * Delegates to injectCategoryFragment.
   */
  @Override
  public void inject(CategoryFragment fragment) {
    injectCategoryFragment(fragment);
  }

  /**
   * Delegates to injectRestaurantFragment.
   */
  @Override
  public void inject(RestaurantFragment fragment) {
    injectRestaurantFragment(fragment);
  }

  /**
   * Delegates to injectNearbyFragmentList.
   */
  @Override
  public void inject(NearbyFragmentList list) {
    injectNearbyFragmentList(list);
  }

  /**
   * Delegates to injectRecentTableAddressFragment.
   */
  @Override
  public void inject(RecentTableAddressFragment fragment) {
    injectRecentTableAddressFragment(fragment);
  }

  /**
   * Forwards to injectSearchRestaurantFragment.
   */
  @Override
  public void inject(SearchRestaurantFragment fragment) {
    injectSearchRestaurantFragment(fragment);
  }

  /**
   * Forwards to injectCitySearchFragment.
   */
  @Override
  public void inject(CitySearchFragment fragment) {
    injectCitySearchFragment(fragment);
  }

  /**
   * Forwards to the controller-only TrackOrderReceivedFragment helper.
   */
  @Override
  public void inject(TrackOrderReceivedFragment fragment) {
    injectTrackOrderReceivedFragment(fragment);
  }

  /**
   * Forwards to injectTrackOrderInProgressFragment, which sets the bus and the controller.
   */
  @Override
  public void inject(TrackOrderInProgressFragment fragment) {
    injectTrackOrderInProgressFragment(fragment);
  }

  /**
   * Forwards to the controller-only bottom-sheet helper.
   */
  @Override
  public void inject(ConfirmAddressBottomSheetFragment fragment) {
    injectConfirmAddressBottomSheetFragment(fragment);
  }

  /**
   * Forwards to the controller-only TrackOrderCompleteFragment helper.
   */
  @Override
  public void inject(TrackOrderCompleteFragment fragment) {
    injectTrackOrderCompleteFragment(fragment);
  }

  /**
   * Delegates to injectDHZFragment.
   */
  @Override
  public void inject(DHZFragment fragment) {
    injectDHZFragment(fragment);
  }

  /**
   * Delegates to injectShopFragment.
   */
  @Override
  public void inject(ShopFragment fragment) {
    injectShopFragment(fragment);
  }

  /**
   * Delegates to injectOrderAgainFragment.
   */
  @Override
  public void inject(OrderAgainFragment fragment) {
    injectOrderAgainFragment(fragment);
  }

  /**
   * Delegates to injectProductListingFragment.
   */
  @Override
  public void inject(ProductListingFragment fragment) {
    injectProductListingFragment(fragment);
  }

  /**
   * Forwards to injectSearchStoreFragment.
   */
  @Override
  public void inject(SearchStoreFragment fragment) {
    injectSearchStoreFragment(fragment);
  }

  /**
   * Forwards to injectSavingsFragment.
   */
  @Override
  public void inject(SavingsFragment fragment) {
    injectSavingsFragment(fragment);
  }

  /**
   * Forwards to injectCustomDepartmentFragment.
   */
  @Override
  public void inject(CustomDepartmentFragment fragment) {
    injectCustomDepartmentFragment(fragment);
  }

  /**
   * Forwards to injectStoreServicesFragment.
   */
  @Override
  public void inject(StoreServicesFragment fragment) {
    injectStoreServicesFragment(fragment);
  }

  /**
   * Delegates to injectExpressShopFragment.
   */
  @Override
  public void inject(ExpressShopFragment fragment) {
    injectExpressShopFragment(fragment);
  }

  /**
   * Delegates to injectExpressSearchStoreFragment.
   */
  @Override
  public void inject(ExpressSearchStoreFragment fragment) {
    injectExpressSearchStoreFragment(fragment);
  }

  /**
   * Delegates to injectExpressSavingsFragment.
   */
  @Override
  public void inject(ExpressSavingsFragment fragment) {
    injectExpressSavingsFragment(fragment);
  }

  /**
   * Delegates to injectExpressOrderAgainFragment.
   */
  @Override
  public void inject(ExpressOrderAgainFragment fragment) {
    injectExpressOrderAgainFragment(fragment);
  }

  /**
   * Delegates to injectExpressProductListingFragment.
   */
  @Override
  public void inject(ExpressProductListingFragment fragment) {
    injectExpressProductListingFragment(fragment);
  }

  /**
   * Returns the parent's ApiController after a null check. It is the same lookup the job and
   * fragment helpers use, and this class does not run injectApiController on it.
   */
  @Override
  public ApiController apiController() {
    return Preconditions.checkNotNull(
        appComponent.apiController(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Passes the parent's ApiService through, throwing NullPointerException with the shared message
   * if it is null.
   */
  @Override
  public ApiService apiService() {
    return Preconditions.checkNotNull(
        appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Passes BillApiService through after the null check. Apart from injectApiController, this is
   * the only place the class reads it.
   */
  @Override
  public BillApiService billApiService() {
    return Preconditions.checkNotNull(
        appComponent.billApiService(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Passes PayMayaApiService through after the null check, like the BillApiService accessor.
   */
  @Override
  public PayMayaApiService payMayaApiService() {
    return Preconditions.checkNotNull(
        appComponent.payMayaApiService(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Returns the parent's EventBus, the same lookup nearly every helper makes, checked for null on
   * each call.
   */
  @Override
  public EventBus eventBus() {
    return Preconditions.checkNotNull(
        appComponent.eventBus(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Returns the parent's JobManager after the null check. Besides this accessor, only
   * injectApiController reads it.
   */
  @Override
  public JobManager jobManager() {
    return Preconditions.checkNotNull(
        appComponent.jobManager(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Returns the parent's application Context. Besides this accessor, only injectApiController
   * reads it.
   */
  @Override
  public Context appContext() {
    return Preconditions.checkNotNull(
        appComponent.appContext(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Returns the parent's ItemsDao, checked for null. The inject(ItemsDao) overload above does not
   * touch this object.
   */
  @Override
  public ItemsDao itemsDao() {
    return Preconditions.checkNotNull(
        appComponent.itemsDao(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Returns the parent's Retrofit, the object every job helper passes to the BaseJob injector
   * first.
   */
  @Override
  public Retrofit retrofit() {
    return Preconditions.checkNotNull(
        appComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Gathers the one input the component needs. A Builder can be reused: each build() call makes a
   * new component from whatever appComponent holds at that moment.
   */
  public static final class Builder {
    /**
     * Null until appComponent(...) is called. build() checks this field, not the setter's history.
     */
    public AppComponent appComponent;

    public Builder() {}

    /**
     * Rejects null at once with the one-argument checkNotNull, which throws NullPointerException,
     * so build() only ever sees a value stored here. A second call replaces the first, and the
     * Builder is returned for chaining.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Each call makes a new DaggerFragmentComponent, so two build() calls on one Builder give two
     * components backed by the same AppComponent. The return type is the FragmentComponent
     * interface, not this class.
     */
    public FragmentComponent build() {
      // Message example: "com.sytevo.sytevo.di.component.AppComponent must be set".
      // AppComponent is referenced without an import, so it lives in this package.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Hands the whole Builder to the constructor, which reads appComponent through initialize.
      return new DaggerFragmentComponent(this);
    }
  }
}
