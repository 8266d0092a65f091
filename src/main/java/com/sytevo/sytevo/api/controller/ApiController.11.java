package com.sytevo.sytevo.api.controller;

import androidx.annotation.NonNull;

import com.birbit.android.jobqueue.JobManager;
import com.google.gson.Gson;
import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.job.BaseJob;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.fetch.CartItemsJob;
import com.sytevo.sytevo.job.fetch.ChangePasswordJob;
import com.sytevo.sytevo.job.fetch.LocationShopGetJob;
import com.sytevo.sytevo.job.fetch.PromotionsJob;
import com.sytevo.sytevo.job.fetch.UpdateProfileJob;
import com.sytevo.sytevo.job.fetch.UpdateUserAreaJob;
import com.sytevo.sytevo.job.fetch.VerifyTokenJob;
import com.sytevo.sytevo.model.Item;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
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

/**
 * This class offers two ways to call the backend. Some methods queue a job on the JobManager and
 * report through a Request or a job listener. The others enqueue a Retrofit call directly and
 * report through a CallbackListener.
 */
public class ApiController {
    @Inject
    public JobManager jobManager;
    /**
     * transient only matters for Java serialization of this object; the field is filled again by
     * injection.
     */
    @Inject
    public transient ApiService apiService;

    /**
     * This returns a fixed endpoint used to authorize push-notification subscriptions. It does not
     * read any preference or session state.
     */
    public static String getPusherAuthEndPoint() {
        return "https://android.grocer.example/api/v1/push-notifications/authorize";
    }

    public void update_consignment_rating(String consignmentId, int rating, String comment, String reasons, final CallbackListener.SingleEntityListener singleEntityListener) {
        // The full session token is preferred; a null or blank one falls back to the temporary
        // token. For example, an empty session_token and a temporary token "t1" give the header
        // "Token t1".
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        // Retrofit runs enqueue asynchronously and, on Android, delivers these callbacks on the
        // main thread by default, so listeners may touch UI directly.
        this.apiService.update_consignment_rating(String.format("Token %s", token), consignmentId, rating, comment, reasons).enqueue(new Callback<SingleEntityResponse>() {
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
                        // Rating responses are passed on with an empty included list rather than
                        // null, so listeners can iterate it directly.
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

    public void update_item_note_with_replacement(String note, String replacementType, Item item, String cartItemId, String replacementId, final CallbackListener.SingleEntityListener singleEntityListener) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        // This line reads the weight relationship before anything is sent. A null weight, or one
        // with a blank id, selects the unweighted endpoint below.
        Entity weight = item.item.relationships.weight.data;
        Call<SingleEntityResponse> call;
        // Weighted items are updated together with their selected weight
        if (weight != null && !StringUtil.isNullOrBlank(weight.id)) {
            // The quantity sent is the count already stored on the item, so only the note and the
            // replacement change here. The weight id is sent again so that the weighted line keeps
            // its weight.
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
                // A non-2xx status, or a 2xx with no body, is reported as onFailed(Response). Only
                // transport errors arrive as onFailed(Throwable).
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
        // The weighted endpoint is chosen when weightId is non-blank; otherwise the same update
        // goes without a weight. Unlike update_item_note_with_replacement, the quantity comes from
        // the caller rather than from an Item.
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

    /**
     * This method returns at once; the password change runs later on the job queue and reports
     * through the given Request.
     */
    public void update_password(boolean hasPassword, String currentPassword, String newPassword, Request request) {
        this.jobManager.addJobInBackground(new ChangePasswordJob(hasPassword, currentPassword, newPassword, request));
    }

    /**
     * The profile update is queued in the background; its outcome arrives through the Request, not
     * as a return value.
     */
    public void update_profile(String firstName, String lastName, String email, String mobileNumber, boolean flag, Request request) {
        this.jobManager.addJobInBackground(new UpdateProfileJob(firstName, lastName, email, mobileNumber, flag, request));
    }

    public void update_replacement_rating(String replacementId, int rating, String comment, String reasons, final CallbackListener.SingleEntityListener singleEntityListener) {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        this.apiService.update_replacement_rating(String.format("Token %s", token), replacementId, rating, comment, reasons).enqueue(new Callback<SingleEntityResponse>() {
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

    /**
     * This is the job-queue version of update_user_area_normal.
     */
    public void update_user_area() {
        this.jobManager.addJobInBackground(new UpdateUserAreaJob());
    }

    public void update_user_area_normal() {
        String token = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        // The user id falls back to the temporary user id in the same way the token falls back to
        // the temporary token.
        String userId = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_user_id)) ? Preferences.getString(Prefkey.session_temporary_user_id) : Preferences.getString(Prefkey.session_user_id);
        // The selected area is stored as JSON and parsed back into an Entity here; only its id is
        // sent.
        Entity area = new Gson().fromJson(Preferences.getString(Prefkey.selected_area), Entity.class);
        // No listener is taken, so the outcome of this update reaches no caller. It is
        // fire-and-forget next to the job-based update_user_area.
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
        String response = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        // The shop ids come from the current cart items, so the address is checked only against
        // shops the user is ordering from.
        apiService.validate_address_on_checkout(String.format("Token %s", response), address, AppUtil.getShopIdsFromCartItems()).enqueue(new Callback<SingleEntityResponse>() {
            @Override // retrofit2.Callback
            public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable th) {
                CallbackListener.SingleEntityListener singleEntityListener2 = singleEntityListener;
                if (singleEntityListener2 != null) {
                    singleEntityListener2.onFailed(th);
                }
            }

            @Override // retrofit2.Callback
            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response2) {
                if (response2.isSuccessful() && response2.body() != null) {
                    CallbackListener.SingleEntityListener singleEntityListener2 = singleEntityListener;
                    if (singleEntityListener2 != null) {
                        // Unlike the other success paths, which pass a list, this one passes null
                        // as the second argument, so the listener must accept a null list of
                        // included entities.
                        singleEntityListener2.onSuccess(response2.body().data, null);
                        return;
                    }
                    return;
                }
                CallbackListener.SingleEntityListener singleEntityListener3 = singleEntityListener;
                if (singleEntityListener3 != null) {
                    singleEntityListener3.onFailed(response2);
                }
            }
        });
    }

    /**
     * Blank or null shopIds sends the address with no shop filter; otherwise the validation is
     * limited to the given shops.
     */
    public void validateSelectedAddress(String address, String shopIds, final CallbackListener.SingleEntityDataListener singleEntityDataListener) {
        String response = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        (StringUtil.isNullOrBlank(shopIds) ? apiService.validate_address(String.format("Token %s", response), address) : apiService.validate_address_with_shop_filter(String.format("Token %s", response), address, shopIds)).enqueue(new Callback<SingleEntityResponse>() {
            @Override // retrofit2.Callback
            public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable th) {
                CallbackListener.SingleEntityDataListener singleEntityDataListener2 = singleEntityDataListener;
                if (singleEntityDataListener2 != null) {
                    singleEntityDataListener2.onFailed(th);
                }
            }

            @Override // retrofit2.Callback
            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response2) {
                // A successful response with a null body reaches neither callback, and neither
                // does one when the listener is null; the caller then hears nothing.
                if (response2.isSuccessful()) {
                    SingleEntityResponse body = response2.body();
                    CallbackListener.SingleEntityDataListener singleEntityDataListener2 = singleEntityDataListener;
                    if (singleEntityDataListener2 != null && body != null) {
                        singleEntityDataListener2.onSuccess(body.data);
                        return;
                    }
                    return;
                }
                CallbackListener.SingleEntityDataListener singleEntityDataListener3 = singleEntityDataListener;
                if (singleEntityDataListener3 != null) {
                    singleEntityDataListener3.onFailed(response2);
                }
            }
        });
    }

    /**
     * This follows the same rule as validateSelectedAddress: blank shopIds means unfiltered,
     * non-blank means the check is restricted to those shops.
     */
    public void validateSelectedCoordinate(String coordinate, String shopIds, final CallbackListener.SingleEntityDataListener singleEntityDataListener) {
        String response = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        (StringUtil.isNullOrBlank(shopIds) ? apiService.validate_coordinate(String.format("Token %s", response), coordinate) : apiService.validate_coordinate_with_shop_filter(String.format("Token %s", response), coordinate, shopIds)).enqueue(new Callback<SingleEntityResponse>() {
            @Override // retrofit2.Callback
            public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable th) {
                CallbackListener.SingleEntityDataListener singleEntityDataListener2 = singleEntityDataListener;
                if (singleEntityDataListener2 != null) {
                    singleEntityDataListener2.onFailed(th);
                }
            }

            @Override // retrofit2.Callback
            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response2) {
                // A successful response with a null body reaches neither callback, and the caller
                // then hears nothing.
                if (response2.isSuccessful()) {
                    SingleEntityResponse body = response2.body();
                    CallbackListener.SingleEntityDataListener singleEntityDataListener2 = singleEntityDataListener;
                    if (singleEntityDataListener2 != null && body != null) {
                        singleEntityDataListener2.onSuccess(body.data);
                        return;
                    }
                    return;
                }
                CallbackListener.SingleEntityDataListener singleEntityDataListener3 = singleEntityDataListener;
                if (singleEntityDataListener3 != null) {
                    singleEntityDataListener3.onFailed(response2);
                }
            }
        });
    }

    public void verifyAddressCompleteness(String addressId, final CallbackListener.SingleEntityDataListener singleEntityDataListener) {
        this.apiService.verify_address_completeness(String.format("Token %s", StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token)), addressId).enqueue(new Callback<SingleEntityResponse>() {
            @Override // retrofit2.Callback
            public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable th) {
                CallbackListener.SingleEntityDataListener singleEntityDataListener2 = singleEntityDataListener;
                if (singleEntityDataListener2 != null) {
                    singleEntityDataListener2.onFailed(th);
                }
            }

            @Override // retrofit2.Callback
            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    CallbackListener.SingleEntityDataListener singleEntityDataListener2 = singleEntityDataListener;
                    if (singleEntityDataListener2 != null) {
                        singleEntityDataListener2.onSuccess(response.body().data);
                        return;
                    }
                    return;
                }
                CallbackListener.SingleEntityDataListener singleEntityDataListener3 = singleEntityDataListener;
                if (singleEntityDataListener3 != null) {
                    singleEntityDataListener3.onFailed(response);
                }
            }
        });
    }

    public void verifyCardCompleteness(String cardId, final CallbackListener.SingleEntityDataListener singleEntityDataListener) {
        this.apiService.verify_card_completeness(String.format("Token %s", StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token)), cardId).enqueue(new Callback<SingleEntityResponse>() {
            @Override // retrofit2.Callback
            public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable th) {
                CallbackListener.SingleEntityDataListener singleEntityDataListener2 = singleEntityDataListener;
                if (singleEntityDataListener2 != null) {
                    singleEntityDataListener2.onFailed(th);
                }
            }

            @Override // retrofit2.Callback
            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    CallbackListener.SingleEntityDataListener singleEntityDataListener2 = singleEntityDataListener;
                    if (singleEntityDataListener2 != null) {
                        singleEntityDataListener2.onSuccess(response.body().data);
                        return;
                    }
                    return;
                }
                CallbackListener.SingleEntityDataListener singleEntityDataListener3 = singleEntityDataListener;
                if (singleEntityDataListener3 != null) {
                    singleEntityDataListener3.onFailed(response);
                }
            }
        });
    }

    public void verifyFMCGProducts(String promoIds, final CallbackListener.MultiEntityListener multiEntityListener) {
        // The include parameter asks for the campaign and voucher records. They come back in the
        // included array, which is handed to the listener next to the data list.
        this.apiService.verify_fmcg_products(String.format("Token %s", StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token)), promoIds, "fmcg-campaign,fmcg-campaign-voucher").enqueue(new Callback<MultiEntityResponse>() {
            @Override // retrofit2.Callback
            public void onFailure(Call<MultiEntityResponse> call, Throwable th) {
                CallbackListener.MultiEntityListener multiEntityListener2 = multiEntityListener;
                if (multiEntityListener2 != null) {
                    multiEntityListener2.onFailed(th);
                }
            }

            @Override // retrofit2.Callback
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (response.isSuccessful()) {
                    CallbackListener.MultiEntityListener multiEntityListener2 = multiEntityListener;
                    if (multiEntityListener2 != null) {
                        multiEntityListener2.onSuccess(Arrays.asList(response.body().data), Arrays.asList(response.body().included));
                        return;
                    }
                    return;
                }
                CallbackListener.MultiEntityListener multiEntityListener3 = multiEntityListener;
                if (multiEntityListener3 != null) {
                    multiEntityListener3.onFailed(response);
                }
            }
        });
    }

    /**
     * The coupon string and shop id are handed to a background PromotionsJob, which reports
     * through the Request.
     */
    public void verify_credit_card_promotions(String shopId, String purchaseDateCoupon, Request request) {
        this.jobManager.addJobInBackground(new PromotionsJob(shopId, purchaseDateCoupon, request));
    }

    /**
     * This is the job-queue counterpart of verify_token_normal.
     */
    public void verify_token(Request request) {
        this.jobManager.addJobInBackground(new VerifyTokenJob(request));
    }

    /**
     * The listener is called without a null check on every path, so callers must pass a non-null
     * one. A 2xx response is reported as success under the tag "VerifyToken" with an empty list,
     * since the body type is Void.
     */
    public void verify_token_normal(final BaseJob.ResponseResultEmptyListener responseResultEmptyListener) {
        String response = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        // The token goes in as a plain argument, not as a "Token <value>" header. The user id is
        // read from session_user_id only, with no fallback to the temporary id.
        this.apiService.verify_token(Preferences.getString(Prefkey.session_user_id), "tokens", response, "guest,customer").enqueue(new Callback<Void>() {
            @Override // retrofit2.Callback
            public void onFailure(Call<Void> call, Throwable th) {
                responseResultEmptyListener.onResponseFailObj(th);
            }

            @Override // retrofit2.Callback
            public void onResponse(Call<Void> call, Response<Void> response2) {
                String str = "code:\"" + response2.code() + "\"";
                String str2 = "message:\"" + response2.message() + "\"";
                if (response2.isSuccessful()) {
                    responseResultEmptyListener.onResponseSuccess("VerifyToken", new ArrayList<>());
                } else {
                    responseResultEmptyListener.onResponseFail(response2);
                }
            }
        });
    }

    /**
     * The cart is fetched by a background job, and the result arrives through the given listener.
     */
    public void get_cart_items(BaseJob.ResponseResultMultiListListener responseResultMultiListListener) {
        this.jobManager.addJobInBackground(new CartItemsJob(responseResultMultiListListener));
    }

    /**
     * The position is passed as a string together with a fixed false flag and the switch type; the
     * job decides what to do with them.
     */
    public void get_location_shop(String adapterPosition, String switchType) {
        this.jobManager.addJobInBackground(new LocationShopGetJob(adapterPosition, false, switchType));
    }

    public void get_promotions(String shopIds, String couponCode, final CallbackListener.MultiEntityBindListener multiEntityBindListener) {
        String response = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        Gson gson = new Gson();
        // The area id comes from the JSON stored under selected_area, so an area must have been
        // chosen and saved before this call.
        String id = gson.fromJson(Preferences.getString(Prefkey.selected_area), Entity.class).id;
        (!StringUtil.isNullOrBlank(couponCode) ? this.apiService.verify_promotions(String.format("Token %s", response), shopIds, id, couponCode, "shop,coupon,promotions") : this.apiService.get_promotions(String.format("Token %s", response), shopIds, id, "shop,coupon,promotions")).enqueue(new Callback<MultiEntityResponse>() {
            @Override // retrofit2.Callback
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable th) {
                CallbackListener.MultiEntityBindListener multiEntityBindListener2 = multiEntityBindListener;
                if (multiEntityBindListener2 != null) {
                    multiEntityBindListener2.onError(th);
                }
            }

            // This callback calls the listener without a null check, unlike onFailure, so a
            // non-null listener is required whenever a response arrives.
            @Override // retrofit2.Callback
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response2) {
                if (response2.isSuccessful() && response2.body() != null) {
                    multiEntityBindListener.onSuccess(response2.body());
                } else {
                    multiEntityBindListener.onError(response2);
                }
            }
        });
    }

    /**
     * Nothing is sent until the Observable is subscribed; each subscription issues its own
     * request. Aisles are requested as included records.
     */
    public Observable<MultiEntityResponse> getDepartmentsByShopId(String shopId) {
        return this.apiService.get_observable_departments_by_shop_id(String.format("Token %s", StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token)), shopId, "aisles");
    }

    /**
     * The stock filter "available,out" asks for both in-stock and out-of-stock products. offset
     * and limit page through the results. The long include string pulls weights, aisles and
     * campaign data in the same response.
     */
    public Observable<MultiEntityResponse> getRelatedProducts(String shopIds, String keyword, int offset, int limit, String query, String englishKeyword) {
        String response = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token);
        return this.apiService.get_related_products(String.format("Token %s", response), "related_keywords", "word", keyword, shopIds, "available,out", query, englishKeyword, offset, limit, "weights,aisle,fmcg-campaign,fmcg-campaign.fmcg-campaign-vouchers,chz-campaign,take-y-products,take-y-weight,related-keywords");
    }
}
