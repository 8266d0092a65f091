/*
 * Hands app-wide objects to background jobs, to ApiController and to MMSendFCMTokenService by
 * reading each one from a parent AppComponent and writing it into the target's fields. A Builder
 * must be given the AppComponent before build() is called. The component stores only that
 * reference and asks the parent again on every call, so the lifetime and sharing of each object is
 * decided by AppComponent. Provision methods return the parent's object after a non-null check.
 * Each inject overload passes its argument to a matching injectX helper, which calls the per-class
 * MembersInjector setters in a fixed order, and a null from the parent stops that sequence with a
 * NullPointerException.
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

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Meets the whole ServiceComponent contract by delegation. No object is built here except the
 * component itself, and every value handed out comes from appComponent at the moment it is asked
 * for.
 */
public final class DaggerServiceComponent implements ServiceComponent {
   /**
    * Parent source of every value this component returns or injects. It is set once by initialize
    * from the Builder and read by every provision and injection method. It is public and not
    * final, so assigning it later redirects all later calls. If it is null, every method fails
    * with a NullPointerException at its first dereference.
    */
   public AppComponent appComponent;

   /**
    * Runs initialize to copy the parent reference out of the builder. The non-null rule is
    * enforced by Builder.build(), not here. A Builder passed straight to this constructor without
    * its appComponent set therefore yields a component whose methods all throw
    * NullPointerException.
    */
   public DaggerServiceComponent(Builder builder) {
      this.initialize(builder);
   }

   /**
    * Starting point for making a component: callers chain appComponent(...) and then build(). Each
    * call returns a new, empty Builder that shares no state with earlier ones.
    */
   public static Builder builder() {
      return new Builder();
   }

   /**
    * Reads the parent through the Builder's static accessor, which returns the same reference as
    * the field. Nothing else is prepared, so this one field is the component's only per-instance
    * state.
    */
   public final void initialize(final Builder builder) {
      this.appComponent = DaggerServiceComponent.Builder.getAppComponent(builder);
   }

   /**
    * Returns whatever the parent supplies for ApiController. The check turns a null from the
    * parent into a NullPointerException carrying the message text instead of handing null to the
    * caller. The controller field of the jobs injected below is filled from the same parent
    * method.
    */
   @Override
   public ApiController apiController() {
      return Preconditions.checkNotNull(this.appComponent.apiController(), "Cannot return null from a non-@Nullable component method");
   }

   /**
    * Passes the parent's ItemsDao through under the same null rule. No helper below writes an
    * ItemsDao into any target, so this method is the only way the component exposes it.
    */
   @Override
   public ItemsDao itemsDao() {
      return Preconditions.checkNotNull(this.appComponent.itemsDao(), "Cannot return null from a non-@Nullable component method");
   }

   /**
    * Retrofit instance that every job helper below writes first, through the BaseJob injector.
    * Calling this method and running an injector both reach the parent's retrofit(); neither
    * caches the result.
    */
   @Override
   public Retrofit retrofit() {
      return Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
   }

   /**
    * JobManager from the parent. Within this component it is also written into ApiController by
    * injectApiController, and into no job.
    */
   @Override
   public JobManager jobManager() {
      return Preconditions.checkNotNull(this.appComponent.jobManager(), "Cannot return null from a non-@Nullable component method");
   }

   /**
    * EventBus from the parent. Every job helper below writes it as the third value, after retrofit
    * and ApiService.
    */
   @Override
   public EventBus eventBus() {
      return Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method");
   }

   /**
    * ApiService from the parent. It is written into every job and also into ApiController, so it
    * reaches more targets than any other value here.
    */
   @Override
   public ApiService apiService() {
      return Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
   }

   /**
    * BillApiService from the parent. Among the injection targets here only ApiController receives
    * it; jobs get ApiService alone.
    */
   @Override
   public BillApiService billApiService() {
      return Preconditions.checkNotNull(this.appComponent.billApiService(), "Cannot return null from a non-@Nullable component method");
   }

   /**
    * PayMayaApiService from the parent. Like BillApiService, it is written only by
    * injectApiController.
    */
   @Override
   public PayMayaApiService payMayaApiService() {
      return Preconditions.checkNotNull(this.appComponent.payMayaApiService(), "Cannot return null from a non-@Nullable component method");
   }

   /**
    * Application Context from the parent. It is written into ApiController and into no job or
    * service here.
    */
   @Override
   public Context appContext() {
      return Preconditions.checkNotNull(this.appComponent.appContext(), "Cannot return null from a non-@Nullable component method");
   }

   /**
    * Each inject overload forwards to its injectX helper and discards the returned reference,
    * because the helper changes the argument object in place. The caller must pass a job that is
    * already constructed; the component never creates one.
    */
   @Override
   public void inject(LoginJob job) {
      this.injectLoginJob(job);
   }

   @Override
   public void inject(TemporaryTokenGetJob job) {
      this.injectTemporaryTokenGetJob(job);
   }

   /**
    * SignUpJob is injected with four values, including the ApiController; see injectSignUpJob.
    */
   @Override
   public void inject(SignUpJob job) {
      this.injectSignUpJob(job);
   }

   @Override
   public void inject(ForgotPasswordJob job) {
      this.injectForgotPasswordJob(job);
   }

   @Override
   public void inject(VerifyTokenJob job) {
      this.injectVerifyTokenJob(job);
   }

   @Override
   public void inject(SocialConnectJob job) {
      this.injectSocialConnectJob(job);
   }

   @Override
   public void inject(FinishingSignUpJob job) {
      this.injectFinishingSignUpJob(job);
   }

   /**
    * AreasGetJob gets only retrofit, ApiService and EventBus; no controller is written into it.
    */
   @Override
   public void inject(AreasGetJob job) {
      this.injectAreasGetJob(job);
   }

   @Override
   public void inject(LocationShopGetJob job) {
      this.injectLocationShopGetJob(job);
   }

   @Override
   public void inject(DepartmentsGetJob job) {
      this.injectDepartmentsGetJob(job);
   }

   @Override
   public void inject(ShopsByIdGetJob job) {
      this.injectShopsByIdGetJob(job);
   }

   @Override
   public void inject(TagsGetJob job) {
      this.injectTagsGetJob(job);
   }

   @Override
   public void inject(UserGetJob job) {
      this.injectUserGetJob(job);
   }

   @Override
   public void inject(AisleWithShopsJob job) {
      this.injectAisleWithShopsJob(job);
   }

   @Override
   public void inject(DepartmentWithAisleGetJob job) {
      this.injectDepartmentWithAisleGetJob(job);
   }

   @Override
   public void inject(SearchShopsJob job) {
      this.injectSearchShopsJob(job);
   }

   @Override
   public void inject(ChangePasswordJob job) {
      this.injectChangePasswordJob(job);
   }

   @Override
   public void inject(UpdateProfileJob job) {
      this.injectUpdateProfileJob(job);
   }

   @Override
   public void inject(DeleteProfileJob job) {
      this.injectDeleteProfileJob(job);
   }

   @Override
   public void inject(AddressBookGetJob job) {
      this.injectAddressBookGetJob(job);
   }

   @Override
   public void inject(CreateFavoriteJob job) {
      this.injectCreateFavoriteJob(job);
   }

   @Override
   public void inject(CreateAddressJob job) {
      this.injectCreateAddressJob(job);
   }

   @Override
   public void inject(FavoritesGetJob job) {
      this.injectFavoritesGetJob(job);
   }

   @Override
   public void inject(RemoveFavoriteJob job) {
      this.injectRemoveFavoriteJob(job);
   }

   @Override
   public void inject(FavoriteProductsJob job) {
      this.injectFavoriteProductsJob(job);
   }

   @Override
   public void inject(SaleProductsJob job) {
      this.injectSaleProductsJob(job);
   }

   /**
    * AddItemToCartJob belongs to the group of jobs that also receive the controller.
    */
   @Override
   public void inject(AddItemToCartJob job) {
      this.injectAddItemToCartJob(job);
   }

   @Override
   public void inject(ProductWeightsJob job) {
      this.injectProductWeightsJob(job);
   }

   @Override
   public void inject(CartItemsJob job) {
      this.injectCartItemsJob(job);
   }

   @Override
   public void inject(UserCartItemsJob job) {
      this.injectUserCartItemsJob(job);
   }

   @Override
   public void inject(JobOrdersGetJob job) {
      this.injectJobOrdersGetJob(job);
   }

   @Override
   public void inject(ProductsGetJob job) {
      this.injectProductsGetJob(job);
   }

   @Override
   public void inject(DeliverySlotsJob job) {
      this.injectDeliverySlotsJob(job);
   }

   @Override
   public void inject(WeightsJob job) {
      this.injectWeightsJob(job);
   }

   @Override
   public void inject(PromotionsJob job) {
      this.injectPromotionsJob(job);
   }

   /**
    * CheckoutJob takes the four-value path, including the controller.
    */
   @Override
   public void inject(CheckoutJob job) {
      this.injectCheckoutJob(job);
   }

   @Override
   public void inject(TrackDeliveryGetJob job) {
      this.injectTrackDeliveryGetJob(job);
   }

   @Override
   public void inject(ConsignmentsJob job) {
      this.injectConsignmentsJob(job);
   }

   @Override
   public void inject(ConsignmentJob job) {
      this.injectConsignmentJob(job);
   }

   @Override
   public void inject(ShopsGetJob job) {
      this.injectShopsGetJob(job);
   }

   @Override
   public void inject(CheckoutSignJob job) {
      this.injectCheckoutSignJob(job);
   }

   @Override
   public void inject(CheckoutCancelJob job) {
      this.injectCheckoutCancelJob(job);
   }

   @Override
   public void inject(UpdateUserAreaJob job) {
      this.injectUpdateUserAreaJob(job);
   }

   /**
    * SingleEntityJob and MultiEntityJob, the next overload, both take the three-value path.
    */
   @Override
   public void inject(SingleEntityJob job) {
      this.injectSingleEntityJob(job);
   }

   @Override
   public void inject(MultiEntityJob job) {
      this.injectMultiEntityJob(job);
   }

   @Override
   public void inject(PendingCheckoutsJob job) {
      this.injectPendingCheckoutsJob(job);
   }

   @Override
   public void inject(UpdateAddressJob job) {
      this.injectUpdateAddressJob(job);
   }

   @Override
   public void inject(PostRatingJob job) {
      this.injectPostRatingJob(job);
   }

   @Override
   public void inject(NewArrivalProductsJob job) {
      this.injectNewArrivalProductsJob(job);
   }

   @Override
   public void inject(MostPopularProductsJob job) {
      this.injectMostPopularProductsJob(job);
   }

   @Override
   public void inject(CheckoutTokenizedTransactionJob job) {
      this.injectCheckoutTokenizedTransactionJob(job);
   }

   @Override
   public void inject(BuyXTakeYProductsJob job) {
      this.injectBuyXTakeYProductsJob(job);
   }

   @Override
   public void inject(ProductsDeptBuyXTakeYJob job) {
      this.injectProductsDeptBuyXTakeYJob(job);
   }

   @Override
   public void inject(ProductsDeptOnSaleJob job) {
      this.injectProductsDeptOnSaleJob(job);
   }

   @Override
   public void inject(ProductDepartmentJob job) {
      this.injectProductDepartmentJob(job);
   }

   @Override
   public void inject(ProductSaleDepartmentJob job) {
      this.injectProductSaleDepartmentJob(job);
   }

   @Override
   public void inject(ProductCampaignJob job) {
      this.injectProductCampaignJob(job);
   }

   @Override
   public void inject(CheckoutCancelPendingJob job) {
      this.injectCheckoutCancelPendingJob(job);
   }

   @Override
   public void inject(Checkout3dFailedJob job) {
      this.injectCheckout3dFailedJob(job);
   }

   @Override
   public void inject(DHZProductsJob job) {
      this.injectDHZProductsJob(job);
   }

   @Override
   public void inject(CheckoutWalletPaymentJob job) {
      this.injectCheckoutWalletPaymentJob(job);
   }

   /**
    * Last job overload. CheckoutXenditTransactionJob is injected without a controller.
    */
   @Override
   public void inject(CheckoutXenditTransactionJob job) {
      this.injectCheckoutXenditTransactionJob(job);
   }

   /**
    * Fills the controller's five dependencies. The jobs above receive the parent's apiController()
    * object; whether that is the same object passed here depends on the caller and the parent, not
    * on this component.
    */
   @Override
   public void inject(ApiController controller) {
      this.injectApiController(controller);
   }

   /**
    * Writes nothing into the ItemsDao and calls no parent method. A call has no effect and cannot
    * throw, even if the parent would return nulls.
    */
   @Override
   public void inject(ItemsDao dao) {
   }

   /**
    * Only one field, the controller, is written into this service; see
    * injectMMSendFCMTokenService.
    */
   @Override
   public void inject(MMSendFCMTokenService service) {
      this.injectMMSendFCMTokenService(service);
   }

   /**
    * Writes three values in a fixed order. Retrofit goes through the BaseJob injector that every
    * job helper shares, then ApiService and EventBus go through the class's own injector. Each
    * value is fetched from the parent and null-checked just before its write. If eventBus()
    * returned null, the job would already hold retrofit and ApiService when the
    * NullPointerException escapes.
    */
   public final ChangePasswordJob injectChangePasswordJob(ChangePasswordJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      ChangePasswordJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      ChangePasswordJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Makes the same three writes as the plain job helpers, plus a fourth: the ApiController,
    * written last. A null controller from the parent therefore fails only after the other three
    * fields are set.
    */
   public final UpdateUserAreaJob injectUpdateUserAreaJob(UpdateUserAreaJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      UpdateUserAreaJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      UpdateUserAreaJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      UpdateUserAreaJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(this.appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Three-value shape with no controller. If AreasGetJob gains a controller field, it would need
    * a matching injectController call here, because nothing else in this component writes it.
    */
   public final AreasGetJob injectAreasGetJob(AreasGetJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      AreasGetJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      AreasGetJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Four writes: retrofit, ApiService, EventBus, ApiController. Trace with a parent whose
    * apiController() returns null: the first three checks pass and their setters run, the fourth
    * check throws NullPointerException with the "Cannot return null" text, and the LoginJob is
    * left with three of its four fields set.
    */
   public final LoginJob injectLoginJob(LoginJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      LoginJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      LoginJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      LoginJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(this.appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Three parent calls per injection, one per field. Injecting the same LocationShopGetJob again
    * repeats those calls and overwrites the earlier values.
    */
   public final LocationShopGetJob injectLocationShopGetJob(LocationShopGetJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      LocationShopGetJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      LocationShopGetJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Controller-bearing shape. Besides retrofit, ApiService and EventBus, the job receives the
    * parent's ApiController, the same source that this component's apiController() returns.
    */
   public final TemporaryTokenGetJob injectTemporaryTokenGetJob(TemporaryTokenGetJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      TemporaryTokenGetJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      TemporaryTokenGetJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      TemporaryTokenGetJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(this.appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Four-value helper. The returned reference is the argument itself, so a caller using this
    * method directly can chain on it, while inject(SignUpJob) ignores it.
    */
   public final SignUpJob injectSignUpJob(SignUpJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      SignUpJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      SignUpJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      SignUpJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(this.appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Unlike the login and sign-up helpers around it, this helper writes no controller; only
    * retrofit, ApiService and EventBus are set.
    */
   public final ForgotPasswordJob injectForgotPasswordJob(ForgotPasswordJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      ForgotPasswordJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      ForgotPasswordJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Plain three-value injection. No write depends on an earlier one, but the order decides which
    * fields are already set if a later null check throws.
    */
   public final VerifyTokenJob injectVerifyTokenJob(VerifyTokenJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      VerifyTokenJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      VerifyTokenJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Follows the same four-step pattern as LoginJob. A null controller from the parent leaves this
    * job with retrofit, ApiService and EventBus set and the controller unset.
    */
   public final SocialConnectJob injectSocialConnectJob(SocialConnectJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      SocialConnectJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      SocialConnectJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      SocialConnectJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(this.appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Four-value shape. The ApiController written here is requested from the parent on each
    * injection, so whether jobs share one controller depends on how the parent provides it.
    */
   public final FinishingSignUpJob injectFinishingSignUpJob(FinishingSignUpJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      FinishingSignUpJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      FinishingSignUpJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      FinishingSignUpJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(this.appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Three writes: retrofit first through the shared BaseJob injector, then the two setters of
    * DepartmentsGetJob's own injector.
    */
   public final DepartmentsGetJob injectDepartmentsGetJob(DepartmentsGetJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      DepartmentsGetJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      DepartmentsGetJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Three-value shape. Every check uses the same message, so a failure does not name which of the
    * three parent methods returned null; the stack trace shows the failing call.
    */
   public final ShopsByIdGetJob injectShopsByIdGetJob(ShopsByIdGetJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      ShopsByIdGetJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      ShopsByIdGetJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Retrofit, ApiService and EventBus only. No job here, this one included, is given a Context or
    * a JobManager.
    */
   public final TagsGetJob injectTagsGetJob(TagsGetJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      TagsGetJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      TagsGetJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Three writes and no controller. Nearby user helpers differ on this point: UpdateProfileJob
    * gets a controller and DeleteProfileJob does not, so check each helper before assuming a job
    * holds one.
    */
   public final UserGetJob injectUserGetJob(UserGetJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      UserGetJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      UserGetJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Standard three-value injection. Each value is passed exactly as the parent returns it; this
    * component neither wraps nor stores it.
    */
   public final AisleWithShopsJob injectAisleWithShopsJob(AisleWithShopsJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      AisleWithShopsJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      AisleWithShopsJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Makes the same three writes as injectDepartmentsGetJob, but through
    * DepartmentWithAisleGetJob's own injector. The two helpers share nothing except the parent.
    */
   public final DepartmentWithAisleGetJob injectDepartmentWithAisleGetJob(DepartmentWithAisleGetJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      DepartmentWithAisleGetJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      DepartmentWithAisleGetJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Three values, all read from the parent at call time. Jobs injected later see whatever the
    * parent returns then, which may differ from what earlier jobs got.
    */
   public final SearchShopsJob injectSearchShopsJob(SearchShopsJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      SearchShopsJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      SearchShopsJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Four values including the ApiController. The controller write comes last in every four-value
    * helper, so a new field added here is skipped whenever an earlier check throws.
    */
   public final UpdateProfileJob injectUpdateProfileJob(UpdateProfileJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      UpdateProfileJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      UpdateProfileJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      UpdateProfileJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(this.appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Three values with no controller, in contrast with UpdateProfileJob just above.
    */
   public final DeleteProfileJob injectDeleteProfileJob(DeleteProfileJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      DeleteProfileJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      DeleteProfileJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Retrofit, ApiService and EventBus only. CreateAddressJob and UpdateAddressJob also receive a
    * controller; this helper does not write one.
    */
   public final AddressBookGetJob injectAddressBookGetJob(AddressBookGetJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      AddressBookGetJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      AddressBookGetJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Four values. RemoveFavoriteJob also takes the controller, while FavoritesGetJob and
    * FavoriteProductsJob do not.
    */
   public final CreateFavoriteJob injectCreateFavoriteJob(CreateFavoriteJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      CreateFavoriteJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      CreateFavoriteJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      CreateFavoriteJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(this.appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Four values, controller last. The parent is asked four times per injection, once for each
    * field.
    */
   public final CreateAddressJob injectCreateAddressJob(CreateAddressJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      CreateAddressJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      CreateAddressJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      CreateAddressJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(this.appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Three values only. Unlike CreateFavoriteJob and RemoveFavoriteJob, this helper writes no
    * controller.
    */
   public final FavoritesGetJob injectFavoritesGetJob(FavoritesGetJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      FavoritesGetJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      FavoritesGetJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Four values. A NullPointerException from any check propagates out of
    * inject(RemoveFavoriteJob) unchanged, because neither the helper nor the overload catches it.
    */
   public final RemoveFavoriteJob injectRemoveFavoriteJob(RemoveFavoriteJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      RemoveFavoriteJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      RemoveFavoriteJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      RemoveFavoriteJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(this.appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Three-value injection: the shared base injector writes retrofit, and
    * FavoriteProductsJob_MembersInjector writes the class's own two fields.
    */
   public final FavoriteProductsJob injectFavoriteProductsJob(FavoriteProductsJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      FavoriteProductsJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      FavoriteProductsJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Three writes with no controller. Apart from the job type, the same sequence runs in
    * ProductsDeptOnSaleJob's and ProductSaleDepartmentJob's helpers.
    */
   public final SaleProductsJob injectSaleProductsJob(SaleProductsJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      SaleProductsJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      SaleProductsJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Four values. CartItemsJob and UserCartItemsJob, whose helpers follow, receive no controller.
    */
   public final AddItemToCartJob injectAddItemToCartJob(AddItemToCartJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      AddItemToCartJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      AddItemToCartJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      AddItemToCartJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(this.appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Three values. Retrofit is set before the class-specific fields, so that field is already set
    * even if the ApiService check fails.
    */
   public final CartItemsJob injectCartItemsJob(CartItemsJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      CartItemsJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      CartItemsJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Three-value shape, written through UserCartItemsJob's own injector. It shares no state with
    * the CartItemsJob helper above except the parent.
    */
   public final UserCartItemsJob injectUserCartItemsJob(UserCartItemsJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      UserCartItemsJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      UserCartItemsJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Retrofit, ApiService and EventBus, in that order. The EventBus passed in is the one the
    * parent returns for this call.
    */
   public final JobOrdersGetJob injectJobOrdersGetJob(JobOrdersGetJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      JobOrdersGetJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      JobOrdersGetJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Three writes and no controller, identical in shape to most of the product-list helpers
    * further down.
    */
   public final ProductsGetJob injectProductsGetJob(ProductsGetJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      ProductsGetJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      ProductsGetJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Three values. Like every helper here, it writes into the given instance and returns that same
    * reference.
    */
   public final DeliverySlotsJob injectDeliverySlotsJob(DeliverySlotsJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      DeliverySlotsJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      DeliverySlotsJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Three-value injection. WeightsJob's helper below makes the same three writes through a
    * separate injector class.
    */
   public final ProductWeightsJob injectProductWeightsJob(ProductWeightsJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      ProductWeightsJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      ProductWeightsJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Three values with no controller, mirroring injectProductWeightsJob.
    */
   public final WeightsJob injectWeightsJob(WeightsJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      WeightsJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      WeightsJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Three writes. As with the other helpers, a failed check throws before that value is written,
    * and the remaining writes are skipped.
    */
   public final PromotionsJob injectPromotionsJob(PromotionsJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      PromotionsJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      PromotionsJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Four values. Among the checkout helpers, only CheckoutJob, CheckoutSignJob, CheckoutCancelJob
    * and Checkout3dFailedJob receive a controller; the tokenized, Xendit, wallet and
    * cancel-pending helpers write three.
    */
   public final CheckoutJob injectCheckoutJob(CheckoutJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      CheckoutJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      CheckoutJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      CheckoutJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(this.appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Three values. No controller is written, so any ApiController use inside TrackDeliveryGetJob
    * would need one added here.
    */
   public final TrackDeliveryGetJob injectTrackDeliveryGetJob(TrackDeliveryGetJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      TrackDeliveryGetJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      TrackDeliveryGetJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Three writes through ConsignmentsJob's own injector. The singular ConsignmentJob helper below
    * has the same shape but a separate injector.
    */
   public final ConsignmentsJob injectConsignmentsJob(ConsignmentsJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      ConsignmentsJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      ConsignmentsJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Three values, same order as injectConsignmentsJob.
    */
   public final ConsignmentJob injectConsignmentJob(ConsignmentJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      ConsignmentJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      ConsignmentJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Three-value shape. ShopsByIdGetJob and SearchShopsJob are injected the same way, each through
    * its own injector class.
    */
   public final ShopsGetJob injectShopsGetJob(ShopsGetJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      ShopsGetJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      ShopsGetJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Four values with the controller written last. If the parent returns null for any value,
    * NullPointerException reaches the caller of inject(CheckoutSignJob).
    */
   public final CheckoutSignJob injectCheckoutSignJob(CheckoutSignJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      CheckoutSignJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      CheckoutSignJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      CheckoutSignJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(this.appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Four values. The related CheckoutCancelPendingJob helper further down writes no controller.
    */
   public final CheckoutCancelJob injectCheckoutCancelJob(CheckoutCancelJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      CheckoutCancelJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      CheckoutCancelJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      CheckoutCancelJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(this.appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Three values. SingleEntityJob and MultiEntityJob receive identical sets of dependencies
    * through separate injectors.
    */
   public final SingleEntityJob injectSingleEntityJob(SingleEntityJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      SingleEntityJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      SingleEntityJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Three writes, the same shape as injectSingleEntityJob.
    */
   public final MultiEntityJob injectMultiEntityJob(MultiEntityJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      MultiEntityJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      MultiEntityJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Three values and no controller, the same as the other non-controller checkout helpers.
    */
   public final PendingCheckoutsJob injectPendingCheckoutsJob(PendingCheckoutsJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      PendingCheckoutsJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      PendingCheckoutsJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Four values with the controller last, matching CreateAddressJob's helper.
    */
   public final UpdateAddressJob injectUpdateAddressJob(UpdateAddressJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      UpdateAddressJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      UpdateAddressJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      UpdateAddressJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(this.appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Four values. This is one of the few helpers for jobs outside the checkout group that also
    * write the controller.
    */
   public final PostRatingJob injectPostRatingJob(PostRatingJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      PostRatingJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      PostRatingJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      PostRatingJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(this.appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Three writes. MostPopularProductsJob's helper below has the same shape.
    */
   public final NewArrivalProductsJob injectNewArrivalProductsJob(NewArrivalProductsJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      NewArrivalProductsJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      NewArrivalProductsJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Three values, retrofit first, then ApiService and EventBus.
    */
   public final MostPopularProductsJob injectMostPopularProductsJob(MostPopularProductsJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      MostPopularProductsJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      MostPopularProductsJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Three values and no controller, although CheckoutJob's helper writes one. Each helper's set
    * of writes is fixed separately.
    */
   public final CheckoutTokenizedTransactionJob injectCheckoutTokenizedTransactionJob(CheckoutTokenizedTransactionJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      CheckoutTokenizedTransactionJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      CheckoutTokenizedTransactionJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Three-value injection. ProductsDeptBuyXTakeYJob's helper makes the same three writes through
    * its own injector.
    */
   public final BuyXTakeYProductsJob injectBuyXTakeYProductsJob(BuyXTakeYProductsJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      BuyXTakeYProductsJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      BuyXTakeYProductsJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Three writes, mirroring injectBuyXTakeYProductsJob.
    */
   public final ProductsDeptBuyXTakeYJob injectProductsDeptBuyXTakeYJob(ProductsDeptBuyXTakeYJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      ProductsDeptBuyXTakeYJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      ProductsDeptBuyXTakeYJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Three values with no controller.
    */
   public final ProductsDeptOnSaleJob injectProductsDeptOnSaleJob(ProductsDeptOnSaleJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      ProductsDeptOnSaleJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      ProductsDeptOnSaleJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Three writes. ProductSaleDepartmentJob's helper below differs only in its injector class.
    */
   public final ProductDepartmentJob injectProductDepartmentJob(ProductDepartmentJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      ProductDepartmentJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      ProductDepartmentJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Three values, same order as in injectProductDepartmentJob.
    */
   public final ProductSaleDepartmentJob injectProductSaleDepartmentJob(ProductSaleDepartmentJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      ProductSaleDepartmentJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      ProductSaleDepartmentJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Three-value shape; the parent is asked once for each of retrofit, ApiService and EventBus.
    */
   public final ProductCampaignJob injectProductCampaignJob(ProductCampaignJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      ProductCampaignJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      ProductCampaignJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Three values and no controller, unlike CheckoutCancelJob's four-value helper.
    */
   public final CheckoutCancelPendingJob injectCheckoutCancelPendingJob(CheckoutCancelPendingJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      CheckoutCancelPendingJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      CheckoutCancelPendingJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Four values. This is the last helper in the file that writes the controller into a job.
    */
   public final Checkout3dFailedJob injectCheckout3dFailedJob(Checkout3dFailedJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      Checkout3dFailedJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      Checkout3dFailedJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      Checkout3dFailedJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(this.appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Three writes through DHZProductsJob's own injector, with retrofit from the shared base
    * injector.
    */
   public final DHZProductsJob injectDHZProductsJob(DHZProductsJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      DHZProductsJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      DHZProductsJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Three values with no controller.
    */
   public final CheckoutWalletPaymentJob injectCheckoutWalletPaymentJob(CheckoutWalletPaymentJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      CheckoutWalletPaymentJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      CheckoutWalletPaymentJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Three values with no controller; this is the last job helper.
    */
   public final CheckoutXenditTransactionJob injectCheckoutXenditTransactionJob(CheckoutXenditTransactionJob instance) {
      BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(this.appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
      CheckoutXenditTransactionJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      CheckoutXenditTransactionJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(this.appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Five writes, in order: JobManager, Context, ApiService, BillApiService, PayMayaApiService.
    * ApiController is the only target here given the JobManager, the Context or the two extra
    * service interfaces, and it receives no Retrofit or EventBus. A null from appContext() leaves
    * only the JobManager set.
    */
   public final ApiController injectApiController(ApiController instance) {
      ApiController_MembersInjector.injectJobManager(instance, Preconditions.checkNotNull(this.appComponent.jobManager(), "Cannot return null from a non-@Nullable component method"));
      ApiController_MembersInjector.injectContext(instance, Preconditions.checkNotNull(this.appComponent.appContext(), "Cannot return null from a non-@Nullable component method"));
      ApiController_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(this.appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
      ApiController_MembersInjector.injectBillApiService(instance, Preconditions.checkNotNull(this.appComponent.billApiService(), "Cannot return null from a non-@Nullable component method"));
      ApiController_MembersInjector.injectPayMayaApiService(instance, Preconditions.checkNotNull(this.appComponent.payMayaApiService(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * One write: the parent's ApiController. No Retrofit, ApiService or EventBus is given to this
    * service.
    */
   public final MMSendFCMTokenService injectMMSendFCMTokenService(MMSendFCMTokenService instance) {
      MMSendFCMTokenService_MembersInjector.injectController(instance, Preconditions.checkNotNull(this.appComponent.apiController(), "Cannot return null from a non-@Nullable component method"));
      return instance;
   }

   /**
    * Collects the one required input, the parent component, and checks that it is present before a
    * DaggerServiceComponent is made.
    */
   public static final class Builder {
      /**
       * Stays null until appComponent(...) is called. build() treats null as "not set".
       */
      public AppComponent appComponent;

      /**
       * Fills in no defaults, so a new builder cannot produce a component until the parent is
       * supplied.
       */
      public Builder() {
      }

      /**
       * Rejects null at once with a NullPointerException, so the field can be null at build() only
       * if this method was never called. A second call replaces the first value, and the same
       * builder is returned for chaining.
       */
      public Builder appComponent(AppComponent appComponent) {
         this.appComponent = Preconditions.checkNotNull(appComponent);
         return this;
      }

      /**
       * When the parent was never supplied, throws IllegalStateException whose message is
       * AppComponent's canonical name followed by " must be set". Otherwise each call creates a
       * new component reading from the same parent object, so two builds from one builder delegate
       * to the same source.
       */
      public ServiceComponent build() {
         if (this.appComponent == null) {
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
         } else {
            return new DaggerServiceComponent(this);
         }
      }

      /**
       * Static accessor that initialize uses to read the builder's parent. It returns whatever the
       * field holds, including null.
       */
      public static AppComponent getAppComponent(final Builder builder) {
         return builder.appComponent;
      }
   }
}
