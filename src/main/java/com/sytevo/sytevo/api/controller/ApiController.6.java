package com.sytevo.sytevo.api.controller;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.base.multientity.BindInteractor;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.StringUtil;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps ApiService calls: each method builds the "Token <value>" header, fixes the query fields
 * for one screen, and passes the parsed response to a listener or returns it to the caller.
 * Enqueued calls are asynchronous, so listeners are invoked after the method has returned.
 */
public class ApiController {

    @Inject
    public transient ApiService apiService;

    /**
     * String.format uses the device's default locale, which lint flags and this annotation
     * silences; with %d the digits follow that locale's digit symbols.
     */
    @SuppressLint("DefaultLocale")
    public void getProductsByShopId(String shopId, int pageOffset, int pageLimit, CallbackListener.PaginationMultiEntityListener paginationMultiEntityListener) {
        // A non-blank session token wins; only when it is null or blank does the request fall back
        // to the temporary token, so a guest session still sends an Authorization header. Every
        // method that reads Preferences repeats this choice, and they must stay in step if the
        // rule changes.
        Prefkey keyPref = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token;
        String token = Preferences.getString(keyPref);
        // Comma-separated relationships to side-load into included; a dotted path such as
        // fmcg-campaign.fmcg-campaign-vouchers reaches the vouchers through the campaign. Each
        // name added here enlarges every page returned.
        String get_included_fields = "weights,fmcg-campaign,fmcg-campaign.fmcg-campaign-vouchers,chz-campaign,take-y-products,take-y-weight";
        // A leading '-' sorts that key descending and keys apply left to right as tie-breakers:
        // the highest percent-off first, then higher aisle priority, then aisle name A-Z, and so
        // on.
        String get_ordering_fields = "-percent-off,-aisle.priority,aisle.name,-priority,name,-amount-in-cents";

        // This endpoint takes offset and limit as strings, so the ints are formatted here; the
        // sale preview calls below pass them as ints instead.
        apiService.get_product_by_shop_id(
                String.format("Token %s", token),
                shopId,
                "318",
                "available,out",
                get_ordering_fields,
                get_included_fields,
                String.format("%d", pageOffset),
                String.format("%d", pageLimit)
        ).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                // A null listener means the response is dropped, though the request is still sent.
                if (paginationMultiEntityListener != null) {
                    if (response.isSuccessful()) {
                        // Arrays.asList returns fixed-size lists backed by the response arrays, so
                        // a listener that calls add or remove on them gets
                        // UnsupportedOperationException; a listener that needs to grow a list must
                        // copy it first.
                        paginationMultiEntityListener.onSuccess(
                                response.body().meta,
                                Arrays.asList(response.body().data),
                                Arrays.asList(response.body().included)
                        );
                    } else {
                        // Two onFailed overloads: the Response one for a completed call with a
                        // non-2xx status, the Throwable one for calls that never got a response.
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
            String ids,
            String filter,
            String limit,
            String offset,
            CallbackListener.MultiEntityListener multiEntityListener
    ) {
        Prefkey keyPref = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token;
        String token = Preferences.getString(keyPref);
        String get_ordering_fields = "-percent-off,-aisle.priority,aisle.name,-priority,name,-amount-in-cents";
        String get_included_fields = "weights,fmcg-campaign,department,chz-campaign";
        apiService.get_related_products(
                String.format("Token %s", token),
                ids,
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

    /**
     * Returns the request instead of enqueueing it, so the caller decides when and on which
     * scheduler it runs; the token is read when this method is called, not when the Observable is
     * subscribed.
     */
    public Observable<SingleEntityResponse> getProductProductRelatedKeywords(String id) {
        Prefkey keyPref = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token;
        String token = Preferences.getString(keyPref);
        return apiService.get_product_related_keywords(
                String.format("Token %s", token),
                id,
                "related-keywords"
        );
    }

    /**
     * true maps to "runner" and false to "shopper"; likewise true to "positive" and false to
     * "negative".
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
                    // This call alone also requires a non-null data array, so an empty body is
                    // reported through onFailed instead of reaching onSuccess.
                    if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                        // Rating categories side-load nothing, so an immutable empty list stands
                        // in for included.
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
        // The referee's profile is reached through the referee relation and arrives in included.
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

    /**
     * Same response handling as getProductsByShopId, but a null body goes to onFailed instead of
     * onSuccess.
     */
    public void getOnSaleProductsPreview(
            String id,
            int pageOffset,
            int pageLimit,
            CallbackListener.PaginationMultiEntityListener paginationMultiEntityListener
    ) {
        Prefkey keyPref = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token;
        String token = Preferences.getString(keyPref);
        // Unlike the shop listing, aisle is side-loaded so each product's aisle is in included.
        String get_included_fields = "weights,aisle,fmcg-campaign.fmcg-campaign-vouchers,chz-campaign,take-y-products,take-y-weight";
        // Most popular over the month first; equal scores put the most recently updated first.
        String get_ordering_fields = "-monthly-popular-score,-updated-at";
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

    public void getPromoLandingPage(String shop_id, CallbackListener.MultiEntityListener multiEntityListener) {
        Prefkey keyPref = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token;
        String token = Preferences.getString(keyPref);
        // Only the shop id and token are sent; ordering and includes are left to the server.
        apiService.get_promo_landing_page(
                String.format("Token %s", token),
                shop_id
        ).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The second argument is null here, not an empty list, so listeners wired to
                    // this call must accept a null included list.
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

    /**
     * Observable variant for composing with other streams; it sends no ordering or include fields,
     * so the response carries only what the server returns by default.
     */
    public Observable<MultiEntityResponse> getOrderAgainItems(String shopId, boolean hasCampaign, boolean isExpress, int pageOffset, int pageLimit) {
        Prefkey keyPref = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token;
        String token = Preferences.getString(keyPref);
        return apiService.get_observable_single_reorder_item(
                String.format("Token %s", token),
                shopId,
                "available,out",
                hasCampaign,
                isExpress,
                pageOffset,
                pageLimit
        );
    }

    /**
     * Unlike the other product calls, only "available" is sent here, not "available,out".
     */
    public Observable<MultiEntityResponse> getOrderAgainPurchasedProduct(String id, boolean in_campaign, boolean express, int page_offset, int page_limit) {
        Prefkey keyPref = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token;
        String token = Preferences.getString(keyPref);
        String get_ordering_fields = "-purchased-at";
        // Every include path starts at product, so the product and its campaign data arrive in
        // included beside each purchase record.
        String get_included_fields = "product,product.weights,product.fmcg-campaign,product.fmcg-campaign.fmcg-campaign-vouchers,product.chz-campaign,product.take-y-products,product.take-y-weight";
        return apiService.get_observable_purchased_products(
                String.format("Token %s", token),
                id,
                "available",
                in_campaign,
                express,
                page_offset,
                page_limit,
                get_ordering_fields,
                get_included_fields
        );
    }

    public void getReorderItems(String shopId, boolean isExpress, int page_offset, int page_limit, CallbackListener.PaginationMultiEntityListener paginationMultiEntityListener) {
        Prefkey keyPref = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token;
        String token = Preferences.getString(keyPref);
        // Express orders by how often a product was bought, most first; otherwise by the latest
        // purchase, newest first.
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

    public void getRecentAndPopularSearch(String ids, String product_name, CallbackListener.MultiEntityListener multiEntityListener) {
        Prefkey keyPref = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token;
        String token = Preferences.getString(keyPref);
        // Recent searches come newest first, with the searched shop side-loaded for each.
        apiService.getPopularRecentSearch(
                String.format("Token %s", token),
                ids,
                "-searched-at",
                product_name,
                "searched-shop"
        ).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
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
        // Only settled bills, newest first.
        apiService.get_previously_used_bills(
                String.format("Token %s", token),
                "settled",
                "-created-at"
        ).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (response.isSuccessful()) {
                    // No include is requested, so an empty ArrayList is passed for included;
                    // unlike Collections.emptyList, the listener may add to it.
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

    public void getRecentlyShopped(String userId, CallbackListener.MultiEntityListener multiEntityListener) {
        Prefkey keyPref = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token;
        Prefkey pp_id = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_user_id)) ? Prefkey.session_temporary_user_id : Prefkey.session_user_id;
        String token = Preferences.getString(keyPref);
        Preferences.getString(pp_id);
        String get_ordering_fields = "-id";
        // Dotted path side-loads the vouchers of each active campaign along with the shop.
        String get_including_fields = "shop,active-fmcg-campaigns,active-fmcg-campaigns.fmcg-campaign-vouchers";
        apiService.getServiceRecentlyShopped(
                String.format("Token %s", token),
                userId,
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
                        // Arrays.asList throws on a null array, so included is checked first and
                        // an empty, mutable ArrayList is passed in its place when the server sends
                        // no included block.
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
        apiService.getRecentTableAddress(
                String.format("Token %s", userId),
                "table-address.restaurant,table-address.restaurant.cuisines,table-address.city,table-address.landmarks",
                "-searched-at"
        ).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (response.isSuccessful()) {
                    // The whole body goes to the listener unsplit, so the caller reads data and
                    // included itself.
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

    /**
     * The token is supplied by the caller instead of read from Preferences, so the caller controls
     * which session authenticates this request.
     */
    public void getRestaurantTableAddress(String token, String restaurantId, String date, String time, BindInteractor.OnBindListener onBindListener) {
        String get_include_fields = "restaurant,restaurant.cuisines,city,terms-and-conditions,landmarks,next-daily-discounted-reservation-time-slots,next-available-discounted-reservation-time-slot";
        // No '-' on monthly-popular-score, so it sorts ascending; ties then go by priority,
        // highest first.
        String get_sorting_fields = "monthly-popular-score,-priority";
        apiService.getRestaurantTableAddress(
                String.format("Token %s", token),
                restaurantId,
                date,
                time,
                "online",
                "online",
                get_include_fields,
                get_sorting_fields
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

    /**
     * Also uses the caller's token rather than the stored session token.
     */
    public void getReservationTimeSlotPerTableAddress(String token, String restaurantId, String date, BindInteractor.OnBindListener onBindListener) {
        apiService.getReservationTimeSlotPerTableAddress(
                String.format("Token %s", token),
                restaurantId,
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
        // Each include starts at table-address, so the reservation's table address and its
        // restaurant, city, terms and landmarks arrive in included.
        String get_include_fields = "table-address,table-address.restaurant,table-address.city,table-address.terms-and-conditions,table-address.landmarks";
        apiService.getReservationById(
                String.format("Token %s", token),
                reservationId,
                get_include_fields
        ).enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                if (response.isSuccessful()) {
                    // A single-entity response carries one data object, passed as is; only
                    // included is wrapped as a list.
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
        // "profile" is side-loaded so the user's profile is in included alongside the user entity.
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

}
