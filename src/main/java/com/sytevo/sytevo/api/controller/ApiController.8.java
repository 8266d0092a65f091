package com.sytevo.sytevo.api.controller;

import androidx.annotation.NonNull;

import com.birbit.android.jobqueue.JobManager;
import com.google.gson.Gson;
import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.job.BaseJob;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.fetch.AddressBookGetJob;
import com.sytevo.sytevo.job.fetch.AisleWithShopsJob;
import com.sytevo.sytevo.job.fetch.AreasGetJob;
import com.sytevo.sytevo.job.fetch.BuyXTakeYProductsJob;
import com.sytevo.sytevo.job.fetch.CartItemsJob;
import com.sytevo.sytevo.job.fetch.DHZProductsJob;
import com.sytevo.sytevo.job.fetch.DeliverySlotsJob;
import com.sytevo.sytevo.job.fetch.DepartmentWithAisleGetJob;
import com.sytevo.sytevo.job.fetch.DepartmentsGetJob;
import com.sytevo.sytevo.job.fetch.FavoriteProductsJob;
import com.sytevo.sytevo.job.fetch.FavoritesGetJob;
import com.sytevo.sytevo.job.fetch.LocationShopGetJob;
import com.sytevo.sytevo.job.fetch.MostPopularProductsJob;
import com.sytevo.sytevo.job.fetch.NewArrivalProductsJob;
import com.sytevo.sytevo.job.fetch.PendingCheckoutsJob;
import com.sytevo.sytevo.job.fetch.ProductCampaignJob;
import com.sytevo.sytevo.job.fetch.ProductsDeptBuyXTakeYJob;
import com.sytevo.sytevo.job.fetch.ProductsDeptOnSaleJob;
import com.sytevo.sytevo.job.fetch.SearchShopsJob;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.model.xendit.XenditPaymentMethodData;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Entry point for API reads, in two styles. Direct methods enqueue a Retrofit call and report to a
 * listener. Methods that take a Request only queue a background job. Most direct calls check the
 * listener for null before using it, so a null listener still sends the request and discards the
 * result.
 */
public class ApiController {
    public static final String TAG;

    @Inject
    public transient ApiService apiService;
    @Inject
    public JobManager jobManager;

    public void getTelcoPlans(final CallbackListener.MultiEntityListener callback) {
        // The full session token is used whenever it is not null or blank; otherwise the temporary
        // token is sent. Every direct call below repeats this rule inline, so changing it means
        // changing each copy.
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);

        // The header value is "Token " followed by the chosen token, e.g. "Token abc123". If the
        // chosen preference is null, String.format writes the text "null", so the server receives
        // "Token null" rather than no header.
        apiService.getTelcoPlans(String.format("Token %s", token)).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                // Retrofit calls onResponse for every HTTP reply, including 4xx and 5xx. It calls
                // onFailure only when no usable reply arrives, such as a network or parsing error.
                // So onFailed receives either the Response or the Throwable, and listeners must
                // handle both.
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

        apiService.getTokenizedTransactionCards(String.format("Token %s", token), "user,billing-address", "-used-at").enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                // A successful reply with no body is sent to onFailed with the response rather
                // than to onSuccess.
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

    /**
     * This is the only direct call whose token comes from the caller instead of preferences. The
     * body goes to the listener as is, so a successful reply can still hand it null.
     */
    public void getTopRestaurant(String token, String latitude, String longitude, final CallbackListener.MultiEntityBindListener callbackListener) {
        apiService.get_top_restaurants(String.format("Token %s", token), latitude, longitude, "online", "online", "-priority").enqueue(new Callback<MultiEntityResponse>() {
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
        // These lists are new for each call and are filled only when data arrives. The listener
        // gets these lists, not views over the response arrays.
        List<Entity> JO_pendingList = new ArrayList<>();
        List<Entity> included_pendingList = new ArrayList<>();

        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);

        apiService.getTrackOrderListCheckouts(String.format("Token %s", token), "not-all-failed-or-cancelled-and-in-progress,completed-or-failed-or-cancelled-within-3-hours,pending-within-10-minutes", "job-orders.shop,job-orders.deliverables,job-orders.discounts,job-orders.job-order-fmcg-campaign-vouchers").enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {

                if (response.isSuccessful()) {
                    // A successful reply whose body or data array is missing is sent to onFailed
                    // with the response, the same as an HTTP error.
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
        // These lists are new for each call and are filled from the response before the listener
        // is called.
        List<Entity> list = new ArrayList<>();
        List<Entity> included = new ArrayList<>();

        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);

        // The status and include sets are single comma-separated strings. Adding a status or
        // relation means editing the string, not adding an argument, and the spelling must match
        // what the server accepts.
        apiService.get_checkouts(String.format("Token %s", token), null, "assigning,assigned,shopping,ready-for-delivery,delivering,delivered,completed,cancelled", false, "shop,discounts,deliverables.replacement,job-order-fmcg-campaign-vouchers,checkouts", "original-deliver-at").enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (response.isSuccessful()) {
                    MultiEntityResponse multiEntityResponse = response.body();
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

    public void getXenditPaymentMethods(final String xenditChannel, final CallbackListener.MultiEntityListener callback) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);

        apiService.get_payment_methods(String.format("Token %s", token), xenditChannel).enqueue(new Callback<XenditPaymentMethodData[]>() {
            @Override
            public void onResponse(@NonNull Call<XenditPaymentMethodData[]> call, @NonNull Response<XenditPaymentMethodData[]> response) {
                if (response.isSuccessful()) {
                    // A successful reply with a null body reaches neither onSuccess nor onFailed,
                    // so the caller hears nothing back.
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

    public void get_addresses_by_user_id(Request request) {
        // addJobInBackground returns at once and hands the job to the job manager's own thread.
        // Results come from the job, not from this class. Every method here that takes a Request
        // follows this pattern.
        jobManager.addJobInBackground(new AddressBookGetJob(request));
    }

    public void get_areas(Request request) {
        jobManager.addJobInBackground(new AreasGetJob(request));
    }

    public void get_buy_x_take_y(String AreaID, int take, int fake, Request request) {
        jobManager.addJobInBackground(new BuyXTakeYProductsJob(AreaID, take, fake, request));
    }

    public void get_buy_x_take_y_department(int take, int fake, String deptID, Request request) {
        jobManager.addJobInBackground(new ProductsDeptBuyXTakeYJob(take, fake, deptID, request));
    }

    public void get_cart_items(Request request) {
        jobManager.addJobInBackground(new CartItemsJob(request));
    }

    public void get_cart_items_normal(BaseJob.ResponseResultMultiListListener responseResultMultiListListener) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        // The area is kept as JSON text in preferences and rebuilt on each call, so the request
        // always uses the most recently saved selection.
        Entity selectedArea = new Gson().fromJson(Preferences.getString(Prefkey.selected_area), Entity.class);

        // The include list is requested only when a listener is given. Without one, the call only
        // refreshes the cached area items, and the cache then holds whatever included entities the
        // server sends back without that list.
        Call<MultiEntityResponse> responseCall = apiService.get_cart_items(String.format("Token %s", token), selectedArea.id, "active", "in-cart", responseResultMultiListListener != null ? "product,shop,product.weights" : null);

        responseCall.enqueue(new retrofit2.Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                String code = "code:\"" + response.code() + "\"";
                String message = "message:\"" + response.message() + "\"";
                if (response.isSuccessful()) {

                    final MultiEntityResponse body = response.body();

                    // Cache the cart items off the main thread before notifying the listener
                    new Thread(() -> {
                        AppUtil.setAreaItems(Arrays.asList(body.data));
                        AppUtil.setAreaItemsIncluded(Arrays.asList(body.included));

                        // This callback runs on the new thread, not on the thread that delivered
                        // the response. UI work inside it must be posted to the main thread.
                        // Caching runs first, so the listener already sees the new AppUtil values.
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

    public void get_department_with_aisles_by_id(String dept_id, String areaID, Request request) {
        jobManager.addJobInBackground(new DepartmentWithAisleGetJob(dept_id, areaID, request));
    }

    public void get_departments_by_shop(String shopID, String areaID, Request request) {
        jobManager.addJobInBackground(new DepartmentsGetJob(shopID, areaID, request));
    }

    public void get_dhz_products(String area_id, int take, int fake, Request request) {
        jobManager.addJobInBackground(new DHZProductsJob(area_id, take, fake, request));
    }

    public void get_favorite_products(String area_id, Request request) {
        jobManager.addJobInBackground(new FavoriteProductsJob(area_id, request));
    }

    public void get_favorites(Request request) {
        jobManager.addJobInBackground(new FavoritesGetJob(request));
    }

    public void get_item_replacement_by_id(String item_id,
            final CallbackListener.SingleEntityListener singleEntityListener) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);

        apiService.get_item_by_id(String.format("Token %s", token), item_id, "product.fmcg-campaign.fmcg-campaign-vouchers,item-replacements.new-item.product.weights")
                .enqueue(new Callback<SingleEntityResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                        // A successful reply with no body goes to onFailed with the response. The
                        // listener gets the single item plus the included entities requested by
                        // the include paths.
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
        // This job gets the request's string form and a fixed true flag instead of the Request
        // object the other jobs receive.
        jobManager.addJobInBackground(new LocationShopGetJob(areaID, true, request.toString()));
    }

    public void get_most_popular_products(String campaignID, int page, int take, Request request) {
        jobManager.addJobInBackground(new MostPopularProductsJob(campaignID, page, take, request));
    }

    public void get_new_arrivals_products(String campaignID, int page, int take, Request request) {
        jobManager.addJobInBackground(new NewArrivalProductsJob(campaignID, page, take, request));
    }

    public void get_on_sale_department(int take, int fake, String deptID, Request request) {
        jobManager.addJobInBackground(new ProductsDeptOnSaleJob(take, fake, deptID, request));
    }

    public void get_pending_checkouts(Request request) {
        jobManager.addJobInBackground(new PendingCheckoutsJob(request));
    }

    public void get_pending_checkouts_normal(BaseJob.ResponseResultMultiListListener responseResultMultiListListener) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        // The area is read fresh from preferences on each call, like the cart request above.
        Entity selectedArea = new Gson().fromJson(Preferences.getString(Prefkey.selected_area), Entity.class);

        // If no area has been saved, no request is sent and no listener method is called. The
        // caller gets no signal in that case.
        if (selectedArea != null) {
            apiService.get_pending_checkouts(String.format("Token %s", token), "pending", selectedArea.id).enqueue(new Callback<MultiEntityResponse>() {
                @Override
                public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                    if (response.isSuccessful()) {
                        MultiEntityResponse multiEntityResponse = response.body();
                        // A missing included array becomes an empty list, so the listener never
                        // receives null as its second argument on success.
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

    public void get_product_by_aisle(String shopID, String aisleID, String departmentID, String userID, String feature, int page, int take, String keyword) {
        jobManager.addJobInBackground(new AisleWithShopsJob(shopID, aisleID, departmentID, userID, feature, page, take, keyword));
    }

    public void get_product_by_campaign(String departmentID, String campaignID, String userID, int page, int take, String keyword) {
        jobManager.addJobInBackground(new ProductCampaignJob(departmentID, campaignID, userID, page, take, keyword));
    }

    public void get_product_by_id(String product_id, final CallbackListener.SingleEntityListener singleEntityListener) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);

        apiService.get_product_by_id(String.format("Token %s", token), product_id, "aisle.department.shop,weights,fmcg-campaign.fmcg-campaign-vouchers,chz-campaign,favorites,related-keywords")
                .enqueue(new Callback<SingleEntityResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                        // Same rule as the item lookup: a successful reply with no body is
                        // reported through onFailed with the response.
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

    public void get_product_by_name(String keyword, String userID, int page, int take, String includes) {
        // This is the same job as the replacement search below, with null passed in place of a
        // department id.
        jobManager.addJobInBackground(new SearchShopsJob(keyword, userID, null, page, take, includes));
    }

    public void get_product_by_name_for_replacement(String keyword, String userID, String deptID, int page, int take, String includesID) {
        jobManager.addJobInBackground(new SearchShopsJob(keyword, userID, deptID, page, take, includesID));
    }

}
