/*
 * Declares the application-wide dependency graph from AppModule, ApiModule and DatabaseModule. The
 * provision methods hand out the job queue, event bus, API controller, Retrofit and its three
 * services, and the item DAO, and the @Singleton bindings among them yield one instance per
 * component. The inject methods fill the @Inject fields of objects created outside the graph. Jobs
 * reach this graph through the JobManager, whose injector passes each job and the application's
 * component to BaseJob.inject. AppModule builds the ApiController by handing it the component
 * itself, and inject(ApiController) is the method that can fill that controller's fields.
 */
package com.sytevo.sytevo.di.component;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;
import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.BillApiService;
import com.sytevo.sytevo.api.PayMayaApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.di.module.ApiModule;
import com.sytevo.sytevo.di.module.AppModule;
import com.sytevo.sytevo.di.module.DatabaseModule;
import com.sytevo.sytevo.job.fetch.AddItemToCartJob;
import com.sytevo.sytevo.job.fetch.AddressBookGetJob;
import com.sytevo.sytevo.job.fetch.AisleWithShopsJob;
import com.sytevo.sytevo.job.fetch.AreasGetJob;
import com.sytevo.sytevo.job.fetch.BuyXTakeYProductsJob;
import com.sytevo.sytevo.job.fetch.CartItemsJob;
import com.sytevo.sytevo.job.fetch.ChangePasswordJob;
import com.sytevo.sytevo.job.fetch.Checkout3dFailedJob;
import com.sytevo.sytevo.job.fetch.CheckoutCancelJob;
import com.sytevo.sytevo.job.fetch.CheckoutCancelPendingJob;
import com.sytevo.sytevo.job.fetch.CheckoutJob;
import com.sytevo.sytevo.job.fetch.CheckoutSignJob;
import com.sytevo.sytevo.job.fetch.CheckoutTokenizedTransactionJob;
import com.sytevo.sytevo.job.fetch.CheckoutWalletPaymentJob;
import com.sytevo.sytevo.job.fetch.CheckoutXenditTransactionJob;
import com.sytevo.sytevo.job.fetch.ConsignmentJob;
import com.sytevo.sytevo.job.fetch.ConsignmentsJob;
import com.sytevo.sytevo.job.fetch.CreateAddressJob;
import com.sytevo.sytevo.job.fetch.CreateFavoriteJob;
import com.sytevo.sytevo.job.fetch.DHZProductsJob;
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
import com.sytevo.sytevo.job.fetch.LoginJob;
import com.sytevo.sytevo.job.fetch.MostPopularProductsJob;
import com.sytevo.sytevo.job.fetch.MultiEntityJob;
import com.sytevo.sytevo.job.fetch.NewArrivalProductsJob;
import com.sytevo.sytevo.job.fetch.PendingCheckoutsJob;
import com.sytevo.sytevo.job.fetch.PostRatingJob;
import com.sytevo.sytevo.job.fetch.ProductCampaignJob;
import com.sytevo.sytevo.job.fetch.ProductDepartmentJob;
import com.sytevo.sytevo.job.fetch.ProductSaleDepartmentJob;
import com.sytevo.sytevo.job.fetch.ProductWeightsJob;
import com.sytevo.sytevo.job.fetch.ProductsDeptBuyXTakeYJob;
import com.sytevo.sytevo.job.fetch.ProductsDeptOnSaleJob;
import com.sytevo.sytevo.job.fetch.ProductsGetJob;
import com.sytevo.sytevo.job.fetch.PromotionsJob;
import com.sytevo.sytevo.job.fetch.RemoveFavoriteJob;
import com.sytevo.sytevo.job.fetch.SaleProductsJob;
import com.sytevo.sytevo.job.fetch.SearchShopsJob;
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
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.service.MMSendFCMTokenService;

import javax.inject.Singleton;

import dagger.Component;

import retrofit2.Retrofit;

/**
 * The application-wide graph: the shared JobManager, EventBus, ApiController, Retrofit services and
 * ItemsDao, and field injection for the controller, the jobs and the FCM token service.
 */
@Singleton
@Component(modules = {AppModule.class, ApiModule.class, DatabaseModule.class})
public interface AppComponent {

    // The JobManager's configuration has an injector that casts every job to BaseJob, so any job
    // added to this queue must extend BaseJob or the cast throws ClassCastException.
    JobManager jobManager();
    Context appContext();
    // The bus is created with ThreadEnforcer.ANY, so jobs may post results from their worker
    // threads, and subscribers are then called on the posting thread.
    EventBus eventBus();
    // AppModule constructs the controller from application.getAppComponent(), so the first request
    // for it must come after the application has stored its component.
    ApiController apiController();
    // The three API services are all created from the single Retrofit that ApiModule builds and
    // caches, so they share its base URL, Gson converter, RxJava3 call adapter and main-thread
    // callback executor.
    ApiService apiService();
    PayMayaApiService payMayaApiService();
    // The base URL is read from the system property sytevo.api.url only when Retrofit is first
    // built, and changing the property later has no effect on this instance.
    Retrofit retrofit();
    BillApiService billApiService();
    ItemsDao itemsDao();

    // Each inject method fills the @Inject fields declared on the parameter's static type and its
    // supertypes. Passing a subclass through a supertype's method leaves the subclass's own fields
    // unset, so a new job class needs its own method here.
    void inject(ApiController apiController);
    // The job types from here on receive this component through BaseJob.inject, which the
    // JobManager's injector invokes when a job is added and again when a persisted job is loaded.
    void inject(LoginJob loginJob);
    void inject(TemporaryTokenGetJob temporaryTokenGetJob);
    void inject(SignUpJob signUpJob);
    void inject(ForgotPasswordJob forgotPasswordJob);
    void inject(VerifyTokenJob verifyTokenJob);
    void inject(SocialConnectJob socialConnectJob);
    void inject(FinishingSignUpJob finishingSignUpJob);
    void inject(AreasGetJob areasGetJob);
    void inject(LocationShopGetJob locationShopGetJob);
    void inject(DepartmentsGetJob departmentsGetJob);
    void inject(ShopsByIdGetJob shopsByIdGetJob);
    void inject(TagsGetJob tagsGetJob);
    void inject(UserGetJob userGetJob);
    void inject(AisleWithShopsJob aisleWithShopsJob);
    void inject(DepartmentWithAisleGetJob departmentWithAisleGetJob);
    void inject(SearchShopsJob searchShopsJob);
    void inject(ChangePasswordJob changePasswordJob);
    void inject(UpdateProfileJob updateProfileJob);
    void inject(DeleteProfileJob deleteProfileJob);
    void inject(AddressBookGetJob addressBookGetJob);
    void inject(CreateFavoriteJob createFavoriteJob);
    void inject(CreateAddressJob createAddressJob);
    void inject(FavoritesGetJob favoritesGetJob);
    void inject(RemoveFavoriteJob removeFavoriteJob);
    void inject(FavoriteProductsJob favoriteProductsJob);
    void inject(SaleProductsJob saleProductsJob);
    void inject(AddItemToCartJob addItemToCartJob);
    void inject(ProductWeightsJob productWeightsJob);
    void inject(CartItemsJob cartItemsJob);
    void inject(UserCartItemsJob userCartItemsJob);
    void inject(JobOrdersGetJob jobOrdersGetJob);
    void inject(ProductsGetJob productsGetJob);
    void inject(DeliverySlotsJob deliverySlotsJob);
    void inject(WeightsJob weightsJob);
    void inject(PromotionsJob promotionsJob);
    void inject(CheckoutJob checkoutJob);
    void inject(TrackDeliveryGetJob trackDeliveryGetJob);
    void inject(ConsignmentsJob consignmentsJob);
    void inject(ConsignmentJob consignmentJob);
    void inject(ShopsGetJob shopsGetJob);
    void inject(CheckoutSignJob checkoutSignJob);
    void inject(CheckoutCancelJob checkoutCancelJob);
    void inject(UpdateUserAreaJob updateUserAreaJob);
    void inject(SingleEntityJob singleEntityJob);
    void inject(MultiEntityJob multiEntityJob);
    void inject(PendingCheckoutsJob pendingCheckoutsJob);
    void inject(UpdateAddressJob updateAddressJob);
    void inject(PostRatingJob postRatingJob);
    void inject(NewArrivalProductsJob newArrivalProductsJob);
    void inject(MostPopularProductsJob mostPopularProductsJob);
    void inject(CheckoutTokenizedTransactionJob checkoutTokenizedTransactionJob);
    void inject(BuyXTakeYProductsJob buyXTakeYProductsJob);
    void inject(ProductsDeptBuyXTakeYJob productsDeptBuyXTakeYJob);
    void inject(ProductsDeptOnSaleJob productsDeptOnSaleJob);
    void inject(ProductDepartmentJob productDepartmentJob);
    void inject(ProductSaleDepartmentJob productSaleDepartmentJob);
    void inject(ProductCampaignJob productCampaignJob);
    void inject(CheckoutCancelPendingJob checkoutCancelPendingJob);
    void inject(Checkout3dFailedJob checkout3dFailedJob);
    void inject(DHZProductsJob dHZProductsJob);
    void inject(CheckoutWalletPaymentJob checkoutWalletPaymentJob);
    void inject(CheckoutXenditTransactionJob checkoutXenditTransactionJob);
    void inject(MMSendFCMTokenService mMSendFCMTokenService);
    // This method fills the fields of an ItemsDao instance that the caller hands in, which is
    // separate from obtaining a ready instance through itemsDao().
    void inject(ItemsDao itemsDao);
}
