package com.sytevo.sytevo.api.controller;

import androidx.annotation.NonNull;

import com.birbit.android.jobqueue.JobManager;
import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.job.BaseJob;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.fetch.PostRatingJob;
import com.sytevo.sytevo.job.fetch.ProductDepartmentJob;
import com.sytevo.sytevo.job.fetch.ProductSaleDepartmentJob;
import com.sytevo.sytevo.job.fetch.PromotionsJob;
import com.sytevo.sytevo.job.fetch.SaleProductsJob;
import com.sytevo.sytevo.job.fetch.ShopsByIdGetJob;
import com.sytevo.sytevo.job.fetch.TagsGetJob;
import com.sytevo.sytevo.job.fetch.TemporaryTokenGetJob;
import com.sytevo.sytevo.job.fetch.TrackDeliveryGetJob;
import com.sytevo.sytevo.job.fetch.UserGetJob;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * Request and job dispatching methods for product, shop, user, token and
 * analytics calls, which wrap the API service and the job queue.
 */
public class ApiController {

    /**
     * This is filled by injection before any call is made. Transient keeps it out of Java
     * serialization of this object.
     */
    @Inject
    public transient ApiService apiService;
    /**
     * Jobs are added with addJobInBackground, so the dispatch methods return before the job is
     * queued or run. Results arrive through the job's own Request, not as return values.
     */
    @Inject
    public JobManager jobManager;

    /**
     * This searches products by name within a shop, category, brand and campaign, and reports one
     * page. Only products with status "available" or "out" are requested.
     */
    public void get_product_by_name_listener(String name, String shopId, String categoryId, String brandId, String fMCGCampaignId, int page, int pageSize, CallbackListener.MultiEntityResponseListener callback) {
        String filterFMCGCampaignId = "free_delivery";
        // The header uses the session token and falls back to the temporary token only when the
        // session token is null or blank. For example, a blank session token and temporary token
        // "abc" give "Token abc". Every authorized call in this class builds its header this way,
        // so both stored values must stay in step.
        String authorization = String.format("Token %s", StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token));
        String filterStatus = "available,out";
        // Included resources come back in the response's included array alongside the products.
        String include = "weights,fmcg-campaign,fmcg-campaign.fmcg-campaign-vouchers,chz-campaign,take-y-products,take-y-weight";
        apiService.get_product_by_name(authorization, name, shopId, filterStatus, categoryId, brandId, filterFMCGCampaignId, fMCGCampaignId, include,
                String.format("%d", page), String.format("%d", pageSize)).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NotNull Call<MultiEntityResponse> call, @NotNull Response<MultiEntityResponse> response) {
                // The callback is called without a null check on both paths, so a listener is
                // required.
                if (response.isSuccessful()) {
                    MultiEntityResponse responseBody = response.body();

                    // The body is passed on as-is, and the responseBody local above is not used.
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
        // Arguments go to the job as categoryId before subSectionId, the reverse of this method's
        // parameters. Reorder them only together with the job's constructor.
        jobManager.addJobInBackground(new ProductDepartmentJob(sectionId, categoryId, subSectionId, sortBy, inStockAvailable, inStockOut, pageNumber, pageSize, requestId));
    }

    public void get_product_sale_department(String sectionId, String subSectionId, String categoryId, String sortBy, boolean inStockAvailable, int pageNumber, int pageSize, String requestId) {
        // Arguments keep the same order as this method's parameters.
        jobManager.addJobInBackground(new ProductSaleDepartmentJob(sectionId, subSectionId, categoryId, sortBy, inStockAvailable, pageNumber, pageSize, requestId));
    }

    public void get_products_for_discontinued(String categoryId, CallbackListener.MultiEntityResponseListener callback) {

        String authorization = String.format("Token %s", StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token));
        String sortBy = "discontinued";
        apiService.get_products_discontinued(authorization, categoryId, sortBy).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                // Success here needs both a 2xx status and a body. A 2xx with no body goes to
                // onFailed along with error responses.
                if (response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailed(response);
                }
            }

            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable t) {
                // Only this failure path checks for a null callback. onResponse calls it directly,
                // so callers must pass a listener.
                if (callback != null)
                    callback.onFailed(t);
            }
        });
    }

    /**
     * This searches replacement candidates by name and category and reports a page of them with
     * meta, data and included.
     */
    public void get_products_for_replacement(String name, String categoryId, int page, int pageSize, CallbackListener.PaginationMultiEntityListener callback) {
        String filterFMCGCampaignId = "free_delivery";
        String authorization = String.format("Token %s", StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token));
        String filterStatus = "available,out";

        String shopId = "";
        String brandId = "";
        String sortBy = "fmcg-campaign-id,-priority,-percent-off,name,-amount-in-cents";
        String include = "weights,fmcg-campaign,fmcg-campaign.fmcg-campaign-vouchers,chz-campaign,take-y-products,take-y-weight";

        apiService.get_product_by_name(authorization, name, categoryId, filterStatus, shopId, brandId, filterFMCGCampaignId, sortBy,
                include, String.valueOf(page), String.valueOf(pageSize)).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Arrays.asList gives fixed-size lists backed by the response arrays.
                    // Receivers cannot add or remove items, and both data and included must be
                    // present.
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

    public void get_promotions(String sectionId, Request request) {
        jobManager.addJobInBackground(new PromotionsJob(sectionId, request));
    }

    /**
     * Both the requested page and the current page are handed to the job.
     */
    public void get_sale_products(String type, int newPage, int currentPage, Request request) {
        jobManager.addJobInBackground(new SaleProductsJob(type, newPage, currentPage, request));
    }

    /**
     * This fetches one shop and reports it with an empty included list.
     */
    public void get_shop_by_id(String id, CallbackListener.SingleEntityListener callback) {
        String authorization = String.format("Token %s", StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token));

        apiService.get_shop(authorization, id, "").enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                if (callback != null) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            Entity data = response.body().data;
                            callback.onSuccess(data, Collections.emptyList());
                        }
                    } else {
                        callback.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
            }

        });
    }

    public void get_shops_by_id(String id, Request request) {
        jobManager.addJobInBackground(new ShopsByIdGetJob(id, request));
    }

    /**
     * This looks up name suggestions without shop, brand or include filters, so the response
     * carries no related resources.
     */
    public void get_suggestions_by_name_listener(String name, String categoryId, int page, int pageSize, CallbackListener.MultiEntityResponseListener callback) {
        String filterFMCGCampaignId = "free_delivery";
        String shopId = "";
        String brandId = "";
        String authorization = String.format("Token %s", StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token));
        String filterStatus = "available,out";
        String sortBy = "";
        apiService.get_product_by_name(authorization, name, categoryId, filterStatus, shopId, brandId, filterFMCGCampaignId, sortBy, "",
                String.format("%d", page), String.format("%d", pageSize)).enqueue(new Callback<MultiEntityResponse>() {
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

    public void get_tags_by_id(String id, Request request) {
        jobManager.addJobInBackground(new TagsGetJob(id, request));
    }

    /**
     * This is the queued variant. get_temporary_token_normal makes the same request directly with
     * a listener.
     */
    public void get_temporary_token(Request request) {
        jobManager.addJobInBackground(new TemporaryTokenGetJob(request));
    }

    /**
     * This requests a temporary token outside the job queue and reports it directly to the
     * listener.
     */
    public void get_temporary_token_normal(BaseJob.ResponseResultSingleListener responseResultSingleListener) {
        apiService.get_temporary_token().enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                // The built message is not passed on, and the listener receives the raw response
                // instead.
                String errorMessage = "code:\"" + response.code() + "\"";
                errorMessage += "message:\"" + response.message() + "\"";
                if (response.isSuccessful()) {
                    SingleEntityResponse responseBody = response.body();
                    // The temporary token is saved before the listener runs, so anything the
                    // listener triggers already authorizes with it while session_token is still
                    // blank. The temporary user id is derived from that same token, so the two
                    // stored values always come from one response.
                    Preferences.setString(Prefkey.session_temporary_token, responseBody.data.attributes.token);
                    Preferences.setString(Prefkey.session_temporary_user_id, StringUtil.getUserId(responseBody.data.attributes.token));
                    // When nothing is included, the listener gets an empty mutable list instead of
                    // null.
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
     * This is the queued variant. get_user_profile_normal also caches profile and time zone data.
     */
    public void get_user_profile(Request request) {
        jobManager.addJobInBackground(new UserGetJob(request));
    }

    /**
     * This fetches the current user with its profile and caches the profile, customer id and time
     * zone before notifying the listener.
     */
    public void get_user_profile_normal(BaseJob.ResponseResultSingleListener responseResultSingleListener) {
        String authorization = String.format("Token %s", StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token));
        // This uses the same fallback as the header. The signed-in user id wins, and the temporary
        // user id is used only while session_user_id is null or blank.
        String userId = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_user_id)) ? Preferences.getString(Prefkey.session_temporary_user_id) : Preferences.getString(Prefkey.session_user_id);
        String includes = "profile";
        apiService.get_user_profile(authorization, userId, includes).enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                String errorMessage = "code:\"" + response.code() + "\"";
                errorMessage += "message:\"" + response.message() + "\"";
                if (response.isSuccessful()) {
                    SingleEntityResponse responseBody = response.body();
                    // This takes the profile as the first included resource, which depends on
                    // requesting includes "profile". If more include types are added, element 0
                    // may no longer be the profile. The customer id stored below comes from the
                    // same element.
                    Preferences.setString(Prefkey.session_current_profile, responseBody.included[0].toString());
                    errorMessage = "onResponse => " + responseBody.included[0].toString();

                    Preferences.setString(Prefkey.session_customer_id, responseBody.included[0].id);
                    // These time zone attributes are cached from the user resource for later
                    // local-time handling. All three come from the same response.
                    Preferences.setString(Prefkey.time_zone, responseBody.data.attributes.time_zone);
                    Preferences.setString(Prefkey.time_zone_iana_olson, responseBody.data.attributes.time_zone_iana_olson);
                    Preferences.setString(Prefkey.time_zone_utc_offset, responseBody.data.attributes.time_zone_utc_offset);

                    // When nothing is included, the listener receives an empty list rather than
                    // null.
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

    /**
     * This is a combined shop and product search. Shops are limited to "open,closed" and products
     * to "available,out". The field lists restrict which attributes come back, so keep them in
     * sync with what the screens read.
     */
    public void groupSearchShopProduct(String type, String searchQuery, int limit, CallbackListener.PaginationMultiEntityListener callback) {
        String authorization = String.format("Token %s", StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token));
        String shopSearchQueryType = "text-start";
        String shopStatus = "open,closed";
        String productStatus = "available,out";
        String productPage = "5";
        String productLimit = "10";
        String shopFields = "name,status,location-name,express,logo-url,logo-path,banner-background-color,mobile-banner-path,background-color,next-delivery-phrase,next-delivery-from,active-fmcg-campaigns,products-with-buy-x-take-y-count,products-on-sale-count";
        String productFields = "name,image-url,fmcg-campaign,image-path";
        String include = "shop,products,active-fmcg-campaigns,active-fmcg-campaigns.fmcg-campaign-vouchers";

        // The limit is sent as an int while the other paging values are strings.
        apiService.search_shop_and_product(authorization, type, shopSearchQueryType, searchQuery, shopStatus, productStatus, productPage, productLimit, limit, shopFields, productFields, include).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                if (callback != null && response.body() != null) {
                    if (response.isSuccessful()) {
                        MultiEntityResponse responseBody = response.body();
                        Entity[] data = responseBody.data;
                        // An empty result reaches onSuccess with meta, data and included all null
                        // rather than empty lists. Listeners must treat nulls as "no matches".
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

    /**
     * The body type is Void, so success is judged by HTTP status alone.
     */
    public void inviteViaEmail(String email, String message, CallbackListener.EmptyEntityListener callback) {
        String authorization = String.format("Token %s", StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token));
        apiService.invite_email(authorization, email, message).enqueue(new Callback<Void>() {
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

    /**
     * This reports the favorite records for one product as a list. Any 2xx without a body is
     * treated as a failure.
     */
    public void isFavorite(String productId, CallbackListener.MultiEntityDataListener callback) {
        String authorization = String.format("Token %s", StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token));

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

    public void isSNRMember(String userId, CallbackListener.SingleEntityListener callback) {
        String authorization = String.format("Token %s", StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token));

        apiService.is_snr_member(authorization, userId).enqueue(new Callback<SingleEntityResponse>() {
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

    /**
     * This sends one analytics event with the stored campaign source and medium attached. The
     * value is sent as an int.
     */
    public void postAnalytics(String event_name, String event_type, String screen_name, String item_id, String item_name, int value, String origin, CallbackListener.SingleEntityListener callback) {
        String authorization = String.format("Token %s", StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token));

        String utmSource = "";
        // A blank or missing preference becomes an empty string, so the request never carries a
        // null source.
        if (!StringUtil.isNullOrBlank(Preferences.getString(Prefkey.utm_source))) {
            utmSource = Preferences.getString(Prefkey.utm_source);
        }
        String utmMedium = "";
        if (!StringUtil.isNullOrBlank(Preferences.getString(Prefkey.utm_medium))) {
            utmMedium = Preferences.getString(Prefkey.utm_medium);
        }

        // The literal text "null" is treated the same as a missing value. For example, a stored
        // "null" is sent as "".
        if (utmSource.equals("null"))
            utmSource = "";
        if (utmMedium.equals("null"))
            utmMedium = "";

        apiService.post_analytics(authorization, event_name, event_type, screen_name, item_id, item_name, value, origin, utmSource, utmMedium).enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                if (callback != null)
                    callback.onFailed(t);
            }

            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                // The success path calls the callback without a null check. Only the failure paths
                // tolerate a missing listener.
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

        apiService.postRecentSearch(authorization, term).enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                if (singleEntityListener != null)
                    singleEntityListener.onFailed(t);
            }

            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                // The success path calls the listener without a null check. Only the failure paths
                // tolerate a missing listener.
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
     * The rating is queued as a job with no callback, so the caller gets no result.
     */
    public void post_rating(String oid, int rating, String comment, String deliveryMethodId) {
        jobManager.addJobInBackground(new PostRatingJob(oid, rating, comment, deliveryMethodId));
    }

    public void registerFCMToken(String token, CallbackListener.FCMRegistrationListener callback) {
        String authorization = String.format("Token %s", StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Preferences.getString(Prefkey.session_temporary_token) : Preferences.getString(Prefkey.session_token));

        // The platform is fixed to "android" for every registration.
        String platform = "android";
        apiService.registerFCMToken(authorization, platform, token).enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                if (callback != null)
                    callback.onFailed(t);
            }

            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                // Success reads data from the body and passes only that entity to the listener.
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
                    if (singleEntityListener != null)
                        singleEntityListener.onSuccess(response.body().data, null);
                } else
                    if (singleEntityListener != null)
                        singleEntityListener.onFailed(response);
            }
        });

    }

}
