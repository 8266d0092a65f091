package com.sytevo.sytevo.api.controller;

import androidx.annotation.NonNull;

import com.birbit.android.jobqueue.JobManager;
import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.BillApiService;
import com.sytevo.sytevo.base.multiplecallmultientity.BindMultipleInteractor;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.fetch.CreateAddressJob;
import com.sytevo.sytevo.job.fetch.CreateFavoriteJob;
import com.sytevo.sytevo.job.fetch.DeleteProfileJob;
import com.sytevo.sytevo.job.fetch.FinishingSignUpJob;
import com.sytevo.sytevo.job.fetch.ForgotPasswordJob;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.model.bills.Category;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Entry point for the app's API calls. Each method either enqueues a Retrofit call and reports to
 * a listener, or queues a job on jobManager. All three fields are filled by injection and must be
 * set before any method runs. Where a method checks for a null callback, the result is dropped.
 */
public class ApiController
{

    public static final String TAG = ApiController.class.getSimpleName();
    @Inject
    public JobManager jobManager;
    @Inject
    public transient ApiService apiService;
    @Inject
    public transient BillApiService billApiService;

    public void createXenditCustomer(String request, final CallbackListener.SingleEntityDataListener callback) {
        // The session token takes precedence. When it is null or blank, the temporary session
        // token is used instead, so the request still carries a token when no full session exists.
        Prefkey token = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(token))) {
            token = Prefkey.session_temporary_token;
        }
        // The header has the form "Token <value>". For example, a stored value of abc123 gives
        // "Token abc123".
        String bearer = String.format("Token %s", Preferences.getString(token));
        apiService.create_xendit_customer(bearer, request).enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                // Success requires a 2xx status and a non-null body. Any other outcome, including
                // a missing body, goes to onFailed with the raw response.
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

    public void create_address(String customer_name, String mobile_number,
                               String street, String area_id, String landmark_id, String lat,
                               String lng, Request request) {
        // Queues a CreateAddressJob in the background and returns at once. Nothing is returned
        // here, and request is handed to the job.
        jobManager.addJobInBackground(new CreateAddressJob(customer_name, mobile_number, street, area_id,
                landmark_id, lat, lng, request));
    }

    public void create_favorite(String shop_id, Request request) {
        // Queued in the background like the other job methods, with request handed to the job.
        jobManager.addJobInBackground(new CreateFavoriteJob(shop_id, request));
    }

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
                        // Included resources are passed as null here, whereas the rating deletions
                        // pass an empty list.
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

    public void deletePaymentCard(String id, final CallbackListener.SingleEntityDataListener callback){
        Prefkey token = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(token))) {
            token = Prefkey.session_temporary_token;
        }
        String bearer = String.format("Token %s", Preferences.getString(token));
        apiService.deletePaymentCard(bearer,id).enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                // Success needs both a 2xx status and a body. The single returned entity is
                // wrapped in a one-element list because this listener takes a list.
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

    public void delete_profile(Request request) {
        // Queued in the background. Nothing comes back from this method directly.
        jobManager.addJobInBackground(new DeleteProfileJob(request));
    }

    public void delete_rating_categories(String publicId, final CallbackListener.SingleEntityListener callback) {
        Prefkey token = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(token))) {
            token = Prefkey.session_temporary_token;
        }
        String bearer = String.format("Token %s", Preferences.getString(token));
        // Deletes by publicId. A success with no body goes to onFailed, the same as an error
        // status.
        apiService.delete_consignment_category(bearer, publicId)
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

    public void delete_replacement_rating(String publicId, final CallbackListener.SingleEntityListener callback) {
        Prefkey token = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(token))) {
            token = Prefkey.session_temporary_token;
        }
        String bearer = String.format("Token %s", Preferences.getString(token));
        // Follows the same success and failure rules as delete_rating_categories.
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

    public void finishing_sign_up(String token, Request request) {
        // The token argument goes to the job as given and is not read from Preferences.
        jobManager.addJobInBackground(new FinishingSignUpJob(token, request));
    }

    public void forgot_password(String resources, Request request) {
        jobManager.addJobInBackground(new ForgotPasswordJob(resources, request));
    }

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
                        // "area.city" asks for the address's area and that area's city, which
                        // arrive in included. Arrays.asList wraps the array as a fixed-size list.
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

    public void getAllCheckoutsByStatus(String status, int page, int size, final CallbackListener.PaginationMultiEntityListener callback) {
        Prefkey token = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(token))) {
            token = Prefkey.session_temporary_token;
        }
        String bearer = String.format("Token %s", Preferences.getString(token));
        // A leading minus sorts descending, so checkouts with the latest delivery status update
        // come first. The include list pulls each job order's shop, discounts, deliverables and
        // campaign vouchers into included. page and size are passed through unchanged.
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
                        // Meta is passed along with data and included so the caller can use the
                        // pagination details.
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

    public void getAllJobOrderByStatus(String status, int page, int size, final CallbackListener.PaginationMultiEntityListener callback) {
        // Reads the stored token once into a string and formats that, instead of reading
        // Preferences a second time. The fallback rule is the same as in the other methods.
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        String bearer = String.format("Token %s", token);
        // Uses the same descending sort as the checkout list, with a wider include list that also
        // covers products, nested campaign vouchers and weights.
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

    public void getAllTableRestaurantByAround(final String lat, final String lng, final String city_id, final CallbackListener.OnBindListener callback) {
        Prefkey token = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(token))) {
            token = Prefkey.session_temporary_token;
        }
        String bearer = String.format("Token %s", Preferences.getString(token));
        // Searches within "10,km" of lat and lng in the given city, filters on two "online" values
        // and sorts by id descending.
        apiService.getAllTableAddressByAround(bearer, lat, lng, city_id, "10,km", "online", "online", "-id", "restaurant,next-daily-discounted-reservation-time-slots,restaurant.cuisines,city,terms-and-conditions,landmarks").enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                // A non-2xx response calls neither listener method, so on an HTTP error the
                // listener receives no call at all. Only transport failures reach onBindError.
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
     * The caller supplies the token here, and there is no fallback to the temporary session token.
     * The header is "Token " followed by the given value.
     */
    public void getAllTableRestaurantByCity(String access_token, String cityId, String page, String perPage, final BindMultipleInteractor.OnBindListenerFirst callback) {
        // Sorts by priority, then monthly popularity, then id, each descending.
        apiService.get_all_table_address_by_city(String.format("Token %s", access_token),
                "restaurant,restaurant.cuisines,city,terms-and-conditions,landmarks,next-daily-discounted-reservation-time-slots,next-available-discounted-reservation-time-slot",
                cityId, page, perPage, "online", "online", "-priority,-monthly-popular-score,-id")
                .enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                // Every HTTP response is handed to onBindSuccessFirst, whether successful or not.
                // On a non-2xx status Retrofit's body() is null, so the listener must accept a
                // null response.
                if (callback != null)
                    callback.onBindSuccessFirst(response.body());
            }

            @Override
            public void onFailure(Call<MultiEntityResponse> call, Throwable t) {
                if (callback != null)
                    callback.onBindErrorFirst(t);
            }
        });
    }

    /**
     * Takes the caller's token directly, like the city lookup, rather than reading it from
     * Preferences.
     */
    public void getAllTableRestaurantByLandmark(String access_token, String landmark_id,
                                                String page, String perPage, final BindMultipleInteractor.OnBindListenerSecond callback) {
        apiService.get_all_table_restaurants_by_landmark(String.format("Token %s", access_token), "restaurant,restaurant.cuisines,city,terms-and-conditions,landmarks,next-daily-discounted-reservation-time-slots,next-available-discounted-reservation-time-slot", landmark_id, page, perPage, "online", "online", "-priority,-monthly-popular-score,-id")
                .enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                // As with the city lookup, every HTTP response goes to onBindSuccessSecond,
                // including error statuses whose body is null.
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
     * The address text is sent as given. On success, only data is returned and included is not
     * passed on.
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
                // The body is read once, and that same reference is both null-checked and used.
                MultiEntityResponse multiEntityResponse = response.body();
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

    public void getBannerByServices(final CallbackListener.MultiEntityListener callback) {
        Prefkey token = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(token))) {
            token = Prefkey.session_temporary_token;
        }
        String bearer = String.format("Token %s", Preferences.getString(token));
        // Requests active banners for the "service-selection" placement, ordered by priority
        // descending.
        apiService.getBannerByServices(bearer, "service-selection", "active", "-priority").enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (callback != null) {
                    if (response.isSuccessful()) {
                        MultiEntityResponse baseListResponse = response.body();
                        // No related resources are requested, and null is passed in place of
                        // included.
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
     * The id is used as the first part of the banner filter described below.
     */
    public void getBannersByAreaId(String id, final CallbackListener.MultiEntityListener callback) {
        Prefkey token = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(token))) {
            token = Prefkey.session_temporary_token;
        }
        String bearer = String.format("Token %s", Preferences.getString(token));
        // The filter joins the area id and two fixed values with semicolons, so id "12" becomes
        // "12;external-page;active". The second argument selects the banner placement.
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

    public void getBannersByJobOrderTracking(String id, final CallbackListener.MultiEntityListener callback) {
        Prefkey token = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(token))) {
            token = Prefkey.session_temporary_token;
        }
        String bearer = String.format("Token %s", Preferences.getString(token));
        // Calls the same endpoint as getBannersByAreaId. The id fills the same filter slot, and
        // only the placement value "job-order-tracking" differs.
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

    public void getBillCategory(final CallbackListener.BillObjectListener callback) {
        // Uses billApiService and sends no token header, unlike the other requests in this class.
        billApiService.get_category().enqueue(new Callback<Category>() {
            @Override
            public void onResponse(Call<Category> call, Response<Category> response) {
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

    public void getBillers(final CallbackListener.MultiEntityListener callback) {
        Prefkey token = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(token))) {
            token = Prefkey.session_temporary_token;
        }
        String bearer = String.format("Token %s", Preferences.getString(token));
        // "billers" includes each category's billers, which arrive in included.
        apiService.get_biller_category_with_billers(bearer, "billers").enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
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

}
