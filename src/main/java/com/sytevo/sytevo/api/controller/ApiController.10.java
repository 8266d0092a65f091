package com.sytevo.sytevo.api.controller;

import androidx.annotation.NonNull;

import com.birbit.android.jobqueue.JobManager;
import com.google.gson.JsonObject;
import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.base.singleentity.BindPostInteractor;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.fetch.LoginJob;
import com.sytevo.sytevo.job.fetch.RemoveFavoriteJob;
import com.sytevo.sytevo.job.fetch.SignUpJob;
import com.sytevo.sytevo.job.fetch.SocialConnectJob;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.model.table.Reservations;
import com.sytevo.sytevo.model.xendit.XenditLinkedAccountToken;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Entry point for API calls. Some calls are queued as jobs on jobManager. The rest are sent
 * directly with Retrofit's enqueue. Every listener parameter may be null, and then the result is
 * dropped.
 */
public class ApiController {

    public static final String TAG;
    @Inject
    public transient ApiService apiService;
    @Inject
    public JobManager jobManager;

    /**
     * Queued on the job manager, so this returns at once. The outcome arrives through request.
     */
    public void remove_favorite(String id, Request request) {
        jobManager.addJobInBackground(new RemoveFavoriteJob(id, request));
    }

    public void save_replacement_item(int consignment_id, String module_id, String weight, final CallbackListener.SingleEntityListener entityListener) {
        // Uses session_token when it holds non-blank text, and otherwise the temporary token. With
        // "abc" stored, the header becomes "Token abc". Every method below that reads Preferences
        // repeats this choice, so a change to the fallback has to be made in each of them.
        String token = Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token);
        // A non-null weight selects the weighted replacement endpoint, and null selects the plain
        // one. Both ask for the same include path.
        Call<SingleEntityResponse> call = weight != null ? apiService.save_weighted_item_replacement(String.format("Token %s", token), consignment_id, true, module_id, weight, "product.fmcg-campaign.fmcg-campaign-vouchers")
                : apiService.save_item_replacement(String.format("Token %s", token), consignment_id, true, module_id, "product.fmcg-campaign.fmcg-campaign-vouchers");

        call.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                // A successful status with no body counts as a failure and is reported with the
                // response itself.
                if (response.isSuccessful() && response.body() != null) {
                    if (entityListener != null) {
                        entityListener.onSuccess(response.body().data, Arrays.asList(response.body().included));
                    }
                } else {
                    if (entityListener != null) {
                        // onFailed receives either a Response or a Throwable. A Response means the
                        // server replied with an error status or no body. A Throwable means no
                        // reply arrived. Listeners must tell the two apart.
                        entityListener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable throwable) {
                if (entityListener != null) {
                    entityListener.onFailed(throwable);
                }
            }
        });
    }

    public void save_replacement_item_relationship(String consignment_meta_id, String module_id, String id, final CallbackListener.SingleEntityListener entityListener) {
        String token = Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token);
        // A non-null id updates the existing replacement relationship with that id. A null id
        // creates a new one.
        Call<SingleEntityResponse> call = id != null ? apiService.update_item_replacement_relationship(String.format("Token %s", token), id, consignment_meta_id, module_id, "product.fmcg-campaign.fmcg-campaign-vouchers")
                : apiService.save_item_replacement_relationship(String.format("Token %s", token), consignment_meta_id, module_id, "product.fmcg-campaign.fmcg-campaign-vouchers");

        call.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (entityListener != null) {
                        entityListener.onSuccess(response.body().data, Arrays.asList(response.body().included));
                    }
                } else {
                    if (entityListener != null) {
                        entityListener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable throwable) {
                if (entityListener != null) {
                    entityListener.onFailed(throwable);
                }
            }
        });
    }

    public void setProfilePrivacyPolicyAcknowledgement(String checkStatus, String profileType, final CallbackListener.SingleEntityListener entityListener) {
        String token = String.format("Token %s", Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token));
        Call<SingleEntityResponse> call;
        // The match ignores case, so "guestprofile" also selects the guest endpoint. Any other
        // value, including an empty string, goes to the customer endpoint. profileType must not be
        // null.
        if (profileType.equalsIgnoreCase("GuestProfile")) {
            call = apiService.update_guest_profile_privacy_policy(token, checkStatus);
        } else {
            call = apiService.update_customer_profile_privacy_policy(token, checkStatus);
        }
        call.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                if (response.isSuccessful()) {
                    if (entityListener != null) {
                        entityListener.onSuccess(response.body().data, new ArrayList<>());
                    }
                } else {
                    if (entityListener != null) {
                        entityListener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                if (entityListener != null) {
                    entityListener.onFailed(t);
                }
            }
        });
    }

    /**
     * The raw token comes from the caller instead of the stored session, and it is still prefixed
     * with "Token ".
     */
    public void setRecentTableAddress(String token, String table_address_id, CallbackListener.MultiEntityBindListener multiListener) {
        Call<SingleEntityResponse> call = apiService.setRecentTableAddress(String.format("Token %s", token), table_address_id);
        call.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                // Only a successful status reaches the listener, and it gets the whole body rather
                // than its data. An error status produces no callback. Only a transport failure
                // reaches onError.
                if (response.isSuccessful()) {
                    if (multiListener != null) {
                        multiListener.onSuccess(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                if (multiListener != null) {
                    multiListener.onError(t);
                }
            }
        });
    }

    public void setRemindMeNotification(String notification_id, CallbackListener.SingleEntityListener entityListener) {
        String token = Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token);
        Call<SingleEntityResponse> call = apiService.setNotificationRemindMe(String.format("Token %s", token), notification_id);
        call.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                if (entityListener != null) {
                    if (response.isSuccessful()) {
                        SingleEntityResponse singleEntityResponse = response.body();
                        // The included list is null here, not empty, so listeners must handle a
                        // null second argument.
                        entityListener.onSuccess(singleEntityResponse.data, null);
                    } else {
                        entityListener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                if (entityListener != null) {
                    entityListener.onFailed(t);
                }
            }
        });
    }

    /**
     * The token comes from the caller. All booking fields go to the server as strings, with no
     * checks here.
     */
    public void setReservation(String token, String address_id, String date, String time, String people, String remarks, final BindPostInteractor.OnBindListener bindListener) {
        // This comma-separated include list makes the reservation response carry its table
        // address. The address comes with its restaurant, city, terms and conditions and landmarks
        // in the same reply.
        String module_infos = "table-address,table-address.restaurant,table-address.city,table-address.terms-and-conditions,table-address.landmarks";
        Call<SingleEntityResponse> call = apiService.reservation(String.format("Token %s", token), address_id, date, time, people, remarks, module_infos);
        call.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                if (response.isSuccessful()) {
                    if (bindListener != null) {
                        bindListener.onBindSuccess(response.body());
                    }
                } else {
                    if (bindListener != null) {
                        bindListener.onBindError(response);
                    }
                }
            }

            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                if (bindListener != null) {
                    bindListener.onBindError(t);
                }
            }
        });
    }

    public void set_rating_categories(String category_id, String module_id, String rate, final CallbackListener.SingleEntityListener entityListener) {
        String token = Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token);
        Call<SingleEntityResponse> call = apiService.set_consignment_category(String.format("Token %s", token), category_id, module_id, rate);
        call.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (entityListener != null) {
                        // An empty list is passed as the included entities, because this reply's
                        // included part is not forwarded.
                        entityListener.onSuccess(response.body().data, new ArrayList<>());
                    }
                } else {
                    if (entityListener != null) {
                        entityListener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable throwable) {
                if (entityListener != null) {
                    entityListener.onFailed(throwable);
                }
            }
        });
    }

    /**
     * Here module_id goes to the server as an int, while the category rating sends string ids.
     */
    public void set_rating_consignment(int module_id, String rate, String totalStars, String comment, String selectedQuestions, final CallbackListener.SingleEntityListener entityListener) {
        String token = Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token);
        Call<SingleEntityResponse> call = apiService.set_consignment_rating(String.format("Token %s", token), module_id, rate, totalStars, comment, selectedQuestions);
        call.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (entityListener != null) {
                        entityListener.onSuccess(response.body().data, new ArrayList<>());
                    }
                } else {
                    if (entityListener != null) {
                        entityListener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable throwable) {
                if (entityListener != null) {
                    entityListener.onFailed(throwable);
                }
            }
        });
    }

    public void set_replacement_rating(int module_id, String rate, String question_name, final CallbackListener.SingleEntityListener entityListener) {
        String token = Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token);
        Call<SingleEntityResponse> call = apiService.set_replacement_rating(String.format("Token %s", token), module_id, rate, question_name);
        call.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (entityListener != null) {
                        entityListener.onSuccess(response.body().data, new ArrayList<>());
                    }
                } else {
                    if (entityListener != null) {
                        entityListener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable throwable) {
                if (entityListener != null) {
                    entityListener.onFailed(throwable);
                }
            }
        });
    }

    /**
     * Credentials are handed to a background job. The result comes back through request, not as a
     * return value.
     */
    public void sign_in(String username, String password, Request request) {
        jobManager.addJobInBackground(new LoginJob(username, password, request));
    }

    public void sign_up(String name, String surname, String mobile, String email, Request request) {
        jobManager.addJobInBackground(new SignUpJob(name, surname, mobile, email, request));
    }

    public void social_connect(String fullname, String email, String id, String type, Request request) {
        jobManager.addJobInBackground(new SocialConnectJob(fullname, email, id, type, request));
    }

    /**
     * Reports a chosen search suggestion to the server. For a brand with id "42" and name
     * "sample", the body is
     * {"data":{"attributes":{"keyword":"sample"},"relationships":{"service":{"data":{"id":"1"}},"searched-brand":{"data":{"id":"42","type":"brands"}}}}}.
     * Nothing is returned to the caller.
     */
    public void submitKeyword(Entity clickedItem) {

        // Parent JsonObject sent as the request body
        JsonObject parentObject = new JsonObject();
        JsonObject attrsObject = new JsonObject();
        attrsObject.addProperty("keyword", clickedItem.attributes.name);

        JsonObject relationShips = new JsonObject();
        JsonObject searchedServiceData = new JsonObject();

        // Only the holder that matches the item gets attached. The other two stay unused.
        JsonObject searchedShop = new JsonObject();
        JsonObject searchedBrand = new JsonObject();
        JsonObject searchedProduct = new JsonObject();

        JsonObject dataServiceSearched = new JsonObject();
        // The service relationship id is the fixed string "1" for every keyword sent from here.
        dataServiceSearched.addProperty("id", "1");

        searchedServiceData.add("data", dataServiceSearched);

        relationShips.add("service", searchedServiceData);

        // Items whose type is "products" are always sent as a searched product. Other items are
        // routed by attributes.type, so on that path attributes.type must not be null or the
        // switch throws.
        if (clickedItem.type.equals("products")) {
            JsonObject productData = new JsonObject();
            productData.addProperty("id", clickedItem.id);
            // Relationship types are plural and lower case ("products", "brands", "shops"), while
            // attributes.type uses singular capitalised names. Keep both spellings when adding a
            // case.
            productData.addProperty("type", "products");
            searchedProduct.add("data", productData);
            relationShips.add("searched-product", searchedProduct);
        } else {
            // Values other than "Product", "Brand" and "Shop" add no searched relationship, and
            // the request is still sent with only the service relationship.
            switch (clickedItem.attributes.type) {

                case "Product":
                    JsonObject productData = new JsonObject();
                    productData.addProperty("id", clickedItem.id);
                    productData.addProperty("type", "products");
                    searchedProduct.add("data", productData);
                    relationShips.add("searched-product", searchedProduct);
                    break;

                case "Brand":
                    JsonObject brandData = new JsonObject();
                    brandData.addProperty("id", clickedItem.id);
                    brandData.addProperty("type", "brands");
                    searchedBrand.add("data", brandData);
                    relationShips.add("searched-brand", searchedBrand);
                    break;

                case "Shop":
                    JsonObject shopData = new JsonObject();
                    shopData.addProperty("id", clickedItem.id);
                    shopData.addProperty("type", "shops");
                    searchedShop.add("data", shopData);
                    relationShips.add("searched-shop", searchedShop);
                    break;
            }
        }
        JsonObject data = new JsonObject();
        data.add("attributes", attrsObject);
        data.add("relationships", relationShips);
        parentObject.add("data", data);
        String token = Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token);
        Call<MultiEntityResponse> call = apiService.submitBrandShopKeyword(String.format("Token %s", token), parentObject);
        call.enqueue(new Callback<MultiEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                // Both outcomes only build local message strings, so no listener or state sees the
                // result. A response without a body is ignored whatever its status.
                if (response.body() != null) {
                    if (response.isSuccessful()) {
                        MultiEntityResponse multiEntityResponse = response.body();
                        String message = "onResponse: " + multiEntityResponse;
                    } else {
                        String message = "onFailed: " + response;
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable throwable) {
                String message = "onFailed: " + throwable;
            }
        });
    }

    public void unlinkBankAccount(String bankId, CallbackListener.SingleEntityListener listener) {
        String token = Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token);
        Call<XenditLinkedAccountToken> call = apiService.unlink_token_xendit(String.format("Token %s", token), bankId);
        call.enqueue(new Callback<XenditLinkedAccountToken>() {
            @Override
            public void onResponse(@NonNull Call<XenditLinkedAccountToken> call, @NonNull Response<XenditLinkedAccountToken> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (listener != null) {
                        // The whole token object is handed on as the entity, with no included
                        // list.
                        listener.onSuccess(response.body(), null);
                    }
                } else {
                    if (listener != null) {
                        listener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<XenditLinkedAccountToken> call, @NonNull Throwable throwable) {
                if (listener != null) {
                    listener.onFailed(throwable);
                }
            }
        });
    }

    public void updateCardsAndBillingDetails(String card_id, String year, String month, String cvv, String first_name, String last_name, String phone, String email,
                                             final CallbackListener.SingleEntityDataListener dataListener) {
        String token = Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token);
        Call<SingleEntityResponse> call = apiService.updateCardAndBillingDetails(String.format("Token %s", token), card_id, year, month, cvv, first_name, last_name, phone,
                email);
        call.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (dataListener != null) {
                        // Wraps the single returned entity in a one-element list for the data
                        // listener.
                        dataListener.onSuccess(Arrays.asList(new Entity[]{response.body().data}));
                    }
                } else {
                    if (dataListener != null) {
                        dataListener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable throwable) {
                if (dataListener != null) {
                    dataListener.onFailed(throwable);
                }
            }
        });
    }

    public void updateExistingAddress(String address_id, String name, String entry, String building, String street, String city_id, String state_id,
                                      String area_id, String postcode, String latitude, String longitude, final CallbackListener.SingleEntityListener entityListener) {
        String token = Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token);
        // "addresses" and "areas" are fixed resource type names sent along with the ids.
        Call<SingleEntityResponse> call = apiService.update_existing_address(String.format("Token %s", token), address_id, "addresses", name, entry, building,
                street, city_id, state_id, area_id, postcode, latitude, longitude, "areas");
        call.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                if (response.isSuccessful()) {
                    if (entityListener != null) {
                        entityListener.onSuccess(response.body().data, null);
                    }
                } else {
                    if (entityListener != null) {
                        entityListener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                if (entityListener != null) {
                    entityListener.onFailed(t);
                }
            }
        });
    }

    public void updateProfile(String name, String surname, String mobile, String old_password, String password, boolean enabled,
                              final CallbackListener.SingleEntityDataListener dataListener) {
        // The "Token " header is formatted once here and passed on ready to use.
        String token = String.format("Token %s", Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token));
        Call<SingleEntityResponse> call = apiService.update_profile(token, name, surname, mobile, old_password, password, enabled);
        call.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (dataListener != null) {
                        dataListener.onSuccess(response.body().data);
                    }
                } else {
                    if (dataListener != null) {
                        dataListener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable throwable) {
                if (dataListener != null) {
                    dataListener.onFailed(throwable);
                }
            }
        });
    }

    public void updateStatusReservation(Reservations clickedItem, int status, CallbackListener.SingleEntityListener entityListener) {
        String token = Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token);
        // The status travels as its decimal string, so 2 becomes "2".
        Call<SingleEntityResponse> call = apiService.updateReservationSeat(String.format("Token %s", token), clickedItem.getId(), String.valueOf(status));
        call.enqueue(new Callback<SingleEntityResponse>() {
            @Override
            public void onResponse(Call<SingleEntityResponse> call, Response<SingleEntityResponse> response) {
                if (response.isSuccessful()) {
                    if (entityListener != null) {
                        // Passes the whole response body rather than its data entity.
                        entityListener.onSuccess(response.body(), null);
                    }
                } else {
                    if (entityListener != null) {
                        entityListener.onFailed(response);
                    }
                }
            }

            @Override
            public void onFailure(Call<SingleEntityResponse> call, Throwable t) {
                if (entityListener != null) {
                    entityListener.onFailed(t);
                }
            }
        });
    }
}
