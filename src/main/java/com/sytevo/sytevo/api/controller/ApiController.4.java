package com.sytevo.sytevo.api.controller;

import androidx.annotation.NonNull;
import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Thin wrapper over ApiService: each method builds the auth header, starts an asynchronous
 * Retrofit call and reports the result to an optional listener. Every callback checks the listener
 * for null, so passing null makes the request without reporting its outcome.
 */
public class ApiController {

    /**
     * Injected; every method dereferences it straight away, so injection has to happen before the
     * first call.
     */
    @Inject
    public transient ApiService apiService;

    /**
     * Fetches FAQ entries for a shop, sorted by "-priority"; the leading minus asks for descending
     * order under the JSON:API sort convention.
     */
    public void getFaqQuestions(String shopId, CallbackListener.MultiEntityListener mListener) {
        // Fresh lists per call, so results from one request never mix with another's.
        List mData = new ArrayList<>();
        List mResponse = new ArrayList<>();
        // Prefers the logged-in session token and falls back to the temporary one when the former
        // is null or blank; every method below repeats this rule.
        Prefkey mPreftoken = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(mPreftoken))) {
            mPreftoken = Prefkey.session_temporary_token;
        }
        // If both keys are blank, the request still goes out with whatever the temporary key
        // holds.
        String p_token = Preferences.getString(mPreftoken);
        // The server expects the header as "Token " followed by the raw token.
        apiService.getFaqQuestions(String.format("Token %s", p_token), "-priority", shopId).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (response.isSuccessful()) {
                    mData.addAll(Arrays.asList(response.body().data));
                    // mResponse gets exactly one element: the whole response body, so listeners
                    // can reach meta and included from it.
                    mResponse.addAll(Arrays.asList(response.body()));
                    if (mListener != null) mListener.onSuccess(mData, mResponse);
                } else {
                    // Non-2xx replies go to the Response overload of onFailed; transport errors go
                    // to the Throwable overload in onFailure.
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
     * Loads a page of the shop's favorites that have status "available", together with their
     * product campaigns, weights and take-y relations.
     */
    public void getFavorites(String shopId, boolean isPurchased, boolean isPurchaseCount, int page, int pageSize, CallbackListener.PaginationMultiEntityListener listener) {
        Prefkey mPreftoken = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(mPreftoken))) {
            mPreftoken = Prefkey.session_temporary_token;
        }
        String p_token = Preferences.getString(mPreftoken);
        String sort = "-created-at";
        // isPurchased wins over isPurchaseCount when both are true: sorting is by last purchase
        // time, newest first. With neither flag, favorites sort by creation time, newest first.
        if (isPurchased) {
            sort = "-product.purchased_products.purchased-at";
        } else if (isPurchaseCount) {
            sort = "-product.purchased_products.purchase_count";
        }
        Call<MultiEntityResponse> call;
        // Either flag switches to the filtered endpoint with its boolean filter set to true; only
        // the unflagged case uses the unfiltered list.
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
                    if (response.isSuccessful() && response.body() != null) {
                        // Arrays.asList gives fixed-size views backed by the response arrays, so
                        // listeners can read or set entries but not add or remove them.
                        listener.onSuccess(response.body().meta, Arrays.asList(response.body().data), Arrays.asList(response.body().included));
                    } else {
                        listener.onFailed(response);
                    }
                }
            }
        });
    }

    /**
     * Brand filter options for one aisle, matched by q, covering both in-stock ("available") and
     * "out" products and sorted by name ascending.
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
                    mResponse.addAll(Arrays.asList(response.body()));
                    // meta comes from the body here; it is what lets a caller work out further
                    // pages.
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
     * Same as the aisle variant, but scoped by catalogId instead of an aisle.
     */
    public void getFilterBrandsDepartmentPerShop(String shopId, String catalogId, String q, int page, int pageSize, CallbackListener.PaginationMultiEntityListener mListener) {
        List mData = new ArrayList<>();
        List mResponse = new ArrayList<>();
        Prefkey mPreftoken = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(mPreftoken))) {
            mPreftoken = Prefkey.session_temporary_token;
        }
        String p_token = Preferences.getString(mPreftoken);
        apiService.get_brand_filters_department_paginate(String.format("Token %s", p_token), shopId, catalogId, q, "available,out", "name", page, pageSize).enqueue(new Callback<MultiEntityResponse>() {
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
     * Like getFilterBrandsAislePerShop, with an extra boolean flag set to true so only Buy X Take
     * Y brands come back.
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
     * Department counterpart of getFilterBuyXYBrandsAislePerShop.
     */
    public void getFilterBuyXYBrandsDepartmentPerShop(String shopId, String catalogId, String q, int page, int pageSize, CallbackListener.PaginationMultiEntityListener mListener) {
        List mData = new ArrayList<>();
        List mResponse = new ArrayList<>();
        Prefkey mPreftoken = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(mPreftoken))) {
            mPreftoken = Prefkey.session_temporary_token;
        }
        String p_token = Preferences.getString(mPreftoken);
        apiService.get_buyxy_brand_filters_department_paginate(String.format("Token %s", p_token), shopId, catalogId, q, "available,out", true, "name", page, pageSize).enqueue(new Callback<MultiEntityResponse>() {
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
     * Like getFilterBrandsAislePerShop, with an extra boolean flag set to true so only sale brands
     * come back.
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
     * Department counterpart of getFilterSaleBrandsAislePerShop.
     */
    public void getFilterSaleBrandsDepartmentPerShop(String shopId, String catalogId, String q, int page, int pageSize, CallbackListener.PaginationMultiEntityListener mListener) {
        List mData = new ArrayList<>();
        List mResponse = new ArrayList<>();
        Prefkey mPreftoken = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(mPreftoken))) {
            mPreftoken = Prefkey.session_temporary_token;
        }
        String p_token = Preferences.getString(mPreftoken);
        apiService.get_sale_brand_filters_department_paginate(String.format("Token %s", p_token), shopId, catalogId, q, "available,out", true, "name", page, pageSize).enqueue(new Callback<MultiEntityResponse>() {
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
     * Paged preview of a campaign's products, in-stock and out, highest priority first, with
     * weights, campaign vouchers and take-y relations included.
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
                if (mListener != null) {
                    // A 2xx reply with an empty body is reported as a failure instead of reaching
                    // onSuccess.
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
     * Lists a shop's FMCG campaigns with their vouchers. The caller's status goes in one filter
     * and the second filter is always "active".
     */
    public void getFmcgCampaignsByShopId(String shopId, String status, CallbackListener.MultiEntityListener listener) {
        Prefkey mPreftoken = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(mPreftoken))) {
            mPreftoken = Prefkey.session_temporary_token;
        }
        String p_token = Preferences.getString(mPreftoken);
        apiService.get_fmcg_campaigns_by_shop(String.format("Token %s", p_token), shopId, status, "active", "fmcg-campaign-vouchers").enqueue(new Callback<MultiEntityResponse>() {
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
                        // data and included are passed as separate lists, so the listener has to
                        // join related records from included itself.
                        listener.onSuccess(Arrays.asList(data.data), Arrays.asList(response.body().included));
                    } else {
                        listener.onFailed(response);
                    }
                }
            }
        });
    }

    /**
     * Delivered items of one job order, grouped server-side.
     */
    public void getGroupedDeliverablesByJobOrderId(String shopId, String jobOrderId, CallbackListener.MultiEntityListener listener) {
        Prefkey mPreftoken = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(mPreftoken))) {
            mPreftoken = Prefkey.session_temporary_token;
        }
        String p_token = Preferences.getString(mPreftoken);
        apiService.get_grouped_deliverables_by_job_order_id(
                String.format("Token %s", p_token),
                shopId,
                jobOrderId).enqueue(new Callback<MultiEntityResponse>() {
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
                        // A successful reply with no body counts as a failure, so onSuccess always
                        // gets real arrays.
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
     * Replacement counterpart of getGroupedDeliverablesByJobOrderId; the fixed true flag selects
     * replacement deliverables.
     */
    public void getGroupedReplacementDeliverablesByJobOrderIds(String shopId, String jobOrderId, CallbackListener.MultiEntityListener listener) {
        Prefkey mPreftoken = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(mPreftoken))) {
            mPreftoken = Prefkey.session_temporary_token;
        }
        String p_token = Preferences.getString(mPreftoken);
        // Despite the plural method name, one jobOrderId is sent as given.
        apiService.get_grouped_replacement_deliverables_by_job_order_id(
                String.format("Token %s", p_token),
                shopId,
                true,
                jobOrderId).enqueue(new Callback<MultiEntityResponse>() {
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
     * Active in-cart items of a shop.
     */
    public void getItems(String shopId, CallbackListener.MultiEntityListener listener) {
        Prefkey mPreftoken = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(mPreftoken))) {
            mPreftoken = Prefkey.session_temporary_token;
        }
        String key = String.format("Token %s", Preferences.getString(mPreftoken));
        // The related records (product, shop, campaigns, weights, aisle, take-y) are requested
        // only when someone will read them; with a null listener the include value is null and the
        // request goes out without it.
        apiService.get_cart_items(key, shopId, "active", "in-cart", listener != null ? "product.fmcg-campaign.fmcg-campaign-vouchers,product,shop,product.weights,product.chz-campaign,product.aisle,product.take-y-products,product.take-y-weight" : null).enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable throwable) {
                if (listener != null) {
                    listener.onFailed(throwable);
                }
            }

            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                // Body null-check comes first, so a 2xx with no body goes to onFailed.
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
     * Same as getItems but passes a caller-chosen sort order through to the cart endpoint.
     */
    public void getItemsWithSort(String shopId, String sort, CallbackListener.MultiEntityListener listener) {
        Prefkey mPreftoken = Prefkey.session_token;
        if (StringUtil.isNullOrBlank(Preferences.getString(mPreftoken))) {
            mPreftoken = Prefkey.session_temporary_token;
        }
        String key = String.format("Token %s", Preferences.getString(mPreftoken));
        // Same conditional include as getItems: none when no listener is given.
        apiService.get_cart_items(key, shopId, "active", "in-cart", listener != null ? "product.fmcg-campaign.fmcg-campaign-vouchers,product,shop,product.weights,product.chz-campaign,product.aisle,product.take-y-products,product.take-y-weight" : null, sort).enqueue(new Callback<MultiEntityResponse>() {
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

}
