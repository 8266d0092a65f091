package com.sytevo.sytevo.api.controller;

import androidx.annotation.NonNull;
import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.base.multientity.BindInteractor;
import com.sytevo.sytevo.base.multiplecallmultientity.BindMultipleInteractor;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.model.base.AttributesBase;
import com.sytevo.sytevo.model.base.Entity;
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
 * Each method resolves an auth header, enqueues a Retrofit call and forwards the outcome to the
 * given listener. The methods that return an Observable hand the call back to the caller and
 * enqueue nothing themselves.
 */
public class ApiController {

    /**
     * Because the field is transient, Java serialization skips it, and a deserialized
     * ApiController has no ApiService until injection runs again.
     */
    @Inject
    public transient ApiService apiService;

    /**
     * Used only by the paginated shop-list call. The unpaginated branch requests only
     * shop.active-fmcg-campaigns.
     */
    private static final String RELATIONSHIP_SHOP_LIST = "shop.active-fmcg-campaigns.fmcg-campaign-vouchers,shops";
    /**
     * A leading minus marks a descending key, so shops sort by priority from high to low and then
     * by name in ascending order.
     */
    private static final String SORT_SHOP_LIST = "-shop.priority,shop.name";
    /**
     * Sent only by the paginated shop-list call. Shops are requested in both the open and closed
     * states.
     */
    private static final String ENUM_SHOP_OPEN = "open,closed";
    /**
     * Shared by the new-arrivals and on-sale requests, so changing it affects all four of them at
     * once.
     */
    private static final String ENUM_FILTERS = "available,out";
    /**
     * Both new-arrivals calls pass this constant in the argument slot just before the include
     * list, so they stay in step.
     */
    private static final String RELATIONSHIP_ITEMS_ARRIVALS = "fmcg-campaign-id,-created-at";
    /**
     * Produces the Authorization value; for example, a token abc becomes "Token abc". Some methods
     * use the literal "Token %s", so a change here does not reach them.
     */
    private static final String TOKEN_PREFIX = "Token %s";


    /* Get Job Order by ID and Status */
    public void getJobOrderByIDandStatus(String jobOrderId, String status, String include,
                                         final CallbackListener.SingleEntityListener listener) {
        // If the session token is blank, the temporary session token is used instead. Every method
        // that reads Preferences follows this same order.
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        apiService.get_job_order_by_id_status(String.format(TOKEN_PREFIX, token),
                jobOrderId, status, include)
                .enqueue(new Callback<SingleEntityResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                        // A null listener does not stop the request; the result is simply
                        // discarded.
                        if (listener != null) {
                            if (response.isSuccessful()) {
                                SingleEntityResponse body = response.body();
                                if (body != null) {
                                    // The included array is wrapped by Arrays.asList, not copied,
                                    // so the list is fixed-size and writes through to the response
                                    // body.
                                    listener.onSuccess(body.data, Arrays.asList(body.included));
                                } else {
                                    // A successful status with no body is reported through
                                    // onFailed with the Response rather than a Throwable, so the
                                    // listener sees the same type it gets for an HTTP error.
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
        // The group argument is fixed, so callers choose only the job order and the include list.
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
    public void getLandmarksLocation(String token, final String areaId, 
                                     final String include,
                                     final BindMultipleInteractor.OnBindListenerSecond callback) {
        // The caller supplies the token here; no Preferences fallback is applied.
        apiService.getLandmarks(String.format(TOKEN_PREFIX, token),
                areaId, include)
                .enqueue(new Callback<MultiEntityResponse>() {
                    @Override
                    public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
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
        apiService.getLearnmoreFaqQuestions(String.format(TOKEN_PREFIX, token),
                faq_category_id)
                .enqueue(new Callback<SingleEntityResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                        if (listener != null) {
                            if (response.isSuccessful()) {
                                SingleEntityResponse body = response.body();
                                if (body != null) {
                                    // Only the primary data reaches the listener. Any included
                                    // entities in the body are not passed on.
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
        // A shopFilter of 0 selects the paginated endpoint with voucher includes and the
        // open/closed filter. Any other value selects the unpaginated endpoint, where page and
        // pageSize are ignored.
        if (shopFilter == 0) {
            apiService.get_location_shops_with_pagination(String.format(TOKEN_PREFIX, token), areaId,
                    RELATIONSHIP_SHOP_LIST,
                    SORT_SHOP_LIST,
                    String.format("%d", page),
                    String.format("%d", pageSize),
                    ENUM_SHOP_OPEN
                    )
                    .enqueue(new Callback<MultiEntityResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                            if (callback != null) {
                                if (response.isSuccessful()) {
                                    MultiEntityResponse body = response.body();
                                    // The included entities are passed along with the page meta,
                                    // so the listener receives both the shops and the related
                                    // records requested by the include list.
                                    List<Entity> shopEntities = Arrays.asList(body.data);
                                    List<Entity> shopEntitiesInclude = Arrays.asList(body.included);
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
            // The sort literal here repeats the value of SORT_SHOP_LIST instead of using it, so
            // editing the constant changes only the shopFilter == 0 branch.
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
                                    List<Entity> shopEntities = Arrays.asList(body.data);
                                    List<Entity> shopEntitiesInclude = Arrays.asList(body.included);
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
    public void getMenuImages(String poster_include,
                              CallbackListener.MultiEntityListener callback) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        apiService.getMenuImages(String.format(TOKEN_PREFIX, token), poster_include,
                "-priority")
                .enqueue(new Callback<MultiEntityResponse>() {
                    @Override
                    public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                        if (response.isSuccessful()) {
                            MultiEntityResponse body = response.body();
                            if (callback != null) {
                                // Included entities are dropped, and the listener receives null
                                // for that argument.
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
    public void getMenuItems(final String poster_include, CallbackListener.MultiEntityListener callback) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        // Both paging-style arguments are fixed strings, so callers cannot change them.
        apiService.getMenuItems(String.format(TOKEN_PREFIX, token), poster_include,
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
        apiService.get_services(String.format(TOKEN_PREFIX, token))
                .enqueue(new Callback<MultiEntityResponse>() {
                    @Override
                    public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                        if (response.isSuccessful()) {
                            MultiEntityResponse body = response.body();
                            // Arrays.asList returns a fixed-size list, so it is copied into an
                            // ArrayList first; calling add on the asList view directly would throw
                            // UnsupportedOperationException.
                            List<Entity> entities = new ArrayList<>(Arrays.asList(body.data));
                            // Appends a local "MetroLoad" service entry to the server list
                            Entity e = new Entity();
                            e.id = "4";
                            AttributesBase a = new AttributesBase();
                            a.name = "MetroLoad";
                            e.attributes = a;
                            // The local entry is appended after every server entry, so it always
                            // comes last in the list the callback receives.
                            entities.add(e);
                            // An empty included list is passed here, whereas getMenuImages and
                            // getMenuItems pass null, so callers of MultiEntityListener must
                            // accept both.
                            callback.onSuccess(entities, new ArrayList<Entity>());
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
     * Unlike getNearbyRestaurant, this reads the token from Preferences and hands the listener
     * separate data and included lists instead of the raw body.
     */
    public void getNearbyMapRestaurant(String user_latitude, String user_longitude,
                                       CallbackListener.MultiEntityListener listener) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        // The header is formatted once here and then reused for the call below.
        token = String.format(TOKEN_PREFIX, token);
        apiService.getNearbyRestaurant(token,
                user_latitude,
                user_longitude,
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
     * The token comes from the caller, and the whole response body is passed on unchanged.
     */
    public void getNearbyRestaurant(String token, final String latitude, final String longitude,
                                    final BindInteractor.OnBindListener listener) {
        // The literal format string matches TOKEN_PREFIX but is kept separately from it.
        apiService.getNearbyRestaurant(String.format("Token %s", token),
                latitude,
                longitude,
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
     * Compared with getNearbyRestaurantList, this call omits terms-and-conditions and
     * next-available-discounted-reservation-time-slot from the includes and passes an empty final
     * argument where that method passes "-id".
     */
    public void getNearbyRestaurantDialog(String apiKey,
                                          final String latitude, final String longitude,
                                          final String radius,
                                          final String nameSearch,
                                          final CallbackListener.MultiEntityBindListener listener) {
        apiService.getNearbyRestaurantList(String.format("Token %s", apiKey),
                latitude,
                longitude,
                radius,
                nameSearch,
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
    public void getNearbyRestaurantList(String apiKey, final String latitude, final String longitude,
                                    final String radius,
                                    final String nameSearch,
                                    final BindInteractor.OnBindListener listener) {
        // The include list here is the same one getNearbyRestaurant sends, and the final argument
        // is "-id".
        apiService.getNearbyRestaurantList(String.format("Token %s", apiKey),
                latitude,
                longitude,
                radius,
                nameSearch,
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
    public void getNewArrivalProductsPreview(String areaId,
                                             final int page, final int pageSize,
                                             CallbackListener.PaginationMultiEntityListener callback) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        apiService.get_new_arrivals_products_preview(String.format(TOKEN_PREFIX, token),
                areaId,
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
                            // This method also checks for a null body, and both a non-2xx response
                            // and an empty success go to onFailed with the Response.
                            if (response.isSuccessful() && response.body() != null) {
                                List<Entity> takeYProducts = Arrays.asList(response.body().data);
                                List<Entity> takeYWeights = Arrays.asList(response.body().included);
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
     * The session token is read when this method is called, not when the Observable is subscribed.
     * A token refreshed in between is not picked up.
     */
    public Observable<MultiEntityResponse> getNewArrivalsProducts(final String areaId,
                                                                  final int page,
                                                                  final int pageSize) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        // This include list must stay the same as the one in getNewArrivalProductsPreview so that
        // the observable and callback variants return the same related entities.
        return apiService.get_observable_new_arrivals_products_preview(String.format(TOKEN_PREFIX, token),
                areaId,
                true,
                ENUM_FILTERS,
                RELATIONSHIP_ITEMS_ARRIVALS,
                "weights,fmcg-campaign,fmcg-campaign,fmcg-campaign.fmcg-campaign-vouchers,chz-campaign,take-y-products",
                page, pageSize);
    }

    /* On-Sale Department List */
    public void getOnSaleDepartment(String areaId,
                                    CallbackListener.MultiEntityListener callback) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        // The boolean and ENUM_FILTERS occupy the same leading slots that the new-arrivals and
        // on-sale product calls use.
        apiService.get_on_sale_department(String.format(TOKEN_PREFIX, token),
                true,
                ENUM_FILTERS,
                areaId,
                "aisles")
                .enqueue(new Callback<MultiEntityResponse>() {
                    @Override
                    public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                        if (callback != null) {
                            if (response.isSuccessful()) {
                                MultiEntityResponse body = response.body();
                                List<Entity> featuredEntities = Arrays.asList(body.data);
                                List<Entity> featuredEntitiesInclude = Arrays.asList(body.included);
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
    public Observable<MultiEntityResponse> getOnSaleProducts(final String areaId,
                                                             final int page, final int pageSize) {
        String token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(token)) {
            token = Preferences.getString(Prefkey.session_temporary_token);
        }
        // Products sort by monthly popular score from high to low, then by update time from newest
        // to oldest. This uses the same leading-minus form as SORT_SHOP_LIST.
        return apiService.get_observable_sale_products_preview(String.format(TOKEN_PREFIX, token),
                areaId,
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

}
