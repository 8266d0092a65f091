/*
 * Sends the app's backend requests and passes each reply to the caller. Most methods read the
 * stored session token, use the temporary token instead when the session token is null or blank,
 * build a "Token <value>" header, enqueue a Retrofit call, and give a 2xx body to the listener the
 * caller passed in. Other methods only pack their arguments into a job and hand it to jobManager,
 * and that job reports back through the Request or listener it holds. A few methods return an
 * Observable or a Call and send nothing until the caller subscribes or enqueues. All methods share
 * the fields that the constructor's inject call fills, so an instance works only after that call.
 */
package com.sytevo.sytevo.api.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import androidx.annotation.NonNull;
import com.birbit.android.jobqueue.JobManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.BillApiService;
import com.sytevo.sytevo.api.PayMayaApiService;
import com.sytevo.sytevo.base.multientity.BindInteractor;
import com.sytevo.sytevo.base.multiplecallmultientity.BindMultipleInteractor;
import com.sytevo.sytevo.base.singleentity.BindPostInteractor;
import com.sytevo.sytevo.database.CartCaching;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.AppComponent;
import com.sytevo.sytevo.job.BaseJob;
import com.sytevo.sytevo.job.Request;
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
import com.sytevo.sytevo.job.fetch.CheckoutTokenizedTransactionJob;
import com.sytevo.sytevo.job.fetch.CheckoutWalletPaymentJob;
import com.sytevo.sytevo.job.fetch.CheckoutXenditTransactionJob;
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
import com.sytevo.sytevo.job.fetch.LocationShopGetJob;
import com.sytevo.sytevo.job.fetch.LoginJob;
import com.sytevo.sytevo.job.fetch.MostPopularProductsJob;
import com.sytevo.sytevo.job.fetch.NewArrivalProductsJob;
import com.sytevo.sytevo.job.fetch.PendingCheckoutsJob;
import com.sytevo.sytevo.job.fetch.PostRatingJob;
import com.sytevo.sytevo.job.fetch.ProductCampaignJob;
import com.sytevo.sytevo.job.fetch.ProductDepartmentJob;
import com.sytevo.sytevo.job.fetch.ProductSaleDepartmentJob;
import com.sytevo.sytevo.job.fetch.ProductsDeptBuyXTakeYJob;
import com.sytevo.sytevo.job.fetch.ProductsDeptOnSaleJob;
import com.sytevo.sytevo.job.fetch.PromotionsJob;
import com.sytevo.sytevo.job.fetch.RemoveFavoriteJob;
import com.sytevo.sytevo.job.fetch.SaleProductsJob;
import com.sytevo.sytevo.job.fetch.SearchShopsJob;
import com.sytevo.sytevo.job.fetch.ShopsByIdGetJob;
import com.sytevo.sytevo.job.fetch.SignUpJob;
import com.sytevo.sytevo.job.fetch.SingleEntityJob;
import com.sytevo.sytevo.job.fetch.SocialConnectJob;
import com.sytevo.sytevo.job.fetch.TagsGetJob;
import com.sytevo.sytevo.job.fetch.TemporaryTokenGetJob;
import com.sytevo.sytevo.job.fetch.TrackDeliveryGetJob;
import com.sytevo.sytevo.job.fetch.UpdateProfileJob;
import com.sytevo.sytevo.job.fetch.UpdateUserAreaJob;
import com.sytevo.sytevo.job.fetch.UserGetJob;
import com.sytevo.sytevo.job.fetch.VerifyTokenJob;
import com.sytevo.sytevo.model.Item;
import com.sytevo.sytevo.model.PaymentCardObject;
import com.sytevo.sytevo.model.base.AttributesBase;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.model.bills.Category;
import com.sytevo.sytevo.model.paymaya.PayMayaCardRequest;
import com.sytevo.sytevo.model.paymaya.PayMayaPaymentToken;
import com.sytevo.sytevo.model.table.Reservations;
import com.sytevo.sytevo.model.xendit.XenditLinkedAccountToken;
import com.sytevo.sytevo.model.xendit.XenditPaymentMethodData;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;
import io.reactivex.rxjava3.core.Observable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import javax.inject.Inject;
import org.jetbrains.annotations.NotNull;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Entry point for the app's API calls. Each method either enqueues a Retrofit call and reports to
 * a listener, or queues a job on jobManager. All three fields are filled by injection and must be
 * set before any method runs. Where a method checks for a null callback, the result is dropped.
 *
 * Thin wrapper over ApiService. Each method picks an auth token, sends one request and routes the
 * outcome to the given listener. Every listener parameter may be null; when it is, the result is
 * dropped.
 *
 * Thin wrapper over ApiService: each method builds the auth header, starts an asynchronous
 * Retrofit call and reports the result to an optional listener. Every callback checks the listener
 * for null, so passing null makes the request without reporting its outcome.
 *
 * Each method resolves an auth header, enqueues a Retrofit call and forwards the outcome to the
 * given listener. The methods that return an Observable hand the call back to the caller and
 * enqueue nothing themselves.
 *
 * Wraps ApiService calls: each method builds the "Token <value>" header, fixes the query fields
 * for one screen, and passes the parsed response to a listener or returns it to the caller.
 * Enqueued calls are asynchronous, so listeners are invoked after the method has returned.
 *
 * Wraps ApiService calls. Each method builds a "Token <value>" authorization string, enqueues the
 * call and reports through the listener it was given. Most methods accept a null listener and then
 * drop the result.
 *
 * Entry point for API reads, in two styles. Direct methods enqueue a Retrofit call and report to a
 * listener. Methods that take a Request only queue a background job. Most direct calls check the
 * listener for null before using it, so a null listener still sends the request and discards the
 * result.
 *
 * Request and job dispatching methods for product, shop, user, token and
 * analytics calls, which wrap the API service and the job queue.
 *
 * Entry point for API calls. Some calls are queued as jobs on jobManager. The rest are sent
 * directly with Retrofit's enqueue. Every listener parameter may be null, and then the result is
 * dropped.
 *
 * This class offers two ways to call the backend. Some methods queue a job on the JobManager and
 * report through a Request or a job listener. The others enqueue a Retrofit call directly and
 * report through a CallbackListener.
 */
public class ApiController {
    /**
     * Holds the simple class name, "ApiController", which getSimpleName returns for this class.
     */
    public static final String TAG = ApiController.class.getSimpleName();

    /**
     * This is the Retrofit interface for the main backend, and nearly every direct call in this
     * class goes through it. Because the field is transient, Java serialization of this object
     * skips it, so a deserialized copy would need injecting again before use.
     */
    @Inject
    public transient ApiService apiService;
    /**
     * Only getBillCategory uses this service, and that call sends no authorization header, unlike
     * the calls on apiService.
     */
    @Inject
    public transient BillApiService billApiService;
    /**
     * Only createPaymentToken uses this service, and it authenticates with a "Basic" header
     * instead of the "Token" header that every other call uses.
     */
    @Inject
    public transient PayMayaApiService payMayaApiService;
    /**
     * This is the queue for the job-based methods. addJobInBackground adds a job without blocking
     * the calling thread. The job then sends the request itself and reports through whatever
     * Request or listener object it was built with.
     */
    @Inject
    public JobManager jobManager;
    @Inject
    public Context context;

    public ApiController(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Fetches the delivery schedule of one shop. If the session token is null or blank, the
     * temporary token takes its place. For example, a blank session token and a temporary token
     * "t1" give the header "Token t1". A 2xx reply gives the listener the schedule entities as a
     * list, with null as the included list.
     */
    public void FareScheduleByShop(String shopId, final CallbackListener.MultiEntityListener callback) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))
                ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);

        Entity selectedArea = new Gson().fromJson(Preferences.getString(Prefkey.selected_area), Entity.class);

        // enqueue returns at once. One of the two callbacks below runs later, after the response
        // arrives or the request fails.
        apiService.get_delivery_schedule(String.format("Token %s", token), shopId).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                // isSuccessful is true for HTTP status 200 to 299. Any other status, such as 404,
                // goes to onFailed with the whole Response, so the listener can read the code and
                // the error body.
                if (response.isSuccessful()) {
                    MultiEntityResponse result = response.body();

                    // Arrays.asList gives a fixed-size list view over the returned array. The
                    // listener can read and replace elements but cannot add or remove any.
                    callback.onSuccess(Arrays.asList(result.data), null);
                } else
                    callback.onFailed(response);
            }

            // Retrofit calls onFailure when no usable HTTP response came back, for example after a
            // network error or a reply that could not be converted. The Throwable goes to the
            // listener unchanged.
            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (callback != null)
                    callback.onFailed(t);
            }
        });
    }

    /**
     * Builds the request that puts a job order's items back into the cart and returns it as an
     * Observable. With Retrofit's RxJava adapter nothing is sent until the caller subscribes, and
     * each subscription sends the request again.
     */
    public Observable<SingleEntityResponse> addItemBackToCart(String jobOrderId) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))
                ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        // The header is formatted now, when the Observable is created. A token stored between
        // creation and subscription is therefore not used.
        return apiService.add_item_back_to_cart(String.format("Token %s", token), jobOrderId);
    }

    /**
     * This is the job form of a cart change. The eight values go unchanged into an
     * AddItemToCartJob, which reports through request. No request is sent from the calling thread.
     */
    public void add_item_to_cart(int quantity, String productId, String weight, String cartItemId, String note, String replacementPreference, AddItemToCartJob.Option option, Request request) {
        jobManager.addJobInBackground(new AddItemToCartJob(quantity, productId, weight, cartItemId, note, replacementPreference, option, request));
    }

    /**
     * The request of a cart change, shared by add_item_to_cart_listener,
     * add_item_to_cart_standalone and AddItemToCartJob.
     */
    public Call<SingleEntityResponse> add_item_to_cart_call(int quantity, String productId, String weight, String cartItemId, String note, String replacementPreference, AddItemToCartJob.Option option) {
        // The token is chosen once here and used in whichever of the cart requests the switch
        // below builds.
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))
                ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);

        Call<SingleEntityResponse> mCall = null;
        // CREATE adds a new cart line, UPDATE changes an existing one and REMOVE deletes it. Each
        // branch asks for the same include path, so the reply carries the product's campaign
        // vouchers whatever the option.
        switch (option) {
            case CREATE:
                // A null or blank weight picks the plain add request. Any other weight also sends
                // the weight string. For example, weight "" calls add_product_to_cart, while
                // weight "w1" calls add_product_to_cart_weight with "w1".
                if (StringUtil.isNullOrBlank(weight))
                    mCall = apiService.add_product_to_cart(String.format("Token %s", token), "items", quantity, productId, "product.fmcg-campaign.fmcg-campaign-vouchers");
                else
                    mCall = apiService.add_product_to_cart_weight(String.format("Token %s", token), "items", quantity, productId, weight, "product.fmcg-campaign.fmcg-campaign-vouchers");
                break;
            case UPDATE:
                // An UPDATE without an existing item id (cartItemId) falls back to the CREATE requests.
                // Notes are sent only when replacing an existing item.
                if (cartItemId != null) {
                    // This uses the same weight test as CREATE, here to choose between the
                    // weighted and the plain update request. Both requests carry note,
                    // replacementPreference and productId.
                    if (StringUtil.isNullOrBlank(weight))
                        mCall = apiService.update_item_note_with_replacement(String.format("Token %s", token), cartItemId, "items", quantity, note, replacementPreference, productId, "product.fmcg-campaign.fmcg-campaign-vouchers");
                    else
                        mCall = apiService.update_weighted_item_note_with_replacement(String.format("Token %s", token), cartItemId, "items", quantity, note, replacementPreference, productId, weight, "product.fmcg-campaign.fmcg-campaign-vouchers");
                } else {
                    if (StringUtil.isNullOrBlank(weight))
                        mCall = apiService.add_product_to_cart(String.format("Token %s", token), "items", quantity, productId, "product.fmcg-campaign.fmcg-campaign-vouchers");
                    else
                        mCall = apiService.add_product_to_cart_weight(String.format("Token %s", token), "items", quantity, productId, weight, "product.fmcg-campaign.fmcg-campaign-vouchers");
                }
                break;
            case REMOVE:
                // REMOVE uses only the existing item id in cartItemId. quantity, productId, weight and
                // the notes are ignored.
                mCall = apiService.delete_product_from_cart(String.format("Token %s", token), cartItemId, "product.fmcg-campaign.fmcg-campaign-vouchers");
                break;
        }

        // These three AppUtil calls run each time a cart request is built, whatever the option.
        // They run before the caller enqueues the returned Call, so they do not wait for the cart
        // change to succeed. They run in the order start, clear state, set user.
        AppUtil.pusherBeamsStart();
        AppUtil.pusherBeamsClearState();
        AppUtil.pusherBeamsSetUser();
        // The caller owns the returned Call and decides whether to enqueue or execute it. A
        // Retrofit Call can run only once, so a retry needs a fresh call from this method.
        return mCall;
    }

    /**
     * Builds the request through add_item_to_cart_call, so the same option and weight rules and
     * the AppUtil calls apply. It then enqueues the request and reports to callback.
     */
    public void add_item_to_cart_listener(int quantity, String productId, String weight, String cartItemId, String note, String replacementPreference, AddItemToCartJob.Option option, final CallbackListener.SingleEntityResponseListener callback) {
        add_item_to_cart_call(quantity, productId, weight, cartItemId, note, replacementPreference, option).enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                // Success is judged by a non-null body, not by isSuccessful. Retrofit leaves
                // body() null for a non-2xx status, so such replies fall through to onFailed with
                // the Response.
                if (callback != null && response.body() != null) {
                    callback.onSuccess(response.body());
                } else if (callback != null)
                    callback.onFailed(response);
            }

            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                if (callback != null) {
                    callback.onFailed(t);
                }
            }
        });
    }

    /**
     * Changes the cart without reporting back. The request is built and enqueued like the listener
     * variant, but neither callback passes the outcome on, so the caller cannot learn whether the
     * change was saved.
     */
    public void add_item_to_cart_standalone(int quantity, String productId, String weight, String cartItemId, String note, String replacementPreference, AddItemToCartJob.Option option) {
        add_item_to_cart_call(quantity, productId, weight, cartItemId, note, replacementPreference, option).enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                // don't care
            }

            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                // don't care
            }
        });
    }

    /**
     * isGcash picks the endpoint. true cancels through checkout_cancel_pending_gcash and false
     * through checkout_cancel_pending. Both take the same header and checkout id.
     */
    public void cancelPendingCheckout(String id, Boolean isGcash, final CallbackListener.SingleEntityDataListener callback) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))
                ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        Call<SingleEntityResponse> cancelPendingCheckout;
        if (isGcash) {
            cancelPendingCheckout = apiService.checkout_cancel_pending_gcash(String.format("Token %s", token), id);
        } else {
            cancelPendingCheckout = apiService.checkout_cancel_pending(String.format("Token %s", token), id);
        }
        cancelPendingCheckout.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                // A 2xx reply without a body counts as a failure here. On success only the body's
                // data entity goes to the listener, not the whole response.
                if (response.isSuccessful() && response.body() != null) {
                    if (callback != null)
                        callback.onSuccess(response.body().data);
                } else {
                    if (callback != null)
                        callback.onFailed(response);
                }
            }

            @Override
            public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable t) {
                if (callback != null)
                    callback.onFailed(t);
            }
        });
    }

    /**
     * The caller supplies the raw token, and Preferences is not read. Only the "Token " prefix is
     * added, so passing "abc" sends "Token abc".
     */
    public void cancelReservation(String token, String id, final BindPostInteractor.OnBindListener callback) {
        Call<SingleEntityResponse> cancelReservation = apiService.cancelReservation(String.format("Token %s", token), id);
        cancelReservation.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                // A 2xx reply passes the whole SingleEntityResponse to onBindSuccess, not just its
                // data entity.
                if (response.isSuccessful()) {
                    if (callback != null)
                        callback.onBindSuccess(response.body());
                } else {
                    if (callback != null)
                        callback.onBindError(response);
                }
            }

            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                if (callback != null)
                    callback.onBindError(t);
            }
        });
    }

    /**
     * Builds the cancel Call here but does not enqueue it. The unsent Call and the listener go
     * together into a SingleEntityJob on the job queue.
     */
    public void cancel_checkout(BaseJob.ResponseResultListener listener, String checkoutId, String cancelledReason) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))
                ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        // cancelledReason is passed as given. This method substitutes no default when it is null
        // or empty.
        Call<SingleEntityResponse> mCall = apiService.checkout_cancel(String.format("Token %s", token), checkoutId, cancelledReason);
        jobManager.addJobInBackground(new SingleEntityJob(listener, mCall));
    }

    /**
     * Looks for checkouts that still need attention. The job orders come with their shop,
     * deliverables, discounts and vouchers included, so one call gives the listener everything it
     * shows.
     */
    public void check_in_complete_job_orders(final CallbackListener.MultiEntityDataListener callback) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))
                ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);

        // The filter string names three server-side scopes separated by commas, and the trailing 1
        // is the endpoint's last argument. This filter leaves out the failed states that
        // getTrackOrderCheckouts asks for.
        apiService.check_for_in_complete_checkouts(
                String.format("Token %s", token),
                "not-all-cancelled-and-in-progress,completed-or-cancelled-within-3-hours,pending-within-10-minutes",
                "job-orders.shop,job-orders.deliverables,job-orders.discounts,job-orders.job-order-fmcg-campaign-vouchers",
                1).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                // The null check wraps both outcomes. With a null callback the request is still
                // sent, and the reply is then ignored.
                if (callback != null) {
                    if (response.isSuccessful()) {
                        MultiEntityResponse result = response.body();

                        callback.onSuccess(Arrays.asList(result.data));
                    } else {
                        callback.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable t) {
                if (callback != null) {
                    callback.onFailed(t);
                }
            }
        });
    }

    /**
     * The 25 checkout values and request go into a CheckoutJob in the same order they arrive. This
     * method checks none of them. Validation and sending happen inside the job.
     */
    public void checkout(String contactNumber, String instructions, boolean leaveAtDoorstep, String changeForInCents, String paymentMode, String paymentGateway, String cardFirstDigits, String replacementPreference, String deliverySlotId, String tipIds, String addressId, String addressKind, String couponId, String snrMembershipNumber, String snrFirstName, String snrLastName, String snrBirthDate, String optimiseSskey, String optimiseAid, String optimiseUid, String optimiseUid2, String utmSource, String utmMedium, String optimiseSskeyCreatedAt, String clickId, Request request) {
        jobManager.addJobInBackground(new CheckoutJob(contactNumber, instructions, leaveAtDoorstep, changeForInCents, paymentMode, paymentGateway, cardFirstDigits, replacementPreference, deliverySlotId, tipIds, addressId, addressKind, couponId, snrMembershipNumber, snrFirstName, snrLastName, snrBirthDate, optimiseSskey, optimiseAid, optimiseUid, optimiseUid2, utmSource, utmMedium, optimiseSskeyCreatedAt, clickId, request));
    }

    /**
     * Authorizes payment of an existing bill with the given card data. On a 2xx reply the bill
     * entity goes to the listener together with an empty, mutable ArrayList as the included list,
     * not null.
     */
    public void checkoutAuthorizeBill(final CallbackListener.SingleEntityListener callback, String billId, String cardData) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))
                ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        final Call<SingleEntityResponse> mCall = apiService.checkout_authorize_bill(String.format("Token %s", token), billId, cardData);
        mCall.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                if (response.isSuccessful()) {
                    if (callback != null)
                        callback.onSuccess(response.body().data, new ArrayList<>());
                } else {
                    if (callback != null)
                        callback.onFailed(response);
                }
            }

            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                if (callback != null)
                    callback.onFailed(t);
            }
        });
    }

    /**
     * Follows the same flow as checkoutAuthorizeBill, but sends a top-up id to
     * checkout_authorize_load, and the listener gets the same data and empty list.
     */
    public void checkoutAuthorizeLoad(final CallbackListener.SingleEntityListener callback, String topUpId, String cardData) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))
                ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        final Call<SingleEntityResponse> mCall = apiService.checkout_authorize_load(String.format("Token %s", token), topUpId, cardData);
        mCall.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                if (response.isSuccessful()) {
                    if (callback != null)
                        callback.onSuccess(response.body().data, new ArrayList<>());
                } else {
                    if (callback != null)
                        callback.onFailed(response);
                }
            }

            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                if (callback != null)
                    callback.onFailed(t);
            }
        });
    }

    /**
     * Queues a CheckoutWalletPaymentJob with the payment mode and checkout id. The job reports
     * through request, and this method returns without waiting.
     */
    public void checkoutWalletPayment(String paymentMode, String checkoutId, Request request) {
        jobManager.addJobInBackground(new CheckoutWalletPaymentJob(paymentMode, checkoutId, request));
    }

    /**
     * No Request is passed, so the job tags its events with referenceId.
     */
    public void checkout_3d_failed(String checkoutId, String referenceId, String cancelledReason) {
        jobManager.addJobInBackground(new Checkout3dFailedJob(checkoutId, referenceId, cancelledReason));
    }

    /**
     * Queues a CheckoutCancelJob. Unlike cancel_checkout, it builds no Call here and takes no
     * listener. The checkout id and referenceId are the job's only inputs.
     */
    public void checkout_cancel(String checkoutId, String referenceId) {
        jobManager.addJobInBackground(new CheckoutCancelJob(checkoutId, referenceId));
    }

    /**
     * This is the job form of cancelling a pending checkout. It passes the payment mode string,
     * where cancelPendingCheckout uses a boolean to pick the endpoint.
     */
    public void checkout_cancel_pending(String checkoutId, String paymentMode) {
        jobManager.addJobInBackground(new CheckoutCancelPendingJob(checkoutId, paymentMode));
    }

    /**
     * The card token id and the billing name and address fields go together into a
     * CheckoutTokenizedTransactionJob. The job sends them and reports through request.
     */
    public void checkout_tokenized_transaction(String checkoutId, String cardTokenId, Request request, String firstName, String lastName, String apartment, String street, String city, String postCode, String countryCode) {
        jobManager.addJobInBackground(new CheckoutTokenizedTransactionJob(checkoutId, cardTokenId, request, firstName, lastName, apartment, street, city, postCode, countryCode));
    }

    /**
     * Queues a CheckoutXenditTransactionJob with the checkout id and the chosen payment method id.
     * The result comes back through request.
     */
    public void checkout_xendit_transaction(String checkoutId, String xenditPaymentMethodId, Request request) {
        jobManager.addJobInBackground(new CheckoutXenditTransactionJob(checkoutId, xenditPaymentMethodId, request));
    }

    /**
     * Creates a bill for a product. amountInCents and payload are strings, and they are passed
     * through without parsing or checking.
     */
    public void createBill(final CallbackListener.SingleEntityListener callback, String productId, String amountInCents, String payload) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))
                ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        apiService.create_bill(String.format("Token %s", token), productId, amountInCents, payload).enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                // This method needs a non-null callback. Both outcomes call it without a null
                // check, here and in onFailure below.
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body().data, null);
                } else {
                    callback.onFailed(response);
                }
            }

            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                callback.onFailed(t);
            }
        });
    }

    /**
     * The reply here is a XenditPaymentMethodData rather than the usual entity envelope. That
     * object itself goes to onSuccess, with null as the included list.
     */
    public void createPaymentMethod(String bankChannelCode, final CallbackListener.SingleEntityListener callback) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))
                ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        apiService.create_payment_method(String.format("Token %s", token), bankChannelCode).enqueue(new Callback<XenditPaymentMethodData>() {
            @Override
            public void onResponse(@NonNull Call<XenditPaymentMethodData> call, @NonNull Response<XenditPaymentMethodData> response) {
                // The body is read before the success check, but it is used only when the status
                // is 2xx and the body is non-null.
                XenditPaymentMethodData result = response.body();
                if (response.isSuccessful() && response.body() != null) {
                    if (callback != null)
                        callback.onSuccess(result, null);
                } else {
                    if (callback != null)
                        callback.onFailed(response);
                }
            }

            @Override
            public void onFailure(@NonNull Call<XenditPaymentMethodData> call, @NonNull Throwable t) {
                if (callback != null)
                    callback.onFailed(t);
            }
        });
    }

    /**
     * Tokenizes a card through payMayaApiService instead of the main backend. The card object is
     * wrapped in a PayMayaCardRequest, which becomes the request body.
     */
    public void createPaymentToken(PaymentCardObject newCreditCardObject, final CallbackListener.SingleEntityListener callback) {
        // Basic authentication: the key string followed by a colon is Base64-encoded. NO_WRAP
        // keeps the encoded text on one line, so no newline ends up in the header value.
        String auth = Base64.encodeToString(String.format("%s:", "YOUR_PAYMAYA_PUBLIC_KEY").getBytes(), Base64.NO_WRAP);
        // No session token is read for this call. The only credential sent is the Basic header
        // built above.
        payMayaApiService.create_payment_token(String.format("Basic %s", auth), new PayMayaCardRequest(newCreditCardObject)).enqueue(new Callback<PayMayaPaymentToken>() {
            @Override
            public void onResponse(@NonNull Call<PayMayaPaymentToken> call, @NonNull Response<PayMayaPaymentToken> response) {
                // A 2xx reply with a body passes the PayMayaPaymentToken object to the listener.
                // Anything else is reported with the Response.
                if (response.isSuccessful() && response.body() != null) {
                    if (callback != null)
                        callback.onSuccess(response.body(), null);
                } else {
                    if (callback != null)
                        callback.onFailed(response);
                }
            }

            @Override
            public void onFailure(@NonNull Call<PayMayaPaymentToken> call, @NonNull Throwable t) {
                if (callback != null)
                    callback.onFailed(t);
            }
        });
    }

    /**
     * Reads the three top-up values from the bundle under the keys "number", "amount-in-cents" and
     * "telco-plan-id", then sends them in one request.
     */
    public void createTopUp(Bundle bundle, final CallbackListener.SingleEntityListener callback) {
        String mobileNumber = bundle.getString("number");
        // Bundle.getInt returns 0 when the key is missing. A bundle without an amount therefore
        // sends 0 instead of failing here.
        int txnAmount = bundle.getInt("amount-in-cents");
        String planId = bundle.getString("telco-plan-id");
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))
                ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        // The amount goes to the service as the int read from the bundle, with no unit conversion.
        // The mobile number and plan id go as strings.
        apiService.createTopUp(String.format("Token %s", token), mobileNumber, txnAmount, planId)
                .enqueue(new Callback<SingleEntityResponse>() {
                    @Override
                    public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                        if (response.isSuccessful()) {
                            if (callback != null)
                                callback.onSuccess(response.body().data, new ArrayList<>());
                        } else {
                            if (callback != null)
                                callback.onFailed(response);
                        }
                    }

                    @Override
                    public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                        if (callback != null)
                            callback.onFailed(t);
                    }
                });

    }


    /**
     * This version picks the Prefkey first and then reads its value once for the header. The
     * result matches the ternary used in other methods: the session token, or the temporary token
     * when the session token is blank.
     */
    public void createXenditCustomer(String customerId, final CallbackListener.SingleEntityDataListener callback) {
        Prefkey token = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(token))) {
            token = Prefkey.session_temporary_token;
        }
        // For example, a blank session_token and a session_temporary_token of "t9" give the header
        // "Token t9".
        String bearer = String.format("Token %s", Preferences.getString(token));
        apiService.create_xendit_customer(bearer, customerId).enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                // Only the data entity of a 2xx body goes to the listener. A 2xx reply without a
                // body is reported as a failure with the Response.
                if (response.isSuccessful() && response.body() != null) {
                    if (callback != null)
                        callback.onSuccess(response.body().data);
                } else {
                    if (callback != null)
                        callback.onFailed(response);
                }
            }

            @Override
            public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable throwable) {
                if (callback != null)
                    callback.onFailed(throwable);
            }
        });
    }

    /**
     * address2, kind and city reach the job as null. The label, first address line, landmark,
     * coordinates and area id come from the caller.
     */
    public void create_address(String label, String mobile_number,
                               String address1, String area_id, String landmark, String lat,
                               String lng, Request request) {
        // Queues a CreateAddressJob in the background and returns at once. Nothing is returned
        // here, and request is handed to the job.
        // The job sends its fields in the order address1, address2, landmark, latitude, longitude,
        // kind, label, city, area id.
        jobManager.addJobInBackground(new CreateAddressJob(address1, null, landmark, lat, lng, null,
                label, null, area_id, request));
    }

    /**
     * Queues a CreateFavoriteJob for the product id. The job reports through request.
     */
    public void create_favorite(String productId, Request request) {
        jobManager.addJobInBackground(new CreateFavoriteJob(productId, request));
    }

    /**
     * Deletes one address by id. On a 2xx reply the returned entity goes to the listener, with
     * null as the included list.
     */
    public void deleteAddressById(String id, final CallbackListener.SingleEntityListener callback) {
        Prefkey token = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(token))) {
            token = Prefkey.session_temporary_token;
        }
        String bearer = String.format("Token %s", Preferences.getString(token));
        apiService.remove_address(bearer, id).enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                if (callback != null) {
                    if (response.isSuccessful()) {
                        SingleEntityResponse baseResponse = response.body();
                        callback.onSuccess(baseResponse.data, null);
                    } else {
                        callback.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable throwable) {
                if (callback != null)
                    callback.onFailed(throwable);
            }
        });
    }

    /**
     * Deletes a stored payment card. The single returned entity is wrapped by
     * Collections.singletonList, an immutable one-element list, because this listener type takes a
     * list.
     */
    public void deletePaymentCard(String id, final CallbackListener.SingleEntityDataListener callback){
        Prefkey token = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(token))) {
            token = Prefkey.session_temporary_token;
        }
        String bearer = String.format("Token %s", Preferences.getString(token));
        apiService.deletePaymentCard(bearer,id).enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                if(response.isSuccessful() && response.body() != null){
                    if(callback != null)
                        callback.onSuccess(Collections.singletonList(response.body().data));
                }else {
                    if(callback != null)
                        callback.onFailed(response);
                }
            }

            @Override
            public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable throwable) {
                if(callback != null)
                    callback.onFailed(throwable);
            }
        });
    }

    /**
     * Queues a DeleteProfileJob. The job takes no user id from here, only the Request it reports
     * to.
     */
    public void delete_profile(Request request) {
        jobManager.addJobInBackground(new DeleteProfileJob(request));
    }

    /**
     * Deletes a consignment rating category by its public id through delete_consignment_category.
     * On success the listener gets the returned data and an empty included list.
     */
    public void delete_rating_categories(String publicId, final CallbackListener.SingleEntityListener callback) {
        Prefkey token = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(token))) {
            token = Prefkey.session_temporary_token;
        }
        String bearer = String.format("Token %s", Preferences.getString(token));
        apiService.delete_consignment_category(bearer, publicId)
                .enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<SingleEntityResponse> call,
                                   @NonNull Response<SingleEntityResponse> response) {
                // A 2xx status alone is not enough: the body must also be present before onSuccess
                // is called.
                if (response.isSuccessful() && response.body() != null) {
                    if (callback != null)
                        callback.onSuccess(response.body().data, new ArrayList<>());
                } else {
                    if (callback != null)
                        callback.onFailed(response);
                }
            }

            @Override
            public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable throwable) {
                if (callback != null)
                    callback.onFailed(throwable);
            }

        });
    }

    /**
     * Follows the same flow as delete_rating_categories but removes a replacement rating through
     * delete_replacement_rating. The reply is handled the same way.
     */
    public void delete_replacement_rating(String publicId, final CallbackListener.SingleEntityListener callback) {
        Prefkey token = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(token))) {
            token = Prefkey.session_temporary_token;
        }
        String bearer = String.format("Token %s", Preferences.getString(token));
        apiService.delete_replacement_rating(bearer, publicId)
                .enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<SingleEntityResponse> call,
                                   @NonNull Response<SingleEntityResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (callback != null)
                        callback.onSuccess(response.body().data, new ArrayList<>());
                } else {
                    if (callback != null)
                        callback.onFailed(response);
                }
            }

            @Override
            public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable throwable) {
                if (callback != null)
                    callback.onFailed(throwable);
            }

        });
    }

    public void finishing_sign_up(String email, Request request) {
        // The email argument goes to the job as given and is not read from Preferences.
        jobManager.addJobInBackground(new FinishingSignUpJob(email, request));
    }

    /**
     * Queues a ForgotPasswordJob for the email, which reports through request. No token is read
     * here.
     */
    public void forgot_password(String email, Request request) {
        jobManager.addJobInBackground(new ForgotPasswordJob(email, request));
    }

    /**
     * Fetches one address with "area.city" included. included therefore carries the address's area
     * and that area's city next to the address entity.
     */
    public void getAddressById(String id, final CallbackListener.SingleEntityListener callback) {
        Prefkey token = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(token))) {
            token = Prefkey.session_temporary_token;
        }
        String bearer = String.format("Token %s", Preferences.getString(token));
        apiService.get_address_by_id(bearer, id, "area.city")
                .enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (callback != null) {
                        // data is the address, and included is passed as a list for the listener
                        // to resolve the area and city.
                        callback.onSuccess(response.body().data, Arrays.asList(response.body().included));
                    }
                } else {
                    if (callback != null)
                        callback.onFailed(response);
                }
            }

            @Override
            public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable throwable) {
                if (callback != null)
                    callback.onFailed(throwable);
            }
        });
    }

    /**
     * Pages through checkouts with one status, newest change of delivery status first, because the
     * leading minus in "-delivery-status-updated-at" makes that sort descending. meta goes to the
     * listener for paging.
     */
    public void getAllCheckoutsByStatus(String status, int page, int size, final CallbackListener.PaginationMultiEntityListener callback) {
        Prefkey token = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(token))) {
            token = Prefkey.session_temporary_token;
        }
        String bearer = String.format("Token %s", Preferences.getString(token));
        apiService.get_all_checkouts(bearer,
                status,
                "-delivery-status-updated-at",
                "job-orders.shop,job-orders.discounts,job-orders.deliverables,job-orders.job-order-fmcg-campaign-vouchers",
                page, size)
                .enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (callback != null) {
                    if (response.isSuccessful()) {
                        MultiEntityResponse baseListResponse = response.body();
                        // The listener gets meta, data and included in that order. meta carries
                        // the paging information the screen needs to ask for the next page.
                        callback.onSuccess(baseListResponse.meta, Arrays.asList(baseListResponse.data), Arrays.asList(baseListResponse.included));
                    } else {
                        callback.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (callback != null)
                    callback.onFailed(t);
            }
        });
    }

    /**
     * Uses the same paging and sort as getAllCheckoutsByStatus but lists job orders. Its includes
     * sit at the job-order level, such as "shop" and "deliverables", instead of under
     * "job-orders.".
     */
    public void getAllJobOrderByStatus(String status, int page, int size, final CallbackListener.PaginationMultiEntityListener callback) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        String bearer = String.format("Token %s", token);
        // The include list also pulls in each deliverable's product campaign vouchers and the
        // products' weights, so the history rows can be drawn without further requests.
        apiService.get_all_job_order_history(bearer, status,
                "-delivery-status-updated-at",
                "shop,deliverables,discounts,job-order-fmcg-campaign-vouchers,checkout,products,deliverables.product.fmcg-campaign.fmcg-campaign-vouchers,product.weights",
                page, size)
                .enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (callback != null) {
                    if (response.isSuccessful()) {
                        MultiEntityResponse baseListResponse = response.body();
                        callback.onSuccess(baseListResponse.meta,
                                Arrays.asList(baseListResponse.data),
                                Arrays.asList(baseListResponse.included));
                    } else {
                        callback.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (callback != null)
                    callback.onFailed(t);
            }
        });
    }

    /**
     * pageSize and pageNumber are strings and are passed through untouched. location is passed as
     * the caller formatted it.
     */
    public void getAllTableRestaurantByAround(final String pageSize, final String pageNumber, final String location, final CallbackListener.OnBindListener callback) {
        Prefkey token = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(token))) {
            token = Prefkey.session_temporary_token;
        }
        String bearer = String.format("Token %s", Preferences.getString(token));
        // Searches within "10,km" of location, filters on two "online" values
        // and sorts by id descending.
        apiService.getAllTableAddressByAround(bearer, pageSize, pageNumber, location, "10,km", "online", "online", "-id", "restaurant,next-daily-discounted-reservation-time-slots,restaurant.cuisines,city,terms-and-conditions,landmarks").enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                // Only a 2xx reply reaches onBindSuccess. A non-2xx status calls neither listener
                // method, and only a failed transport reaches onBindError.
                if (response.isSuccessful()) {
                    if (callback != null)
                        callback.onBindSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (callback != null)
                    callback.onBindError(t);
            }
        });
    }

    /**
     * The caller supplies the token. Results are sorted by priority, then monthly popularity, then
     * id, each descending because of its leading minus.
     */
    public void getAllTableRestaurantByCity(String access_token, String pageSize, String pageNumber, String cityId, final BindMultipleInteractor.OnBindListenerFirst callback) {
        apiService.get_all_table_address_by_city(String.format("Token %s", access_token),
                "restaurant,restaurant.cuisines,city,terms-and-conditions,landmarks,next-daily-discounted-reservation-time-slots,next-available-discounted-reservation-time-slot",
                pageSize, pageNumber, cityId, "online", "online", "-priority,-monthly-popular-score,-id")
                .enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (callback != null)
                    callback.onBindSuccessFirst(response.body());
            }

            // A transport failure goes to onBindErrorFirst, the First half of the two-part
            // listener.
            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (callback != null)
                    callback.onBindErrorFirst(t);
            }
        });
    }

    /**
     * Mirrors getAllTableRestaurantByCity, with the same includes, filters and sort. It filters by
     * landmark name instead of city id and reports through the Second callbacks.
     */
    public void getAllTableRestaurantByLandmark(String access_token, String pageSize,
                                                String pageNumber, String landmarkName, final BindMultipleInteractor.OnBindListenerSecond callback) {
        apiService.get_all_table_restaurants_by_landmark(String.format("Token %s", access_token), "restaurant,restaurant.cuisines,city,terms-and-conditions,landmarks,next-daily-discounted-reservation-time-slots,next-available-discounted-reservation-time-slot", pageSize, pageNumber, landmarkName, "online", "online", "-priority,-monthly-popular-score,-id")
                .enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (callback != null)
                    callback.onBindSuccessSecond(response.body());
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (callback != null)
                    callback.onBindErrorSecond(t);
            }
        });
    }

    /**
     * Sends the typed address text and reports the suggested entities as a list. The header uses
     * the stored token, not a caller-supplied one.
     */
    public void getAutocompleteAddress(final String address, final CallbackListener.MultiEntityDataListener callback) {
        Prefkey token = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(token))) {
            token = Prefkey.session_temporary_token;
        }
        String bearer = String.format("Token %s", Preferences.getString(token));
        apiService.get_autocomplete_address(bearer, address)
                .enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                MultiEntityResponse multiEntityResponse = response.body();
                // The body is checked for null together with the status. A 2xx reply without a
                // body goes to onFailed with the Response.
                if (response.isSuccessful() && multiEntityResponse != null) {
                    if (callback != null) {
                        callback.onSuccess(Arrays.asList(multiEntityResponse.data));
                    }
                } else {
                    if (callback != null)
                        callback.onFailed(response);
                }
            }

            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable throwable) {
                if (callback != null)
                    callback.onFailed(throwable);
            }
        });
    }

    /**
     * Fetches banners for the "service-selection" placement, filtered to "active" and sorted by
     * descending priority. The listener gets the banner list and null as the included list.
     */
    public void getBannerByServices(final CallbackListener.MultiEntityListener callback) {
        Prefkey token = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(token))) {
            token = Prefkey.session_temporary_token;
        }
        String bearer = String.format("Token %s", Preferences.getString(token));
        apiService.getBannerByServices(bearer, "service-selection", "active", "-priority").enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (callback != null) {
                    if (response.isSuccessful()) {
                        MultiEntityResponse baseListResponse = response.body();
                        callback.onSuccess(Arrays.asList(baseListResponse.data), null);
                    } else {
                        callback.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (callback != null)
                    callback.onFailed(t);
            }
        });
    }

    /**
     * The first filter joins three values with semicolons, so area id "12" becomes
     * "12;external-page;active". The placement is "store-selection", and banners sort by ascending
     * priority because "priority" has no minus.
     */
    public void getBannersByAreaId(String id, final CallbackListener.MultiEntityListener callback) {
        Prefkey token = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(token))) {
            token = Prefkey.session_temporary_token;
        }
        String bearer = String.format("Token %s", Preferences.getString(token));
        // The include list brings in each banner's linked product or department with its campaign
        // vouchers, weights, aisles and buy-x-take-y data, so a tapped banner can open without
        // another request.
        apiService.get_banners_by_area_id(bearer, id + ";external-page;active", "store-selection", "product.fmcg-campaign.fmcg-campaign-vouchers,product.weights,department.aisles,product.take-y-products,product.take-y-weight", "priority").enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                if (callback != null) {
                    if (response.isSuccessful() && response.body() != null) {
                        MultiEntityResponse baseListResponse = response.body();
                        callback.onSuccess(Arrays.asList(baseListResponse.data), Arrays.asList(baseListResponse.included));
                    } else {
                        callback.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable t) {
                if (callback != null)
                    callback.onFailed(t);
            }
        });
    }

    /**
     * Sends the same request as getBannersByAreaId except for the placement value
     * "job-order-tracking". id is still joined as "<id>;external-page;active".
     */
    public void getBannersByJobOrderTracking(String id, final CallbackListener.MultiEntityListener callback) {
        Prefkey token = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(token))) {
            token = Prefkey.session_temporary_token;
        }
        String bearer = String.format("Token %s", Preferences.getString(token));
        apiService.get_banners_by_area_id(bearer, id + ";external-page;active", "job-order-tracking", "product.fmcg-campaign.fmcg-campaign-vouchers,product.weights,department.aisles,product.take-y-products,product.take-y-weight", "priority").enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                if (callback != null) {
                    if (response.isSuccessful() && response.body() != null) {
                        MultiEntityResponse baseListResponse = response.body();
                        callback.onSuccess(Arrays.asList(baseListResponse.data), Arrays.asList(baseListResponse.included));
                    } else {
                        callback.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable t) {
                if (callback != null)
                    callback.onFailed(t);
            }
        });
    }

    /**
     * This is the only call on billApiService. It sends no authorization header and gets back a
     * Category object rather than an entity envelope.
     */
    public void getBillCategory(final CallbackListener.BillObjectListener callback) {
        billApiService.get_category().enqueue(new Callback<Category>() {
            @Override
            public void onResponse(Call<Category> call, Response<Category> response) {
                // This method needs a non-null listener. Both response branches call it without a
                // check, and only onFailure guards against null.
                if (response.isSuccessful())
                    callback.onSuccess(response.body());
                else
                    callback.onFailed(response);
            }

            @Override
            public void onFailure(Call<Category> call, Throwable t) {
                if (callback != null)
                    callback.onFailed(t);
            }
        });
    }

    /**
     * Fetches the biller categories with "billers" included. included therefore holds the biller
     * entities that the categories refer to.
     */
    public void getBillers(final CallbackListener.MultiEntityListener callback) {
        Prefkey token = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(token))) {
            token = Prefkey.session_temporary_token;
        }
        String bearer = String.format("Token %s", Preferences.getString(token));
        apiService.get_biller_category_with_billers(bearer, "billers").enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                // As in getBillCategory, both response branches use callback without a null check,
                // so the caller must pass a listener.
                if (response.isSuccessful()) {
                    callback.onSuccess(Arrays.asList(response.body().data), Arrays.asList(response.body().included));
                } else {
                    callback.onFailed(response);
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (callback != null)
                    callback.onFailed(t);
            }
        });
    }


    /**
     * Fetches a shop's departments that have buy-x-take-y products, in either stock status, with
     * "aisles" included. The fixed true is passed as the endpoint's buy-x-take-y flag argument.
     */
    public void getBuyXTakeYDepartment(String shopId, CallbackListener.MultiEntityListener callback) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        apiService.get_buy_x_take_y_department(
                String.format("Token %s", token),
                true,
                "available,out",
                shopId,
                "aisles"
        ).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                if (callback != null) {
                    if (response.isSuccessful()) {
                        // The body is passed on as data and included lists, so the listener gets
                        // the departments and their aisles side by side.
                        MultiEntityResponse data = response.body();
                        callback.onSuccess(
                                Arrays.asList(data.data),
                                Arrays.asList(data.included));
                    } else {
                        callback.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable throwable) {
                if (callback != null) {
                    callback.onFailed(throwable);
                }
            }
        });
    }

    /**
     * Paged products for one department in a shop, carrying the meta block for pagination. The
     * request asks for both the available and out statuses.
     */
    public void getBuyXTakeYDepartmentProductsPreview(@NonNull String shopId,
                                                      @NonNull String departmentId,
                                                      int page, int pageSize,
                                                      CallbackListener.PaginationMultiEntityListener callback) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        // The booleans true and false, the status filter, the sort string and the include list are
        // the same on every call. Only shopId, departmentId, page and pageSize come from the
        // caller.
        apiService.get_buy_x_take_y_product_by_department_preview(
                String.format("Token %s", token),
                shopId,
                departmentId,
                true,
                false,
                "available,out",
                "fmcg-campaign.status=active,-monthly-popular-score,-updated-at",
                "weights,aisle,fmcg-campaign.fmcg-campaign-vouchers,chz-campaign,take-y-products,take-y-weight",
                page,
                pageSize
        ).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                if (callback != null) {
                    // A 2xx reply with a body passes meta, data and included. A 2xx reply without
                    // a body counts as a failure.
                    if (response.isSuccessful() && response.body() != null) {
                        callback.onSuccess(
                                response.body().meta,
                                Arrays.asList(response.body().data),
                                Arrays.asList(response.body().included));
                    } else {
                        callback.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable throwable) {
                if (callback != null) {
                    callback.onFailed(throwable);
                }
            }
        });
    }

    /**
     * Fetches a page of categories with their shops, five categories per page. The other literal
     * strings, "8" among them, are fixed for every call. Only the token, areaId and page vary.
     */
    public void getCategoriesWithShops(String areaId, int page, CallbackListener.PaginationMultiEntityListener callback) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        apiService.getCategoriesWithShopped(
                String.format("Token %s", token),
                areaId,
                "open,closed",
                "8",
                "minimum-spend-in-cents,discount-in-cents",
                "name,description,code,priority,kind,shop-in-shop,status,mobile-icon-path,mobile-shop-in-shop-banner-path,fmcg-campaign-vouchers",
                "banner-background-color,express,location-name,name,background-color,logo-path,mobile-banner-path,status,priority,available-products-count,products-on-sale-count,express-delivery-time-in-minutes,delivery-fee-in-cents,new-arrival-products-count,popular-products-count,next-delivery-phrase,next-delivery-from,products-with-buy-x-take-y-count,active-fmcg-campaigns,departments",
                "-priority",
                "shops,active-fmcg-campaigns,active-fmcg-campaigns.fmcg-campaign-vouchers",
                page,
                5
        ).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (callback != null) {
                    // Success needs a 2xx status, a body and non-null data and included arrays. A
                    // 200 reply without included therefore goes to onFailed.
                    if (response.isSuccessful() && response.body() != null && response.body().data != null && response.body().included != null) {
                        callback.onSuccess(
                                response.body().meta,
                                Arrays.asList(response.body().data),
                                Arrays.asList(response.body().included));
                    } else {
                        callback.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable throwable) {
                if (callback != null) {
                    callback.onFailed(throwable);
                }
            }
        });
    }

    /**
     * Fetches one checkout without includes and passes only its data entity. A 2xx reply with an
     * empty body is reported as a failure with the Response.
     */
    public void getCheckoutByID(String checkoutId, CallbackListener.SingleEntityDataListener callback) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        apiService.get_checkout(
                String.format("Token %s", token),
                checkoutId).enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                if (callback != null) {
                    if (response.isSuccessful()) {
                        SingleEntityResponse res = response.body();
                        if (res != null) {
                            callback.onSuccess(res.data);
                        } else {
                            callback.onFailed(response);
                        }
                    } else {
                        callback.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable throwable) {
                if (callback != null) {
                    callback.onFailed(throwable);
                }
            }
        });
    }

    /**
     * This differs from getCheckoutByID, which has nearly the same name. It calls get_checkouts
     * with job-order includes and hands the body's data and its included list to a
     * SingleEntityListener.
     */
    public void getCheckoutById(String checkoutId, CallbackListener.SingleEntityListener listener) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        // The include list reaches down to each deliverable's replacement, so replaced items
        // arrive in the same reply as the checkout's job orders.
        apiService.get_checkouts(
                String.format("Token %s", token),
                checkoutId,
                "job-orders,job-orders.shop,job-orders.discounts,job-orders.deliverables.replacement,job-orders.job-order-fmcg-campaign-vouchers").enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (listener != null) {
                    if (response.isSuccessful()) {
                        MultiEntityResponse data = response.body();
                        if (data != null) {
                            listener.onSuccess(
                                    data.data,
                                    Arrays.asList(data.included));
                        } else {
                            listener.onFailed(response);
                        }
                    } else {
                        listener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable throwable) {
                if (listener != null) {
                    listener.onFailed(throwable);
                }
            }
        });
    }

    /**
     * Fetches cities for a service, sorted by descending priority, using the caller's token. A
     * non-2xx status reaches no listener method.
     */
    public void getCities(String token, String service, BindInteractor.OnBindListener listener) {
        apiService.get_city(String.format("Token %s", token), service, "-priority").enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (response.isSuccessful()) {
                    if (null != listener) {
                        listener.onBindSuccess(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (null != listener) {
                    listener.onBindError(t);
                }
            }
        });
    }

    /**
     * Sends the same request as getCities, but a non-2xx reply also reaches onBindErrorFirst with
     * the Response, and results go to the First callbacks.
     */
    public void getCitiesLocation(String token, String service, BindMultipleInteractor.OnBindListenerFirst listener) {
        apiService.get_city(String.format("Token %s", token), service, "-priority").enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (response.isSuccessful()) {
                    if (null != listener) {
                        listener.onBindSuccessFirst(response.body());
                    }
                } else {
                    if (null != listener) {
                        listener.onBindErrorFirst(response);
                    }
                }

            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (null != listener) {
                    listener.onBindErrorFirst(t);
                }
            }
        });
    }

    /**
     * Asks for page 1 with a page size of 500, so the whole country list is expected in one reply.
     * Only the data list is reported.
     */
    public void getCountries(final CallbackListener.MultiEntityDataListener callback) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        apiService.get_countries(String.format("Token %s", token), 1, 500).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (callback != null) {
                        callback.onSuccess(Arrays.asList(response.body().data));
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable throwable) {
                if (callback != null) {
                    callback.onFailed(throwable);
                }
            }
        });
    }

    /**
     * The "10" is passed as a string in the endpoint's second argument. On success the listener
     * gets the whole response body, not a list.
     */
    public void getCuisines(String token, CallbackListener.MultiEntityBindListener listener) {
        apiService.getCuisines(String.format("Token %s", token), "10")
                .enqueue(new Callback<MultiEntityResponse>() {
                    @Override
                    public void onResponse(Call<MultiEntityResponse> call,
                                           Response<MultiEntityResponse> response) {
                        if (response.isSuccessful()) {
                            if (listener != null) {
                                listener.onSuccess(response.body());
                            }
                        } else {
                            if (listener != null) {
                                listener.onError(response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                        if (listener != null) {
                            listener.onError(t);
                        }
                    }
                });
    }

    /**
     * This method needs a non-null listener. onResponse uses it without a check, and only
     * onFailure guards against null.
     */
    public void getCustomerProfile(CallbackListener.MultiEntityListener listener) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        apiService.get_customer_profile(String.format("Token %s", token))
                .enqueue(new Callback<MultiEntityResponse>() {
                    @Override
                    public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                        if (response.isSuccessful()) {
                            MultiEntityResponse data = response.body();
                            // Passes the profile entities and null as the included list, because
                            // this request asks for no includes.
                            listener.onSuccess(
                                    Arrays.asList(data.data),
                                    null);
                        } else {
                            listener.onFailed(response);
                        }
                    }

                    @Override
                    public void onFailure(Call<MultiEntityResponse> call, Throwable throwable) {
                        if (listener != null) {
                            listener.onFailed(throwable);
                        }
                    }
                });
    }

    /**
     * Includes "user.referrers.profile", so the users who referred this customer and their
     * profiles arrive in included.
     */
    public void getCustomerReferral(CallbackListener.MultiEntityListener listener) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        apiService.get_customer_referral(
                String.format("Token %s", token),
                "user.referrers.profile")
                .enqueue(new Callback<MultiEntityResponse>() {
                    @Override
                    public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                        // As in getCustomerProfile, the response branches call listener without a
                        // null check, so a listener must be supplied.
                        if (response.isSuccessful()) {
                            MultiEntityResponse data = response.body();
                            listener.onSuccess(
                                    Arrays.asList(data.data),
                                    Arrays.asList(data.included)
                            );
                        } else {
                            listener.onFailed(response);
                        }
                    }

                    @Override
                    public void onFailure(Call<MultiEntityResponse> call, Throwable throwable) {
                        if (listener != null) {
                            listener.onFailed(throwable);
                        }
                    }
                });
    }

    /**
     * Asks for products with free delivery in an area: the campaign status "active", both stock
     * states, a fixed 0, and the filter that keeps products whose chz-campaign-free-delivery is
     * true.
     */
    public void getDHZProductsByAreaId(String areaId, CallbackListener.MultiEntityListener listener) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        apiService.get_dhz_products(
                String.format("Token %s", token),
                areaId,
                "active",
                "available,out",
                0,
                "products.chz-campaign-free-delivery=[true]",
                "products.weights,products.take-y-weight,products.take-y-products,shop,chz-campaign"

        ).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (listener != null) {
                    if (response.isSuccessful()) {
                        MultiEntityResponse data = response.body();
                        // A 2xx reply with no body calls neither listener method. The caller waits
                        // without an answer in that case.
                        if (data != null) {
                            listener.onSuccess(
                                    Arrays.asList(data.data),
                                    Arrays.asList(data.included));

                        }
                    } else {
                        listener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable throwable) {
                if (listener != null) {
                    listener.onFailed(throwable);
                }
            }
        });
    }

    /**
     * Returns a department's product page as an Observable. Nothing is sent until the caller
     * subscribes, and the caller is responsible for choosing schedulers and handling errors.
     */
    public Observable<MultiEntityResponse> getDepartmentProducts(String department,
                                                                 String shopId,
                                                                 int page, int pageSize) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        // The status filter, sort and includes match getDepartmentProductsPreview, which reports
        // the same query through a listener instead.
        return apiService.get_observable_product_by_department_preview(
                String.format("Token %s", token),
                department,
                "available,out",
                "-monthly-popular-score,-updated-at",
                "weights,aisle,fmcg-campaign.fmcg-campaign-vouchers,chz-campaign,take-y-products,take-y-weight",
                page,
                pageSize
        );
    }

    /**
     * Callback form of getDepartmentProducts. It sends the same status filter, sort and includes,
     * and gives the listener meta for paging.
     */
    public void getDepartmentProductsPreview(@NonNull String department,
                                             int page,
                                             int pageSize,
                                             CallbackListener.PaginationMultiEntityListener callback) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        apiService.get_product_by_department_preview(
                String.format("Token %s", token),
                department,
                "available,out",
                "-monthly-popular-score,-updated-at",
                "weights,aisle,fmcg-campaign.fmcg-campaign-vouchers,chz-campaign,take-y-products,take-y-weight",
                page,
                pageSize
        ).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                if (callback != null) {
                    // A 2xx reply with a body passes meta, data and included. Any other reply goes
                    // to onFailed with the Response.
                    if (response.isSuccessful() && response.body() != null) {
                        callback.onSuccess(
                                response.body().meta,
                                Arrays.asList(response.body().data),
                                Arrays.asList(response.body().included));
                    } else {
                        callback.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable throwable) {
                if (callback != null) {
                    callback.onFailed(throwable);
                }
            }
        });
    }

    /**
     * Fetches a shop's departments with their aisles included, so a department menu and its aisle
     * lists come from one request.
     */
    public void getDepartmentsByShopId(String shopId, CallbackListener.MultiEntityListener listener) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        apiService.get_departments_by_shop_id(
                String.format("Token %s", token),
                shopId,
                "aisles")
                .enqueue(new Callback<MultiEntityResponse>() {
                    @Override
                    public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                        if (listener != null) {
                            if (response.isSuccessful()) {
                                MultiEntityResponse data = response.body();
                                listener.onSuccess(
                                        Arrays.asList(data.data),
                                        Arrays.asList(data.included)
                                );
                            } else {
                                listener.onFailed(response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MultiEntityResponse> call, Throwable throwable) {
                        if (listener != null) {
                            listener.onFailed(throwable);
                        }
                    }
                });
    }

    /**
     * true and the two "1" strings are fixed for every call. areaId is the only caller value in
     * the query, and the campaign includes bring each shop's vouchers.
     */
    public void getExpressStores(String areaId, CallbackListener.MultiEntityListener listener) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        apiService.getServiceShops(
                String.format("Token %s", token),
                "active-fmcg-campaigns,active-fmcg-campaigns.fmcg-campaign-vouchers",
                true,
                areaId,
                "1",
                "1")
                .enqueue(new Callback<MultiEntityResponse>() {
                    @Override
                    public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                        if (listener != null) {
                            // Success needs non-null data and included arrays as well as a 2xx
                            // body. A reply that lacks included is passed to onFailed.
                            if (response.isSuccessful() && response.body() != null && response.body().data != null && response.body().included != null) {
                                listener.onSuccess(
                                        Arrays.asList(response.body().data),
                                        Arrays.asList(response.body().included)
                                );
                            } else {
                                listener.onFailed(response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MultiEntityResponse> call, Throwable throwable) {
                        if (listener != null) {
                            listener.onFailed(throwable);
                        }
                    }
                });
    }

    /**
     * Fetches the products of one campaign in a shop with their aisle and chz-campaign included,
     * covering both in-stock and out-of-stock products.
     */
    public void getFMCGProducts(
            String shopId,
            String campaignId,
            final CallbackListener.MultiEntityListener callback) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        apiService.get_aisle_by_campaign(
                String.format("Token %s", token),
                shopId,
                campaignId,
                "available,out",
                "aisle,chz-campaign"
        ).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                // On a 2xx reply the data and included arrays are passed on as lists, and the
                // listener is checked for null before use.
                if (response.isSuccessful()) {
                    if (callback != null)
                        callback.onSuccess(
                                Arrays.asList(response.body().data),
                                Arrays.asList(response.body().included));
                } else {
                    if (callback != null) {
                        callback.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (callback != null) {
                    callback.onFailed(t);
                }
            }
        });
    }

    /**
     * isDelivery picks the FAQ set: true asks for the delivery-tracking categories and false for
     * the general ones. Both sort by descending priority and pass true.
     */
    public void getFaqCategories(boolean isDelivery, CallbackListener.MultiEntityListener listener) {
        // These raw lists are created on each call and captured by the callback. They start empty,
        // so the listener sees exactly one reply's data.
        List multiEntityDataArrayList = new ArrayList<>();
        List multiEntityResponseArrayList = new ArrayList<>();
        Call<MultiEntityResponse> call;
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        if (isDelivery) {
            call = apiService.getFaqTrackDelivery(
                    String.format("Token %s", token),
                    "-priority",
                    true);
        } else {
            call = apiService.getFaqTrackGeneral(
                    String.format("Token %s", token),
                    "-priority",
                    true);
        }

        call.enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                // A 2xx reply with a body fills both lists before the listener is called. Any
                // other reply goes to onFailed with the Response.
                if (response.isSuccessful() && response.body() != null) {
                    multiEntityDataArrayList.addAll(Arrays.asList(response.body().data));
                    // The second list holds the whole response object as its only element, not the
                    // included entities. The listener reaches meta or included through that
                    // object.
                    multiEntityResponseArrayList.addAll(Arrays.asList(new MultiEntityResponse[]{response.body()}));
                    if (listener != null) {
                        listener.onSuccess(multiEntityDataArrayList, multiEntityResponseArrayList);
                    }
                } else {
                    if (listener != null) {
                        listener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable throwable) {
                if (listener != null) {
                    listener.onFailed(throwable);
                }
            }
        });
    }


    /**
     * Fetches the questions of one FAQ category, sorted by descending priority, and reports them
     * the way getFaqCategories does.
     */
    public void getFaqQuestions(String categoryId, CallbackListener.MultiEntityListener mListener) {
        List mData = new ArrayList<>();
        List mResponse = new ArrayList<>();
        Prefkey mPreftoken = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(mPreftoken))) {
            mPreftoken = Prefkey.session_temporary_token;
        }
        String p_token = Preferences.getString(mPreftoken);
        apiService.getFaqQuestions(String.format("Token %s", p_token), "-priority", categoryId).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (response.isSuccessful()) {
                    mData.addAll(Arrays.asList(response.body().data));
                    // Arrays.asList on one object gives a one-element list, so mResponse holds the
                    // response itself as in getFaqCategories.
                    mResponse.addAll(Arrays.asList(response.body()));
                    if (mListener != null) mListener.onSuccess(mData, mResponse);
                } else {
                    if (mListener != null) mListener.onFailed(response);
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (mListener != null) mListener.onFailed(t);
            }
        });
    }

    /**
     * Lists favourites in a shop, keeping only "available" products. The two flags choose both the
     * sort and which endpoint is used.
     */
    public void getFavorites(String shopId, boolean isPurchased, boolean isPurchaseCount, int page, int pageSize, CallbackListener.PaginationMultiEntityListener listener) {
        Prefkey mPreftoken = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(mPreftoken))) {
            mPreftoken = Prefkey.session_temporary_token;
        }
        String p_token = Preferences.getString(mPreftoken);
        // Newest favourite first unless a flag changes it. isPurchased wins over isPurchaseCount:
        // with both true the sort is "-product.purchased_products.purchased-at".
        String sort = "-created-at";
        if (isPurchased) {
            sort = "-product.purchased_products.purchased-at";
        } else if (isPurchaseCount) {
            sort = "-product.purchased_products.purchase_count";
        }
        Call<MultiEntityResponse> call;
        // Either flag sends the request to the filtered endpoint with the extra true. With both
        // flags false the plain endpoint is used, with the "-created-at" sort.
        if (isPurchaseCount || isPurchased) {
            call = apiService.get_favorites_with_filter(String.format("Token %s", p_token), shopId, "available", true, page, pageSize, sort, "product.fmcg-campaign.fmcg-campaign-vouchers,product.weights,chz-campaign,product.take-y-products,product.take-y-weight");
        } else {
            call = apiService.get_favorites_all(String.format("Token %s", p_token), shopId, "available", page, pageSize, sort, "product.fmcg-campaign.fmcg-campaign-vouchers,product.weights,chz-campaign,product.take-y-products,product.take-y-weight");
        }
        call.enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable throwable) {
                if (listener != null) {
                    listener.onFailed(throwable);
                }
            }

            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                if (listener != null) {
                    // A 2xx reply with a body passes meta, data and included for paging. Anything
                    // else reaches onFailed, including a 2xx reply with no body.
                    if (response.isSuccessful() && response.body() != null) {
                        listener.onSuccess(response.body().meta, Arrays.asList(response.body().data), Arrays.asList(response.body().included));
                    } else {
                        listener.onFailed(response);
                    }
                }
            }
        });
    }

    /**
     * Fetches a page of brand filters for one aisle in a shop, sorted by name and covering both
     * stock states. q is the search text passed through unchanged.
     */
    public void getFilterBrandsAislePerShop(String shopId, String aisle, String q, int page, int pageSize, CallbackListener.PaginationMultiEntityListener mListener) {
        List mData = new ArrayList<>();
        List mResponse = new ArrayList<>();
        Prefkey mPreftoken = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(mPreftoken))) {
            mPreftoken = Prefkey.session_temporary_token;
        }
        String p_token = Preferences.getString(mPreftoken);
        apiService.get_brand_filters_aisle_paginate(String.format("Token %s", p_token), shopId, aisle, q, "available,out", "name", page, pageSize).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (response.isSuccessful()) {
                    mData.addAll(Arrays.asList(response.body().data));
                    // mResponse gets the whole response object as its only element, and meta is
                    // passed separately for paging.
                    mResponse.addAll(Arrays.asList(response.body()));
                    if (mListener != null)
                        mListener.onSuccess(response.body().meta, mData, mResponse);
                } else {
                    if (mListener != null) mListener.onFailed(response);
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (mListener != null) mListener.onFailed(t);
            }
        });
    }

    /**
     * Same as the aisle variant, but scoped by departmentId instead of an aisle.
     */
    public void getFilterBrandsDepartmentPerShop(String shopId, String departmentId, String q, int page, int pageSize, CallbackListener.PaginationMultiEntityListener mListener) {
        List mData = new ArrayList<>();
        List mResponse = new ArrayList<>();
        Prefkey mPreftoken = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(mPreftoken))) {
            mPreftoken = Prefkey.session_temporary_token;
        }
        String p_token = Preferences.getString(mPreftoken);
        // Sends the same status filter, sort and paging as the aisle variant. departmentId goes
        // where the aisle variant sends its aisle id.
        apiService.get_brand_filters_department_paginate(String.format("Token %s", p_token), shopId, departmentId, q, "available,out", "name", page, pageSize).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (response.isSuccessful()) {
                    mData.addAll(Arrays.asList(response.body().data));
                    mResponse.addAll(Arrays.asList(response.body()));
                    if (mListener != null)
                        mListener.onSuccess(response.body().meta, mData, mResponse);
                } else {
                    if (mListener != null) mListener.onFailed(response);
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (mListener != null) mListener.onFailed(t);
            }
        });
    }

    /**
     * The buy-x-take-y form of the aisle brand filter. The extra true sits between the status
     * filter and the sort, and the rest matches getFilterBrandsAislePerShop.
     */
    public void getFilterBuyXYBrandsAislePerShop(String shopId, String aisle, String q, int page, int pageSize, CallbackListener.PaginationMultiEntityListener mListener) {
        List mData = new ArrayList<>();
        List mResponse = new ArrayList<>();
        Prefkey mPreftoken = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(mPreftoken))) {
            mPreftoken = Prefkey.session_temporary_token;
        }
        String p_token = Preferences.getString(mPreftoken);
        apiService.get_buyxy_brand_filters_aisle_paginate(String.format("Token %s", p_token), shopId, aisle, q, "available,out", true, "name", page, pageSize).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (response.isSuccessful()) {
                    mData.addAll(Arrays.asList(response.body().data));
                    mResponse.addAll(Arrays.asList(response.body()));
                    if (mListener != null)
                        mListener.onSuccess(response.body().meta, mData, mResponse);
                } else {
                    if (mListener != null) mListener.onFailed(response);
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (mListener != null) mListener.onFailed(t);
            }
        });
    }

    /**
     * The buy-x-take-y form of the department brand filter. It sends the same fixed true and name
     * sort and reports in the same way.
     */
    public void getFilterBuyXYBrandsDepartmentPerShop(String shopId, String departmentId, String q, int page, int pageSize, CallbackListener.PaginationMultiEntityListener mListener) {
        List mData = new ArrayList<>();
        List mResponse = new ArrayList<>();
        Prefkey mPreftoken = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(mPreftoken))) {
            mPreftoken = Prefkey.session_temporary_token;
        }
        String p_token = Preferences.getString(mPreftoken);
        apiService.get_buyxy_brand_filters_department_paginate(String.format("Token %s", p_token), shopId, departmentId, q, "available,out", true, "name", page, pageSize).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (response.isSuccessful()) {
                    mData.addAll(Arrays.asList(response.body().data));
                    mResponse.addAll(Arrays.asList(response.body()));
                    if (mListener != null)
                        mListener.onSuccess(response.body().meta, mData, mResponse);
                } else {
                    if (mListener != null) mListener.onFailed(response);
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (mListener != null) mListener.onFailed(t);
            }
        });
    }

    /**
     * The on-sale form of the aisle brand filter, with a true flag in the same position as the
     * buy-x-take-y variant.
     */
    public void getFilterSaleBrandsAislePerShop(String shopId, String aisle, String q, int page, int pageSize, CallbackListener.PaginationMultiEntityListener mListener) {
        List mData = new ArrayList<>();
        List mResponse = new ArrayList<>();
        Prefkey mPreftoken = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(mPreftoken))) {
            mPreftoken = Prefkey.session_temporary_token;
        }
        String p_token = Preferences.getString(mPreftoken);
        apiService.get_sale_brand_filters_aisle_paginate(String.format("Token %s", p_token), shopId, aisle, q, "available,out", true, "name", page, pageSize).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (response.isSuccessful()) {
                    mData.addAll(Arrays.asList(response.body().data));
                    mResponse.addAll(Arrays.asList(response.body()));
                    if (mListener != null)
                        mListener.onSuccess(response.body().meta, mData, mResponse);
                } else {
                    if (mListener != null) mListener.onFailed(response);
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (mListener != null) mListener.onFailed(t);
            }
        });
    }

    /**
     * The on-sale form of the department brand filter. It differs from
     * getFilterSaleBrandsAislePerShop only in sending departmentId.
     */
    public void getFilterSaleBrandsDepartmentPerShop(String shopId, String departmentId, String q, int page, int pageSize, CallbackListener.PaginationMultiEntityListener mListener) {
        List mData = new ArrayList<>();
        List mResponse = new ArrayList<>();
        Prefkey mPreftoken = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(mPreftoken))) {
            mPreftoken = Prefkey.session_temporary_token;
        }
        String p_token = Preferences.getString(mPreftoken);
        apiService.get_sale_brand_filters_department_paginate(String.format("Token %s", p_token), shopId, departmentId, q, "available,out", true, "name", page, pageSize).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (response.isSuccessful()) {
                    mData.addAll(Arrays.asList(response.body().data));
                    mResponse.addAll(Arrays.asList(response.body()));
                    if (mListener != null)
                        mListener.onSuccess(response.body().meta, mData, mResponse);
                } else {
                    if (mListener != null) mListener.onFailed(response);
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (mListener != null) mListener.onFailed(t);
            }
        });
    }

    /**
     * Fetches a page of one campaign's products in a shop, sorted by descending priority. The
     * includes bring weights, the campaign with its vouchers and the buy-x-take-y data.
     */
    public void getFmcgCampaignProductsPreview(String shopId, String campaignId, int page, int pageSize, CallbackListener.PaginationMultiEntityListener mListener) {
        Prefkey mPreftoken = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(mPreftoken))) {
            mPreftoken = Prefkey.session_temporary_token;
        }
        String p_token = Preferences.getString(mPreftoken);
        apiService.get_product_by_campaign_preview(
                String.format("Token %s", p_token),
                shopId,
                campaignId,
                "available,out",
                "-priority",
                "weights,fmcg-campaign,fmcg-campaign.fmcg-campaign-vouchers,chz-campaign,take-y-products,take-y-weight",
                page,
                pageSize).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable throwable) {
                if (mListener != null) {
                    mListener.onFailed(throwable);
                }
            }

            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                // The null check on mListener wraps both outcomes. Meta, data and included are
                // passed only for a 2xx reply with a body.
                if (mListener != null) {
                    if (response.isSuccessful() && response.body() != null) {
                        mListener.onSuccess(response.body().meta, Arrays.asList(response.body().data), Arrays.asList(response.body().included));
                    } else {
                        mListener.onFailed(response);
                    }
                }
            }
        });
    }

    /**
     * Lists a shop's FMCG campaigns with their vouchers. The caller's kind goes in the kind filter
     * and the status filter is always "active".
     */
    public void getFmcgCampaignsByShopId(String shopId, String kind, CallbackListener.MultiEntityListener listener) {
        Prefkey mPreftoken = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(mPreftoken))) {
            mPreftoken = Prefkey.session_temporary_token;
        }
        String p_token = Preferences.getString(mPreftoken);
        // kind comes from the caller, while "active" and the voucher include are fixed. A 2xx
        // reply passes the campaigns and their vouchers as data and included.
        apiService.get_fmcg_campaigns_by_shop(String.format("Token %s", p_token), shopId, kind, "active", "fmcg-campaign-vouchers").enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (listener != null) {
                    listener.onFailed(t);
                }
            }

            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (listener != null) {
                    if (response.isSuccessful()) {
                        MultiEntityResponse data = response.body();
                        listener.onSuccess(Arrays.asList(data.data), Arrays.asList(response.body().included));
                    } else {
                        listener.onFailed(response);
                    }
                }
            }
        });
    }

    /**
     * include comes from the caller and is sent unchanged, so the caller decides which related
     * entities arrive with the grouped deliverables.
     */
    public void getGroupedDeliverablesByJobOrderId(String jobOrderId, String include, CallbackListener.MultiEntityListener listener) {
        Prefkey mPreftoken = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(mPreftoken))) {
            mPreftoken = Prefkey.session_temporary_token;
        }
        String p_token = Preferences.getString(mPreftoken);
        apiService.get_grouped_deliverables_by_job_order_id(
                String.format("Token %s", p_token),
                jobOrderId,
                include).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable throwable) {
                if (listener != null) {
                    listener.onFailed(throwable);
                }
            }

            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                if (listener != null) {
                    if (response.isSuccessful()) {
                        MultiEntityResponse response_data = response.body();
                        // A 2xx reply without a body is reported as a failure with the Response,
                        // so onSuccess always receives non-null arrays to wrap.
                        if (response_data != null) {
                            listener.onSuccess(
                                    Arrays.asList(
                                            response_data.data
                                    ),
                                    Arrays.asList(
                                            response_data.included
                                    )
                            );
                        } else {
                            listener.onFailed(response);
                        }
                    } else {
                        listener.onFailed(response);
                    }
                }
            }
        });
    }

    /**
     * Fetches the grouped replacement deliverables. It sends the same arguments as
     * getGroupedDeliverablesByJobOrderId plus a fixed true before include.
     */
    public void getGroupedReplacementDeliverablesByJobOrderIds(String jobOrderId, String include, CallbackListener.MultiEntityListener listener) {
        Prefkey mPreftoken = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(mPreftoken))) {
            mPreftoken = Prefkey.session_temporary_token;
        }
        String p_token = Preferences.getString(mPreftoken);
        apiService.get_grouped_replacement_deliverables_by_job_order_id(
                String.format("Token %s", p_token),
                jobOrderId,
                true,
                include).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable throwable) {
                if (listener != null) {
                    listener.onFailed(throwable);
                }
            }

            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                if (listener != null) {
                    if (response.isSuccessful()) {
                        MultiEntityResponse response_data = response.body();
                        if (response_data != null) {
                            listener.onSuccess(
                                    Arrays.asList(
                                            response_data.data
                                    ),
                                    Arrays.asList(
                                            response_data.included
                                    )
                            );
                        } else {
                            listener.onFailed(response);
                        }
                    } else {
                        listener.onFailed(response);
                    }
                }
            }
        });
    }

    /**
     * Fetches the active, in-cart items in an area. Results go to the listener as data and
     * included lists.
     */
    public void getItems(String areaId, CallbackListener.MultiEntityListener listener) {
        Prefkey mPreftoken = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(mPreftoken))) {
            mPreftoken = Prefkey.session_temporary_token;
        }
        String key = String.format("Token %s", Preferences.getString(mPreftoken));
        // With a null listener the include argument is null too, so the reply carries no related
        // entities, but the request is still sent.
        apiService.get_cart_items(key, areaId, "active", "in-cart", listener != null ? "product.fmcg-campaign.fmcg-campaign-vouchers,product,shop,product.weights,product.chz-campaign,product.aisle,product.take-y-products,product.take-y-weight" : null).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable throwable) {
                if (listener != null) {
                    listener.onFailed(throwable);
                }
            }

            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (listener != null) {
                        listener.onSuccess(Arrays.asList(response.body().data), Arrays.asList(response.body().included));
                    }
                } else {
                    if (listener != null) {
                        listener.onFailed(response);
                    }
                }
            }
        });
    }

    /**
     * Replaces the local cart with the server's, newest first. A failed fetch leaves it as it is.
     */
    public void reloadLocalCart(CartCaching cartCaching) {
        getItemsWithSort(cartCaching.getAreaId(), "-created-at", new CallbackListener.MultiEntityListener() {
            @Override
            public void onSuccess(List<Object> data, List<Object> included) {
                // data arrives in "-created-at" order, newest first, and replaces the cached cart
                // contents.
                cartCaching.updateAllProductsPopulate(data);
            }

            @Override
            public void onFailed(Object error) {
            }
        });
    }

    /**
     * Same request as getItems with a caller-chosen sort added, for example "-created-at" for
     * newest first as reloadLocalCart uses.
     */
    public void getItemsWithSort(String areaId, String sort, CallbackListener.MultiEntityListener listener) {
        Prefkey mPreftoken = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(mPreftoken))) {
            mPreftoken = Prefkey.session_temporary_token;
        }
        String key = String.format("Token %s", Preferences.getString(mPreftoken));
        // As in getItems, the include list is sent only when a listener is present. A null
        // listener sends null.
        apiService.get_cart_items(key, areaId, "active", "in-cart", listener != null ? "product.fmcg-campaign.fmcg-campaign-vouchers,product,shop,product.weights,product.chz-campaign,product.aisle,product.take-y-products,product.take-y-weight" : null, sort).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable throwable) {
                if (listener != null) {
                    listener.onFailed(throwable);
                }
            }

            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (listener != null) {
                        listener.onSuccess(Arrays.asList(response.body().data), Arrays.asList(response.body().included));
                    }
                } else {
                    if (listener != null) {
                        listener.onFailed(response);
                    }
                }
            }
        });
    }


    /**
     * Include paths for the paginated shop list: the shops plus each shop's active campaigns and
     * their vouchers.
     */
    private static final String RELATIONSHIP_SHOP_LIST = "shop.active-fmcg-campaigns.fmcg-campaign-vouchers,shops";
    /**
     * Shop sort: priority descending because of the minus, then name ascending.
     */
    private static final String SORT_SHOP_LIST = "-shop.priority,shop.name";
    /**
     * Shop status filter that keeps both open and closed shops in the list.
     */
    private static final String ENUM_SHOP_OPEN = "open,closed";
    /**
     * Product stock filter that lists both "available" and "out" products.
     */
    private static final String ENUM_FILTERS = "available,out";
    /**
     * Despite its prefix, this string is passed in the ordering position of
     * getNewArrivalProductsPreview and getNewArrivalsProducts: campaign id ascending, then
     * creation time descending.
     */
    private static final String RELATIONSHIP_ITEMS_ARRIVALS = "fmcg-campaign-id,-created-at";
    /**
     * Header pattern: String.format(TOKEN_PREFIX, "abc") gives "Token abc", the same text the
     * other methods write out as a literal.
     */
    private static final String TOKEN_PREFIX = "Token %s";


    /* Get Job Order by ID and Status */
    public void getJobOrderByIDandStatus(String jobOrderId, String status, String include,
                                         final CallbackListener.SingleEntityListener listener) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        // jobOrderId, status and include are forwarded unchanged. The header uses the session
        // token, or the temporary token when the session token is blank.
        apiService.get_job_order_by_id_status(String.format(TOKEN_PREFIX, token),
                jobOrderId, status, include)
                .enqueue(new Callback<SingleEntityResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                        // With a listener present, a 2xx reply without a body is reported as a
                        // failure. Only a full body reaches onSuccess with data and included.
                        if (listener != null) {
                            if (response.isSuccessful()) {
                                SingleEntityResponse body = response.body();
                                if (body != null) {
                                    listener.onSuccess(body.data, Arrays.asList(body.included));
                                } else {
                                    listener.onFailed(response);
                                }
                            } else {
                                listener.onFailed(response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable t) {
                        if (listener != null) {
                            listener.onFailed(t);
                        }
                    }
                });
    }

    /* Get Job Order by ID with Buy X Take Y group */
    public void getJobOrderByIdWithGroup(String jobOrderId, String include,
                                         final CallbackListener.SingleEntityListener listener) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        // The fixed "buy-x-take-y" argument is passed between the id and include. The reply is
        // handled exactly as in getJobOrderByIDandStatus.
        apiService.get_job_order_by_id(String.format(TOKEN_PREFIX, token),
                jobOrderId, "buy-x-take-y", include)
                .enqueue(new Callback<SingleEntityResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                        if (listener != null) {
                            if (response.isSuccessful()) {
                                SingleEntityResponse body = response.body();
                                if (body != null) {
                                    listener.onSuccess(body.data, Arrays.asList(body.included));
                                } else {
                                    listener.onFailed(response);
                                }
                            } else {
                                listener.onFailed(response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable t) {
                        if (listener != null) {
                            listener.onFailed(t);
                        }
                    }
                });
    }

    /* Get Job Order by ID with Include */
    public void getJobOrderByIdWithInclude(String jobOrderId, String include,
                                           final CallbackListener.SingleEntityListener listener) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        // Forwards only the id and the caller's include string. It reports in the same way as the
        // other job-order lookups.
        apiService.get_job_order_by_id_with_include(String.format(TOKEN_PREFIX, token),
                jobOrderId, include)
                .enqueue(new Callback<SingleEntityResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                        if (listener != null) {
                            if (response.isSuccessful()) {
                                SingleEntityResponse body = response.body();
                                if (body != null) {
                                    listener.onSuccess(body.data, Arrays.asList(body.included));
                                } else {
                                    listener.onFailed(response);
                                }
                            } else {
                                listener.onFailed(response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable t) {
                        if (listener != null) {
                            listener.onFailed(t);
                        }
                    }
                });
    }

    /* Get Landmark Location */
    public void getLandmarksLocation(String token, final String name, 
                                     final String pageSize,
                                     final BindMultipleInteractor.OnBindListenerSecond callback) {
        // Searches landmarks by name with the caller's token. pageSize is a string, and results go
        // to the Second callbacks.
        apiService.getLandmarks(String.format(TOKEN_PREFIX, token),
                name, pageSize)
                .enqueue(new Callback<MultiEntityResponse>() {
                    @Override
                    public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                        // Only a 2xx reply reaches onBindSuccessSecond. A non-2xx status calls
                        // neither callback.
                        if (response.isSuccessful()) {
                            if (callback != null) {
                                callback.onBindSuccessSecond(response.body());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                        if (callback != null) {
                            callback.onBindErrorSecond(t);
                        }
                    }
                });
    }

    /* Get FAQ List */
    public void getLearnmoreFaqQuestions(String faq_category_id, 
                                         final CallbackListener.SingleEntityDataListener listener) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        // Fetches the questions of one FAQ category. Only the data entity of a 2xx body goes to
        // the listener.
        apiService.getLearnmoreFaqQuestions(String.format(TOKEN_PREFIX, token),
                faq_category_id)
                .enqueue(new Callback<SingleEntityResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                        if (listener != null) {
                            if (response.isSuccessful()) {
                                SingleEntityResponse body = response.body();
                                if (body != null) {
                                    listener.onSuccess(body.data);
                                } else {
                                    listener.onFailed(response);
                                }
                            } else {
                                listener.onFailed(response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable t) {
                        if (listener != null) {
                            listener.onFailed(t);
                        }
                    }
                });
    }

    /* Shop List by Area */
    public void getLocationWithShopByAreaId(String areaId,
                                            final int page, final int pageSize,
                                            final int shopFilter,
                                            CallbackListener.PaginationMultiEntityListener callback) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        // shopFilter 0 picks the paginated request with the open-and-closed filter. Any other
        // value picks the unpaged request, which ignores page and pageSize and includes only the
        // active campaigns.
        if (shopFilter == 0) {
            // page and pageSize become decimal strings, so page 2 and size 20 are sent as "2" and
            // "20".
            apiService.get_location_shops_with_pagination(String.format(TOKEN_PREFIX, token), areaId,
                    RELATIONSHIP_SHOP_LIST,
                    SORT_SHOP_LIST,
                    String.valueOf(page),
                    String.valueOf(pageSize),
                    ENUM_SHOP_OPEN
                    )
                    .enqueue(new Callback<MultiEntityResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                            if (callback != null) {
                                if (response.isSuccessful()) {
                                    MultiEntityResponse body = response.body();
                                    // The listener gets meta, data and included. In the unpaged
                                    // branch below, meta is whatever the server returns for a
                                    // request without paging.
                                    List<Object> shopEntities = Arrays.asList(body.data);
                                    List<Object> shopEntitiesInclude = Arrays.asList(body.included);
                                    callback.onSuccess(body.meta, shopEntities, shopEntitiesInclude);
                                } else {
                                    callback.onFailed(response);
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable t) {
                            if (callback != null) {
                                callback.onFailed(t);
                            }
                        }
                    });
        } else {
            // This branch sends only the area, a shorter include and the same sort as
            // SORT_SHOP_LIST, written out as a literal.
            apiService.get_location_shops(String.format(TOKEN_PREFIX, token), areaId,
                    "shop.active-fmcg-campaigns",
                    "-shop.priority,shop.name"
                    )
                    .enqueue(new Callback<MultiEntityResponse>() {
                        @Override
                        public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                            if (callback != null) {
                                if (response.isSuccessful()) {
                                    MultiEntityResponse body = response.body();
                                    List<Object> shopEntities = Arrays.asList(body.data);
                                    List<Object> shopEntitiesInclude = Arrays.asList(body.included);
                                    callback.onSuccess(body.meta, shopEntities, shopEntitiesInclude);
                                } else {
                                    callback.onFailed(response);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                            if (callback != null) {
                                callback.onFailed(t);
                            }
                        }
                    });
        }
    }

    /* Get Menu Images */
    public void getMenuImages(String tableAddressId,
                              CallbackListener.MultiEntityListener callback) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        // Fetches a table address's menu images sorted by descending priority. The listener gets
        // the images and null as the included list.
        apiService.getMenuImages(String.format(TOKEN_PREFIX, token), tableAddressId,
                "-priority")
                .enqueue(new Callback<MultiEntityResponse>() {
                    @Override
                    public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                        if (response.isSuccessful()) {
                            MultiEntityResponse body = response.body();
                            if (callback != null) {
                                callback.onSuccess(Arrays.asList(body.data),null);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailed(response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                        if (callback != null) {
                            callback.onFailed(t);
                        }
                    }
                });
    }

    /* Get Menu (Posters) Items */
    public void getMenuItems(final String tableAddressId, CallbackListener.MultiEntityListener callback) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        // The fixed "5" and "1" are passed after the id as strings. Only tableAddressId comes from
        // the caller.
        apiService.getMenuItems(String.format(TOKEN_PREFIX, token), tableAddressId,
                "5",
                "1")
                .enqueue(new Callback<MultiEntityResponse>() {
                    @Override
                    public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                        if (response.isSuccessful()) {
                            MultiEntityResponse body = response.body();
                            if (callback != null) {
                                callback.onSuccess(Arrays.asList(body.data),null);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailed(response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                        if (callback != null) {
                            callback.onFailed(t);
                        }
                    }
                });
    }

    /* Metro Services Menu */
    public void getMetroServices(CallbackListener.MultiEntityListener callback) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        // Fetches the list of services. A local entry is appended to the server's list before it
        // is reported.
        apiService.get_services(String.format(TOKEN_PREFIX, token))
                .enqueue(new Callback<MultiEntityResponse>() {
                    @Override
                    public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                        // Only the response branches use callback without a null check, so a
                        // listener must be supplied.
                        if (response.isSuccessful()) {
                            MultiEntityResponse body = response.body();
                            // The result is copied into a new ArrayList because the Arrays.asList
                            // view has a fixed size and would reject the add below.
                            List<Object> entities = new ArrayList<>(Arrays.asList(body.data));
                            // Appends a local "MetroLoad" service entry to the server list
                            Entity e = new Entity();
                            // The appended entry has id "4" and the name shown below. It has
                            // attributes but no other fields set.
                            e.id = "4";
                            AttributesBase a = new AttributesBase();
                            a.name = "MetroLoad";
                            e.attributes = a;
                            entities.add(e);
                            // The appended entry is last in the list, after every server service.
                            // included is an empty list, not null.
                            callback.onSuccess(entities, new ArrayList<>());
                        } else {
                            callback.onFailed(response);
                        }
                    }

                    @Override
                    public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                        if (callback != null) {
                            callback.onFailed(t);
                        }
                    }
                });
    }

    /**
     * Finds restaurants near a location within a distance, using the stored token rather than a
     * caller-supplied one.
     */
    public void getNearbyMapRestaurant(String location, String distance,
                                       CallbackListener.MultiEntityListener listener) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        // token is reassigned to the full header text, so from here on the variable holds "Token
        // <value>", not the bare token.
        token = String.format(TOKEN_PREFIX, token);
        apiService.getNearbyRestaurant(token,
                location,
                distance,
                "online",
                "online",
                "restaurant,restaurant.cuisines,city,"
                        + "terms-and-conditions,"
                        + "landmarks,"
                        + "next-daily-discounted-reservation-time-slots,"
                        + "next-available-discounted-reservation-time-slot"
        )
                .enqueue(new Callback<MultiEntityResponse>() {
                    @Override
                    public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                        if (response.isSuccessful()) {
                            MultiEntityResponse body = response.body();
                            // The response branches call listener without a null check, so a
                            // listener must be supplied.
                            listener.onSuccess(Arrays.asList(body.data),Arrays.asList(body.included));
                        } else {
                            listener.onFailed(response);
                        }
                    }

                    @Override
                    public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                        if (listener != null) {
                            listener.onFailed(t);
                        }
                    }
                });

    }

    /**
     * Sends the same request as getNearbyMapRestaurant, but with the caller's token, and reports
     * the whole body through onBindSuccess or onBindError.
     */
    public void getNearbyRestaurant(String token, final String location, final String distance,
                                    final BindInteractor.OnBindListener listener) {
        apiService.getNearbyRestaurant(String.format("Token %s", token),
                location,
                distance,
                "online",
                "online",
                "restaurant,restaurant.cuisines,city,"
                        + "terms-and-conditions,"
                        + "landmarks,"
                        + "next-daily-discounted-reservation-time-slots,"
                        + "next-available-discounted-reservation-time-slot"
                )
                .enqueue(new Callback<MultiEntityResponse>() {

                    @Override
                    public void onResponse(Call<MultiEntityResponse> call,
                                           Response<MultiEntityResponse> response) {
                        if (response.isSuccessful()) {
                            if (listener != null) {
                                listener.onBindSuccess(response.body());
                            }
                        } else {
                            if (listener != null) {
                                listener.onBindError(response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                        if (listener != null) {
                            listener.onBindError(t);
                        }
                    }
                });
    }

    /**
     * List form used with a paged dialog. It sends fewer includes than getNearbyRestaurantList and
     * an empty string as the last argument, where the list version sends "-id".
     */
    public void getNearbyRestaurantDialog(String apiKey,
                                          final String pageSize, final String pageNumber,
                                          final String location,
                                          final String distance,
                                          final CallbackListener.MultiEntityBindListener listener) {
        // apiKey is used as the token, and only the "Token " prefix is added.
        apiService.getNearbyRestaurantList(String.format("Token %s", apiKey),
                pageSize,
                pageNumber,
                location,
                distance,
                "online",
                "online",
                "restaurant,restaurant.cuisines,city,"
                        + "landmarks,"
                        + "next-daily-discounted-reservation-time-slots",
                ""
        )
                .enqueue(new Callback<MultiEntityResponse>() {

                    @Override
                    public void onResponse(Call<MultiEntityResponse> call,
                                           Response<MultiEntityResponse> response) {
                        if (response.isSuccessful()) {
                            if (listener != null) {
                                listener.onSuccess(response.body());
                            }
                        } else {
                            if (listener != null) {
                                listener.onError(response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                        if (listener != null) {
                            listener.onError(t);
                        }
                    }
                });
    }

    /* Nearby Restaurant List - Reservation Section */
    public void getNearbyRestaurantList(String apiKey, final String pageSize, final String pageNumber,
                                    final String location,
                                    final String distance,
                                    final BindInteractor.OnBindListener listener) {
        // Paged nearby list. The final "-id" sorts the table addresses by descending id.
        apiService.getNearbyRestaurantList(String.format("Token %s", apiKey),
                pageSize,
                pageNumber,
                location,
                distance,
                "online",
                "online",
                "restaurant,restaurant.cuisines,city,"
                        + "terms-and-conditions,"
                        + "landmarks,"
                        + "next-daily-discounted-reservation-time-slots,"
                        + "next-available-discounted-reservation-time-slot"
                ,"-id"
        )
                .enqueue(new Callback<MultiEntityResponse>() {

                    @Override
                    public void onResponse(Call<MultiEntityResponse> call,
                                           Response<MultiEntityResponse> response) {
                        if (response.isSuccessful()) {
                            if (listener != null) {
                                listener.onBindSuccess(response.body());
                            }
                        } else {
                            if (listener != null) {
                                listener.onBindError(response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                        if (listener != null) {
                            listener.onBindError(t);
                        }
                    }
                });
    }

    /* New Arrivals Products - Preview */
    public void getNewArrivalProductsPreview(String shopId,
                                             final int page, final int pageSize,
                                             CallbackListener.PaginationMultiEntityListener callback) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        // Fetches a preview page of new arrivals, in either stock state, ordered by
        // RELATIONSHIP_ITEMS_ARRIVALS.
        apiService.get_new_arrivals_products_preview(String.format(TOKEN_PREFIX, token),
                shopId,
                true,
                ENUM_FILTERS,
                RELATIONSHIP_ITEMS_ARRIVALS,
                "weights,"
                        + "fmcg-campaign,"
                        + "fmcg-campaign,"
                        + "fmcg-campaign.fmcg-campaign-vouchers,"
                        + "chz-campaign,"
                        + "take-y-products",
                page, pageSize)
                .enqueue(new Callback<MultiEntityResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                        if (callback != null) {
                            if (response.isSuccessful() && response.body() != null) {
                                // Despite their names, the two lists are simply the reply's data
                                // and included arrays.
                                List<Object> takeYProducts = Arrays.asList(response.body().data);
                                List<Object> takeYWeights = Arrays.asList(response.body().included);
                                callback.onSuccess(response.body().meta, takeYProducts, takeYWeights);
                            } else {
                                callback.onFailed(response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable t) {
                        if (callback != null) {
                            callback.onFailed(t);
                        }
                    }
                });
    }

    /**
     * Observable form of getNewArrivalProductsPreview. It sends the same arguments, and nothing is
     * sent until the caller subscribes.
     */
    public Observable<MultiEntityResponse> getNewArrivalsProducts(final String shopId,
                                                                  final int page,
                                                                  final int pageSize) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        return apiService.get_observable_new_arrivals_products_preview(String.format(TOKEN_PREFIX, token),
                shopId,
                true,
                ENUM_FILTERS,
                RELATIONSHIP_ITEMS_ARRIVALS,
                "weights,fmcg-campaign,fmcg-campaign,fmcg-campaign.fmcg-campaign-vouchers,chz-campaign,take-y-products",
                page, pageSize);
    }

    /* On-Sale Department List */
    public void getOnSaleDepartment(String shopId,
                                    CallbackListener.MultiEntityListener callback) {
        // Fetches the departments that have products on sale in a shop, in both stock states, with
        // aisles included. The fixed true is the endpoint's on-sale flag argument.
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        apiService.get_on_sale_department(String.format(TOKEN_PREFIX, token),
                true,
                ENUM_FILTERS,
                shopId,
                "aisles")
                .enqueue(new Callback<MultiEntityResponse>() {
                    @Override
                    public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                        if (callback != null) {
                            if (response.isSuccessful()) {
                                MultiEntityResponse body = response.body();
                                List<Object> featuredEntities = Arrays.asList(body.data);
                                List<Object> featuredEntitiesInclude = Arrays.asList(body.included);
                                callback.onSuccess(featuredEntities, featuredEntitiesInclude);
                            } else {
                                callback.onFailed(response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                        if (callback != null) {
                            callback.onFailed(t);
                        }
                    }
                });
    }

    /* On-Sale Products List - Preview */
    public Observable<MultiEntityResponse> getOnSaleProducts(final String shopId,
                                                             final int page, final int pageSize) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        // Returns the on-sale preview as an Observable. The sort puts the highest monthly
        // popularity first, then the most recently updated.
        return apiService.get_observable_sale_products_preview(String.format(TOKEN_PREFIX, token),
                shopId,
                true,
                ENUM_FILTERS,
                "-monthly-popular-score,-updated-at",
                "weights,"
                        + "aisle,"
                        + "fmcg-campaign.fmcg-campaign-vouchers,"
                        + "chz-campaign,take-y-products,"
                        + "take-y-weight",
                page, pageSize);
    }


    /**
     * The annotation silences Android lint's warning about String.format without a Locale in this
     * method.
     */
    @SuppressLint("DefaultLocale")
    public void getProductsByShopId(String shopId, int pageOffset, int pageLimit, CallbackListener.PaginationMultiEntityListener paginationMultiEntityListener) {
        // The Prefkey is chosen first and then read, which gives the same token as the ternary
        // used elsewhere.
        Prefkey keyPref = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token;
        String token = Preferences.getString(keyPref);
        String get_included_fields = "weights,fmcg-campaign,fmcg-campaign.fmcg-campaign-vouchers,chz-campaign,take-y-products,take-y-weight";
        // The order is: largest percent off first, then aisle priority descending, aisle name,
        // product priority descending, product name, and finally price descending.
        String get_ordering_fields = "-percent-off,-aisle.priority,aisle.name,-priority,name,-amount-in-cents";

        // The fixed "318", the status filter, the ordering and the includes are the same on every
        // call. The page offset and limit become decimal strings.
        apiService.get_product_by_shop_id(
                String.format("Token %s", token),
                shopId,
                "318",
                "available,out",
                get_ordering_fields,
                get_included_fields,
                String.valueOf(pageOffset),
                String.valueOf(pageLimit)
        ).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                // With a listener present, a 2xx reply passes meta, data and included, and any
                // other status goes to onFailed with the Response.
                if (paginationMultiEntityListener != null) {
                    if (response.isSuccessful()) {
                        paginationMultiEntityListener.onSuccess(
                                response.body().meta,
                                Arrays.asList(response.body().data),
                                Arrays.asList(response.body().included)
                        );
                    } else {
                        paginationMultiEntityListener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (paginationMultiEntityListener != null) paginationMultiEntityListener.onFailed(t);
            }
        });
    }

    // filter is accepted but not sent with the request
    public void getRelatedProducts(
            String departmentId,
            String filter,
            String limit,
            String offset,
            CallbackListener.MultiEntityListener multiEntityListener
    ) {
        Prefkey keyPref = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token;
        String token = Preferences.getString(keyPref);
        String get_ordering_fields = "-percent-off,-aisle.priority,aisle.name,-priority,name,-amount-in-cents";
        // This include list is shorter than the product previews' list: weights, the campaign, the
        // department and the chz-campaign.
        String get_included_fields = "weights,fmcg-campaign,department,chz-campaign";
        // The limit and offset strings are passed in the order offset first, then limit, the
        // reverse of this method's parameter order.
        apiService.get_related_products(
                String.format("Token %s", token),
                departmentId,
                "available,out",
                get_ordering_fields,
                get_included_fields,
                offset,
                limit
        ).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (response.isSuccessful()) {
                    if (multiEntityListener != null) multiEntityListener.onSuccess(Arrays.asList(response.body().data), Arrays.asList(response.body().included));
                } else {
                    if (multiEntityListener != null) multiEntityListener.onFailed(response);
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (multiEntityListener != null) multiEntityListener.onFailed(t);
            }
        });
    }

    public Observable<SingleEntityResponse> getProductProductRelatedKeywords(String id) {
        Prefkey keyPref = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token;
        String token = Preferences.getString(keyPref);
        // Returns the product with its related keywords as an Observable. The request is sent only
        // when the caller subscribes.
        return apiService.get_product_related_keywords(
                String.format("Token %s", token),
                id,
                "related-keywords"
        );
    }

    /**
     * runnerOrShopper true asks for "runner" categories and false for "shopper".
     * positiveOrNegative true asks for "positive" and false for "negative".
     */
    public void getRatingCategories(boolean runnerOrShopper, boolean positiveOrNegative, CallbackListener.MultiEntityListener multiEntityListener) {
        Prefkey keyPref = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token;
        String token = Preferences.getString(keyPref);
        apiService.get_rating_categories(
                String.format("Token %s", token),
                runnerOrShopper ? "runner" : "shopper",
                positiveOrNegative ? "positive" : "negative"
        ).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                if (multiEntityListener != null) {
                    // Success also needs a non-null data array. included is replaced by an
                    // immutable empty list because the request asks for no includes.
                    if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                        multiEntityListener.onSuccess(
                                Arrays.asList(response.body().data),
                                Collections.emptyList()
                        );
                    } else {
                        multiEntityListener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable t) {
                if (multiEntityListener != null) multiEntityListener.onFailed(t);
            }
        });
    }

    public void getReferralList(CallbackListener.MultiEntityListener multiEntityListener) {
        Prefkey keyPref = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token;
        String token = Preferences.getString(keyPref);
        // Fetches the customer's referrals with the referee's profile included. The fixed true is
        // the endpoint's last argument.
        apiService.get_referral_list(
                String.format("Token %s", token),
                "referee.profile",
                true
        ).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (multiEntityListener != null) multiEntityListener.onSuccess(
                            Arrays.asList(response.body().data),
                            Arrays.asList(response.body().included)
                    );
                } else {
                    if (multiEntityListener != null) multiEntityListener.onFailed(response);
                }
            }

            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable t) {
                if (multiEntityListener != null) multiEntityListener.onFailed(t);
            }
        });
    }

    public void getOnSaleProductsPreview(
            String id,
            int pageOffset,
            int pageLimit,
            CallbackListener.PaginationMultiEntityListener paginationMultiEntityListener
    ) {
        Prefkey keyPref = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token;
        String token = Preferences.getString(keyPref);
        String get_included_fields = "weights,aisle,fmcg-campaign.fmcg-campaign-vouchers,chz-campaign,take-y-products,take-y-weight";
        String get_ordering_fields = "-monthly-popular-score,-updated-at";
        // Fetches one shop's on-sale products page. pageOffset and pageLimit are passed as ints,
        // unlike getProductsByShopId, which sends strings.
        apiService.get_sale_products_preview(
                String.format("Token %s", token),
                id,
                true,
                "available,out",
                get_ordering_fields,
                get_included_fields,
                pageOffset,
                pageLimit
        ).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (paginationMultiEntityListener != null) {
                    if (response.isSuccessful() && response.body() != null) {
                        paginationMultiEntityListener.onSuccess(
                                response.body().meta,
                                Arrays.asList(response.body().data),
                                Arrays.asList(response.body().included)
                        );
                    } else {
                        paginationMultiEntityListener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (paginationMultiEntityListener != null) paginationMultiEntityListener.onFailed(t);
            }
        });
    }

    public void getSaleDepartmentProductsPreview(
            String id,
            int pageOffset,
            int pageLimit,
            CallbackListener.PaginationMultiEntityListener paginationMultiEntityListener
    ) {
        Prefkey keyPref = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token;
        String token = Preferences.getString(keyPref);
        String get_included_fields = "weights,aisle,fmcg-campaign.fmcg-campaign-vouchers,chz-campaign,take-y-products,take-y-weight";
        String get_ordering_fields = "-monthly-popular-score,-updated-at";
        // Same fixed values as getOnSaleProductsPreview, but id is a department passed to the
        // department endpoint.
        apiService.get_sale_product_by_department_preview(
                String.format("Token %s", token),
                id,
                true,
                "available,out",
                get_ordering_fields,
                get_included_fields,
                pageOffset,
                pageLimit
        ).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                if (paginationMultiEntityListener != null) {
                    if (response.isSuccessful() && response.body() != null) {
                        paginationMultiEntityListener.onSuccess(
                                response.body().meta,
                                Arrays.asList(response.body().data),
                                Arrays.asList(response.body().included)
                        );
                    } else {
                        paginationMultiEntityListener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable t) {
                if (paginationMultiEntityListener != null) paginationMultiEntityListener.onFailed(t);
            }
        });
    }

    public void getPromoLandingPage(String promoLandingPageId, CallbackListener.MultiEntityListener multiEntityListener) {
        Prefkey keyPref = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token;
        String token = Preferences.getString(keyPref);
        // Fetches the entities of one promo landing page. The listener gets data and null as the
        // included list.
        apiService.get_promo_landing_page(
                String.format("Token %s", token),
                promoLandingPageId
        ).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (multiEntityListener != null) multiEntityListener.onSuccess(Arrays.asList(response.body().data), null);
                } else {
                    if (multiEntityListener != null) multiEntityListener.onFailed(response);
                }
            }

            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable t) {
                if (multiEntityListener != null) multiEntityListener.onFailed(t);
            }
        });
    }

    public Observable<MultiEntityResponse> getOrderAgainItems(String shopId, boolean recentlyBought, boolean frequentlyBought, int pageOffset, int pageLimit) {
        Prefkey keyPref = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token;
        String token = Preferences.getString(keyPref);
        // Returns the reorder list as an Observable. The two flags choose recently or frequently
        // bought items, and nothing is sent until subscription.
        return apiService.get_observable_single_reorder_item(
                String.format("Token %s", token),
                shopId,
                "available,out",
                recentlyBought,
                frequentlyBought,
                pageOffset,
                pageLimit
        );
    }

    public Observable<MultiEntityResponse> getOrderAgainPurchasedProduct(String id, boolean recently_bought, boolean frequently_bought, int page_offset, int page_limit) {
        Prefkey keyPref = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token;
        String token = Preferences.getString(keyPref);
        // Most recent purchase first. Only "available" products are asked for, unlike the
        // "available,out" filter of getOrderAgainItems.
        String get_ordering_fields = "-purchased-at";
        String get_included_fields = "product,product.weights,product.fmcg-campaign,product.fmcg-campaign.fmcg-campaign-vouchers,product.chz-campaign,product.take-y-products,product.take-y-weight";
        // The include list reaches through product to its weights, campaign, vouchers and
        // buy-x-take-y data, so each purchase row can show its product in full.
        return apiService.get_observable_purchased_products(
                String.format("Token %s", token),
                id,
                "available",
                recently_bought,
                frequently_bought,
                page_offset,
                page_limit,
                get_ordering_fields,
                get_included_fields
        );
    }

    public void getReorderItems(String shopId, boolean isExpress, int page_offset, int page_limit, CallbackListener.PaginationMultiEntityListener paginationMultiEntityListener) {
        Prefkey keyPref = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token;
        String token = Preferences.getString(keyPref);
        // isExpress true orders by purchase count, most often bought first. false orders by last
        // purchase time, newest first.
        String get_ordering_fields = isExpress ? "-purchase-count" : "-purchased-at";
        String get_included_fields = "product,product.weights,product.fmcg-campaign,product.fmcg-campaign.fmcg-campaign-vouchers,product.chz-campaign,product.take-y-products,product.take-y-weight";
        apiService.get_purchased_products(
                String.format("Token %s", token),
                shopId,
                "available",
                page_offset,
                page_limit,
                get_ordering_fields,
                get_included_fields
        ).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                if (paginationMultiEntityListener != null) {
                    if (response.isSuccessful() && response.body() != null) {
                        paginationMultiEntityListener.onSuccess(
                                response.body().meta,
                                Arrays.asList(response.body().data),
                                Arrays.asList(response.body().included)
                        );
                    } else {
                        paginationMultiEntityListener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable t) {
                if (paginationMultiEntityListener != null) paginationMultiEntityListener.onFailed(t);
            }
        });
    }

    public void getRecentAndPopularSearch(String forRecent, String kind, CallbackListener.MultiEntityListener multiEntityListener) {
        Prefkey keyPref = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token;
        String token = Preferences.getString(keyPref);
        // forRecent and kind come from the caller. The newest searches come first, and the
        // searched shops are included.
        apiService.getPopularRecentSearch(
                String.format("Token %s", token),
                forRecent,
                "-searched-at",
                kind,
                "searched-shop"
        ).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The response branches use multiEntityListener without a null check, so a
                    // listener must be supplied.
                    multiEntityListener.onSuccess(Arrays.asList(response.body().data), Arrays.asList(response.body().included));
                } else {
                    multiEntityListener.onFailed(response);
                }
            }

            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable t) {
                if (multiEntityListener != null) multiEntityListener.onFailed(t);
            }
        });
    }

    public void getPreviouslyUsedBill(CallbackListener.MultiEntityListener multiEntityListener) {
        Prefkey keyPref = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token;
        String token = Preferences.getString(keyPref);
        // Fetches bills in the "settled" state, newest first. The listener gets the bills and an
        // empty included list.
        apiService.get_previously_used_bills(
                String.format("Token %s", token),
                "settled",
                "-created-at"
        ).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (response.isSuccessful()) {
                    multiEntityListener.onSuccess(Arrays.asList(response.body().data), new ArrayList<>());
                } else {
                    multiEntityListener.onFailed(response);
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (multiEntityListener != null) multiEntityListener.onFailed(t);
            }
        });
    }

    public void getRecentlyShopped(String areaId, CallbackListener.MultiEntityListener multiEntityListener) {
        Prefkey keyPref = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token;
        Prefkey pp_id = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_user_id)) ? Prefkey.session_temporary_user_id : Prefkey.session_user_id;
        String token = Preferences.getString(keyPref);
        Preferences.getString(pp_id);
        String get_ordering_fields = "-id";
        String get_including_fields = "shop,active-fmcg-campaigns,active-fmcg-campaigns.fmcg-campaign-vouchers";
        // The shop status covers open and closed shops. The strings "1" and "3" and the false flag
        // are fixed. The newest shopping comes first by "-id".
        apiService.getServiceRecentlyShopped(
                String.format("Token %s", token),
                areaId,
                "1",
                "3",
                "open,closed",
                false,
                get_ordering_fields,
                get_including_fields
        ).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (multiEntityListener != null) {
                    if (response.isSuccessful() && response.body() != null) {
                        // When included is missing, data is still reported, with an empty included
                        // list. A 2xx body with no data calls neither method.
                        if (response.body().included != null && response.body().data != null) {
                            multiEntityListener.onSuccess(Arrays.asList(response.body().data), Arrays.asList(response.body().included));
                        } else if (response.body().data != null) {
                            multiEntityListener.onSuccess(Arrays.asList(response.body().data), new ArrayList<>());
                        }
                    } else {
                        multiEntityListener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (multiEntityListener != null) multiEntityListener.onFailed(t);
            }
        });
    }

    public void getRecentTableAddress(String userId, CallbackListener.MultiEntityBindListener multiEntityBindListener) {
        // userId is formatted into the "Token" header as it is given. The recent table addresses
        // come with their restaurant, cuisines, city and landmarks, most recently searched first.
        apiService.getRecentTableAddress(
                String.format("Token %s", userId),
                "table-address.restaurant,table-address.restaurant.cuisines,table-address.city,table-address.landmarks",
                "-searched-at"
        ).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (response.isSuccessful()) {
                    if (multiEntityBindListener != null) multiEntityBindListener.onSuccess(response.body());
                } else {
                    if (multiEntityBindListener != null) multiEntityBindListener.onError(response);
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (multiEntityBindListener != null) multiEntityBindListener.onError(t);
            }
        });
    }

    public void getRestaurantTableAddress(String token, String pageSize, String pageNumber, String restaurantId, BindInteractor.OnBindListener onBindListener) {
        String get_include_fields = "restaurant,restaurant.cuisines,city,terms-and-conditions,landmarks,next-daily-discounted-reservation-time-slots,next-available-discounted-reservation-time-slot";
        // Ascending monthly popularity first, then priority descending.
        String get_sorting_fields = "monthly-popular-score,-priority";
        apiService.getRestaurantTableAddress(
                String.format("Token %s", token),
                pageSize,
                pageNumber,
                restaurantId,
                "online",
                "online",
                get_include_fields,
                get_sorting_fields
        ).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                // Only a 2xx reply reaches onBindSuccess. A non-2xx status calls neither listener
                // method.
                if (response.isSuccessful()) {
                    if (onBindListener != null) onBindListener.onBindSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (onBindListener != null) onBindListener.onBindError(t);
            }
        });
    }

    public void getReservationTimeSlotPerTableAddress(String token, String tableAddressId, String date, BindInteractor.OnBindListener onBindListener) {
        // The empty string and the 0 are fixed. Only tableAddressId and date vary, and date is
        // passed as the caller formatted it.
        apiService.getReservationTimeSlotPerTableAddress(
                String.format("Token %s", token),
                tableAddressId,
                date,
                "",
                0
        ).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (response.isSuccessful()) {
                    if (onBindListener != null) onBindListener.onBindSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (onBindListener != null) onBindListener.onBindError(t);
            }
        });
    }

    public void getReservationById(String reservationId, CallbackListener.SingleEntityListener singleEntityListener) {
        Prefkey keyPref = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token;
        String token = Preferences.getString(keyPref);
        String get_include_fields = "table-address,table-address.restaurant,table-address.city,table-address.terms-and-conditions,table-address.landmarks";
        // The reservation comes with its table address and that address's restaurant, city, terms
        // and landmarks included.
        apiService.getReservationById(
                String.format("Token %s", token),
                reservationId,
                get_include_fields
        ).enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                if (response.isSuccessful()) {
                    if (singleEntityListener != null) singleEntityListener.onSuccess(response.body().data, Arrays.asList(response.body().included));
                } else {
                    if (singleEntityListener != null) singleEntityListener.onFailed(response);
                }
            }

            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                if (singleEntityListener != null) singleEntityListener.onFailed(t);
            }
        });
    }

    public void getProfile(String userID, CallbackListener.SingleEntityListener singleEntityListener) {
        Prefkey keyPref = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token;
        String token = Preferences.getString(keyPref);
        // Fetches one user by id with the "profile" include. The id comes from the caller, not
        // from Preferences.
        apiService.get_user_profile(String.format("Token %s", token), userID, "profile")
        .enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                if (response.isSuccessful()) {
                    if (singleEntityListener != null) singleEntityListener.onSuccess(response.body().data, Arrays.asList(response.body().included));
                } else {
                    if (singleEntityListener != null) singleEntityListener.onFailed(response);
                }
            }

            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                if (singleEntityListener != null) singleEntityListener.onFailed(t);
            }
        });
    }


    // MARK: - SEARCH
    public void getSearchCuisines(String token, String keyword, CallbackListener.MultiEntityBindListener listener) {
        String auth_token = String.format("Token %s", token);
        // The caller supplies the token. The keyword is sent unchanged, and the whole body goes to
        // onSuccess.
        Call<MultiEntityResponse> call = apiService.getSearchCuisines(auth_token, keyword);
        call.enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (response.isSuccessful()) {
                    if (listener != null) {
                        listener.onSuccess(response.body());
                    }
                } else {
                    if (listener != null) {
                        listener.onError(response);
                    }
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (listener != null) {
                    listener.onError(t);
                }
            }
        });
    }

    /**
     * Uses the stored token rather than a parameter. shopId and keyword go to the endpoint
     * unchanged.
     */
    public void getSearchDepartments(String shopId, String keyword, CallbackListener.MultiEntityListener listener) {
        String session_token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(session_token))
            session_token = Preferences.getString(Prefkey.session_temporary_token);
        String auth_token = String.format("Token %s", session_token);
        // Both stock states are searched, and departments are sorted by name.
        Call<MultiEntityResponse> call = apiService.get_search_departments(auth_token, shopId, keyword, "available,out", "name");
        call.enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                if (null != listener) {
                    if (response.isSuccessful() && null != response.body()) {
                        // Set list
                        MultiEntityResponse baseResponse = response.body();
                        // included is passed as null because the request asks for no includes.
                        listener.onSuccess(Arrays.asList(baseResponse.data), null);
                    } else {
                        listener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable t) {
                if (null != listener) {
                    listener.onFailed(t);
                }
            }
        });
    }

    public void getSearchSuggestions(String keyword, String areaId, CallbackListener.MultiEntityListener listener) {
        // Get on pref
        String session_token = Preferences.getString(Prefkey.session_token);
        // If session token is null or blank then retrieve temporary token
        if (StringUtil.isNullOrBlank(session_token))
            session_token = Preferences.getString(Prefkey.session_temporary_token);
        String auth_token = String.format("Token %s", session_token);
        // The literal arguments are the same for every suggestion query. Only the token,
        // keyword and areaId vary.
        Call<MultiEntityResponse> call = apiService.get_search_suggestion(auth_token, keyword, areaId,
                "open", 5, 3, 2, "searched-shop");
        call.enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                if (null != listener) {
                    if (response.isSuccessful() && null != response.body()) {
                        // Set list
                        MultiEntityResponse baseResponse = response.body();
                        // If the reply has no included array, null is passed instead of wrapping
                        // it.
                        if (baseResponse.included != null) {
                            listener.onSuccess(Arrays.asList(baseResponse.data), Arrays.asList(baseResponse.included));
                        } else {
                            listener.onSuccess(Arrays.asList(baseResponse.data), null);
                        }

                    } else {
                        listener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable t) {
                if (null != listener) {
                    listener.onFailed(t);
                }
            }
        });
    }

    public void getSearchTableAddress(String token, String pageSize, String pageNumber,
                                      String keyword, CallbackListener.MultiEntityBindListener listener) {
        // token is the caller's credential here, not read from Preferences. The remaining
        // literals are fixed for every call.
        String auth_token = String.format("Token %s", token);
        // The call is built first and enqueued on the next line. The two "online" values and the
        // include list match the other table-address queries.
        Call<MultiEntityResponse> call = apiService.getSearchTableAddress(auth_token, pageSize, pageNumber,
                keyword, "online", "online",
                "restaurant,restaurant.cuisines,city,terms-and-conditions,landmarks");
        call.enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (response.isSuccessful()) {
                    if (listener != null) {
                        listener.onSuccess(response.body());
                    }
                } else {
                    if (listener != null) {
                        listener.onError(response);
                    }
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (listener != null) {
                    listener.onError(t);
                }
            }
        });
    }

    // MARK: - Service Selection

    public void getServicesSelection(String auth_token, CallbackListener.MultiEntityBindListener listener) {
        // auth_token is reassigned to the full header, for example "abc" becomes "Token abc",
        // before the request is built.
        auth_token = String.format("Token %s", auth_token);
        Call<MultiEntityResponse> call = apiService.get_service_selection(auth_token);
        call.enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (response.isSuccessful()) {
                    if (listener != null) {
                        listener.onSuccess(response.body());
                    }
                } else {
                    if (listener != null) {
                        listener.onError(response);
                    }
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (listener != null) {
                    listener.onError(t);
                }
            }
        });
    }

    // MARK: - Shops
    public void getShops(String shopIds, CallbackListener.MultiEntityDataListener listener) {
        // Get selected area
        Entity selectedArea = new Gson().fromJson(Preferences.getString(Prefkey.selected_area, "{}"), Entity.class);
        // Get on pref
        String session_token = Preferences.getString(Prefkey.session_token);
        // If session token is null or blank then retrieve temporary token
        if (StringUtil.isNullOrBlank(session_token))
            session_token = Preferences.getString(Prefkey.session_temporary_token);
        String current_token = String.format("Token %s", session_token);
        // The header uses the stored session token, and the shopIds parameter goes out beside
        // it as a plain argument. Prefkey.selected_area defaults to "{}", so Gson returns an
        // Entity with unset fields instead of null, and selectedArea.id can be read without a
        // check. With no area saved, the id is sent unset.
        Call<MultiEntityResponse> call = apiService.get_shops_by_id_and_area_id(
                current_token, shopIds, selectedArea.id, "-priority");
        call.enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                if (null != listener) {
                    if (response.isSuccessful() && null != response.body()) {
                        // Set list
                        MultiEntityResponse baseResponse = response.body();
                        listener.onSuccess(Arrays.asList(baseResponse.data));
                    } else {
                        listener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable t) {
                if (null != listener) {
                    listener.onFailed(t);
                }
            }
        });
    }

    /**
     * Unlike getShops, no selected area is read from Preferences. Only the token, areaId and
     * the sort string are sent.
     */
    public void getShopsByAreaId(String areaId, CallbackListener.MultiEntityDataListener listener) {
        // Get on pref
        String session_token = Preferences.getString(Prefkey.session_token);
        // If session token is null or blank then retrieve temporary token
        if (StringUtil.isNullOrBlank(session_token))
            session_token = Preferences.getString(Prefkey.session_temporary_token);
        String current_token = String.format("Token %s", session_token);
        // Only the token, areaId and the descending-priority sort are sent.
        Call<MultiEntityResponse> call = apiService.get_shops_by_area_id(
                current_token, areaId, "-priority");
        call.enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                if (null != listener) {
                    if (response.isSuccessful() && null != response.body()) {
                        // Set list
                        MultiEntityResponse baseResponse = response.body();
                        listener.onSuccess(Arrays.asList(baseResponse.data));
                    } else {
                        listener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable t) {
                if (null != listener) {
                    listener.onFailed(t);
                }
            }
        });
    }

    // MARK: - Reorder
    public void getSingleReorderItem(String shopId, boolean recentlyBought, boolean frequentlyBought, int pageNumber, int pageSize, CallbackListener.PaginationMultiEntityDataListener listener) {
        // Get on pref
        String session_token = Preferences.getString(Prefkey.session_token);
        // If session token is null or blank then retrieve temporary token
        if (StringUtil.isNullOrBlank(session_token))
            session_token = Preferences.getString(Prefkey.session_temporary_token);
        String current_token = String.format("Token %s", session_token);
        // The reorder page asks for both stock states. The two flags choose recently or frequently
        // bought items.
        Call<MultiEntityResponse> call = apiService.get_single_reorder_item(current_token,
                shopId, "available,out", recentlyBought, frequentlyBought, pageNumber, pageSize);
        call.enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                if (null != listener) {
                    if (response.isSuccessful() && null != response.body()) {
                        // Set list
                        MultiEntityResponse baseResponse = response.body();
                        // The listener gets meta and data only, because this listener type takes
                        // no included list.
                        listener.onSuccess(baseResponse.meta, Arrays.asList(baseResponse.data));
                    } else {
                        listener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable t) {
                if (null != listener) {
                    listener.onFailed(t);
                }
            }
        });
    }

    // MARK: - Table Address
    public void getTableAddresses(String tableAddressIds, int pageNumber, int pageSize, CallbackListener.MultiEntityListener listener) {
        String session_token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(session_token))
            session_token = Preferences.getString(Prefkey.session_temporary_token);
        String auth_token = String.format("Token %s", session_token);
        // tableAddressIds is sent as the caller joined it. Page number and size become strings,
        // and the sort is priority, then monthly popularity, then id, each descending.
        Call<MultiEntityResponse> call = apiService.getTableAddresses(auth_token, "restaurant,restaurant.cuisines,landmarks,city,next-daily-discounted-reservation-time-slots",
                tableAddressIds, String.valueOf(pageNumber), String.valueOf(pageSize), "-priority,-monthly-popular-score,-id");
        call.enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (response.isSuccessful()) {
                    if (listener != null) {
                        listener.onSuccess(Arrays.asList(response.body().data), Arrays.asList(response.body().included));
                    }
                } else {
                    if (listener != null) {
                        listener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (listener != null) {
                    listener.onFailed(t);
                }
            }
        });
    }

    public void getTableAddressById(String tableAddressId, CallbackListener.SingleEntityListener listener) {
        String session_token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(session_token))
            session_token = Preferences.getString(Prefkey.session_temporary_token);
        String auth_token = String.format("Token %s", session_token);
        // Fetches one table address with its restaurant, cuisines, city and landmarks included.
        Call<SingleEntityResponse> call = apiService.getTableAddressById(auth_token, tableAddressId, "restaurant,restaurant.cuisines,city,landmarks");
        call.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                if (response.isSuccessful()) {
                    if (listener != null) {
                        listener.onSuccess(response.body().data, Arrays.asList(response.body().included));
                    }
                } else {
                    if (listener != null) {
                        listener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                if (listener != null) {
                    listener.onFailed(t);
                }
            }
        });
    }

    public void getTableAddressPerCuisines(String auth_token, String pageSize, String pageNumber,
                                           String cuisineName, BindInteractor.OnBindListener listener) {
        // The caller supplies auth_token, and it is rebuilt here as "Token <auth_token>".
        auth_token = String.format("Token %s", auth_token);
        // Sorted by descending priority, then ascending monthly popularity.
        Call<MultiEntityResponse> call = apiService.getTableAddressPerCuisines(auth_token, pageSize, pageNumber, cuisineName,
                "online", "online",
                "restaurant,restaurant.cuisines,city,terms-and-conditions,landmarks,next-daily-discounted-reservation-time-slots,next-available-discounted-reservation-time-slot",
                "-priority,monthly-popular-score");
        call.enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (response.isSuccessful()) {
                    if (listener != null) {
                        listener.onBindSuccess(response.body());
                    }
                } else {
                    if (listener != null) {
                        listener.onBindError(response);
                    }
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (listener != null) {
                    listener.onBindError(t);
                }
            }
        });
    }

    public void getTableCategories(int pageNumber, CallbackListener.MultiEntityListener listener) {
        String session_token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(session_token))
            session_token = Preferences.getString(Prefkey.session_temporary_token);
        String auth_token = String.format("Token %s", session_token);
        // Four categories per page: page number as a string, page size "4", sorted by descending
        // priority.
        Call<MultiEntityResponse> call = apiService.getTableCategories(auth_token, "online", "online",
                String.valueOf(pageNumber), "4", "-priority");
        call.enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (response.isSuccessful()) {
                    if (listener != null) {
                        listener.onSuccess(Arrays.asList(response.body().data), null);
                    }
                } else {
                    if (listener != null) {
                        listener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (listener != null) {
                    listener.onFailed(t);
                }
            }
        });
    }

    // MARK: - Table Tracking
    public void getTableTrackingActive(String token, String pageSize, String pageNumber, BindMultipleInteractor.OnBindListenerFirst listener) {
        // token is sent with the prefix added here.
        String auth_token = String.format("Token %s", token);
        // Asks for reservations in the "attending" status, most recent reserved-on date first,
        // with the table address details included.
        Call<MultiEntityResponse> call = apiService.getTableTrackingActive(auth_token, "table-address,table-address.restaurant,table-address.city,table-address.terms-and-conditions,table-address.landmarks",
                "attending", "-reserved-on");
        call.enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (response.isSuccessful()) {
                    if (listener != null) {
                        listener.onBindSuccessFirst(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (listener != null) {
                    listener.onBindErrorFirst(t);
                }
            }
        });
    }

    public void getTableTrackingHistory(String token, String pageSize, String pageNumber,
                                        BindMultipleInteractor.OnBindListenerSecond listener) {
        String auth_token = String.format("Token %s", token);
        // History covers three statuses, "cancelled", "attended" and "no-show", most recent first.
        // This request does send the caller's page size and number.
        Call<MultiEntityResponse> call = apiService.getTableTrackingHistory(auth_token, pageSize,
                pageNumber, "cancelled,attended,no-show",
                "table-address,table-address.restaurant,table-address.city," +
                        "table-address.terms-and-conditions," +
                        "table-address.landmarks",
                "-reserved-on");
        call.enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (response.isSuccessful()) {
                    if (listener != null) {
                        listener.onBindSuccessSecond(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (listener != null) {
                    listener.onBindErrorSecond(t);
                }
            }
        });
    }

    public void getTableTrackingHistorySingle(String token, BindInteractor.OnBindListener listener) {
        String auth_token = String.format("Token %s", token);
        // Sends the same "attending" request as getTableTrackingActive, but with a shorter include
        // list and reporting through a single-part listener.
        Call<MultiEntityResponse> call = apiService.getTableTrackingActive(auth_token, "table-address,table-address.restaurant,table-address.city",
                "attending", "-reserved-on");
        call.enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (response.isSuccessful()) {
                    if (listener != null) {
                        listener.onBindSuccess(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (listener != null) {
                    listener.onBindError(t);
                }
            }
        });
    }

    // MARK: - Shop Tags

    public void getTagsAndCategoriesByShopId(String shopIds, CallbackListener.MultiEntityListener listener) {
        // Get on pref
        String session_token = Preferences.getString(Prefkey.session_token);
        // If session token is null or blank then retrieve temporary token
        if (StringUtil.isNullOrBlank(session_token))
            session_token = Preferences.getString(Prefkey.session_temporary_token);
        String current_token = String.format("Token %s", session_token);
        // shopIds is sent as the caller joined it, and "categories.tag" brings each category's tag
        // in included.
        Call<MultiEntityResponse> call = apiService.get_shops_and_tags_by_id(
                current_token, shopIds, "categories.tag");
        call.enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (listener != null) {
                    if (response.isSuccessful()) {
                        MultiEntityResponse baseResponse = response.body();
                        listener.onSuccess(Arrays.asList(baseResponse.data),
                                Arrays.asList(baseResponse.included));
                    } else {
                        listener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (listener != null) {
                    listener.onFailed(t);
                }
            }
        });
    }

    public void getTagsByID(String tagId, CallbackListener.MultiEntityListener listener) {
        // Get on pref
        String session_token = Preferences.getString(Prefkey.session_token);
        // If session token is null or blank then retrieve temporary token
        if (StringUtil.isNullOrBlank(session_token))
            session_token = Preferences.getString(Prefkey.session_temporary_token);
        String current_token = String.format("Token %s", session_token);
        // The sort string has a space after its comma, "-priority, name", and is sent exactly like
        // that.
        Call<MultiEntityResponse> call = apiService.get_tags_by_id(current_token, tagId, "-priority, name");
        call.enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (response.isSuccessful()) {
                    // Set list
                    MultiEntityResponse baseResponse = response.body();
                    // The response branches use listener without a null check, so a listener must
                    // be supplied.
                    listener.onSuccess(Arrays.asList(baseResponse.data), null);
                } else {
                    listener.onFailed(response);
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (listener != null) {
                    listener.onFailed(t);
                }
            }
        });
    }

    public void getShopsFromTag(String tagId, String areaId, int page, CallbackListener.PaginationMultiEntityListener listener) {
        // Get on pref
        String session_token = Preferences.getString(Prefkey.session_token);
        // If session token is null or blank then retrieve temporary token
        if (StringUtil.isNullOrBlank(session_token))
            session_token = Preferences.getString(Prefkey.session_temporary_token);
        String current_token = String.format("Token %s", session_token);
        // Each page holds 10 shops. page and size become decimal strings, so page 3 sends "3" and
        // "10".
        int size = 10;
        Call<MultiEntityResponse> call = apiService.getShoppedFromTag(
                current_token, tagId, String.valueOf(page), String.valueOf(size), "open,closed",
                "-priority", areaId, "shops," +
                        "active-fmcg-campaigns," +
                        "active-fmcg-campaigns.fmcg-campaign-vouchers"
        );
        call.enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (listener != null) {
                    // Success needs non-null data and included arrays as well as a 2xx body, as in
                    // getCategoriesWithShops.
                    if (response.isSuccessful() && response.body() != null && response.body().data != null && response.body().included != null) {
                        listener.onSuccess(response.body().meta, Arrays.asList(response.body().data),
                                Arrays.asList(response.body().included));
                    } else {
                        listener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (listener != null) {
                    listener.onFailed(t);
                }
            }
        });
    }


    public void getTelcoPlans(final CallbackListener.MultiEntityListener callback) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);

        // Fetches the top-up plans. The listener gets the plans and null as the included list.
        apiService.getTelcoPlans(String.format("Token %s", token)).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (response.isSuccessful()) {
                    String message = "onResponse: " + response.body();
                    if (callback != null)
                        callback.onSuccess(Arrays.asList(response.body().data), null);
                } else {
                    if (callback != null)
                        callback.onFailed(response);
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (callback != null)
                    callback.onFailed(t);
            }
        });
    }

    public void getTelcos(final CallbackListener.MultiEntityListener callback) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);

        // Fetches the telco list and reports it the same way as getTelcoPlans.
        apiService.getTelcos(String.format("Token %s", token)).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (response.isSuccessful()) {
                    String message = "onResponse: " + response.body();
                    if (callback != null)
                        callback.onSuccess(Arrays.asList(response.body().data), null);
                } else {
                    if (callback != null)
                        callback.onFailed(response);
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (callback != null)
                    callback.onFailed(t);
            }
        });
    }

    public void getTokenizedTransactionCards(final CallbackListener.MultiEntityListener callback) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);

        // The saved cards come with their user and billing address, most recently used first.
        apiService.getTokenizedTransactionCards(String.format("Token %s", token), "user,billing-address", "-used-at").enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (callback != null) {
                        callback.onSuccess(Arrays.asList(response.body().data), Arrays.asList(response.body().included));
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable t) {
                if (callback != null) {
                    callback.onFailed(t);
                }
            }
        });
    }

    public void getTopRestaurant(String token, String pageSize, String pageCount, final CallbackListener.MultiEntityBindListener callbackListener) {
        // The caller supplies the token. pageSize and pageCount are strings, and the order is by
        // descending priority.
        apiService.get_top_restaurants(String.format("Token %s", token), pageSize, pageCount, "online", "online", "-priority").enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (response.isSuccessful()) {
                    if (callbackListener != null) {
                        callbackListener.onSuccess(response.body());
                    }
                } else {
                    if (callbackListener != null) {
                        callbackListener.onError(response);
                    }
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (callbackListener != null) {
                    callbackListener.onError(t);
                }
            }
        });
    }

    public void getTrackOrderCheckouts(final CallbackListener.MultiEntityListener callbackListener) {
        // These lists are created on each call and filled only by this request's reply.
        List<Object> JO_pendingList = new ArrayList<>();
        List<Object> included_pendingList = new ArrayList<>();

        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);

        // The scope list includes failed states that check_in_complete_job_orders leaves out, and
        // the request has no page argument.
        apiService.getTrackOrderListCheckouts(String.format("Token %s", token), "not-all-failed-or-cancelled-and-in-progress,completed-or-failed-or-cancelled-within-3-hours,pending-within-10-minutes", "job-orders.shop,job-orders.deliverables,job-orders.discounts,job-orders.job-order-fmcg-campaign-vouchers").enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {

                if (response.isSuccessful()) {
                    // A 2xx reply needs both a body and a data array to count as success.
                    // Otherwise onFailed gets the Response.
                    if ((response.body() != null) && (response.body().data != null)) {

                        MultiEntityResponse multiEntityResponse = response.body();
                        JO_pendingList.addAll(Arrays.asList(multiEntityResponse.data));
                        included_pendingList.addAll(Arrays.asList(multiEntityResponse.included));

                        if (callbackListener != null) {
                            callbackListener.onSuccess(JO_pendingList, included_pendingList);
                        }

                    } else if (callbackListener != null) callbackListener.onFailed(response);

                } else if (callbackListener != null) callbackListener.onFailed(response);
            }

            @Override
            public void onFailure(@NotNull Call<MultiEntityResponse> call, @NotNull Throwable t) {
                if (callbackListener != null) {
                    callbackListener.onFailed(t);
                }
            }
        });

    }

    public void getTracking(final CallbackListener.MultiEntityListener callback) {
        List<Object> list = new ArrayList<>();
        List<Object> included = new ArrayList<>();

        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);

        // null is passed as the checkout id, with a fixed list of eight delivery statuses and
        // false. Orders sort by original delivery time, oldest first, since there is no minus.
        apiService.get_checkouts(String.format("Token %s", token), null, "assigning,assigned,shopping,ready-for-delivery,delivering,delivered,completed,cancelled", false, "shop,discounts,deliverables.replacement,job-order-fmcg-campaign-vouchers,checkouts", "original-deliver-at").enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (response.isSuccessful()) {
                    MultiEntityResponse multiEntityResponse = response.body();
                    // The callback copies the reply into lists created earlier in this method.
                    list.addAll(Arrays.asList(multiEntityResponse.data));
                    included.addAll(Arrays.asList(multiEntityResponse.included));

                    if (callback != null) {
                        callback.onSuccess(list, included);
                    }
                } else {
                    if (callback != null)
                        callback.onFailed(response);
                }
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (callback != null)
                    callback.onFailed(t);
            }
        });

    }

    public void getXenditPaymentMethods(final String status, final CallbackListener.MultiEntityListener callback) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);

        // The body is a plain array of payment method objects. The status string filters them, and
        // no entity envelope is used.
        apiService.get_payment_methods(String.format("Token %s", token), status).enqueue(new Callback<XenditPaymentMethodData[]>() {
            @Override
            public void onResponse(@NonNull Call<XenditPaymentMethodData[]> call, @NonNull Response<XenditPaymentMethodData[]> response) {
                if (response.isSuccessful()) {
                    // A 2xx reply with a null body calls neither listener method.
                    if (callback != null && response.body() != null) {
                        callback.onSuccess(Arrays.asList(response.body()), null);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<XenditPaymentMethodData[]> call, @NonNull Throwable t) {
                if (callback != null) {
                    callback.onFailed(t);
                }
            }
        });
    }

    /**
     * Queues an AddressBookGetJob. The job decides whose addresses to fetch, since only request is
     * passed.
     */
    public void get_addresses_by_user_id(Request request) {
        jobManager.addJobInBackground(new AddressBookGetJob(request));
    }

    public void get_areas(Request request) {
        jobManager.addJobInBackground(new AreasGetJob(request));
    }

    /**
     * Queues a BuyXTakeYProductsJob for one page of the shop's buy-x-take-y products.
     */
    public void get_buy_x_take_y(String shopId, int page, int pageSize, Request request) {
        jobManager.addJobInBackground(new BuyXTakeYProductsJob(shopId, page, pageSize, request));
    }

    /**
     * The two int ids and the department id go to a ProductsDeptBuyXTakeYJob in parameter order.
     */
    public void get_buy_x_take_y_department(int categoryId, int subcategoryId, String deptID, Request request) {
        jobManager.addJobInBackground(new ProductsDeptBuyXTakeYJob(categoryId, subcategoryId, deptID, request));
    }

    public void get_cart_items(Request request) {
        jobManager.addJobInBackground(new CartItemsJob(request));
    }

    /**
     * Fetches the cart and caches it through AppUtil before telling the listener. The area comes
     * from the stored selected area.
     */
    public void get_cart_items_normal(BaseJob.ResponseResultMultiListListener responseResultMultiListListener) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        // Gson rebuilds the selected area from its stored JSON, and its id is the area argument
        // below.
        Entity selectedArea = new Gson().fromJson(Preferences.getString(Prefkey.selected_area), Entity.class);

        // The short include list is sent only with a listener. Without one the include argument is
        // null.
        Call<MultiEntityResponse> responseCall = apiService.get_cart_items(String.format("Token %s", token), selectedArea.id, "active", "in-cart", responseResultMultiListListener != null ? "product,shop,product.weights" : null);

        responseCall.enqueue(new retrofit2.Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                String code = "code:\"" + response.code() + "\"";
                String message = "message:\"" + response.message() + "\"";
                if (response.isSuccessful()) {

                    // body is final so the lambda below can read it.
                    final MultiEntityResponse body = response.body();

                    // Cache the cart items off the main thread before notifying the listener
                    new Thread(() -> {
                        // A reply with nothing to include, such as an empty cart's, may have no included.
                        if (body.included == null) body.included = new Entity[0];
                        // Caching runs on a new Thread, not on the Retrofit callback thread. The
                        // listener below is therefore also called on that background thread, and
                        // UI work must be moved back to the main thread.
                        AppUtil.setAreaItems(Arrays.asList(body.data));
                        AppUtil.setAreaItemsIncluded(Arrays.asList(body.included));

                        // The listener is called only after both AppUtil caches are set, so code
                        // in onResponseSuccess can read the cached items.
                        if (responseResultMultiListListener != null) {
                            responseResultMultiListListener.onResponseSuccess(Arrays.asList(body.data),
                                    Arrays.asList(body.included));
                        }
                    }).start();

                } else {
                    if (responseResultMultiListListener != null) {
                        responseResultMultiListListener.onResponseFail(response);
                    }
                }

            }

            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable t) {
                if (responseResultMultiListListener != null) {
                    responseResultMultiListListener.onResponseFail(t);
                }
            }
        });
    }

    public void get_delivery_slots(Request request) {
        jobManager.addJobInBackground(new DeliverySlotsJob(request));
    }

    /**
     * Queues a DepartmentWithAisleGetJob. The include string is passed as given.
     */
    public void get_department_with_aisles_by_id(String dept_id, String include, Request request) {
        jobManager.addJobInBackground(new DepartmentWithAisleGetJob(dept_id, include, request));
    }

    /**
     * Queues a DepartmentsGetJob for the shop with the caller's include string.
     */
    public void get_departments_by_shop(String shopID, String include, Request request) {
        jobManager.addJobInBackground(new DepartmentsGetJob(shopID, include, request));
    }

    /**
     * Queues a DHZProductsJob for one page of the shop's products.
     */
    public void get_dhz_products(String shopId, int page, int pageSize, Request request) {
        jobManager.addJobInBackground(new DHZProductsJob(shopId, page, pageSize, request));
    }

    /**
     * Queues a FavoriteProductsJob for the shop. The job reports through request.
     */
    public void get_favorite_products(String shopId, Request request) {
        jobManager.addJobInBackground(new FavoriteProductsJob(shopId, request));
    }

    public void get_favorites(Request request) {
        jobManager.addJobInBackground(new FavoritesGetJob(request));
    }

    public void get_item_replacement_by_id(String item_id,
            final CallbackListener.SingleEntityListener singleEntityListener) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);

        // The include list brings the product's campaign vouchers and, through item-replacements,
        // each new item's product weights.
        apiService.get_item_by_id(String.format("Token %s", token), item_id, "product.fmcg-campaign.fmcg-campaign-vouchers,item-replacements.new-item.product.weights")
                .enqueue(new Callback<SingleEntityResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (singleEntityListener != null) {
                                singleEntityListener.onSuccess(response.body().data, Arrays.asList(response.body().included));
                            }
                        } else {
                            if (singleEntityListener != null) {
                                singleEntityListener.onFailed(response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable t) {
                        if (singleEntityListener != null) {
                            singleEntityListener.onFailed(t);
                        }
                    }
                });
    }

    public void get_location_shop(String areaID, Request request) {
        // This overload passes true and the text of request.toString() to the job. The two-string
        // overload passes false and its own strings.
        jobManager.addJobInBackground(new LocationShopGetJob(areaID, true, request.toString()));
    }

    /**
     * Queues a MostPopularProductsJob for one page of the shop's products.
     */
    public void get_most_popular_products(String shopId, int page, int pageSize, Request request) {
        jobManager.addJobInBackground(new MostPopularProductsJob(shopId, page, pageSize, request));
    }

    public void get_new_arrivals_products(String shopId, int page, int pageSize, Request request) {
        jobManager.addJobInBackground(new NewArrivalProductsJob(shopId, page, pageSize, request));
    }

    /**
     * Queues a ProductsDeptOnSaleJob with the ids in parameter order, as
     * get_buy_x_take_y_department does.
     */
    public void get_on_sale_department(int categoryId, int subcategoryId, String deptID, Request request) {
        jobManager.addJobInBackground(new ProductsDeptOnSaleJob(categoryId, subcategoryId, deptID, request));
    }

    public void get_pending_checkouts(Request request) {
        jobManager.addJobInBackground(new PendingCheckoutsJob(request));
    }

    /**
     * Fetches the pending checkouts in the stored selected area and reports through a job-style
     * listener.
     */
    public void get_pending_checkouts_normal(BaseJob.ResponseResultMultiListListener responseResultMultiListListener) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        Entity selectedArea = new Gson().fromJson(Preferences.getString(Prefkey.selected_area), Entity.class);

        // Gson returns null when no area JSON is stored. In that case no request is sent and the
        // listener is not called.
        if (selectedArea != null) {
            apiService.get_pending_checkouts(String.format("Token %s", token), "pending", selectedArea.id).enqueue(new Callback<MultiEntityResponse>() {
                @Override
                public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                    if (response.isSuccessful()) {
                        MultiEntityResponse multiEntityResponse = response.body();
                        // In this path a missing included array becomes an empty ArrayList, so the
                        // listener gets a list in both cases.
                        if (multiEntityResponse.included != null)
                            responseResultMultiListListener.onResponseSuccess(Arrays.asList(multiEntityResponse.data), Arrays.asList(multiEntityResponse.included));
                        else
                            responseResultMultiListListener.onResponseSuccess(Arrays.asList(multiEntityResponse.data), new ArrayList<>());
                    } else {
                        if (responseResultMultiListListener != null) {
                            responseResultMultiListListener.onResponseFail(response);
                        }
                    }
                }

                @Override
                public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                    if (responseResultMultiListListener != null) {
                        responseResultMultiListListener.onResponseFail(t);
                    }
                }
            });
        }

    }

    /**
     * Queues an AisleWithShopsJob. requestTag identifies the result instead of a Request object.
     */
    public void get_product_by_aisle(String aisleId, String brandId, String replacementProductId, String savingsType, String sort, int page, int pageSize, String requestTag) {
        jobManager.addJobInBackground(new AisleWithShopsJob(aisleId, brandId, replacementProductId, savingsType, sort, page, pageSize, requestTag));
    }

    /**
     * Queues a ProductCampaignJob for one page of the campaign's products, optionally within an
     * aisle.
     */
    public void get_product_by_campaign(String shopId, String campaignID, String aisleId, int page, int pageSize, String requestTag) {
        jobManager.addJobInBackground(new ProductCampaignJob(shopId, campaignID, aisleId, page, pageSize, requestTag));
    }

    public void get_product_by_id(String product_id, final CallbackListener.SingleEntityListener singleEntityListener) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);

        // The include list reaches the product's aisle, department and shop, its weights, campaign
        // vouchers, chz-campaign, favourites and related keywords.
        apiService.get_product_by_id(String.format("Token %s", token), product_id, "aisle.department.shop,weights,fmcg-campaign.fmcg-campaign-vouchers,chz-campaign,favorites,related-keywords")
                .enqueue(new Callback<SingleEntityResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            if (singleEntityListener != null) {
                                singleEntityListener.onSuccess(response.body().data, Arrays.asList(response.body().included));
                            }
                        } else {
                            if (singleEntityListener != null) {
                                singleEntityListener.onFailed(response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable t) {
                        if (singleEntityListener != null) {
                            singleEntityListener.onFailed(t);
                        }
                    }
                });
    }

    public void get_product_by_name(String shopId, String keyword, int page, int pageSize, String requestTag) {
        // This is the same job as the replacement search below, with null passed in place of a
        // replacement product id.
        jobManager.addJobInBackground(new SearchShopsJob(shopId, keyword, null, page, pageSize, requestTag));
    }

    public void get_product_by_name_for_replacement(String shopId, String keyword, String replacementProductId, int page, int pageSize, String requestTag) {
        // Queues a SearchShopsJob whose replacementProductId is the product being replaced.
        jobManager.addJobInBackground(new SearchShopsJob(shopId, keyword, replacementProductId, page, pageSize, requestTag));
    }


    public void get_product_by_name_listener(String shopId, String keyword, String departmentId, String brandId, String sort, int page, int pageSize, CallbackListener.MultiEntityResponseListener callback) {
        // The boost kind "free_delivery" is fixed for this search. departmentId, brandId and sort
        // come from the caller.
        String boostCampaignKind = "free_delivery";
        String authorization = String.format("Token %s", StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token));
        String filterStatus = "available,out";
        String include = "weights,fmcg-campaign,fmcg-campaign.fmcg-campaign-vouchers,chz-campaign,take-y-products,take-y-weight";
        // page and pageSize go as decimal strings.
        apiService.get_product_by_name(authorization, shopId, keyword, filterStatus, departmentId, brandId, boostCampaignKind, sort, include,
                String.valueOf(page), String.valueOf(pageSize)).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NotNull Call<MultiEntityResponse> call, @NotNull Response<MultiEntityResponse> response) {
                if (response.isSuccessful()) {
                    MultiEntityResponse responseBody = response.body();

                    // The whole body goes to the listener. This method uses callback without a
                    // null check in every branch.
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailed(response);
                }
            }

            @Override
            public void onFailure(@NotNull Call<MultiEntityResponse> call, @NotNull Throwable t) {
                callback.onFailed(t);
            }
        });

    }

    public void get_product_department(String sectionId, String subSectionId, String categoryId, String sortBy, boolean inStockAvailable, boolean inStockOut, int pageNumber, int pageSize, String requestId) {
        // The job receives categoryId before subSectionId, the reverse of this method's parameter
        // order. Keep both sides in step when changing either.
        jobManager.addJobInBackground(new ProductDepartmentJob(sectionId, categoryId, subSectionId, sortBy, inStockAvailable, inStockOut, pageNumber, pageSize, requestId));
    }

    public void get_product_sale_department(String sectionId, String subSectionId, String categoryId, String sortBy, boolean inStockAvailable, int pageNumber, int pageSize, String requestId) {
        // Unlike get_product_department, this job receives sectionId, subSectionId and categoryId
        // in parameter order.
        jobManager.addJobInBackground(new ProductSaleDepartmentJob(sectionId, subSectionId, categoryId, sortBy, inStockAvailable, pageNumber, pageSize, requestId));
    }

    public void get_products_for_discontinued(String shopId, CallbackListener.MultiEntityResponseListener callback) {

        String authorization = String.format("Token %s", StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token));
        // The status filter is fixed to "discontinued", so only such products of the shop are
        // returned.
        String status = "discontinued";
        apiService.get_products_discontinued(authorization, shopId, status).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The response branches call callback without a null check.
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailed(response);
                }
            }

            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable t) {
                if (callback != null)
                    callback.onFailed(t);
            }
        });
    }

    public void get_products_for_replacement(String shopId, String keyword, int page, int pageSize, CallbackListener.PaginationMultiEntityListener callback) {
        String boostCampaignKind = "free_delivery";
        String authorization = String.format("Token %s", StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token));
        String filterStatus = "available,out";

        // Empty strings are sent for department and brand, which keeps the search to the shop and
        // keyword.
        String departmentId = "";
        String brandId = "";
        // The order is: campaign id ascending, then priority descending, percent off descending,
        // name, and price descending.
        String sortBy = "fmcg-campaign-id,-priority,-percent-off,name,-amount-in-cents";
        String include = "weights,fmcg-campaign,fmcg-campaign.fmcg-campaign-vouchers,chz-campaign,take-y-products,take-y-weight";

        apiService.get_product_by_name(authorization, shopId, keyword, filterStatus, departmentId, brandId, boostCampaignKind, sortBy,
                include, String.valueOf(page), String.valueOf(pageSize)).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Callback is used without a null check on response. A 2xx reply with a body
                    // passes meta for paging.
                    callback.onSuccess(response.body().meta, Arrays.asList(response.body().data), Arrays.asList(response.body().included));
                } else {
                    callback.onFailed(response);
                }
            }

            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable t) {
                if (callback != null)
                    callback.onFailed(t);
            }
        });
    }

    public void get_promotions(String couponName, Request request) {
        // Queues a PromotionsJob with only the coupon name. The overload with card digits is
        // verify_credit_card_promotions.
        jobManager.addJobInBackground(new PromotionsJob(couponName, request));
    }

    /**
     * The page number and page size are handed to the job.
     */
    public void get_sale_products(String shopId, int page, int pageSize, Request request) {
        jobManager.addJobInBackground(new SaleProductsJob(shopId, page, pageSize, request));
    }

    public void get_shop_by_id(String id, CallbackListener.SingleEntityListener callback) {
        String authorization = String.format("Token %s", StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token));

        // An empty include string asks for no related entities. The listener gets an immutable
        // empty list as included.
        apiService.get_shop(authorization, id, "").enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                if (callback != null) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Entity data = response.body().data;
                            callback.onSuccess(data, Collections.emptyList());
                        } else {
                            callback.onFailed(response);
                        }
                    } else {
                        callback.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                if (callback != null)
                    callback.onFailed(t);
            }

        });
    }

    /**
     * Queues a ShopsByIdGetJob. id is passed as given and may name several shops.
     */
    public void get_shops_by_id(String id, Request request) {
        jobManager.addJobInBackground(new ShopsByIdGetJob(id, request));
    }

    public void get_suggestions_by_name_listener(String shopId, String keyword, int page, int pageSize, CallbackListener.MultiEntityResponseListener callback) {
        String boostCampaignKind = "free_delivery";
        String departmentId = "";
        String brandId = "";
        String authorization = String.format("Token %s", StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token));
        String filterStatus = "available,out";
        // Empty sort and include strings are sent, so suggestions use the server's default order
        // and come without related entities.
        String sortBy = "";
        apiService.get_product_by_name(authorization, shopId, keyword, filterStatus, departmentId, brandId, boostCampaignKind, sortBy, "",
                String.valueOf(page), String.valueOf(pageSize)).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NotNull Call<MultiEntityResponse> call, @NotNull Response<MultiEntityResponse> response) {
                if (response.isSuccessful()) {
                    MultiEntityResponse responseBody = response.body();

                    callback.onSuccess(response.body());
                } else {
                    callback.onFailed(response);
                }
            }

            @Override
            public void onFailure(@NotNull Call<MultiEntityResponse> call, @NotNull Throwable t) {
                callback.onFailed(t);
            }
        });
    }

    /**
     * Queues a TagsGetJob for the id.
     */
    public void get_tags_by_id(String id, Request request) {
        jobManager.addJobInBackground(new TagsGetJob(id, request));
    }

    /**
     * Queues a TemporaryTokenGetJob, the job form of get_temporary_token_normal.
     */
    public void get_temporary_token(Request request) {
        jobManager.addJobInBackground(new TemporaryTokenGetJob(request));
    }

    public void get_temporary_token_normal(BaseJob.ResponseResultSingleListener responseResultSingleListener) {
        // This request sends no authorization, since it is how a temporary token is obtained in
        // the first place.
        apiService.get_temporary_token().enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                String errorMessage = "code:\"" + response.code() + "\"";
                errorMessage += "message:\"" + response.message() + "\"";
                if (response.isSuccessful()) {
                    SingleEntityResponse responseBody = response.body();
                    // The token and the user id derived from it are stored before the listener
                    // runs. onResponseSuccess and any later header lookup made while no session
                    // token exists therefore see them.
                    Preferences.setString(Prefkey.session_temporary_token, responseBody.data.attributes.token);
                    Preferences.setString(Prefkey.session_temporary_user_id, StringUtil.getUserId(responseBody.data.attributes.token));
                    // included is replaced by an empty ArrayList when absent. This listener is
                    // used without a null check in every branch.
                    if (responseBody.included != null) {
                        responseResultSingleListener.onResponseSuccess(responseBody.data, Arrays.asList(responseBody.included));
                    } else
                        responseResultSingleListener.onResponseSuccess(responseBody.data, new ArrayList<>());
                } else {
                    responseResultSingleListener.onResponseFail(response);
                }

            }

            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                responseResultSingleListener.onResponseFail(t);
            }
        });

    }

    public void get_track_job_orders(Request request) {
        jobManager.addJobInBackground(new TrackDeliveryGetJob(request));
    }

    /**
     * Queues a UserGetJob, the job form of get_user_profile_normal.
     */
    public void get_user_profile(Request request) {
        jobManager.addJobInBackground(new UserGetJob(request));
    }

    public void get_user_profile_normal(BaseJob.ResponseResultSingleListener responseResultSingleListener) {
        String authorization = String.format("Token %s", StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token));
        // The user id is chosen like the token: the session user id, or the temporary user id when
        // it is blank.
        String userId = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_user_id)) ? Preferences.getString(Prefkey.session_temporary_user_id) : Preferences.getString(Prefkey.session_user_id);
        String includes = "profile";
        apiService.get_user_profile(authorization, userId, includes).enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                String errorMessage = "code:\"" + response.code() + "\"";
                errorMessage += "message:\"" + response.message() + "\"";
                if (response.isSuccessful()) {
                    SingleEntityResponse responseBody = response.body();
                    // Only the first included entity is stored, as the current profile text, and
                    // its id becomes the customer id. Both are written only when included has at
                    // least one entry.
                    if (responseBody.included != null && responseBody.included.length > 0) {
                        Preferences.setString(Prefkey.session_current_profile, responseBody.included[0].toString());
                        errorMessage = "onResponse => " + responseBody.included[0].toString();

                        Preferences.setString(Prefkey.session_customer_id, responseBody.included[0].id);
                    }
                    // The three time zone values from the user's attributes overwrite the stored
                    // ones on each successful fetch, before the listener runs.
                    Preferences.setString(Prefkey.time_zone, responseBody.data.attributes.time_zone);
                    Preferences.setString(Prefkey.time_zone_iana_olson, responseBody.data.attributes.time_zone_iana_olson);
                    Preferences.setString(Prefkey.time_zone_utc_offset, responseBody.data.attributes.time_zone_utc_offset);

                    if (responseBody.included != null) {
                        responseResultSingleListener.onResponseSuccess(responseBody.data, Arrays.asList(responseBody.included));
                    } else
                        responseResultSingleListener.onResponseSuccess(responseBody.data, new ArrayList<>());
                } else {
                    responseResultSingleListener.onResponseFail(response);
                }

            }

            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                responseResultSingleListener.onResponseFail(t);
            }
        });
    }

    public void groupSearchShopProduct(String keyword, String areaId, int page, CallbackListener.PaginationMultiEntityListener callback) {
        String authorization = String.format("Token %s", StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token));
        // Shop names match from the start of the text, searching open and closed shops and both
        // stock states of products.
        String shopSearchQueryType = "text-start";
        String shopStatus = "open,closed";
        String productStatus = "available,out";
        // Groups of 5 and pages of 10 are sent as strings. page is sent as an int.
        String groupSize = "5";
        String pageSize = "10";
        String shopFields = "name,status,location-name,express,logo-url,logo-path,banner-background-color,mobile-banner-path,background-color,next-delivery-phrase,next-delivery-from,active-fmcg-campaigns,products-with-buy-x-take-y-count,products-on-sale-count";
        String productFields = "name,image-url,fmcg-campaign,image-path";
        String include = "shop,products,active-fmcg-campaigns,active-fmcg-campaigns.fmcg-campaign-vouchers";

        // The page is sent as an int while the other paging values are strings.
        apiService.search_shop_and_product(authorization, keyword, shopSearchQueryType, areaId, shopStatus, productStatus, groupSize, pageSize, page, shopFields, productFields, include).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                if (callback != null) {
                    if (response.isSuccessful() && response.body() != null) {
                        MultiEntityResponse responseBody = response.body();
                        Entity[] data = responseBody.data;
                        // An empty data array is reported as onSuccess with all three arguments
                        // null. A listener has to treat null meta and lists as no results.
                        if (data.length > 0)
                            callback.onSuccess(responseBody.meta, Arrays.asList(data), Arrays.asList(responseBody.included));
                        else
                            callback.onSuccess(null, null, null);
                    } else {
                        callback.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable t) {
                if (callback != null)
                    callback.onFailed(t);
            }
        });
    }

    public void inviteViaEmail(String email, String referralUrl, CallbackListener.EmptyEntityListener callback) {
        String authorization = String.format("Token %s", StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token));
        // The reply has no body. Only the status decides between onSuccess and onFailed.
        apiService.invite_email(authorization, email, referralUrl).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (callback != null) {
                    if (response.isSuccessful()) {
                        callback.onSuccess();
                    } else {
                        callback.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (callback != null)
                    callback.onFailed(t);
            }
        });
    }

    public void isFavorite(String productId, CallbackListener.MultiEntityDataListener callback) {
        String authorization = String.format("Token %s", StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token));

        // The reply lists the favourite entries for the product. Callers pass the list on to the
        // listener as it arrives.
        apiService.is_product_marked_as_favorite(authorization, productId).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                if (callback != null) {
                    if (response.isSuccessful() && response.body() != null) {
                        callback.onSuccess(Arrays.asList(response.body().data));
                    } else {
                        callback.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable t) {
                if (callback != null)
                    callback.onFailed(t);
            }
        });
    }

    public void isSNRMember(String membershipNumber, CallbackListener.SingleEntityListener callback) {
        String authorization = String.format("Token %s", StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token));

        // The membership number is checked by the server. On a 2xx reply its data goes to the
        // listener with an empty included list.
        apiService.is_snr_member(authorization, membershipNumber).enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                if (callback != null)
                    callback.onFailed(t);
            }

            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                if (callback != null) {
                    if (response.isSuccessful()) {
                        SingleEntityResponse responseBody = response.body();
                        callback.onSuccess(responseBody.data, new ArrayList<>());
                    }else {
                        callback.onFailed(response);
                    }
                }
            }
        });
    }

    public void postAnalytics(String type, String destinations, String platform, String action, String category, int value, String label, CallbackListener.SingleEntityListener callback) {
        String authorization = String.format("Token %s", StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token));

        // Each UTM value is read from Preferences only if it is not blank. Otherwise it stays the
        // empty string.
        String utmSource = "";
        if (!StringUtil.isNullOrBlank(Preferences.getString(Prefkey.utm_source))) {
            utmSource = Preferences.getString(Prefkey.utm_source);
        }
        String utmMedium = "";
        if (!StringUtil.isNullOrBlank(Preferences.getString(Prefkey.utm_medium))) {
            utmMedium = Preferences.getString(Prefkey.utm_medium);
        }

        // A stored text "null" is also sent as "", so a value saved as "null" adds nothing to the
        // request.
        if (utmSource.equals("null"))
            utmSource = "";
        if (utmMedium.equals("null"))
            utmMedium = "";

        apiService.post_analytics(authorization, type, destinations, platform, action, category, value, label, utmSource, utmMedium).enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                if (callback != null)
                    callback.onFailed(t);
            }

            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                // The success branch uses callback without a null check, while both failure paths
                // check it.
                if (response.isSuccessful()) {
                    SingleEntityResponse responseBody = response.body();
                    callback.onSuccess(responseBody.data, new ArrayList<>());
                } else {
                    if (callback != null)
                        callback.onFailed(response);
                }
            }
        });
    }

    public void postRecentSearch(String term, CallbackListener.SingleEntityListener singleEntityListener) {
        String authorization = String.format("Token %s", StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token));

        // Posts the search term. As in postAnalytics, only the success branch uses the listener
        // without a null check.
        apiService.postRecentSearch(authorization, term).enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                if (singleEntityListener != null)
                    singleEntityListener.onFailed(t);
            }

            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                if (response.isSuccessful()) {
                    SingleEntityResponse responseBody = response.body();
                    singleEntityListener.onSuccess(responseBody.data, new ArrayList<>());
                } else {
                    if (singleEntityListener != null)
                        singleEntityListener.onFailed(response);
                }
            }
        });
    }

    /**
     * Queues a PostRatingJob with the rating, tags and comment. No listener or Request is taken,
     * so the caller gets no result.
     */
    public void post_rating(String checkoutId, int rating, String tags, String comment) {
        jobManager.addJobInBackground(new PostRatingJob(checkoutId, rating, tags, comment));
    }

    public void registerFCMToken(String token, CallbackListener.FCMRegistrationListener callback) {
        String authorization = String.format("Token %s", StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token));

        // The platform is always sent as "android" with the messaging token.
        String platform = "android";
        apiService.registerFCMToken(authorization, platform, token).enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                if (callback != null)
                    callback.onFailed(t);
            }

            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                // Only the data entity of a 2xx body goes to onSuccess.
                if (response.isSuccessful()) {
                    if (callback != null)
                        callback.onSuccess(response.body().data);
                } else {
                    if (callback != null)
                        callback.onFailed(response);
                }
            }
        });
    }

    public void removeItem(String itemId, CallbackListener.SingleEntityListener singleEntityListener) {
        String authorization = String.format("Token %s", StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token));

        // The third argument is the empty string here. add_item_to_cart_call fills the same
        // position with the voucher include path.
        String authenticationToken = "";
        apiService.delete_product_from_cart(authorization, itemId, authenticationToken).enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                if (singleEntityListener != null)
                    singleEntityListener.onFailed(t);
            }

            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                if (response.isSuccessful()) {
                    // On a 2xx reply the listener gets the returned data and null as the included
                    // list.
                    if (singleEntityListener != null)
                        singleEntityListener.onSuccess(response.body().data, null);
                } else
                    if (singleEntityListener != null)
                        singleEntityListener.onFailed(response);
            }
        });

    }


    /**
     * Queues a RemoveFavoriteJob for the id.
     */
    public void remove_favorite(String id, Request request) {
        jobManager.addJobInBackground(new RemoveFavoriteJob(id, request));
    }

    public void save_replacement_item(int count, String productId, String weight, final CallbackListener.SingleEntityListener entityListener) {
        String token = Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token);
        // Only a null weight picks the unweighted request. An empty string still goes to the
        // weighted one, unlike add_item_to_cart_call, which also treats a blank weight as no
        // weight. The true flag is fixed in both.
        Call<SingleEntityResponse> call = weight != null ? apiService.save_weighted_item_replacement(String.format("Token %s", token), count, true, productId, weight, "product.fmcg-campaign.fmcg-campaign-vouchers")
                : apiService.save_item_replacement(String.format("Token %s", token), count, true, productId, "product.fmcg-campaign.fmcg-campaign-vouchers");

        call.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (entityListener != null) {
                        entityListener.onSuccess(response.body().data, Arrays.asList(response.body().included));
                    }
                } else {
                    if (entityListener != null) {
                        entityListener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable throwable) {
                if (entityListener != null) {
                    entityListener.onFailed(throwable);
                }
            }
        });
    }

    public void save_replacement_item_relationship(String originalItemId, String newItemId, String id, final CallbackListener.SingleEntityListener entityListener) {
        String token = Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token);
        // A non-null id updates that existing replacement relationship. A null id creates a new
        // one linking the two items.
        Call<SingleEntityResponse> call = id != null ? apiService.update_item_replacement_relationship(String.format("Token %s", token), id, originalItemId, newItemId, "product.fmcg-campaign.fmcg-campaign-vouchers")
                : apiService.save_item_replacement_relationship(String.format("Token %s", token), originalItemId, newItemId, "product.fmcg-campaign.fmcg-campaign-vouchers");

        call.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (entityListener != null) {
                        entityListener.onSuccess(response.body().data, Arrays.asList(response.body().included));
                    }
                } else {
                    if (entityListener != null) {
                        entityListener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable throwable) {
                if (entityListener != null) {
                    entityListener.onFailed(throwable);
                }
            }
        });
    }

    public void setProfilePrivacyPolicyAcknowledgement(String profileId, String profileType, final CallbackListener.SingleEntityListener entityListener) {
        String token = String.format("Token %s", Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token));
        Call<SingleEntityResponse> call;
        // The comparison ignores case, so "guestprofile" also matches. Every other type, including
        // null-free values such as "CustomerProfile", goes to the customer endpoint.
        if (profileType.equalsIgnoreCase("GuestProfile")) {
            call = apiService.update_guest_profile_privacy_policy(token, profileId);
        } else {
            call = apiService.update_customer_profile_privacy_policy(token, profileId);
        }
        call.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                if (response.isSuccessful()) {
                    if (entityListener != null) {
                        entityListener.onSuccess(response.body().data, new ArrayList<>());
                    }
                } else {
                    if (entityListener != null) {
                        entityListener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                if (entityListener != null) {
                    entityListener.onFailed(t);
                }
            }
        });
    }

    public void setRecentTableAddress(String token, String table_address_id, CallbackListener.MultiEntityBindListener multiListener) {
        // The caller supplies the token. On a 2xx reply the whole SingleEntityResponse body goes
        // to onSuccess.
        Call<SingleEntityResponse> call = apiService.setRecentTableAddress(String.format("Token %s", token), table_address_id);
        call.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                // A non-2xx status calls neither listener method. Only a failed transport reaches
                // onError.
                if (response.isSuccessful()) {
                    if (multiListener != null) {
                        multiListener.onSuccess(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                if (multiListener != null) {
                    multiListener.onError(t);
                }
            }
        });
    }

    public void setRemindMeNotification(String notification_id, CallbackListener.SingleEntityListener entityListener) {
        String token = Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token);
        // On a 2xx reply, entityListener gets the notification's data and null as the included
        // list.
        Call<SingleEntityResponse> call = apiService.setNotificationRemindMe(String.format("Token %s", token), notification_id);
        call.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                if (entityListener != null) {
                    if (response.isSuccessful()) {
                        SingleEntityResponse singleEntityResponse = response.body();
                        entityListener.onSuccess(singleEntityResponse.data, null);
                    } else {
                        entityListener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                if (entityListener != null) {
                    entityListener.onFailed(t);
                }
            }
        });
    }

    public void setReservation(String token, String address_id, String number_of_seats, String contact_number, String full_name, String reserved_on, final BindPostInteractor.OnBindListener bindListener) {
        String include = "table-address,table-address.restaurant,table-address.city,table-address.terms-and-conditions,table-address.landmarks";
        // The seat count, contact details and reserved_on are passed as the caller formatted them.
        // The reply includes the table address details.
        Call<SingleEntityResponse> call = apiService.reservation(String.format("Token %s", token), address_id, number_of_seats, contact_number, full_name, reserved_on, include);
        call.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                if (response.isSuccessful()) {
                    if (bindListener != null) {
                        bindListener.onBindSuccess(response.body());
                    }
                } else {
                    if (bindListener != null) {
                        bindListener.onBindError(response);
                    }
                }
            }

            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                if (bindListener != null) {
                    bindListener.onBindError(t);
                }
            }
        });
    }

    public void set_rating_categories(String consignmentId, String ratingCategoryId, String userId, final CallbackListener.SingleEntityListener entityListener) {
        String token = Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token);
        // Links a rating category to a consignment for the user. A 2xx reply with a body reports
        // the data and an empty list.
        Call<SingleEntityResponse> call = apiService.set_consignment_category(String.format("Token %s", token), consignmentId, ratingCategoryId, userId);
        call.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (entityListener != null) {
                        entityListener.onSuccess(response.body().data, new ArrayList<>());
                    }
                } else {
                    if (entityListener != null) {
                        entityListener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable throwable) {
                if (entityListener != null) {
                    entityListener.onFailed(throwable);
                }
            }
        });
    }

    /**
     * Here rating goes to the server as an int, while the category rating sends string ids.
     */
    public void set_rating_consignment(int rating, String comment, String categoryIds, String consignmentId, String userId, final CallbackListener.SingleEntityListener entityListener) {
        String token = Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token);
        // The caller's categoryIds string is sent as given, with the int rating and the comment.
        Call<SingleEntityResponse> call = apiService.set_consignment_rating(String.format("Token %s", token), rating, comment, categoryIds, consignmentId, userId);
        call.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (entityListener != null) {
                        entityListener.onSuccess(response.body().data, new ArrayList<>());
                    }
                } else {
                    if (entityListener != null) {
                        entityListener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable throwable) {
                if (entityListener != null) {
                    entityListener.onFailed(throwable);
                }
            }
        });
    }

    public void set_replacement_rating(int score, String replacementId, String userId, final CallbackListener.SingleEntityListener entityListener) {
        String token = Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token);
        // Saves an int score for a replacement. The reply is handled as in set_rating_categories.
        Call<SingleEntityResponse> call = apiService.set_replacement_rating(String.format("Token %s", token), score, replacementId, userId);
        call.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (entityListener != null) {
                        entityListener.onSuccess(response.body().data, new ArrayList<>());
                    }
                } else {
                    if (entityListener != null) {
                        entityListener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable throwable) {
                if (entityListener != null) {
                    entityListener.onFailed(throwable);
                }
            }
        });
    }

    public void sign_in(String username, String password, Request request) {
        // Queues a LoginJob with the credentials. The job reports the sign-in result through
        // request.
        jobManager.addJobInBackground(new LoginJob(username, password, request));
    }

    public void sign_up(String firstName, String lastName, String email, String password, Request request) {
        // Queues a SignUpJob with the name, email and password.
        jobManager.addJobInBackground(new SignUpJob(firstName, lastName, email, password, request));
    }

    public void social_connect(String accessToken, String firstName, String lastName, String provider, Request request) {
        // Queues a SocialConnectJob with the provider's access token and the user's name.
        jobManager.addJobInBackground(new SocialConnectJob(accessToken, firstName, lastName, provider, request));
    }

    /**
     * Records a clicked search result as a keyword on the server. clickedItem must carry a type,
     * and attributes with a name, because both are read without checks.
     */
    public void submitKeyword(Entity clickedItem) {

        // Parent JsonObject sent as the request body
        JsonObject parentObject = new JsonObject();
        JsonObject attrsObject = new JsonObject();
        // The clicked item's display name is the keyword sent.
        attrsObject.addProperty("keyword", clickedItem.attributes.name);

        JsonObject relationShips = new JsonObject();
        JsonObject searchedServiceData = new JsonObject();

        JsonObject searchedShop = new JsonObject();
        JsonObject searchedBrand = new JsonObject();
        JsonObject searchedProduct = new JsonObject();

        JsonObject dataServiceSearched = new JsonObject();
        // Every submission carries a service relationship with id "1", whatever the clicked item
        // is.
        dataServiceSearched.addProperty("id", "1");

        searchedServiceData.add("data", dataServiceSearched);

        relationShips.add("service", searchedServiceData);

        // The top-level type is checked first. An item of type "products" counts as a product even
        // if its attributes.type says otherwise.
        if (clickedItem.type.equals("products")) {
            JsonObject productData = new JsonObject();
            productData.addProperty("id", clickedItem.id);
            productData.addProperty("type", "products");
            searchedProduct.add("data", productData);
            relationShips.add("searched-product", searchedProduct);
        } else {
            // For other items attributes.type chooses the relationship. "Product", "Brand" and
            // "Shop" each add one, and any other value adds no searched relationship beyond the
            // service.
            switch (clickedItem.attributes.type) {

                case "Product":
                    JsonObject productData = new JsonObject();
                    productData.addProperty("id", clickedItem.id);
                    productData.addProperty("type", "products");
                    searchedProduct.add("data", productData);
                    relationShips.add("searched-product", searchedProduct);
                    break;

                case "Brand":
                    JsonObject brandData = new JsonObject();
                    brandData.addProperty("id", clickedItem.id);
                    brandData.addProperty("type", "brands");
                    searchedBrand.add("data", brandData);
                    relationShips.add("searched-brand", searchedBrand);
                    break;

                case "Shop":
                    JsonObject shopData = new JsonObject();
                    shopData.addProperty("id", clickedItem.id);
                    shopData.addProperty("type", "shops");
                    searchedShop.add("data", shopData);
                    relationShips.add("searched-shop", searchedShop);
                    break;
            }
        }
        // The body ends up shaped as {"data":{"attributes":{"keyword":…},"relationships":{…}}},
        // with the chosen searched relationship next to "service".
        JsonObject data = new JsonObject();
        data.add("attributes", attrsObject);
        data.add("relationships", relationShips);
        parentObject.add("data", data);
        // The Prefkey is chosen before the read, so a blank session token sends the temporary
        // token.
        String token = Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token);
        Call<MultiEntityResponse> call = apiService.submitBrandShopKeyword(String.format("Token %s", token), parentObject);
        call.enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                // submitKeyword takes no listener, so the outcome stays inside this callback.
                if (response.body() != null) {
                    if (response.isSuccessful()) {
                        MultiEntityResponse multiEntityResponse = response.body();
                        String message = "onResponse: " + multiEntityResponse;
                    } else {
                        String message = "onFailed: " + response;
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable throwable) {
                String message = "onFailed: " + throwable;
            }
        });
    }

    public void unlinkBankAccount(String linkedAccountTokenId, CallbackListener.SingleEntityListener listener) {
        String token = Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token);
        // The reply is a XenditLinkedAccountToken object rather than an entity envelope, and it
        // goes to onSuccess with null as the included list.
        Call<XenditLinkedAccountToken> call = apiService.unlink_token_xendit(String.format("Token %s", token), linkedAccountTokenId);
        call.enqueue(new Callback<XenditLinkedAccountToken>() {
            @Override
            public void onResponse(@NonNull Call<XenditLinkedAccountToken> call, @NonNull Response<XenditLinkedAccountToken> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (listener != null) {
                        listener.onSuccess(response.body(), null);
                    }
                } else {
                    if (listener != null) {
                        listener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<XenditLinkedAccountToken> call, @NonNull Throwable throwable) {
                if (listener != null) {
                    listener.onFailed(throwable);
                }
            }
        });
    }

    public void updateCardsAndBillingDetails(String card_id, String first_name, String last_name, String address1, String address2, String city, String post_code, String country_code,
                                             final CallbackListener.SingleEntityDataListener dataListener) {
        String token = Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token);
        // The card's billing name and address fields are sent in the order shown, with address2
        // and post_code as separate arguments.
        Call<SingleEntityResponse> call = apiService.updateCardAndBillingDetails(String.format("Token %s", token), card_id, first_name, last_name, address1, address2, city, post_code,
                country_code);
        call.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (dataListener != null) {
                        // The single entity is wrapped in a one-element array and then a list,
                        // because this listener takes a list.
                        dataListener.onSuccess(Arrays.asList(new Entity[]{response.body().data}));
                    }
                } else {
                    if (dataListener != null) {
                        dataListener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable throwable) {
                if (dataListener != null) {
                    dataListener.onFailed(throwable);
                }
            }
        });
    }

    public void updateExistingAddress(String address_id, String address1, String address2, String post_code, String landmark, String kind, String label,
                                      String latitude, String longitude, String city, String area_id, final CallbackListener.SingleEntityListener entityListener) {
        String token = Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token);
        // The fixed "addresses" and "areas" type strings go with the address id and area id.
        Call<SingleEntityResponse> call = apiService.update_existing_address(String.format("Token %s", token), address_id, "addresses", address1, address2, post_code,
                landmark, kind, label, latitude, longitude, city, area_id, "areas");
        call.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                if (response.isSuccessful()) {
                    if (entityListener != null) {
                        entityListener.onSuccess(response.body().data, null);
                    }
                } else {
                    if (entityListener != null) {
                        entityListener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                if (entityListener != null) {
                    entityListener.onFailed(t);
                }
            }
        });
    }

    public void updateProfile(String customer_profile_id, String first_name, String last_name, String email, String contact_number, boolean free_delivery,
                              final CallbackListener.SingleEntityDataListener dataListener) {
        String token = String.format("Token %s", Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token));
        // free_delivery is sent as a boolean with the profile fields, and only the data entity of
        // a 2xx body is reported.
        Call<SingleEntityResponse> call = apiService.update_profile(token, customer_profile_id, first_name, last_name, email, contact_number, free_delivery);
        call.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (dataListener != null) {
                        dataListener.onSuccess(response.body().data);
                    }
                } else {
                    if (dataListener != null) {
                        dataListener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable throwable) {
                if (dataListener != null) {
                    dataListener.onFailed(throwable);
                }
            }
        });
    }

    public void updateStatusReservation(Reservations clickedItem, int numberOfSeats, CallbackListener.SingleEntityListener entityListener) {
        String token = Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token);
        // The seat count travels as its decimal string, so 2 becomes "2".
        Call<SingleEntityResponse> call = apiService.updateReservationSeat(String.format("Token %s", token), clickedItem.getId(), String.valueOf(numberOfSeats));
        call.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                if (response.isSuccessful()) {
                    if (entityListener != null) {
                        // The whole SingleEntityResponse, not its data, goes to onSuccess, with
                        // null as the included list.
                        entityListener.onSuccess(response.body(), null);
                    }
                } else {
                    if (entityListener != null) {
                        entityListener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                if (entityListener != null) {
                    entityListener.onFailed(t);
                }
            }
        });
    }

    public static String getPusherAuthEndPoint() {
        // Returns a fixed absolute endpoint string. The method is static, so callers need no
        // instance or injected service.
        return "https://android.grocer.example/api/v1/push-notifications/authorize";
    }

    public void update_consignment_rating(String ratingId, int rating, String comment, String consignmentId, final CallbackListener.SingleEntityListener singleEntityListener) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        // ratingId names the rating to change. The int rating, comment and consignment id go with
        // it.
        this.apiService.update_consignment_rating(String.format("Token %s", token), ratingId, rating, comment, consignmentId).enqueue(new Callback<SingleEntityResponse>() {
            @Override // retrofit2.Callback
            public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable th) {
                if (singleEntityListener != null) {
                    singleEntityListener.onFailed(th);
                }
            }

            @Override // retrofit2.Callback
            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (singleEntityListener != null) {
                        singleEntityListener.onSuccess(response.body().data, new ArrayList<>());
                    }
                    // The early return keeps a successful reply from also reaching onFailed below.
                    return;
                }
                if (singleEntityListener != null) {
                    singleEntityListener.onFailed(response);
                }
            }
        });
    }

    public void update_item_note_with_replacement(String note, String replacementType, Item item, String cartItemId, String replacementId, final CallbackListener.SingleEntityListener singleEntityListener) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        // The weight comes from the item's relationships. item, its inner item, relationships and
        // weight must all be non-null, because they are read without checks.
        Entity weight = item.item.relationships.weight.data;
        Call<SingleEntityResponse> call;
        // Weighted items are updated together with their selected weight
        if (weight != null && !StringUtil.isNullOrBlank(weight.id)) {
            // A weight with a non-blank id picks the weighted update and sends that weight id. The
            // count comes from the item's own attributes.
            call = this.apiService.update_weighted_item_note_with_replacement(String.format("Token %s", token), cartItemId, "items", item.item.attributes.count, note, replacementType, replacementId, item.item.relationships.weight.data.id, "product.fmcg-campaign.fmcg-campaign-vouchers");
        } else {
            call = this.apiService.update_item_note_with_replacement(String.format("Token %s", token), cartItemId, "items", item.item.attributes.count, note, replacementType, replacementId, "product.fmcg-campaign.fmcg-campaign-vouchers");
        }
        call.enqueue(new Callback<SingleEntityResponse>() {
            @Override // retrofit2.Callback
            public void onFailure(@NonNull Call<SingleEntityResponse> failedCall, @NonNull Throwable th) {
                if (singleEntityListener != null) {
                    singleEntityListener.onFailed(th);
                }
            }

            @Override // retrofit2.Callback
            public void onResponse(@NonNull Call<SingleEntityResponse> responseCall, @NonNull Response<SingleEntityResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (singleEntityListener != null) {
                        singleEntityListener.onSuccess(response.body().data, Arrays.asList(response.body().included));
                    }
                    return;
                }
                if (singleEntityListener != null) {
                    singleEntityListener.onFailed(response);
                }
            }
        });
    }

    public void update_item_quantity(int quantity, String replacementId, String weightId, String cartItemId, String note, String replacementType, final CallbackListener.SingleEntityListener singleEntityListener) {
        // A non-blank weightId picks the weighted update, otherwise the plain one. quantity
        // replaces the item's count on the server.
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        (!StringUtil.isNullOrBlank(weightId) ? this.apiService.update_weighted_item_note_with_replacement(String.format("Token %s", token), cartItemId, "items", quantity, note, replacementType, replacementId, weightId, "product.fmcg-campaign.fmcg-campaign-vouchers") : this.apiService.update_item_note_with_replacement(String.format("Token %s", token), cartItemId, "items", quantity, note, replacementType, replacementId, "product.fmcg-campaign.fmcg-campaign-vouchers")).enqueue(new Callback<SingleEntityResponse>() {
            @Override // retrofit2.Callback
            public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable th) {
                if (singleEntityListener != null) {
                    singleEntityListener.onFailed(th);
                }
            }

            @Override // retrofit2.Callback
            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (singleEntityListener != null) {
                        singleEntityListener.onSuccess(response.body().data, Arrays.asList(response.body().included));
                    }
                    return;
                }
                if (singleEntityListener != null) {
                    singleEntityListener.onFailed(response);
                }
            }
        });
    }

    public void update_password(boolean hasPassword, String currentPassword, String newPassword, Request request) {
        // Queues a ChangePasswordJob. hasPassword goes to the job together with both passwords.
        this.jobManager.addJobInBackground(new ChangePasswordJob(hasPassword, currentPassword, newPassword, request));
    }

    public void update_profile(String firstName, String lastName, String email, String mobileNumber, boolean freeDelivery, Request request) {
        // Queues an UpdateProfileJob with the profile fields and the freeDelivery flag.
        this.jobManager.addJobInBackground(new UpdateProfileJob(firstName, lastName, email, mobileNumber, freeDelivery, request));
    }

    public void update_replacement_rating(String ratingId, int rating, String replacementId, String userId, final CallbackListener.SingleEntityListener singleEntityListener) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        // Updates an existing replacement rating by ratingId. The reply is handled as in
        // update_consignment_rating.
        this.apiService.update_replacement_rating(String.format("Token %s", token), ratingId, rating, replacementId, userId).enqueue(new Callback<SingleEntityResponse>() {
            @Override // retrofit2.Callback
            public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable th) {
                if (singleEntityListener != null) {
                    singleEntityListener.onFailed(th);
                }
            }

            @Override // retrofit2.Callback
            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (singleEntityListener != null) {
                        singleEntityListener.onSuccess(response.body().data, new ArrayList<>());
                    }
                    return;
                }
                if (singleEntityListener != null) {
                    singleEntityListener.onFailed(response);
                }
            }
        });
    }

    public void update_user_area() {
        // Queues an UpdateUserAreaJob, the job form of update_user_area_normal. It takes no
        // arguments because the job reads what it needs itself.
        this.jobManager.addJobInBackground(new UpdateUserAreaJob());
    }

    public void update_user_area_normal() {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        // The user id follows the same rule as the token: the session user id, or the temporary
        // one when it is blank.
        String userId = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_user_id)) ? Preferences.getString(Prefkey.session_temporary_user_id) : Preferences.getString(Prefkey.session_user_id);
        // The area id comes from the stored selected area, so an area must have been stored before
        // this call.
        Entity area = new Gson().fromJson(Preferences.getString(Prefkey.selected_area), Entity.class);
        // This method takes no listener, so the server's answer is not passed to any caller.
        this.apiService.update_user_area_by_user_id(String.format("Token %s", token), userId, area.id).enqueue(new Callback<SingleEntityResponse>() {
            @Override // retrofit2.Callback
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                String code = "code:\"" + response.code() + "\"";
                String message = "message:\"" + response.message() + "\"";
                if (response.isSuccessful()) {
                    response.body().toString();
                }
            }

            @Override // retrofit2.Callback
            public void onFailure(Call<SingleEntityResponse> call, Throwable th) {
            }
        });
    }

    public void validateAddressOnCheckout(String address, final CallbackListener.SingleEntityListener singleEntityListener) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        // The shop ids come from AppUtil.getShopIdsFromCartItems at the time of the call, so the
        // address is checked against the shops in the current cart.
        apiService.validate_address_on_checkout(String.format("Token %s", token), address, AppUtil.getShopIdsFromCartItems()).enqueue(new Callback<SingleEntityResponse>() {
            @Override // retrofit2.Callback
            public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable th) {
                if (singleEntityListener != null) {
                    singleEntityListener.onFailed(th);
                }
            }

            @Override // retrofit2.Callback
            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (singleEntityListener != null) {
                        // On a 2xx reply the data entity goes to onSuccess with a null included
                        // list.
                        singleEntityListener.onSuccess(response.body().data, null);
                        return;
                    }
                    return;
                }
                if (singleEntityListener != null) {
                    singleEntityListener.onFailed(response);
                }
            }
        });
    }

    /**
     * A null or blank shopIds string picks the unfiltered check. Otherwise the address is
     * validated against those shops, for example "s1,s2".
     */
    public void validateSelectedAddress(String address, String shopIds, final CallbackListener.SingleEntityDataListener singleEntityDataListener) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        (StringUtil.isNullOrBlank(shopIds) ? apiService.validate_address(String.format("Token %s", token), address) : apiService.validate_address_with_shop_filter(String.format("Token %s", token), address, shopIds)).enqueue(new Callback<SingleEntityResponse>() {
            @Override // retrofit2.Callback
            public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable th) {
                if (singleEntityDataListener != null) {
                    singleEntityDataListener.onFailed(th);
                }
            }

            @Override // retrofit2.Callback
            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                if (response.isSuccessful()) {
                    SingleEntityResponse body = response.body();
                    // A 2xx reply with no body ends the callback without calling either listener
                    // method.
                    if (singleEntityDataListener != null && body != null) {
                        singleEntityDataListener.onSuccess(body.data);
                        return;
                    }
                    return;
                }
                if (singleEntityDataListener != null) {
                    singleEntityDataListener.onFailed(response);
                }
            }
        });
    }

    /**
     * Follows the same rule as validateSelectedAddress: a blank shopIds string picks the
     * unfiltered coordinate check, otherwise the filtered one. coordinate is sent as the caller
     * formatted it.
     */
    public void validateSelectedCoordinate(String coordinate, String shopIds, final CallbackListener.SingleEntityDataListener singleEntityDataListener) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        (StringUtil.isNullOrBlank(shopIds) ? apiService.validate_coordinate(String.format("Token %s", token), coordinate) : apiService.validate_coordinate_with_shop_filter(String.format("Token %s", token), coordinate, shopIds)).enqueue(new Callback<SingleEntityResponse>() {
            @Override // retrofit2.Callback
            public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable th) {
                if (singleEntityDataListener != null) {
                    singleEntityDataListener.onFailed(th);
                }
            }

            @Override // retrofit2.Callback
            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                if (response.isSuccessful()) {
                    SingleEntityResponse body = response.body();
                    if (singleEntityDataListener != null && body != null) {
                        singleEntityDataListener.onSuccess(body.data);
                        return;
                    }
                    return;
                }
                if (singleEntityDataListener != null) {
                    singleEntityDataListener.onFailed(response);
                }
            }
        });
    }

    public void verifyAddressCompleteness(String addressId, final CallbackListener.SingleEntityDataListener singleEntityDataListener) {
        // Asks the server whether the stored address has every field it needs. The header uses the
        // same token rule as the other methods.
        this.apiService.verify_address_completeness(String.format("Token %s", StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token)), addressId).enqueue(new Callback<SingleEntityResponse>() {
            @Override // retrofit2.Callback
            public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable th) {
                if (singleEntityDataListener != null) {
                    singleEntityDataListener.onFailed(th);
                }
            }

            @Override // retrofit2.Callback
            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                // Only a 2xx reply with a body reaches onSuccess. Other statuses go to onFailed
                // with the Response.
                if (response.isSuccessful() && response.body() != null) {
                    if (singleEntityDataListener != null) {
                        singleEntityDataListener.onSuccess(response.body().data);
                        return;
                    }
                    return;
                }
                if (singleEntityDataListener != null) {
                    singleEntityDataListener.onFailed(response);
                }
            }
        });
    }

    public void verifyCardCompleteness(String cardId, final CallbackListener.SingleEntityDataListener singleEntityDataListener) {
        // Follows the same flow as verifyAddressCompleteness, but checks a stored card by its id.
        this.apiService.verify_card_completeness(String.format("Token %s", StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token)), cardId).enqueue(new Callback<SingleEntityResponse>() {
            @Override // retrofit2.Callback
            public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable th) {
                if (singleEntityDataListener != null) {
                    singleEntityDataListener.onFailed(th);
                }
            }

            @Override // retrofit2.Callback
            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (singleEntityDataListener != null) {
                        singleEntityDataListener.onSuccess(response.body().data);
                        return;
                    }
                    return;
                }
                if (singleEntityDataListener != null) {
                    singleEntityDataListener.onFailed(response);
                }
            }
        });
    }

    public void verifyFMCGProducts(String promoIds, final CallbackListener.MultiEntityListener multiEntityListener) {
        // promoIds is sent as the caller joined it, and each promotion's campaign and voucher are
        // included.
        this.apiService.verify_fmcg_products(String.format("Token %s", StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token)), promoIds, "fmcg-campaign,fmcg-campaign-voucher").enqueue(new Callback<MultiEntityResponse>() {
            @Override // retrofit2.Callback
            public void onFailure(Call<MultiEntityResponse> call, Throwable th) {
                if (multiEntityListener != null) {
                    multiEntityListener.onFailed(th);
                }
            }

            @Override // retrofit2.Callback
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                // On a 2xx reply, data and included are both passed as lists.
                if (response.isSuccessful()) {
                    if (multiEntityListener != null) {
                        multiEntityListener.onSuccess(Arrays.asList(response.body().data), Arrays.asList(response.body().included));
                        return;
                    }
                    return;
                }
                if (multiEntityListener != null) {
                    multiEntityListener.onFailed(response);
                }
            }
        });
    }

    /**
     * The coupon name and card first digits are handed to a background PromotionsJob, which
     * reports through the Request.
     */
    public void verify_credit_card_promotions(String couponName, String cardFirstDigits, Request request) {
        this.jobManager.addJobInBackground(new PromotionsJob(couponName, cardFirstDigits, request));
    }

    public void verify_token(Request request) {
        // Queues a VerifyTokenJob, the job form of verify_token_normal.
        this.jobManager.addJobInBackground(new VerifyTokenJob(request));
    }

    public void verify_token_normal(final BaseJob.ResponseResultEmptyListener responseResultEmptyListener) {
        // The token is chosen by the usual rule. The user id on the next line follows the same
        // choice.
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        // The token goes in as a plain argument, not as a "Token <value>" header. The user id goes
        // with the token: the temporary user id with the temporary token.
        this.apiService.verify_token(Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_user_id : Prefkey.session_user_id), "tokens", token, "guest,customer").enqueue(new Callback<Void>() {
            @Override // retrofit2.Callback
            public void onFailure(Call<Void> call, Throwable th) {
                // This listener is used without a null check in every path, so the caller must
                // pass one.
                responseResultEmptyListener.onResponseFailObj(th);
            }

            @Override // retrofit2.Callback
            public void onResponse(Call<Void> call, Response<Void> response) {
                String codeText = "code:\"" + response.code() + "\"";
                String messageText = "message:\"" + response.message() + "\"";
                if (response.isSuccessful()) {
                    // Success carries the label "VerifyToken" and an empty list, because the reply
                    // has no body.
                    responseResultEmptyListener.onResponseSuccess("VerifyToken", new ArrayList<>());
                } else {
                    responseResultEmptyListener.onResponseFail(response);
                }
            }
        });
    }

    public void get_cart_items(BaseJob.ResponseResultMultiListListener responseResultMultiListListener) {
        // Queues a CartItemsJob that reports to the given listener instead of a Request.
        this.jobManager.addJobInBackground(new CartItemsJob(responseResultMultiListListener));
    }

    public void get_location_shop(String adapterPosition, String switchType) {
        // This overload passes false to the job, with the two strings in the positions that the
        // Request overload fills with the area id and request text.
        this.jobManager.addJobInBackground(new LocationShopGetJob(adapterPosition, false, switchType));
    }

    public void get_promotions(String couponName, String cardFirstDigits, final CallbackListener.MultiEntityBindListener multiEntityBindListener) {
        // Looks up promotions for a coupon in the stored selected area. Card digits, when present,
        // switch to the verifying endpoint.
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        Gson gson = new Gson();
        // The area id comes from the stored selected area JSON, so an area must be stored before
        // this method is called.
        String id = gson.fromJson(Preferences.getString(Prefkey.selected_area), Entity.class).id;
        (!StringUtil.isNullOrBlank(cardFirstDigits) ? this.apiService.verify_promotions(String.format("Token %s", token), couponName, id, cardFirstDigits, "shop,coupon,promotions") : this.apiService.get_promotions(String.format("Token %s", token), couponName, id, "shop,coupon,promotions")).enqueue(new Callback<MultiEntityResponse>() {
            @Override // retrofit2.Callback
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable th) {
                if (multiEntityBindListener != null) {
                    multiEntityBindListener.onError(th);
                }
            }

            @Override // retrofit2.Callback
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                // The response branches call the listener without a null check, while onFailure
                // checks it.
                if (response.isSuccessful() && response.body() != null) {
                    multiEntityBindListener.onSuccess(response.body());
                } else {
                    multiEntityBindListener.onError(response);
                }
            }
        });
    }

    public Observable<MultiEntityResponse> getDepartmentsByShopId(String shopId) {
        // Returns a shop's departments with aisles as an Observable. The request is sent only on
        // subscription, with the header built now.
        return this.apiService.get_observable_departments_by_shop_id(String.format("Token %s", StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token)), shopId, "aisles");
    }

    public Observable<MultiEntityResponse> getRelatedProducts(String keyword, String excludedProductId, int offset, int limit, String shopId, String aisleId) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        // "related_keywords" and "word" are fixed arguments. The keyword, excluded product, shop
        // and aisle narrow the related products, and offset and limit page them.
        return this.apiService.get_related_products(String.format("Token %s", token), "related_keywords", "word", excludedProductId, keyword, "available,out", shopId, aisleId, offset, limit, "weights,aisle,fmcg-campaign,fmcg-campaign.fmcg-campaign-vouchers,chz-campaign,take-y-products,take-y-weight,related-keywords");
    }
}
