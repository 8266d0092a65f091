package com.sytevo.sytevo.di.component;
import com.sytevo.sytevo.job.BaseJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.CreateFavoriteJob;
import com.sytevo.sytevo.job.fetch.CreateFavoriteJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.DHZProductsJob;
import com.sytevo.sytevo.job.fetch.DHZProductsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.DeleteProfileJob;
import com.sytevo.sytevo.job.fetch.DeleteProfileJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.PendingCheckoutsJob;
import com.sytevo.sytevo.job.fetch.PendingCheckoutsJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.PostRatingJob;
import com.sytevo.sytevo.job.fetch.PostRatingJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.ProductCampaignJob;
import com.sytevo.sytevo.job.fetch.ProductCampaignJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.ProductDepartmentJob;
import com.sytevo.sytevo.job.fetch.ProductDepartmentJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.TagsGetJob;
import com.sytevo.sytevo.job.fetch.TagsGetJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.TemporaryTokenGetJob;
import com.sytevo.sytevo.job.fetch.TemporaryTokenGetJob_MembersInjector;
import com.sytevo.sytevo.job.fetch.TrackDeliveryGetJob;
import com.sytevo.sytevo.job.fetch.TrackDeliveryGetJob_MembersInjector;
import com.sytevo.sytevo.ui.base.BaseActivity_MembersInjector;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity_MembersInjector;
import com.sytevo.sytevo.ui.main.activity.TrackActivity;
import com.sytevo.sytevo.ui.main.activity.TrackActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.CustomDepartmentActivity;
import com.sytevo.sytevo.ui.mart.activity.CustomDepartmentActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.CustomerReferActivity;
import com.sytevo.sytevo.ui.mart.activity.CustomerReferActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.ProductImageActivity;
import com.sytevo.sytevo.ui.mart.activity.ProductListingActivity;
import com.sytevo.sytevo.ui.mart.activity.ProductListingActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.checkout.tipping.TippingActivity;
import com.sytevo.sytevo.ui.mart.activity.checkout.tipping.TippingActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.deliverablereplacements.DeliverableReplacementActivity;
import com.sytevo.sytevo.ui.mart.activity.deliverablereplacements.DeliverableReplacementActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.deliveryaddress.DeliveryAddressActivity;
import com.sytevo.sytevo.ui.mart.activity.deliveryaddress.DeliveryAddressActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.dhz.DHZActivity;
import com.sytevo.sytevo.ui.mart.activity.dhz.DHZActivity_MembersInjector;
import com.sytevo.sytevo.ui.mart.activity.product.ProductActivity;
import com.sytevo.sytevo.ui.mart.activity.product.ProductActivity_MembersInjector;
import com.sytevo.sytevo.ui.table.activity.TableAddressActivity;
import com.sytevo.sytevo.ui.table.activity.TableAddressActivity_MembersInjector;
import com.sytevo.sytevo.ui.table.activity.TableAddressPerCuisinesActivity;
import com.sytevo.sytevo.ui.table.activity.TableAddressPerCuisinesActivity_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Fills the fields of activities and background jobs that already exist, taking every dependency
 * from appComponent. Each inject method sets fields in statement order and returns the same
 * instance it was given, so a caller can write job = component.injectX(new X(...)).
 */
public final class DaggerActivityComponent implements ActivityComponent {

    /**
     * Must be assigned before any inject method runs. While it is null, the first appComponent
     * call in any method throws NullPointerException before a single field is set. Nothing in this
     * class assigns it. Because it is public and non-final it can be replaced later, which changes
     * what later injections receive.
     */
    public AppComponent appComponent;

    /**
     * Base class fields go in before the subclass ones, so the BaseJob retrofit field is set
     * first. If a getter returns null, checkNotNull throws NullPointerException with the shown
     * message. Fields set before that point stay set and later ones stay unset, so the job is left
     * partly injected.
     */
    public final CreateFavoriteJob injectCreateFavoriteJob(CreateFavoriteJob instance) {
        // checkNotNull turns a null from the component into a failure here. Without it, the job
        // would fail later with a NullPointerException when it first uses the field.
        BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
                appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
        CreateFavoriteJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        CreateFavoriteJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        CreateFavoriteJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        // This is the argument itself, not a new object, so the caller's reference and the return
        // value are the same job.
        return instance;
    }

    /**
     * Unlike CreateFavoriteJob, this job receives no controller. A field added to the job stays at
     * its default unless a matching call is added here.
     */
    public final PendingCheckoutsJob injectPendingCheckoutsJob(PendingCheckoutsJob instance) {
        BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
                appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
        PendingCheckoutsJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        PendingCheckoutsJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The BaseActivity and TableAddressActivity injectors both set a controller and an event bus,
     * so each getter is called twice. The two fields hold the same object only if appComponent
     * returns the same object on every call.
     */
    public final TableAddressActivity injectTableAddressActivity(TableAddressActivity instance) {
        BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        // Subclass fields are set after the three BaseActivity fields, the same order used in
        // every activity method here.
        TableAddressActivity_MembersInjector.injectController(instance,
                Preconditions.checkNotNull(appComponent.apiController(),
                        "Cannot return null from a non-@Nullable component method"));
        TableAddressActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Takes the usual three BaseActivity fields plus the subclass event bus, controller and
     * itemsDao. Only this method and injectProductActivity ask appComponent for itemsDao.
     */
    public final CustomDepartmentActivity injectCustomDepartmentActivity(CustomDepartmentActivity instance) {
        BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        CustomDepartmentActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        CustomDepartmentActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        // itemsDao is requested last. If it returns null, the event bus and controller are already
        // set when the exception is thrown.
        CustomDepartmentActivity_MembersInjector.injectItemsDao(instance, Preconditions.checkNotNull(
                appComponent.itemsDao(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public final PostRatingJob injectPostRatingJob(PostRatingJob instance) {
        BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
                appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
        PostRatingJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        PostRatingJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        PostRatingJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same field set and order as injectTableAddressActivity: the base trio, then the controller
     * before the event bus at subclass level.
     */
    public final TableAddressPerCuisinesActivity injectTableAddressPerCuisinesActivity(TableAddressPerCuisinesActivity instance) {
        BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        TableAddressPerCuisinesActivity_MembersInjector.injectController(instance,
                Preconditions.checkNotNull(appComponent.apiController(),
                        "Cannot return null from a non-@Nullable component method"));
        TableAddressPerCuisinesActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The subclass step here is injectApiController, not injectController. Only one subclass field
     * is set on top of the three BaseActivity fields.
     */
    public final CustomerReferActivity injectCustomerReferActivity(CustomerReferActivity instance) {
        BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        CustomerReferActivity_MembersInjector.injectApiController(instance,
                Preconditions.checkNotNull(appComponent.apiController(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same sequence as injectCustomDepartmentActivity, ending with itemsDao. A null from any
     * getter stops the method before the remaining fields are requested.
     */
    public final ProductActivity injectProductActivity(ProductActivity instance) {
        BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        ProductActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        ProductActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        ProductActivity_MembersInjector.injectItemsDao(instance, Preconditions.checkNotNull(
                appComponent.itemsDao(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Receives retrofit, api service and event bus only. PendingCheckoutsJob, ProductCampaignJob,
     * DHZProductsJob, ProductDepartmentJob, DeleteProfileJob and TrackDeliveryGetJob get the same
     * set.
     */
    public final TagsGetJob injectTagsGetJob(TagsGetJob instance) {
        BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
                appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
        TagsGetJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        TagsGetJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * At subclass level only the event bus and controller are set, with no itemsDao, unlike
     * injectProductActivity.
     */
    public final DHZActivity injectDHZActivity(DHZActivity instance) {
        BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        DHZActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        DHZActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public final ProductCampaignJob injectProductCampaignJob(ProductCampaignJob instance) {
        BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
                appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
        ProductCampaignJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        ProductCampaignJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * This job, CreateFavoriteJob and PostRatingJob are the only jobs here that also get the api
     * controller, always as their last field.
     */
    public final TemporaryTokenGetJob injectTemporaryTokenGetJob(TemporaryTokenGetJob instance) {
        BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
                appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
        TemporaryTokenGetJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        TemporaryTokenGetJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        TemporaryTokenGetJob_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public final DHZProductsJob injectDHZProductsJob(DHZProductsJob instance) {
        BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
                appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
        DHZProductsJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        DHZProductsJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public final ProductDepartmentJob injectProductDepartmentJob(ProductDepartmentJob instance) {
        BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
                appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
        ProductDepartmentJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        ProductDepartmentJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Only the controller is set at subclass level. The event bus and api service reach this
     * activity only through the BaseActivity fields.
     */
    public final TippingActivity injectTippingActivity(TippingActivity instance) {
        BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        TippingActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public final DeleteProfileJob injectDeleteProfileJob(DeleteProfileJob instance) {
        BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
                appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
        DeleteProfileJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        DeleteProfileJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * No subclass injector is called, so only the three BaseActivity fields are set.
     */
    public final ProductImageActivity injectProductImageActivity(ProductImageActivity instance) {
        BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Sets the subclass event bus before the controller. A null controller therefore leaves the
     * subclass event bus set and the controller unset.
     */
    public final TrackActivity injectTrackActivity(TrackActivity instance) {
        BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        TrackActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        TrackActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Like injectCustomerReferActivity, this uses injectApiController for its single subclass
     * field.
     */
    public final DeliverableReplacementActivity injectDeliverableReplacementActivity(DeliverableReplacementActivity instance) {
        BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        DeliverableReplacementActivity_MembersInjector.injectApiController(instance,
                Preconditions.checkNotNull(appComponent.apiController(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * The subclass controller is set before the subclass event bus, the opposite of
     * injectProductActivity. The order only decides which fields are already set if a getter
     * returns null.
     */
    public final ProductListingActivity injectProductListingActivity(ProductListingActivity instance) {
        BaseActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        ProductListingActivity_MembersInjector.injectController(instance,
                Preconditions.checkNotNull(appComponent.apiController(),
                        "Cannot return null from a non-@Nullable component method"));
        ProductListingActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * A null retrofit stops the method before the service or bus is requested, so the job then has
     * no fields set by this method.
     */
    public final TrackDeliveryGetJob injectTrackDeliveryGetJob(TrackDeliveryGetJob instance) {
        BaseJob_MembersInjector.injectRetrofit(instance, Preconditions.checkNotNull(
                appComponent.retrofit(), "Cannot return null from a non-@Nullable component method"));
        TrackDeliveryGetJob_MembersInjector.injectMApiService(instance, Preconditions.checkNotNull(
                appComponent.apiService(),
                "Cannot return null from a non-@Nullable component method"));
        TrackDeliveryGetJob_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Uses the BaseNoRedirectionActivity injector instead of BaseActivity's, and never requests
     * apiService. The activity gets four fields: an event bus and a controller at each level.
     */
    public final DeliveryAddressActivity injectDeliveryAddressActivity(DeliveryAddressActivity instance) {
        BaseNoRedirectionActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        BaseNoRedirectionActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        DeliveryAddressActivity_MembersInjector.injectController(instance, Preconditions.checkNotNull(
                appComponent.apiController(),
                "Cannot return null from a non-@Nullable component method"));
        DeliveryAddressActivity_MembersInjector.injectEventBus(instance, Preconditions.checkNotNull(
                appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

}
