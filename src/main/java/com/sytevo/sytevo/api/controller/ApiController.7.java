package com.sytevo.sytevo.api.controller;

import androidx.annotation.NonNull;
import com.google.gson.Gson;
import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.base.multientity.BindInteractor;
import com.sytevo.sytevo.base.multiplecallmultientity.BindMultipleInteractor;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.StringUtil;
import java.util.Arrays;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps ApiService calls. Each method builds a "Token <value>" authorization string, enqueues the
 * call and reports through the listener it was given. Most methods accept a null listener and then
 * drop the result.
 */
public class ApiController {
    public static final String TAG;

    /**
     * Filled by injection. Every method dereferences it at once, so injection must happen before
     * the first call.
     */
    @Inject
    public transient ApiService apiService;

    // MARK: - SEARCH
    public void getSearchCuisines(String query_name, String d_field, CallbackListener.MultiEntityBindListener listener) {
        // The first parameter is the credential and is not read from Preferences. A value "abc"
        // becomes the header "Token abc", so callers pass the bare token without the prefix.
        String auth_token = String.format("Token %s", query_name);
        Call<MultiEntityResponse> call = apiService.getSearchCuisines(auth_token, d_field);
        // Retrofit runs the request off the calling thread and this method returns at once. On
        // Android the callbacks arrive on the main thread.
        call.enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                // A 2xx response passes the body as is, and it can be null. Any other status hands
                // the raw Response to onError. Network and conversion failures arrive through
                // onFailure as a Throwable.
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
     * Uses the stored token rather than a parameter. query_name and d_field go to the endpoint
     * unchanged.
     */
    public void getSearchDepartments(String query_name, String d_field, CallbackListener.MultiEntityListener listener) {
        // A blank or missing session token falls back to the temporary token, so a request is
        // still sent when no session is stored. If the value reaching String.format is null, the
        // header reads "Token null".
        String session_token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(session_token))
            session_token = Preferences.getString(Prefkey.session_temporary_token);
        String auth_token = String.format("Token %s", session_token);
        Call<MultiEntityResponse> call = apiService.get_search_departments(auth_token, query_name, d_field, "available,out", "name");
        call.enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                if (null != listener) {
                    // Both conditions are needed. A 2xx with no body, such as 204, would make
                    // baseResponse.data throw, so it goes to onFailed(response) like an error
                    // status.
                    if (response.isSuccessful() && null != response.body()) {
                        // Set list
                        MultiEntityResponse baseResponse = response.body();
                        // Only data is passed on, and the second argument is always null.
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

    public void getSearchSuggestions(String query_name, String d_field, CallbackListener.MultiEntityListener listener) {
        // Get on pref
        String session_token = Preferences.getString(Prefkey.session_token);
        // If session token is null or blank then retrieve temporary token
        if (StringUtil.isNullOrBlank(session_token))
            session_token = Preferences.getString(Prefkey.session_temporary_token);
        String auth_token = String.format("Token %s", session_token);
        // The literal arguments are the same for every suggestion query. Only the token,
        // query_name and d_field vary.
        Call<MultiEntityResponse> call = apiService.get_search_suggestion(auth_token, query_name, d_field,
                "open", 5, 3, 2, "searched-shop");
        call.enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                if (null != listener) {
                    if (response.isSuccessful() && null != response.body()) {
                        // Set list
                        MultiEntityResponse baseResponse = response.body();
                        // included is optional in this response. Arrays.asList throws on a null
                        // array, so a missing included is passed on as null.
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

    public void getSearchTableAddress(String query_name, String d_field, String filter_date,
                                      String filter_time, CallbackListener.MultiEntityBindListener listener) {
        // query_name is the credential here, not a term read from Preferences. The remaining
        // literals are fixed for every call.
        String auth_token = String.format("Token %s", query_name);
        Call<MultiEntityResponse> call = apiService.getSearchTableAddress(auth_token, d_field, filter_date,
                filter_time, "online", "online",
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
        // The parameter is overwritten with its prefixed form. A caller passing "abc" sends "Token
        // abc".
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
    public void getShops(String auth_token, CallbackListener.MultiEntityDataListener listener) {
        // Get selected area
        Entity selectedArea = new Gson().fromJson(Preferences.getString(Prefkey.selected_area, "{}"), Entity.class);
        // Get on pref
        String session_token = Preferences.getString(Prefkey.session_token);
        // If session token is null or blank then retrieve temporary token
        if (StringUtil.isNullOrBlank(session_token))
            session_token = Preferences.getString(Prefkey.session_temporary_token);
        String current_token = String.format("Token %s", session_token);
        // The header uses the stored session token, and the auth_token parameter goes out beside
        // it as a plain argument. Prefkey.selected_area defaults to "{}", so Gson returns an
        // Entity with unset fields instead of null, and selectedArea.id can be read without a
        // check. With no area saved, the id is sent unset.
        Call<MultiEntityResponse> call = apiService.get_shops_by_id_and_area_id(
                current_token, auth_token, selectedArea.id, "-priority");
        call.enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                if (null != listener) {
                    if (response.isSuccessful() && null != response.body()) {
                        // Set list
                        MultiEntityResponse baseResponse = response.body();
                        // onSuccess gets data only. included and meta are not forwarded.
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
     * Unlike getShops, no selected area is read from Preferences. Only the token, auth_token and
     * the sort string are sent.
     */
    public void getShopsByAreaId(String auth_token, CallbackListener.MultiEntityDataListener listener) {
        // Get on pref
        String session_token = Preferences.getString(Prefkey.session_token);
        // If session token is null or blank then retrieve temporary token
        if (StringUtil.isNullOrBlank(session_token))
            session_token = Preferences.getString(Prefkey.session_temporary_token);
        String current_token = String.format("Token %s", session_token);
        Call<MultiEntityResponse> call = apiService.get_shops_by_area_id(
                current_token, auth_token, "-priority");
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
    public void getSingleReorderItem(String query, boolean isAval, boolean isOut, int minPrice, int maxPrice, CallbackListener.PaginationMultiEntityDataListener listener) {
        // Get on pref
        String session_token = Preferences.getString(Prefkey.session_token);
        // If session token is null or blank then retrieve temporary token
        if (StringUtil.isNullOrBlank(session_token))
            session_token = Preferences.getString(Prefkey.session_temporary_token);
        String current_token = String.format("Token %s", session_token);
        Call<MultiEntityResponse> call = apiService.get_single_reorder_item(current_token,
                query, "available,out", isAval, isOut, minPrice, maxPrice);
        call.enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                if (null != listener) {
                    if (response.isSuccessful() && null != response.body()) {
                        // Set list
                        MultiEntityResponse baseResponse = response.body();
                        // meta is forwarded first, then data, so the listener receives the paging
                        // information with the list.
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
    public void getTableAddresses(String query_name, int pageNumber, int pageSize, CallbackListener.MultiEntityListener listener) {
        String session_token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(session_token))
            session_token = Preferences.getString(Prefkey.session_temporary_token);
        String auth_token = String.format("Token %s", session_token);
        // Page number and size go out as strings. Page 2 with size 20 is sent as "2" and "20". The
        // include list asks for related records, which arrive in included.
        Call<MultiEntityResponse> call = apiService.getTableAddresses(auth_token, "restaurant,restaurant.cuisines,landmarks,city,next-daily-discounted-reservation-time-slots",
                query_name, String.valueOf(pageNumber), String.valueOf(pageSize), "-priority,-monthly-popular-score,-id");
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

    /**
     * The response carries a single Entity in data. included still arrives as an array and is
     * wrapped into a list.
     */
    public void getTableAddressById(String query_name, CallbackListener.SingleEntityListener listener) {
        String session_token = Preferences.getString(Prefkey.session_token);
        if (StringUtil.isNullOrBlank(session_token))
            session_token = Preferences.getString(Prefkey.session_temporary_token);
        String auth_token = String.format("Token %s", session_token);
        Call<SingleEntityResponse> call = apiService.getTableAddressById(auth_token, query_name, "restaurant,restaurant.cuisines,city,landmarks");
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

    /**
     * The whole response body goes to OnBindListener, so the listener unpacks data and included
     * itself.
     */
    public void getTableAddressPerCuisines(String auth_token, String d_field, String filter_date,
                                           String filter_time, BindInteractor.OnBindListener listener) {
        auth_token = String.format("Token %s", auth_token);
        Call<MultiEntityResponse> call = apiService.getTableAddressPerCuisines(auth_token, d_field, filter_date, filter_time,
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
        // Page size is fixed at "4"; only the page number comes from the caller.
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
    public void getTableTrackingActive(String query_name, String d_field, String date, BindMultipleInteractor.OnBindListenerFirst listener) {
        // query_name is sent as the token, with the prefix added here.
        String auth_token = String.format("Token %s", query_name);
        Call<MultiEntityResponse> call = apiService.getTableTrackingActive(auth_token, "table-address,table-address.restaurant,table-address.city,table-address.terms-and-conditions,table-address.landmarks",
                "attending", "-reserved-on");
        call.enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                // Reports through the First methods of BindMultipleInteractor.
                // getTableTrackingHistory uses the Second methods.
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

    public void getTableTrackingHistory(String query_name, String d_field, String date,
                                        BindMultipleInteractor.OnBindListenerSecond listener) {
        String auth_token = String.format("Token %s", query_name);
        Call<MultiEntityResponse> call = apiService.getTableTrackingHistory(auth_token, d_field,
                date, "cancelled,attended,no-show",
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

    public void getTableTrackingHistorySingle(String query_name, BindInteractor.OnBindListener listener) {
        String auth_token = String.format("Token %s", query_name);
        // This calls the same endpoint as getTableTrackingActive with a shorter include list. It
        // reports to a single BindInteractor.OnBindListener.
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

    public void getTagsAndCategoriesByShopId(String d_field, CallbackListener.MultiEntityListener listener) {
        // Get on pref
        String session_token = Preferences.getString(Prefkey.session_token);
        // If session token is null or blank then retrieve temporary token
        if (StringUtil.isNullOrBlank(session_token))
            session_token = Preferences.getString(Prefkey.session_temporary_token);
        String current_token = String.format("Token %s", session_token);
        Call<MultiEntityResponse> call = apiService.get_shops_and_tags_by_id(
                current_token, d_field, "categories.tag");
        call.enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                // The listener is checked before the response is read. With no listener, the body
                // is never touched.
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

    public void getTagsByID(String query_name, CallbackListener.MultiEntityListener listener) {
        // Get on pref
        String session_token = Preferences.getString(Prefkey.session_token);
        // If session token is null or blank then retrieve temporary token
        if (StringUtil.isNullOrBlank(session_token))
            session_token = Preferences.getString(Prefkey.session_temporary_token);
        String current_token = String.format("Token %s", session_token);
        Call<MultiEntityResponse> call = apiService.get_tags_by_id(current_token, query_name, "-priority, name");
        call.enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (response.isSuccessful()) {
                    // Set list
                    MultiEntityResponse baseResponse = response.body();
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

    public void getShopsFromTag(String d_field, String tag_id, int page, CallbackListener.PaginationMultiEntityListener listener) {
        // Get on pref
        String session_token = Preferences.getString(Prefkey.session_token);
        // If session token is null or blank then retrieve temporary token
        if (StringUtil.isNullOrBlank(session_token))
            session_token = Preferences.getString(Prefkey.session_temporary_token);
        String current_token = String.format("Token %s", session_token);
        // Ten shops per page. The page index comes from the caller and is sent as a string.
        int size = 10;
        Call<MultiEntityResponse> call = apiService.getShoppedFromTag(
                current_token, d_field, String.valueOf(page), String.valueOf(size), "open,closed",
                "-priority", tag_id, "shops," +
                        "active-fmcg-campaigns," +
                        "active-fmcg-campaigns.fmcg-campaign-vouchers"
        );
        call.enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                if (listener != null) {
                    // Arrays.asList throws on a null array, so data and included are both checked
                    // first. A 2xx response missing either one reaches the listener as
                    // onFailed(response), not as an empty page.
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
}
