package com.sytevo.sytevo.api.controller;
import android.content.Context;
import android.os.Bundle;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.birbit.android.jobqueue.JobManager;
import com.google.gson.Gson;
import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.BillApiService;
import com.sytevo.sytevo.api.PayMayaApiService;
import com.sytevo.sytevo.base.singleentity.BindPostInteractor;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.AppComponent;
import com.sytevo.sytevo.job.BaseJob;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.fetch.AddItemToCartJob;
import com.sytevo.sytevo.job.fetch.Checkout3dFailedJob;
import com.sytevo.sytevo.job.fetch.CheckoutCancelJob;
import com.sytevo.sytevo.job.fetch.CheckoutCancelPendingJob;
import com.sytevo.sytevo.job.fetch.CheckoutJob;
import com.sytevo.sytevo.job.fetch.CheckoutTokenizedTransactionJob;
import com.sytevo.sytevo.job.fetch.CheckoutWalletPaymentJob;
import com.sytevo.sytevo.job.fetch.CheckoutXenditTransactionJob;
import com.sytevo.sytevo.job.fetch.SingleEntityJob;
import com.sytevo.sytevo.model.PaymentCardObject;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.model.paymaya.PayMayaCardRequest;
import com.sytevo.sytevo.model.paymaya.PayMayaPaymentToken;
import com.sytevo.sytevo.model.xendit.XenditPaymentMethodData;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiController {
    public static final String TAG = ApiController.class.getSimpleName();

    /**
     * Transient fields are skipped by Java serialization and by Gson's default settings. A
     * deserialized copy has no services until it is injected again.
     */
    @Inject
    public transient ApiService apiService;
    @Inject
    public transient BillApiService billApiService;
    @Inject
    public transient PayMayaApiService payMayaApiService;
    @Inject
    public JobManager jobManager;
    @Inject
    public Context context;

    public ApiController(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Reads the session token, or the temporary token when the session token is blank, and sends
     * it as "Token <value>". The callback must be non-null: onResponse calls it without a check,
     * and only onFailure guards it.
     */
    public void FareScheduleByShop(String shopId, final CallbackListener.MultiEntityListener callback) {
        // Same rule as every other method here: the session token wins, and the temporary token is
        // used only when the session token is null or blank.
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))
                ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);

        Entity selectedArea = new Gson().fromJson(Preferences.getString(Prefkey.selected_area), Entity.class);

        apiService.get_delivery_schedule(String.format("Token %s", token), shopId).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (response.isSuccessful()) {
                    MultiEntityResponse result = response.body();

                    // Arrays.asList wraps the response array in a fixed-size list, so callers
                    // cannot add or remove entries. The second argument is always null here.
                    callback.onSuccess(Arrays.asList(result.data), null);
                } else
                    callback.onFailed(response);
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (callback != null)
                    callback.onFailed(t);
            }
        });
    }

    /**
     * The token is read when this method is called, not when the Observable is subscribed.
     * Retrofit sends nothing until someone subscribes.
     */
    public Observable<SingleEntityResponse> addItemBackToCart(String productId) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))
                ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        return apiService.add_item_back_to_cart(String.format("Token %s", token), productId);
    }

    /**
     * This only queues the job and returns at once. The request and its result handling happen
     * inside AddItemToCartJob.
     */
    public void add_item_to_cart(int productId, String optionId, String weight, String old, String oldNote, String newNote, AddItemToCartJob.Option option, Request request) {
        jobManager.addJobInBackground(new AddItemToCartJob(productId, optionId, weight, old, oldNote, newNote, option, request));
    }

    /**
     * Same request choice as add_item_to_cart_standalone, but the result goes to the callback. A
     * null callback is allowed and simply drops the result.
     */
    public void add_item_to_cart_listener(int productId, String optionId, String weight, String old, String oldNote, String newNote, AddItemToCartJob.Option option, final CallbackListener.SingleEntityResponseListener callback) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))
                ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);

        Call<SingleEntityResponse> mCall = null;
        switch (option) {
            case CREATE:
                // A blank weight picks the unweighted endpoint. The weight is sent only when it
                // has content.
                if (StringUtil.isNullOrBlank(weight))
                    mCall = apiService.add_product_to_cart(String.format("Token %s", token), "items", productId, optionId, "product.fmcg-campaign.fmcg-campaign-vouchers");
                else
                    mCall = apiService.add_product_to_cart_weight(String.format("Token %s", token), "items", productId, optionId, weight, "product.fmcg-campaign.fmcg-campaign-vouchers");
                break;
            case UPDATE:
                // An UPDATE without an existing item id (old) falls back to the CREATE requests.
                // Notes are sent only when replacing an existing item.
                if (old != null) {
                    if (StringUtil.isNullOrBlank(weight))
                        mCall = apiService.update_item_note_with_replacement(String.format("Token %s", token), old, "items", productId, oldNote, newNote, optionId, "product.fmcg-campaign.fmcg-campaign-vouchers");
                    else
                        mCall = apiService.update_weighted_item_note_with_replacement(String.format("Token %s", token), old, "items", productId, oldNote, newNote, optionId, weight, "product.fmcg-campaign.fmcg-campaign-vouchers");
                } else {
                    if (StringUtil.isNullOrBlank(weight))
                        mCall = apiService.add_product_to_cart(String.format("Token %s", token), "items", productId, optionId, "product.fmcg-campaign.fmcg-campaign-vouchers");
                    else
                        mCall = apiService.add_product_to_cart_weight(String.format("Token %s", token), "items", productId, optionId, weight, "product.fmcg-campaign.fmcg-campaign-vouchers");
                }
                break;
            case REMOVE:
                // REMOVE uses only the existing item id in old. productId, optionId, weight and
                // the notes are ignored.
                mCall = apiService.delete_product_from_cart(String.format("Token %s", token), old, "product.fmcg-campaign.fmcg-campaign-vouchers");
                break;
        }

        // These three calls run on every cart change, before the request is queued and whatever
        // its outcome.
        AppUtil.pusherBeamsStart();
        AppUtil.pusherBeamsClearState();
        AppUtil.pusherBeamsSetUser();
        mCall.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                // Success is judged by a non-null body, not by isSuccessful(). Retrofit leaves
                // body() null for error statuses, and a successful empty reply also lands in
                // onFailed.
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
     * Fire-and-forget variant: the same request selection as the listener version, with both
     * outcomes ignored.
     */
    public void add_item_to_cart_standalone(int productId, String optionId, String weight, String old, String oldNote, String newNote, AddItemToCartJob.Option option) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))
                ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);

        Call<SingleEntityResponse> mCall = null;
        switch (option) {
            case CREATE:
                if (StringUtil.isNullOrBlank(weight))
                    mCall = apiService.add_product_to_cart(String.format("Token %s", token), "items", productId, optionId, "product.fmcg-campaign.fmcg-campaign-vouchers");
                else
                    mCall = apiService.add_product_to_cart_weight(String.format("Token %s", token), "items", productId, optionId, weight, "product.fmcg-campaign.fmcg-campaign-vouchers");
                break;
            case UPDATE:
                if (old != null) {
                    if (StringUtil.isNullOrBlank(weight))
                        mCall = apiService.update_item_note_with_replacement(String.format("Token %s", token), old, "items", productId, oldNote, newNote, optionId, "product.fmcg-campaign.fmcg-campaign-vouchers");
                    else
                        mCall = apiService.update_weighted_item_note_with_replacement(String.format("Token %s", token), old, "items", productId, oldNote, newNote, optionId, weight, "product.fmcg-campaign.fmcg-campaign-vouchers");
                } else {
                    if (StringUtil.isNullOrBlank(weight))
                        mCall = apiService.add_product_to_cart(String.format("Token %s", token), "items", productId, optionId, "product.fmcg-campaign.fmcg-campaign-vouchers");
                    else
                        mCall = apiService.add_product_to_cart_weight(String.format("Token %s", token), "items", productId, optionId, weight, "product.fmcg-campaign.fmcg-campaign-vouchers");
                }
                break;
            case REMOVE:
                mCall = apiService.delete_product_from_cart(String.format("Token %s", token), old, "product.fmcg-campaign.fmcg-campaign-vouchers");
                break;
        }

        AppUtil.pusherBeamsStart();
        AppUtil.pusherBeamsClearState();
        AppUtil.pusherBeamsSetUser();
        mCall.enqueue(new Callback<SingleEntityResponse>() {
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

    public void cancelPendingCheckout(String id, Boolean isGcash, final CallbackListener.SingleEntityDataListener callback) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))
                ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        Call<SingleEntityResponse> cancelPendingCheckout;
        // isGcash is a boxed Boolean, so a null value throws NullPointerException on unboxing.
        // Callers must pass true or false.
        if (isGcash) {
            cancelPendingCheckout = apiService.checkout_cancel_pending_gcash(String.format("Token %s", token), id);
        } else {
            cancelPendingCheckout = apiService.checkout_cancel_pending(String.format("Token %s", token), id);
        }
        cancelPendingCheckout.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                // Only the data field of the body reaches the callback, and only when the status
                // is successful and a body exists.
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
     * Unlike the other methods, the token comes from the caller and is not read from Preferences.
     */
    public void cancelReservation(String token, String id, final BindPostInteractor.OnBindListener callback) {
        Call<SingleEntityResponse> cancelReservation = apiService.cancelReservation(String.format("Token %s", token), id);
        cancelReservation.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                if (response.isSuccessful()) {
                    if (callback != null)
                        callback.onBindSuccess(response.body());
                } else {
                    if (callback != null)
                        callback.onBindError(response.body());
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
     * The call is built now, with the token read at this moment, and executed later by the job
     * queue. A token change in between is not picked up.
     */
    public void cancel_checkout(BaseJob.ResponseResultListener listener, String checkoutId, String deliveryScheduleId) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))
                ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        Call<SingleEntityResponse> mCall = apiService.checkout_cancel(String.format("Token %s", token), checkoutId, deliveryScheduleId);
        jobManager.addJobInBackground(new SingleEntityJob(listener, mCall));
    }

    public void check_in_complete_job_orders(final CallbackListener.MultiEntityDataListener callback) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))
                ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);

        // The filter and include strings are passed to the server as they are. Each
        // comma-separated name in the include string asks for a related resource in the same
        // reply.
        apiService.check_for_in_complete_checkouts(
                String.format("Token %s", token),
                "not-all-cancelled-and-in-progress,completed-or-cancelled-within-3-hours,pending-within-10-minutes",
                "job-orders.shop,job-orders.deliverables,job-orders.discounts,job-orders.job-order-fmcg-campaign-vouchers",
                1).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                if (callback != null) {
                    if (response.isSuccessful()) {
                        MultiEntityResponse result = response.body();

                        // The list is a fixed-size view over the response array.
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
     * Every argument is forwarded in the same order to CheckoutJob. Nothing is sent from this
     * method itself.
     */
    public void checkout(String checkoutId, String discountId, boolean isWallet, String billingDetailsId, String paymentMethodId, String customerRequests, String customerFirstName, String customerLastName, String customerEmail, String customerCountryCode, String customerPhone, String jobOrdersData, String deliverableFavourites, String deliveryScheduleId, String deliveryDate, String deliverySchedule, String deliveryAddressId, String x, String y, String userCountryCode, String userLatitude, String userLongitude, String grossEarnings, String netEarnings, String additionalInfo, Request request) {
        jobManager.addJobInBackground(new CheckoutJob(checkoutId, discountId, isWallet, billingDetailsId, paymentMethodId, customerRequests, customerFirstName, customerLastName, customerEmail, customerCountryCode, customerPhone, jobOrdersData, deliverableFavourites, deliveryScheduleId, deliveryDate, deliverySchedule, deliveryAddressId, x, y, userCountryCode, userLatitude, userLongitude, grossEarnings, netEarnings, additionalInfo, request));
    }

    public void checkoutAuthorizeBill(final CallbackListener.SingleEntityListener callback, String clientReference, String paymentMethod) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))
                ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        final Call<SingleEntityResponse> mCall = apiService.checkout_authorize_bill(String.format("Token %s", token), clientReference, paymentMethod);
        mCall.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                // The success path passes a fresh empty list as the second argument. createBill
                // passes null there instead, so callers must handle both.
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

    public void checkoutAuthorizeLoad(final CallbackListener.SingleEntityListener callback, String clientReference, String metaData) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))
                ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        final Call<SingleEntityResponse> mCall = apiService.checkout_authorize_load(String.format("Token %s", token), clientReference, metaData);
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

    public void checkoutWalletPayment(String checkoutId, String paymentMethod, Request request) {
        jobManager.addJobInBackground(new CheckoutWalletPaymentJob(checkoutId, paymentMethod, request));
    }

    /**
     * The caller supplies the token here; the job does not read it from Preferences.
     */
    public void checkout_3d_failed(String token, String checkoutId, String status) {
        jobManager.addJobInBackground(new Checkout3dFailedJob(token, checkoutId, status));
    }

    public void checkout_cancel(String checkoutId, String deliveryScheduleId) {
        jobManager.addJobInBackground(new CheckoutCancelJob(checkoutId, deliveryScheduleId));
    }

    public void checkout_cancel_pending(String checkoutId, String deliveryScheduleId) {
        jobManager.addJobInBackground(new CheckoutCancelPendingJob(checkoutId, deliveryScheduleId));
    }

    public void checkout_tokenized_transaction(String checkoutId, String prepaidId, Request request, String paymentToken, String cardholderName, String maskedPan, String expirationMonth, String expirationYear, String cardBrand, String billingAddressPostalCode) {
        jobManager.addJobInBackground(new CheckoutTokenizedTransactionJob(checkoutId, prepaidId, request, paymentToken, cardholderName, maskedPan, expirationMonth, expirationYear, cardBrand, billingAddressPostalCode));
    }

    public void checkout_xendit_transaction(String checkoutId, String prepaidId, Request request) {
        jobManager.addJobInBackground(new CheckoutXenditTransactionJob(checkoutId, prepaidId, request));
    }

    /**
     * The callback must be non-null. Both paths call it without a check.
     */
    public void createBill(final CallbackListener.SingleEntityListener callback, String billerCode, String accountNumber, String paymentType) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))
                ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        apiService.create_bill(String.format("Token %s", token), billerCode, accountNumber, paymentType).enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                if (response.isSuccessful()) {
                    // The second argument is null on success, unlike the authorize methods, which
                    // pass an empty list.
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

    public void createPaymentMethod(String gatewayId, final CallbackListener.SingleEntityListener callback) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))
                ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        // The body is a XenditPaymentMethodData passed whole, not the data field of an entity
        // wrapper.
        apiService.create_payment_method(String.format("Token %s", token), gatewayId).enqueue(new Callback<XenditPaymentMethodData>() {
            @Override
            public void onResponse(@NonNull Call<XenditPaymentMethodData> call, @NonNull Response<XenditPaymentMethodData> response) {
                // result is read before the checks but is passed on only when the status is
                // successful and the body is non-null.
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

    public void createPaymentToken(PaymentCardObject newCreditCardObject, final CallbackListener.SingleEntityListener callback) {
        // HTTP Basic credentials in the form "key:", a key with nothing after the colon. NO_WRAP
        // is needed because Base64.DEFAULT inserts line breaks that would split the header value.
        String auth = Base64.encodeToString(String.format("%s:", "YOUR_PAYMAYA_PUBLIC_KEY").getBytes(), Base64.NO_WRAP);
        // Card data goes to payMayaApiService with Basic auth, not to apiService with the session
        // token.
        payMayaApiService.create_payment_token(String.format("Basic %s", auth), new PayMayaCardRequest(newCreditCardObject)).enqueue(new Callback<PayMayaPaymentToken>() {
            @Override
            public void onResponse(@NonNull Call<PayMayaPaymentToken> call, @NonNull Response<PayMayaPaymentToken> response) {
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
     * Bundle keys must match exactly. A missing "amount-in-cents" reads as 0, and missing strings
     * read as null.
     */
    public void createTopUp(Bundle bundle, final CallbackListener.SingleEntityListener callback) {
        String mobileNumber = bundle.getString("number");
        // The amount is an integer in cents, for example 15000 for 150.00.
        int txnAmount = bundle.getInt("amount-in-cents");
        String planId = bundle.getString("telco-plan-id");
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))
                ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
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

}
