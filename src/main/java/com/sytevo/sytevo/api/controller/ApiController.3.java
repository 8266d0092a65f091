package com.sytevo.sytevo.api.controller;

import androidx.annotation.NonNull;
import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.base.multientity.BindInteractor;
import com.sytevo.sytevo.base.multiplecallmultientity.BindMultipleInteractor;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.StringUtil;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Thin wrapper over ApiService. Each method picks an auth token, sends one request and routes the
 * outcome to the given listener. Every listener parameter may be null; when it is, the result is
 * dropped.
 */
public class ApiController {

    /**
     * Every method dereferences this field, so injection must happen before the first call. Dagger
     * cannot inject private fields, which is why it is public.
     */
    @Inject
    public transient ApiService apiService;

    public void getBuyXTakeYDepartment(String chzAreaId, CallbackListener.MultiEntityListener callback) {
        // The logged-in session token wins. A null or blank value falls back to the temporary
        // token, so calls still authenticate before sign-in.
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        // If both tokens are null, %s renders null as the text "null", so the header becomes
        // "Token null" rather than failing here.
        apiService.get_buy_x_take_y_department(
                String.format("Token %s", token),
                true,
                "available,out",
                chzAreaId,
                "aisles"
        ).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                if (callback != null) {
                    if (response.isSuccessful()) {
                        MultiEntityResponse data = response.body();
                        // Arrays.asList returns a fixed-size view backed by the response arrays,
                        // so the listener must not add to or remove from these lists.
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
     * Paged products for one department in an area, carrying the meta block for pagination. The
     * request asks for both the available and out statuses.
     */
    public void getBuyXTakeYDepartmentProductsPreview(@NonNull String department,
                                                      @NonNull String chzAreaId,
                                                      int page, int pageSize,
                                                      CallbackListener.PaginationMultiEntityListener callback) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        apiService.get_buy_x_take_y_product_by_department_preview(
                String.format("Token %s", token),
                department,
                chzAreaId,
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
                    // A 2xx reply with an empty body goes to onFailed with the response, so
                    // onSuccess always receives a non-null meta source.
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

    public void getCategoriesWithShops(String areaId, int page, CallbackListener.PaginationMultiEntityListener callback) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        // The page size is fixed at 5 here; only the page index comes from the caller.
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
                    // Both data and included must be present, because the listener gets lists
                    // built from each. A reply missing either counts as a failure.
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
                    // A successful status alone is not enough; a missing body is reported through
                    // onFailed with the response.
                    if (response.isSuccessful()) {
                        SingleEntityResponse res = response.body();
                        if (res != null) {
                            // Only the primary resource is forwarded; anything sideloaded in the
                            // body is not passed on.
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
     * This takes a customer id and queries the checkouts collection, not a single checkout by its
     * own id.
     */
    public void getCheckoutById(String customerId, CallbackListener.SingleEntityListener listener) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        // Job orders and their shop, discounts, replacements and campaign vouchers arrive in
        // included in the same round trip, so no follow-up calls are needed.
        apiService.get_checkouts(
                String.format("Token %s", token),
                customerId,
                "job-orders,job-orders.shop,job-orders.discounts,job-orders.deliverables.replacement,job-orders.job-order-fmcg-campaign-vouchers").enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (listener != null) {
                    if (response.isSuccessful()) {
                        MultiEntityResponse data = response.body();
                        if (data != null) {
                            // data is passed as-is, not wrapped in a list, because this listener
                            // takes the primary data in one piece.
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
     * The token comes from the caller; unlike most methods here, preferences are not consulted.
     */
    public void getCities(String token, String areaId, BindInteractor.OnBindListener listener) {
        apiService.get_city(String.format("Token %s", token), areaId, "-priority").enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                // An unsuccessful status does not reach the listener; only transport errors reach
                // onBindError.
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
     * Same request as getCities, but an HTTP error status is reported through onBindErrorFirst
     * with the response.
     */
    public void getCitiesLocation(String token, String areaId, BindMultipleInteractor.OnBindListenerFirst listener) {
        apiService.get_city(String.format("Token %s", token), areaId, "-priority").enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (response.isSuccessful()) {
                    if (null != listener) {
                        // The body is passed through unchecked and may be null on a 2xx reply.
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

    public void getCountries(final CallbackListener.MultiEntityDataListener callback) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        // One request for page 1 with a size of 500; no further pages are fetched.
        apiService.get_countries(String.format("Token %s", token), 1, 500).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                // A missing body on a 2xx reply takes the failure path, so onSuccess always gets a
                // list.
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
     * Uses the caller's token. The whole response body, possibly null, goes to the listener rather
     * than unpacked lists.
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
                            // The profile call forwards no sideloaded resources; the second
                            // argument is always null, so the listener must accept that.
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

    public void getCustomerReferral(CallbackListener.MultiEntityListener listener) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        // The referral call sideloads the user's referrers and their profiles into included.
        apiService.get_customer_referral(
                String.format("Token %s", token),
                "user.referrers.profile")
                .enqueue(new Callback<MultiEntityResponse>() {
                    @Override
                    public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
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
     * The token is read and formatted when this method runs, not when the Observable is
     * subscribed, so a later sign-in does not change the header.
     */
    public Observable<MultiEntityResponse> getDepartmentProducts(String department,
                                                                 String chzAreaId,
                                                                 int page, int pageSize) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        // Sort keys with a leading minus are descending: highest monthly popularity first, ties
        // broken by most recently updated.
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
     * Same product listing as the area-scoped preview, but without the area id or campaign-based
     * sort key.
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
                    // A 2xx reply with no body goes to onFailed, the same rule as the other
                    // paginated calls.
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
                            // data and included must both be non-null, because both are converted
                            // into lists for onSuccess.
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

    public void getFMCGProducts(
            String chzAreaId,
            String firmId,
            final CallbackListener.MultiEntityListener callback) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        // Aisle and campaign resources for the products arrive in included.
        apiService.get_aisle_by_campaign(
                String.format("Token %s", token),
                chzAreaId,
                firmId,
                "available,out",
                "aisle,chz-campaign"
        ).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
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

    public void getFaqCategories(boolean isDelivery, CallbackListener.MultiEntityListener listener) {
        // The lists are created per call and captured by the callback, so each request fills only
        // its own pair. They never accumulate results across calls.
        List multiEntityDataArrayList = new ArrayList<>();
        List multiEntityResponseArrayList = new ArrayList<>();
        Call<MultiEntityResponse> call;
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        // isDelivery selects the delivery-tracking FAQ endpoint; otherwise the general one is
        // used. Both sort by descending priority.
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
                // A missing body counts as a failure, so the lists are only filled from a real
                // response.
                if (response.isSuccessful() && response.body() != null) {
                    multiEntityDataArrayList.addAll(Arrays.asList(response.body().data));
                    // The second list holds the whole response in a one-element list, not its
                    // included entities, unlike the other methods that use this listener.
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


}
