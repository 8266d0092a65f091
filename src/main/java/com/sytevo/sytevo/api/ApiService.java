/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Retrofit turns each abstract method
 * into a request: the verb and relative path come from the method annotation, the Authorization
 * header, path segments, query keys and form fields come from the parameters, and the fixed
 * client-platform and client-version headers come from @Headers. Callers get a Call to execute or
 * enqueue, or an RxJava 3 Observable for a few methods. Responses are parsed into
 * SingleEntityResponse for one resource, MultiEntityResponse for lists, a few dedicated model
 * types, or discarded when the type is Void. Queries follow one scheme (filter[...] to narrow,
 * include for related records, sort, and page[number]/page[size]), and write bodies nest values
 * under data[attributes[...]] and data[relationships[...]]. The interface holds no state, and the
 * access token is supplied by the caller on each request that declares it.
 */
package com.sytevo.sytevo.api;

import com.google.gson.JsonObject;
import com.sytevo.sytevo.model.Sign;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.model.xendit.XenditLinkedAccountToken;
import com.sytevo.sytevo.model.xendit.XenditPaymentMethodData;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    // Account
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v1/accounts/sign-in")
    Call<SingleEntityResponse> sign_in(
            @Header("Authorization") String accessToken,
            @Field("data[id]") String temporaryToken,
            @Field("data[type]") String guestProfile,
            @Field("data[attributes[token]]") String temporaryTokenTwo,
            @Field("data[attributes[email]]") String email,
            @Field("data[attributes[password]]") String password,
            @Field("data[attributes[grant-type]]") String grantType
    );

    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v1/accounts/social-connect")
    Call<SingleEntityResponse> social_connect(
            @Header("Authorization") String accessToken,
            @Field("data[id]") String temporaryToken,
            @Field("data[type]") String guestProfile,
            @Field("data[attributes[access-token]]") String grantType,
            @Field("data[attributes[provider]]") String provider
    );

    /**
     * Same path as social_connect, with first and last name fields added. accessTokenTwo fills the
     * access-token attribute, while accessToken only feeds the Authorization header. The two
     * methods differ only in which keys appear in the form body.
     */
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v1/accounts/social-connect")
    Call<SingleEntityResponse> social_connect_with_attributes (
            @Header("Authorization") String accessToken,
            @Field("data[id]") String temporaryToken,
            @Field("data[type]") String guestProfile,
            @Field("data[attributes[access-token]]") String accessTokenTwo,
            @Field("data[attributes[first-name]]") String firstName,
            @Field("data[attributes[last-name]]") String lastName,
            @Field("data[attributes[provider]]") String provider
    );

    /**
     * Sends the same data[id], data[type] and token fields as sign_in, plus name, email, password
     * and grant type. temporaryToken and temporaryTokenTwo are separate parameters, so a caller
     * that needs one token in both places must pass it twice.
     */
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v1/accounts/sign-up")
    Call<SingleEntityResponse> sign_up(
            @Header("Authorization") String accessToken,
            @Field("data[id]") String temporaryToken,
            @Field("data[type]") String guestProfile,
            @Field("data[attributes[token]]") String temporaryTokenTwo,
            @Field("data[attributes[first-name]]") String firstName,
            @Field("data[attributes[last-name]]") String lastName,
            @Field("data[attributes[email]]") String email,
            @Field("data[attributes[password]]") String password,
            @Field("data[attributes[grant-type]]") String grantType
    );

    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v1/accounts/finish-sign-up")
    Call<SingleEntityResponse> finishing_sign_up(
            @Header("Authorization") String accessToken,
            @Field("data[id]") String temporaryToken,
            @Field("data[type]") String guestProfile,
            @Field("data[attributes[email]]") String email
    );

    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @PUT("api/v1/users/{id}/soft-delete")
    Call<SingleEntityResponse> soft_delete_user_by_id(
            @Header("Authorization") String accessToken,
            @Path("id") String userId
    );

    /**
     * Declares no Authorization parameter, so the request carries only the two fixed headers. With
     * Call<Void> the response body is discarded and the caller can judge the outcome only from the
     * status code.
     */
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v1/accounts/forgot-password")
    Call<Void> forgot_password(
            @Field("data[id]") String temporaryToken,
            @Field("data[type]") String guestProfile,
            @Field("data[attributes[token]]") String temporaryTokenTwo,
            @Field("data[attributes[email]]") String email
    );

    /**
     * userHasFreeDelivery is a primitive boolean, so the free-delivery key is always in the body
     * as "true" or "false". Any String field passed as null is left out.
     */
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @PUT("api/v1/customer-profiles/{id}")
    Call<SingleEntityResponse> update_profile(
            @Header("Authorization") String accessToken,
            @Path("id") String customerProfileId,
            @Field("data[attributes[first-name]]") String firstName,
            @Field("data[attributes[last-name]]") String lastName,
            @Field("data[attributes[email]]") String email,
            @Field("data[attributes[contact-number]]") String contact,
            @Field("data[attributes[free-delivery]]") boolean userHasFreeDelivery
    );

    /**
     * An empty-body PUT keyed only by the customer profile id in the path.
     * update_guest_profile_privacy_policy has the same shape against the guest-profiles path.
     */
    @PUT("api/v1/customer-profiles/{id}/accept-privacy-policy")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<SingleEntityResponse> update_customer_profile_privacy_policy(
            @Header("Authorization") String accessToken,
            @Path("id") String customerProfileId
    );

    /**
     * The id is substituted into the guest-profiles segment, so it must be a guest profile id. A
     * customer profile id belongs in update_customer_profile_privacy_policy instead.
     */
    @PUT("api/v1/guest-profiles/{id}/accept-privacy-policy")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<SingleEntityResponse> update_guest_profile_privacy_policy(
            @Header("Authorization") String accessToken,
            @Path("id") String guestProfileId
    );

    /**
     * The argument named userHasFreeDelivery is sent as the area relationship id. This key uses
     * separate bracket groups, data[relationships][area][data][id], rather than the nested form
     * seen in update_profile.
     */
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @PUT("api/v1/users/{id}")
    Call<SingleEntityResponse> update_user_area_by_user_id(
            @Header("Authorization") String accessToken,
            @Path("id") String userId,
            @Field("data[relationships][area][data][id]") String userHasFreeDelivery
    );

    /**
     * This four-argument overload sends only new-password, and the five-argument overload below
     * adds old-password. Java picks between them by argument count. Both hit the same PUT path and
     * return Call<Void>, so only the HTTP status reports success.
     */
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @PUT("api/v1/accounts/update-password")
    Call<Void> update_password(
            @Header("Authorization") String accessToken,
            @Field("data[id]") String userId,
            @Field("data[type]") String userType,
            @Field("data[attributes[new-password]]") String newPassword
    );

    /**
     * Takes old-password before new-password. All parameters are Strings, so swapping the two
     * arguments compiles silently and sends each password under the other key.
     */
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @PUT("api/v1/accounts/update-password")
    Call<Void> update_password(
            @Header("Authorization") String accessToken,
            @Field("data[id]") String userId,
            @Field("data[type]") String userType,
            @Field("data[attributes[old-password]]") String oldPassword,
            @Field("data[attributes[new-password]]") String newPassword
    );

    /**
     * Goes by key, not by parameter name: oldPassword is sent as the token attribute and
     * newPassword as the grant-type attribute. No Authorization header is declared for this call.
     */
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v1/tokens/verify")
    Call<Void> verify_token(
            @Field("data[id]") String userId,
            @Field("data[type]") String userType,
            @Field("data[attributes[token]]") String oldPassword,
            @Field("data[attributes[grant-type]]") String newPassword
    );

    /**
     * Takes no parameters, so the request is a bare POST with the two fixed headers. Retrofit
     * supplies an empty body, and the response is parsed into SingleEntityResponse.
     */
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v1/tokens/refresh")
    Call<SingleEntityResponse> get_temporary_token();

    /**
     * Registers a device token with only two attributes, kind and token. No data[id] or data[type]
     * keys are sent, unlike the account calls above.
     */
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v1/mobile-devices")
    Call<SingleEntityResponse> registerFCMToken(
            @Header("Authorization") String accessToken,
            @Field("data[attributes[kind]]") String tokenKind,
            @Field("data[attributes[token]]") String token
    );

    /**
     * Sends no filter, page or include keys, only the Authorization header, so the request is the
     * same for every caller apart from the token.
     */
    @GET("api/v1/customer-profiles")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_customer_profile(
            @Header("Authorization") String accessToken
    );

    /**
     * The profile id goes into the path. include is appended as a query key and disappears from
     * the URL when null.
     */
    @GET("api/v1/users/{id}")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<SingleEntityResponse> get_user_profile(
            @Header("Authorization") String accessToken,
            @Path("id") String customerId,
            @Query("include") String include
    );
    // Account

    // Home
    @GET("api/v1/checkouts")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_rating(
            @Header("Authorization") String accessToken,
            @Query("filter[nominated-for-feedback]") boolean feedback,
            @Query("include") String include
    );

    /**
     * Uses the same checkouts endpoint as other checkout listings, filtered by related job orders.
     * pageSize is a primitive int, so page[size] is always sent, and passing 0 sends page[size]=0
     * rather than omitting it.
     */
    @GET("api/v1/checkouts")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> check_for_in_complete_checkouts(
            @Header("Authorization") String accessToken,
            @Query("filter[related-job-orders]") String relatedJobOrders,
            @Query("include") String include,
            @Query("page[size]") int pageSize
    );

    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v1/checkouts")
    Call<SingleEntityResponse> checkout(
            @Header("Authorization") String accessToken,
            @Field("data[type]") String checkouts,
            @Field("data[attributes[contact-number]]") String contactNumber,
            @Field("data[attributes[instructions]]") String instructions,
            @Field("data[attributes[leave-at-doorstep]]") boolean leaveAtDoorstep,
            @Field("data[attributes[change-for-in-cents]]") String changeForInCents,
            @Field("data[attributes[payment-mode]]") String paymentMode,
            @Field("data[attributes[payment-gateway]]") String paymentGateway,
            @Field("data[attributes[credit-card-first-digits]]") String creditCardFirstDigits,
            @Field("data[attributes[replacement-preference]]") String replacementPreference,
            @Field("data[relationships[delivery-slot[data[id]]]]") String dataId,
            @Field("data[relationships[consignment-tip[data[id]]]]") String dataIdTwo,
            @Field("data[relationships[address[data[id]]]]") String dataIdThree,
            @Field("data[attributes[address-kind]]") String addressKind,
            @Field("data[attributes[coupon-id]]") String couponId,
            @Field("data[attributes[snr-membership-number]]") String snrMembershipNumber,
            @Field("data[attributes[snr-membership-first-name]]") String snrMembershipFirstName,
            @Field("data[attributes[snr-membership-last-name]]") String snrMembershipLastName,
            @Field("data[attributes[snr-membership-birth-date]]") String snrMembershipBirthDate,
            @Field("data[attributes[optimise-sskey]]") String sskey,
            @Field("data[attributes[optimise-aid]]") String aid,
            @Field("data[attributes[optimise-uid]]") String uid,
            @Field("data[attributes[optimise-uid2]]") String uid2,
            @Field("data[attributes[google-analytics-utm-source]]") String googleAnalyticsUtmSource,
            @Field("data[attributes[google-analytics-utm-medium]]") String googleAnalyticsUtmMedium,
            @Field("data[attributes[optimise-sskey-created-at]]") String optimiseSskeyCreatedAt,
            @Field("data[attributes[shopback-tracking-uuid]]") String shopbackTrackingUUID,
            @Query("include") String include
    );

    /**
     * Combines an id filter and an area filter in one query string. A null shopId or areaId
     * removes that filter key instead of sending it empty.
     */
    @GET("api/v1/shops")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_shops_by_id_and_area_id(
            @Header("Authorization") String xAccessToken,
            @Query("filter[id]") String shopId,
            @Query("filter[area.id]") String areaId,
            @Query("sort") String sort
    );

    /**
     * The query key, with its or: prefix and semicolon-separated paths, is fixed in the
     * annotation; only its value comes from areaFilter. kind, include and sort are independent
     * keys, each dropped when null.
     */
    @GET("api/v1/banners")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_banners_by_area_id(
            @Header("Authorization") String xAccessToken,
            @Query("filter[or:area.id;send-to;promo-landing-page.status]") String areaFilter,
            @Query("filter[kind]") String kind,
            @Query("include") String include,
            @Query("sort") String sort
    );

    /**
     * Looks up tags by filter[id] with a sort value, the same query shape as get_shops_by_id but
     * against the tags path.
     */
    @GET("api/v1/tags")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_tags_by_id(
            @Header("Authorization") String xAccessToken,
            @Query("filter[id]") String tagId,
            @Query("sort") String sort
    );
    // Home

    // Services
    @GET("api/v1/services")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_services(
            @Header("Authorization") String xAccessToken
    );

    /**
     * Builds exactly the same request as get_services: same path and a single Authorization
     * parameter.
     */
    @GET("api/v1/services")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_service_selection(
            @Header("Authorization") String xAccessToken
    );

    /**
     * page[number] and page[size] are Strings here, so a null drops them from the URL. express is
     * a primitive boolean, so filter[express] is always present as "true" or "false".
     */
    @GET("api/v1/recently-shopped-shops")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> getServiceRecentlyShopped(
            @Header("Authorization") String xAccessToken,
            @Query("filter[area.id]") String areaId,
            @Query("page[number]") String pageNumber,
            @Query("page[size]") String pageSize,
            @Query("filter[shop.status]") String shopStatus,
            @Query("filter[express]") boolean express,
            @Query("sort") String sort,
            @Query("include") String include
    );

    /**
     * Paged like getServiceRecentlyShopped with String page values, but filters shops by express
     * and area, with include placed before the filters. All parameters after the token are passed
     * in declaration order, so argument positions must match this list.
     */
    @GET("api/v1/shops")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> getServiceShops(
            @Header("Authorization") String xAccessToken,
            @Query("include") String include,
            @Query("filter[express]") boolean express,
            @Query("filter[area.id]") String areaId,
            @Query("page[number]") String pageNumber,
            @Query("page[size]") String pageSize
    );

    /**
     * Filters shops by tag and area and also by status. status is a plain filter[status] key here,
     * not filter[shop.status] as in the recently-shopped call.
     */
    @GET("api/v1/shops")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> getShoppedFromTag(
            @Header("Authorization") String xAccessToken,
            @Query("filter[tag.id]") String tagId,
            @Query("page[number]") String pageNumber,
            @Query("page[size]") String pageSize,
            @Query("filter[status]") String status,
            @Query("sort") String sort,
            @Query("filter[area.id]") String areaId,
            @Query("include") String include
    );
    // Services

    // References
    @GET("api/v1/telcos")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> getTelcos(
            @Header("Authorization") String token
    );

    /**
     * Takes only the Authorization header, so every call requests the same unfiltered, unpaged
     * plan list.
     */
    @GET("api/v1/telco-plans")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> getTelcoPlans(
            @Header("Authorization") String token
    );

    /**
     * Uses int page values, so both page keys are always sent; callers cannot omit paging here the
     * way the String-paged calls can.
     */
    @GET("api/v1/countries")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_countries(
            @Header("Authorization") String token,
            @Query("page[number]") int pageNumber,
            @Query("page[size]") int pageSize
    );
    // References

    // Place Order
    @GET("api/v1/cities")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_city(
            @Header("Authorization") String xAccessToken,
            @Query("filter[service][name]") String shops,
            @Query("sort") String sort
    );

    /**
     * The parameter names do not match the keys: accessToken fills filter[user-id], createdAt is
     * the sort value and area is the include value, while xAccessToken is the Authorization
     * header.
     */
    @GET("api/v1/addresses")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_addresses_by_user_id(
            @Header("Authorization") String xAccessToken,
            @Query("filter[user-id]") String accessToken,
            @Query("sort") String createdAt,
            @Query("include") String area
    );

    /**
     * Goes by key, not by parameter name: citiesId is sent as data[type]. Unlike update_address on
     * the same path, this variant also sends post-code, latitude and longitude. The area id and
     * area type go in as two separate relationship keys.
     */
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @PUT("api/v1/addresses/{id}")
    Call<SingleEntityResponse> update_existing_address(
            @Header("Authorization") String xAccessToken,
            @Path("id") String addressId,
            @Field("data[type]") String citiesId,
            @Field("data[attributes[address1]]") String address1,
            @Field("data[attributes[address2]]") String address2,
            @Field("data[attributes[post-code]]") String postCode,
            @Field("data[attributes[landmark]]") String landmark,
            @Field("data[attributes[kind]]") String addressKind,
            @Field("data[attributes[label]]") String label,
            @Field("data[attributes[latitude]]") String latitude,
            @Field("data[attributes[longitude]]") String longitude,
            @Field("data[attributes[city]]") String city,
            @Field("data[relationships[area[data[id]]]]") String areaId,
            @Field("data[relationships[area[data[type]]]]") String areaType
    );

    /**
     * An empty-body PUT where the address id in the path is the only input. The result comes back
     * as a SingleEntityResponse.
     */
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @PUT("api/v1/addresses/{id}/validate-completeness")
    Call<SingleEntityResponse> verify_address_completeness(
            @Header("Authorization") String xAccessToken,
            @Path("id") String addressId
    );

    /**
     * Fetches one address by path id. includeArea becomes the include query value and is omitted
     * when null.
     */
    @GET("api/v1/addresses/{id}")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<SingleEntityResponse> get_address_by_id(
            @Header("Authorization") String xAccessToken,
            @Path("id") String addressId,
            @Query("include") String includeArea
    );

    /**
     * Path id is a map-suggestion id, not an address id. No form fields are sent.
     * validate_address_with_shop_filter hits the same path with an extra shop.ids field.
     */
    @PUT("api/v1/map-suggestions/{id}/select-and-validate")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<SingleEntityResponse> validate_address(
            @Header("Authorization") String xAccessToken,
            @Path("id") String mapId
    );

    /**
     * Sends a single coordinates attribute as a form field. validate_coordinate_with_shop_filter
     * uses the same path and adds shop.ids.
     */
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @PUT("api/v1/map-coordinates/select-and-validate")
    Call<SingleEntityResponse> validate_coordinate(
            @Header("Authorization") String xAccessToken,
            @Field("data[attributes[coordinates]]") String coordinates
    );

    /**
     * Same shops path and filter[id] key as get_shops_by_id, but with an include value, named
     * tags, instead of a sort.
     */
    @GET("api/v1/shops")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_shops_and_tags_by_id(
            @Header("Authorization") String xAccessToken,
            @Query("filter[id]") String shopId,
            @Query("include") String tags
    );

    /**
     * A form POST that also carries include in the URL. dataId and dataIdTwo become the area
     * relationship id and type, and a null in any String field leaves its key out.
     */
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v1/addresses")
    Call<SingleEntityResponse> create_address (
            @Header("Authorization") String accessToken,
            @Field("data[type]") String type,
            @Field("data[attributes[address1]]") String address1,
            @Field("data[attributes[address2]]") String address2,
            @Field("data[attributes[landmark]]") String landmarks,
            @Field("data[attributes[latitude]]") String latitude,
            @Field("data[attributes[longitude]]") String longitude,
            @Field("data[attributes[kind]]") String kind,
            @Field("data[attributes[label]]") String label,
            @Field("data[attributes[city]]") String city,
            @Field("data[relationships[area[data[id]]]]") String dataId,
            @Field("data[relationships[area[data[type]]]]") String dataIdTwo,
            @Query("include") String include
    );
    // Place Order

    // Item Scheduling
    @GET("api/v1/delivery-slots")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_delivery_schedule(
            @Header("Authorization") String xAccessToken,
            @Query("filter[area-id]") String areaId
    );

    /**
     * Filters delivery slots by filter[shop.id], a dot-separated key, while the area variant above
     * uses filter[area-id]. The two keys are not interchangeable.
     */
    @GET("api/v1/delivery-slots")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_delivery_schedule_by_shop(
            @Header("Authorization") String xAccessToken,
            @Query("filter[shop.id]") String shopId
    );
    // Item Scheduling

    // Shop Selection
    @GET("api/v1/categorized-tagged-shops")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> getCategoriesWithShopped(
            @Header("Authorization") String xAccessToken,
            @Query("filter[area.id]") String areaId,
            @Query("filter[shop.status]") String lstatus,
            @Query("filter[shop.group-size]") String shopGroup,
            @Query("fields[fmcg-campaign-vouchers]") String fields_fmcg_campaign_voucher,
            @Query("fields[fmcg-campaigns]") String fields_fmcg_campaign,
            @Query("fields[shops]") String shops,
            @Query("sort") String sort,
            @Query("include") String include,
            @Query("page[number]") int number,
            @Query("page[size]") int size
    );

    /**
     * Filters locations by both area and shop id. Either filter drops out of the query when passed
     * null, which widens the result set.
     */
    @GET("api/v1/locations")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_location_shop(
            @Header("Authorization") String xAccessToken,
            @Query("filter[area-id]") String areaId,
            @Query("filter[shop-id]") String shopId,
            @Query("include") String include
    );

    /**
     * Same locations path as get_location_shop without the shop filter, adding a sort value.
     */
    @GET("api/v1/locations")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_location_shops(
            @Header("Authorization") String xAccessToken,
            @Query("filter[area-id]") String areaId,
            @Query("include") String include,
            @Query("sort") String sort
    );

    /**
     * Adds String page values and a shop status filter to get_location_shops. The parameter order
     * here differs from the unpaged variant, so positional arguments must follow this declaration.
     */
    @GET("api/v1/locations")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_location_shops_with_pagination(
            @Header("Authorization") String xAccessToken,
            @Query("filter[area-id]") String areaId,
            @Query("include") String include,
            @Query("sort") String sort,
            @Query("page[number]") String pageNumber,
            @Query("page[size]") String pageSize,
            @Query("filter[shop.status]") String shopStatus
    );
    // Shop Selection

    // Product Categories
    @GET("api/v1/shops")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_shops_by_area_id(
            @Header("Authorization") String xAccessToken,
            @Query("filter[area.id]") String areaId,
            @Query("sort") String sort
    );


    /**
     * Same shops/{id} path as get_shop. The include value named departments decides which related
     * records are embedded in the single-entity response.
     */
    @GET("api/v1/shops/{id}")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<SingleEntityResponse> get_shop_with_departments_by_id(
            @Header("Authorization") String xAccessToken,
            @Path("id") String shopId,
            @Query("include") String departments
    );

    @GET("api/v1/departments/{id}")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<SingleEntityResponse> get_department_with_aisles_by_id(
            @Header("Authorization") String xAccessToken,
            @Path("id") String departmentId,
            @Query("include") String include
    );

    /**
     * Call-based twin of get_observable_departments_by_shop_id; both send the same three query
     * values.
     */
    @GET("api/v1/departments")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_departments_by_shop_id(
            @Header("Authorization") String xAccessToken,
            @Query("filter[shop-id]") String shopId,
            @Query("include") String include
    );

    /**
     * onSale is a primitive boolean, so filter[on-sale] is always sent. Passing false sends
     * "false" rather than leaving the filter off.
     */
    @GET("api/v1/departments")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_on_sale_department(
            @Header("Authorization") String xAccessToken,
            @Query("filter[on-sale]") boolean onSale,
            @Query("filter[products.status]") String status,
            @Query("filter[shop-id]") String shopId,
            @Query("include") String include
    );

    /**
     * Returns an RxJava 3 Observable, which Retrofit can build only when an RxJava 3 call adapter
     * factory is registered on the Retrofit instance. The request itself matches
     * get_departments_by_shop_id.
     */
    @GET("api/v1/departments")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Observable<MultiEntityResponse> get_observable_departments_by_shop_id(
            @Header("Authorization") String xAccessToken,
            @Query("filter[shop-id]") String shopId,
            @Query("include") String include
    );

    /**
     * Same departments query as get_on_sale_department with the buy-x-take-y filter in place of
     * on-sale. The boolean is always sent.
     */
    @GET("api/v1/departments")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_buy_x_take_y_department(
            @Header("Authorization") String xAccessToken,
            @Query("filter[buy-x-take-y]") boolean buy_x_take_y,
            @Query("filter[products.status]") String status,
            @Query("filter[shop-id]") String shopId,
            @Query("include") String include
    );
    // Product Categories

    // Weight
    @GET("api/v1/weights")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_weights(
            @Header("Authorization") String xAccessToken,
            @Query("filter[product-id]") String productId
    );
    // Weight

    // Promos
    @GET("api/v1/promo-landing-pages")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_promo_landing_page(
            @Header("Authorization") String xAccessToken,
            @Query("filter[id]") String plpId
    );

    /**
     * Fetches products by filter[id]. The id string is passed through as given, with no paging or
     * include.
     */
    @GET("api/v1/products")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_products(
            @Header("Authorization") String xAccessToken,
            @Query("filter[id]") String productsId
    );

    /**
     * Requests biller categories with only an include value, named billers, so the related billers
     * can come back in the same response.
     */
    @GET("api/v1/biller-categories")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_biller_category_with_billers(
            @Header("Authorization") String xAccessToken,
            @Query("include") String billers
    );

    /**
     * amount-in-cents is sent as the String billAmount, and payload-fields as the String
     * billPayload. Neither is converted or validated here.
     */
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v1/bills")
    Call<SingleEntityResponse> create_bill(
            @Header("Authorization") String xAccessToken,
            @Field("data[attributes[product-id]]") String productId,
            @Field("data[attributes[amount-in-cents]]") String billAmount,
            @Field("data[attributes[payload-fields]]") String billPayload
    );

    /**
     * Filters bills by settlement status and sorts them. Both values are dropped from the URL when
     * null.
     */
    @GET("api/v1/bills")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_previously_used_bills(
            @Header("Authorization") String xAccessToken,
            @Query("filter[settlement-status]") String settlementStatus,
            @Query("sort") String sort
    );

    /**
     * An Observable-returning POST with no body fields; Retrofit supplies an empty body. The
     * job-order id goes in the path even though the parameter is named itemId.
     */
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v1/job-orders/{id}/add-items-back-to-cart")
    Observable<SingleEntityResponse> add_item_back_to_cart(
            @Header("Authorization") String xAccessToken,
            @Path("id") String itemId
    );

    /**
     * Sends the status argument as filter[related-job-orders]. include and sort come before it in
     * the parameter list.
     */
    @GET("api/v1/job-orders")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> getJobOrders(
            @Header("Authorization") String access_token,
            @Query("include") String include,
            @Query("sort") String sort,
            @Query("filter[related-job-orders]") String status
    );

    /**
     * The filter key combines a completed-at range or a cancelled-at range. The whole range
     * expression is supplied through the status string.
     */
    @GET("api/v1/job-orders")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> getJobOrdersFromThreeHours(
            @Header("Authorization") String access_token,
            @Query("include") String include,
            @Query("sort") String sort,
            @Query("filter[related-job-orders.completed-at:between:or:cancelled-at:between]") String status
    );

    /**
     * Fetches one checkout by path id with no include value, so only what the endpoint returns by
     * default comes back.
     */
    @GET("api/v1/checkouts/{id}")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<SingleEntityResponse> get_checkout(
            @Header("Authorization") String accessToken,
            @Path("id") String id
    );

    @POST("api/v1/checkouts/{id}/cancel-3d-failed")
    @FormUrlEncoded
    Call<SingleEntityResponse> checkout_3d_failed(
            @Header("Authorization") String accessToken,
            @Path("id") String checkoutId,
            @Field("data[attributes[cancelled-reason]]") String cancelledReason
    );

    @POST("api/v1/tokenized-transactions/cancel-pending")
    @FormUrlEncoded
    Call<SingleEntityResponse> checkout_cancel_pending(
            @Header("Authorization") String accessToken,
            @Field("data[relationships[checkout][data][id]]") String checkoutId
    );

    /**
     * Same shape and missing fixed headers as checkout_cancel_pending, but against the gcash
     * cancel path.
     */
    @POST("api/v1/gcash/transactions/cancel-pending-checkout")
    @FormUrlEncoded
    Call<SingleEntityResponse> checkout_cancel_pending_gcash(
            @Header("Authorization") String accessToken,
            @Field("data[relationships[checkout][data][id]]") String checkoutId
    );

    /**
     * v1 make-payment sends the card token, the checkout relationship and full card-holder billing
     * details. checkout_tokenized_transaction on the v2 path sends only the token and the
     * checkout.
     */
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v1/tokenized-transactions/make-payment")
    Call<SingleEntityResponse> checkout_kount_tokenized_transaction(
            @Header("Authorization") String accessToken,
            @Field("data[attributes[card-token-id]]") String cardTokenId,
            @Field("data[relationships[checkout[data[id]]]]") String checkoutId,
            @Field("data[attributes[card-holders-first-name]]") String firstName,
            @Field("data[attributes[card-holders-last-name]]") String lastName,
            @Field("data[attributes[billing-address-address1]]") String billingAddress,
            @Field("data[attributes[billing-address-address2]]") String billingAddressTwo,
            @Field("data[attributes[billing-address-city-name]]") String billingAddressCity,
            @Field("data[attributes[billing-address-post-code]]") String billingAddressCode,
            @Field("data[attributes[billing-address-country-code]]") String addressCode
    );

    /**
     * The v2 path needs just the card token id and checkout id. Both are form fields and are
     * dropped if null.
     */
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v2/tokenized-transactions/make-payment")
    Call<SingleEntityResponse> checkout_tokenized_transaction(
            @Header("Authorization") String accessToken,
            @Field("data[attributes[card-token-id]]") String cardTokenId,
            @Field("data[relationships[checkout[data[id]]]]") String checkoutId
    );

    /**
     * Shares the POST path with checkout_authorize_bill. The two are told apart only by which
     * relationship key is present, top-up here and bill there.
     */
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v1/transactions")
    Call<SingleEntityResponse> checkout_authorize_load(
            @Header("Authorization") String accessToken,
            @Field("data[relationships[top-up[data[id]]]]") String topupId,
            @Field("data[attributes[encrypted-card-data]]") String cardData
    );

    /**
     * Same transactions path as checkout_authorize_load, with a bill relationship instead of a
     * top-up. cardData is sent unmodified as the encrypted-card-data attribute.
     */
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v1/transactions")
    Call<SingleEntityResponse> checkout_authorize_bill(
            @Header("Authorization") String accessToken,
            @Field("data[relationships[bill[data[id]]]]") String billId,
            @Field("data[attributes[encrypted-card-data]]") String cardData
    );

    /**
     * The payment-method key uses underscores, xendit_payment_method_id, while its neighbours use
     * hyphens. The server sees this name exactly as written.
     */
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v1/xendit/transactions/make-payment")
    Call<SingleEntityResponse> checkout_xendit_transaction(
            @Header("Authorization") String accessToken,
            @Field("data[attributes[xendit_payment_method_id]]") String xendit_payment_method_id,
            @Field("data[relationships[checkout[data[id]]]]") String checkoutId
    );

    /**
     * Sends "36" as the client version header where most calls send "94". The checkout key mixes
     * bracket styles like the other cancel-pending calls.
     */
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 36"
    })
    @POST("api/v1/xendit/transactions/cancel-pending-checkout")
    Call<SingleEntityResponse> checkout_cancel_pending_xendit(
            @Header("Authorization") String accessToken,
            @Field("data[relationships[checkout][data][id]]") String checkoutId
    );

    /**
     * amountInCents is a primitive int, so it is always sent. A value of 0 sends
     * amount-in-cents=0. The telco plan relationship uses separate bracket groups.
     */
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v1/top-ups")
    @FormUrlEncoded
    Call<SingleEntityResponse> createTopUp(
            @Header("Authorization") String accessToken,
            @Field("data[attributes[mobile-number]]") String mobileNumber,
            @Field("data[attributes[amount-in-cents]]") int amountInCents,
            @Field("data[relationships][telco-plan][data][id]") String telcoPlanId
    );

    /**
     * Parses the response straight into the Sign model rather than a generic wrapper. Both URLs
     * are sent as separate-bracket attribute keys.
     */
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v1/checkouts/{id}/sign")
    Call<Sign> checkout_sign(
            @Header("Authorization") String accessToken,
            @Path("id") String checkoutId,
            @Field("data[attributes][response-url]") String response_url,
            @Field("data[attributes][cancel-url]") String cancel_url
    );

    /**
     * Despite the name, the checkoutId argument is substituted into the job-orders/{id} path, so
     * it must be a job-order id for the right record to be cancelled.
     */
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v1/job-orders/{id}/cancel")
    Call<SingleEntityResponse> checkout_cancel(
            @Header("Authorization") String accessToken,
            @Path("id") String checkoutId,
            @Field("data[attributes[cancelled-reason]]") String cancelledReason
    );

    /**
     * A POST with no fields or body, so Retrofit sends an empty body. The reservation id in the
     * path is the only input.
     */
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v1/reservations/{id}/cancel")
    Call<SingleEntityResponse> cancelReservation(
            @Header("Authorization") String access_token,
            @Path("id") String reservationId
    );

    /**
     * Sends only the checkout relationship id to the gcash make-payment path.
     */
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v1/gcash/transactions/make-payment")
    Call<SingleEntityResponse> checkout_wallet_payment(
            @Header("Authorization") String accessToken,
            @Field("data[relationships[checkout[data[id]]]]") String checkoutId
    );

    /**
     * Lists cards from the v1 tokenized-payment-cards path. getTokenizedTransactionCards reads the
     * v2 path with the same include and sort parameters.
     */
    @GET("api/v1/tokenized-payment-cards")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> getKountTokenizedTransactionCards(
            @Header("Authorization") String accessToken,
            @Query("include") String include,
            @Query("sort") String sort
    );

    /**
     * v2 counterpart of getKountTokenizedTransactionCards. Cards from one path are deleted through
     * the matching delete method, deletePaymentCard for this one.
     */
    @GET("api/v2/tokenized-transactions/cards")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> getTokenizedTransactionCards(
            @Header("Authorization") String accessToken,
            @Query("include") String include,
            @Query("sort") String sort
    );

    /**
     * Deletes through the v1 card path. Ids listed by getKountTokenizedTransactionCards belong
     * here.
     */
    @DELETE("api/v1/tokenized-payment-cards/{id}")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<SingleEntityResponse> deleteKountPaymentCard(
            @Header("Authorization") String accessToken,
            @Path("id") String cardId
    );

    /**
     * Deletes through the v2 tokenized-transactions path, matching cards from
     * getTokenizedTransactionCards.
     */
    @DELETE("api/v2/tokenized-transactions/{id}")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<SingleEntityResponse> deletePaymentCard(
            @Header("Authorization") String accessToken,
            @Path("id") String cardId
    );

    /**
     * An empty-body PUT keyed by card id. It follows the same validate-completeness pattern as
     * verify_address_completeness.
     */
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @PUT("api/v1/tokenized-payment-cards/{id}/validate-completeness")
    Call<SingleEntityResponse> verify_card_completeness(
            @Header("Authorization") String accessToken,
            @Path("id") String cardId
    );
    // Promos

    // Account
    @PUT("api/v1/customer-profiles/{id}/find-or-create-xendit-customer")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<SingleEntityResponse> create_xendit_customer(
            @Header("Authorization") String access_token,
            @Path("id") String userId
    );

    /**
     * The path starts with a slash, so Retrofit resolves it from the host root and drops any path
     * segment in the base URL. The response is parsed into XenditPaymentMethodData rather than a
     * wrapper type.
     */
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 36"
    })
    @POST("/api/v1/xendit/payment-methods")
    Call<XenditPaymentMethodData> create_payment_method(
            @Header("Authorization") String access_token,
            @Field("data[attributes[bank_channel_code]]") String bankChannelCode
    );

    /**
     * Also a root-relative path, and it sends "36" as the version header. Only the linked account
     * token id is sent.
     */
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 36"
    })
    @POST("/api/v1/xendit/linked-accounts/unlink")
    Call<XenditLinkedAccountToken> unlink_token_xendit(
            @Header("Authorization") String access_token,
            @Field("data[attributes[linked_account_token_id]]") String linkedAccountTokenId
    );

    /**
     * The response is parsed as a JSON array into XenditPaymentMethodData[]. The leading slash
     * makes the path root-relative, as in create_payment_method.
     */
    @GET("/api/v1/xendit/payment-methods")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 36"
    })
    Call<XenditPaymentMethodData[]> get_payment_methods(
            @Header("Authorization") String access_token,
            @Query("filter[status]") String status
    );
    // Account

    // Shop Product List
    @GET("api/v1/shops/{id}")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<SingleEntityResponse> get_shop(
            @Header("Authorization") String xAccessToken,
            @Path("id") String shopId,
            @Query("include") String include
    );

    /**
     * Filters campaigns by shop, kind and status with an include value. Any null filter is dropped
     * from the query.
     */
    @GET("api/v1/fmcg-campaigns")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_fmcg_campaigns_by_shop(
            @Header("Authorization") String access_token,
            @Query("filter[shop-id]") String shopId,
            @Query("filter[kind]") String kind,
            @Query("filter[status]") String status,
            @Query("include") String include
    );

    /**
     * productsAvailableCount is sent with the :gt operator and, as an int, is always present, so 0
     * asks for campaigns with more than zero available products.
     */
    @GET("api/v1/chz-campaigns")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_dhz_products(
            @Header("Authorization") String access_token,
            @Query("filter[current-items-in.area.id]") String areaId,
            @Query("filter[status]") String status,
            @Query("filter[product.status]") String productStatus,
            @Query("filter[products-available-count:gt]") int productsAvailableCount,
            @Query("sort") String sort,
            @Query("include") String include
    );

    /**
     * String page values let a caller omit paging by passing null. weights is the include value
     * despite its name.
     */
    @GET("api/v1/products")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_product_by_shop_id(
            @Header("Authorization") String xAccessToken,
            @Query("filter[shop-id]") String shopId,
            @Query("filter[fmcg-campaign.id]") String fmcgCampaignId,
            @Query("filter[status]") String status,
            @Query("sort") String sort,
            @Query("include") String weights,
            @Query("page[number]") String pageNumber,
            @Query("page[size]") String pageSize
    );

    /**
     * Sends "86" as the version header. The discontinued argument is the filter[status] value.
     */
    @GET("api/v1/products")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 86"
    })
    Call<MultiEntityResponse> get_products_discontinued(
            @Header("Authorization") String access_token,
            @Query("filter[shop-id]") String shopId,
            @Query("filter[status]") String discontinued
    );

    /**
     * monthlyPopularScore is an int used with :gt, so passing 0 requests products scoring above
     * zero; the filter is never omitted.
     */
    @GET("api/v1/products")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_most_popular_products(
            @Header("Authorization") String xAccessToken,
            @Query("filter[shop-id]") String shopId,
            @Query("filter[monthly-popular-score:gt]") int monthlyPopularScore,
            @Query("filter[status]") String status,
            @Query("sort") String sort,
            @Query("include") String weights,
            @Query("page[number]") String pageNumber,
            @Query("page[size]") String pageSize
    );

    /**
     * String-paged new-arrivals list. newArrivalItem is always sent because it is a primitive.
     */
    @GET("api/v1/products")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_new_arrivals_products(
            @Header("Authorization") String xAccessToken,
            @Query("filter[shop-id]") String shopId,
            @Query("filter[new-arrival]") boolean newArrivalItem,
            @Query("filter[status]") String status,
            @Query("sort") String sort,
            @Query("include") String weights,
            @Query("page[number]") String pageNumber,
            @Query("page[size]") String pageSize
    );

    /**
     * Same query as get_new_arrivals_products but with int paging, so page keys are always
     * present.
     */
    @GET("api/v1/products")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_new_arrivals_products_preview(
            @Header("Authorization") String xAccessToken,
            @Query("filter[shop-id]") String shopId,
            @Query("filter[new-arrival]") boolean newArrivalItem,
            @Query("filter[status]") String status,
            @Query("sort") String sort,
            @Query("include") String weights,
            @Query("page[number]") int pageNumber,
            @Query("page[size]") int pageSize
    );

    /**
     * Observable twin of get_new_arrivals_products_preview with identical parameters. It needs the
     * RxJava 3 call adapter.
     */
    @GET("api/v1/products")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Observable<MultiEntityResponse> get_observable_new_arrivals_products_preview(
            @Header("Authorization") String xAccessToken,
            @Query("filter[shop-id]") String shopId,
            @Query("filter[new-arrival]") boolean newArrivalItem,
            @Query("filter[status]") String status,
            @Query("sort") String sort,
            @Query("include") String include,
            @Query("page[number]") int pageNumber,
            @Query("page[size]") int pageSize
    );

    /**
     * Filters by department rather than shop, with int paging that is always sent.
     */
    @GET("api/v1/products")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_product_by_department_preview(
            @Header("Authorization") String xAccessToken,
            @Query("filter[department-id]") String departmentId,
            @Query("filter[status]") String status,
            @Query("sort") String sort,
            @Query("include") String include,
            @Query("page[number]") int pageNumber,
            @Query("page[size]") int pageSize
    );

    /**
     * Observable twin of get_product_by_department_preview; the request is the same.
     */
    @GET("api/v1/products")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Observable<MultiEntityResponse> get_observable_product_by_department_preview(
            @Header("Authorization") String xAccessToken,
            @Query("filter[department-id]") String departmentId,
            @Query("filter[status]") String status,
            @Query("sort") String sort,
            @Query("include") String include,
            @Query("page[number]") int pageNumber,
            @Query("page[size]") int pageSize
    );

    /**
     * buyXTakeY and onSale are both primitives, so both filters are always sent. With false and
     * true the request asks for on-sale, non-buy-x-take-y items rather than ignoring the first
     * flag.
     */
    @GET("api/v1/products")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_buy_x_take_y_product_by_department_preview(
            @Header("Authorization") String xAccessToken,
            @Query("filter[shop-id]") String shopId,
            @Query("filter[department-id]") String departmentId,
            @Query("filter[buy-x-take-y]") boolean buyXTakeY,
            @Query("filter[on-sale]") boolean onSale,
            @Query("filter[status]") String status,
            @Query("sort") String sort,
            @Query("include") String include,
            @Query("page[number]") int pageNumber,
            @Query("page[size]") int pageSize
    );

    /**
     * Department preview restricted by the on-sale flag. The flag is always sent.
     */
    @GET("api/v1/products")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_sale_product_by_department_preview(
            @Header("Authorization") String xAccessToken,
            @Query("filter[department-id]") String departmentId,
            @Query("filter[on-sale]") boolean onSale,
            @Query("filter[status]") String status,
            @Query("sort") String sort,
            @Query("include") String include,
            @Query("page[number]") int pageNumber,
            @Query("page[size]") int pageSize
    );

    /**
     * Call-based, String-paged query by department. A different get_related_products overload,
     * returning Observable, targets the search path.
     */
    @GET("api/v1/products")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_related_products(
            @Header("Authorization") String access_token,
            @Query("filter[department-id]") String departmentId,
            @Query("filter[status]") String status,
            @Query("sort") String sort,
            @Query("include") String weights,
            @Query("page[number]") String pageNumber,
            @Query("page[size]") String pageSize
    );

    /**
     * Observable twin of get_sale_products_preview; the request is the same.
     */
    @GET("api/v1/products")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Observable<MultiEntityResponse> get_observable_sale_products_preview(
            @Header("Authorization") String xAccessToken,
            @Query("filter[shop-id]") String shopId,
            @Query("filter[on-sale]") boolean onSale,
            @Query("filter[status]") String status,
            @Query("sort") String sort,
            @Query("include") String include,
            @Query("page[number]") int pageNumber,
            @Query("page[size]") int pageSize
    );

    /**
     * Filters purchased products by shop and product status with int paging.
     */
    @GET("api/v1/purchased-products")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_purchased_products(
            @Header("Authorization") String xAccessToken,
            @Query("filter[shop.id]") String shopId,
            @Query("filter[product.status]") String productStatus,
            @Query("page[number]") int pageNumber,
            @Query("page[size]") int pageSize,
            @Query("sort") String sort,
            @Query("include") String include
    );

    /**
     * Adds recently-bought and frequently-bought flags to get_purchased_products. Both flags are
     * always sent.
     */
    @GET("api/v1/purchased-products")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Observable<MultiEntityResponse> get_observable_purchased_products(
            @Header("Authorization") String xAccessToken,
            @Query("filter[shop.id]") String shopId,
            @Query("filter[product.status]") String productStatus,
            @Query("filter[recently-bought]") boolean recentlyBought,
            @Query("filter[frequently-bought]") boolean frequentlyBought,
            @Query("page[number]") int pageNumber,
            @Query("page[size]") int pageSize,
            @Query("sort") String sort,
            @Query("include") String include
    );

    /**
     * Like get_observable_purchased_products but against the products path, with a plain
     * filter[status] key.
     */
    @GET("api/v1/products")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Observable<MultiEntityResponse> get_observable_reorder_items_with_filter(
            @Header("Authorization") String xAccessToken,
            @Query("filter[shop-id]") String shopId,
            @Query("filter[status]") String status,
            @Query("filter[recently-bought]") boolean recentlyBought,
            @Query("filter[frequently-bought]") boolean frequentlyBought,
            @Query("page[number]") int pageNumber,
            @Query("page[size]") int pageSize,
            @Query("sort") String sort,
            @Query("include") String include
    );

    /**
     * Same filters as get_observable_reorder_items_with_filter without sort or include, using
     * Call.
     */
    @GET("api/v1/products")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_single_reorder_item(
            @Header("Authorization") String xAccessToken,
            @Query("filter[shop-id]") String shopId,
            @Query("filter[status]") String status,
            @Query("filter[recently-bought]") boolean recentlyBought,
            @Query("filter[frequently-bought]") boolean frequentlyBought,
            @Query("page[number]") int pageNumber,
            @Query("page[size]") int pageSize
    );

    /**
     * Observable twin of get_single_reorder_item with the same seven parameters.
     */
    @GET("api/v1/products")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Observable<MultiEntityResponse> get_observable_single_reorder_item(
            @Header("Authorization") String xAccessToken,
            @Query("filter[shop-id]") String shopId,
            @Query("filter[status]") String status,
            @Query("filter[recently-bought]") boolean recentlyBought,
            @Query("filter[frequently-bought]") boolean frequentlyBought,
            @Query("page[number]") int pageNumber,
            @Query("page[size]") int pageSize
    );

    /**
     * Combines department, brand and shop filters. onSale is always sent, while a null brandId
     * drops the brand filter.
     */
    @GET("api/v1/products")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_department_sale_products(
            @Header("Authorization") String access_token,
            @Query("filter[department-id]") String departmentId,
            @Query("filter[brand.id]") String brandId,
            @Query("filter[shop-id]") String shopId,
            @Query("filter[status]") String status,
            @Query("filter[on-sale]") boolean onSale,
            @Query("sort") String sort,
            @Query("include") String weights,
            @Query("page[number]") String pageNumber,
            @Query("page[size]") String pageSize
    );

    /**
     * Same as get_department_sale_products with a buy-x-take-y flag added. Both booleans are
     * always present.
     */
    @GET("api/v1/products")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_department_products(
            @Header("Authorization") String access_token,
            @Query("filter[department-id]") String departmentId,
            @Query("filter[brand.id]") String brandId,
            @Query("filter[shop-id]") String shopId,
            @Query("filter[status]") String status,
            @Query("filter[buy-x-take-y]") boolean buyXTakeY,
            @Query("filter[on-sale]") boolean onSale,
            @Query("sort") String sort,
            @Query("include") String weights,
            @Query("page[number]") String pageNumber,
            @Query("page[size]") String pageSize
    );

    /**
     * Filters by aisle and brand with int paging. A null brandId leaves the brand filter off.
     */
    @GET("api/v1/products")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_product_by_aisle(
            @Header("Authorization") String access_token,
            @Query("filter[aisle-id]") String aisleId,
            @Query("filter[brand.id]") String brandId,
            @Query("filter[status]") String status,
            @Query("sort") String sort,
            @Query("include") String weights,
            @Query("page[number]") int pageNumber,
            @Query("page[size]") int pageSize
    );


    /**
     * The filter[id:not-eq] key excludes the product given in productId from the results.
     */
    @GET("api/v1/products")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_product_by_aisle_for_replacement(
            @Header("Authorization") String access_token,
            @Query("filter[aisle-id]") String aisleId,
            @Query("filter[brand.id]") String brandId,
            @Query("filter[id:not-eq]") String productId,
            @Query("filter[status]") String status,
            @Query("sort") String sort,
            @Query("include") String weights,
            @Query("page[number]") int pageNumber,
            @Query("page[size]") int pageSize
    );

    /**
     * Aisle query with the buy-x-take-y flag always sent.
     */
    @GET("api/v1/products")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_product_by_aisle_bxty(
            @Header("Authorization") String access_token,
            @Query("filter[aisle-id]") String aisleId,
            @Query("filter[brand.id]") String brandId,
            @Query("filter[status]") String status,
            @Query("filter[buy-x-take-y]") boolean buy_x_take_y,
            @Query("sort") String sort,
            @Query("include") String weights,
            @Query("page[number]") int pageNumber,
            @Query("page[size]") int pageSize
    );

    /**
     * Aisle query with the on-sale flag always sent.
     */
    @GET("api/v1/products")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_product_by_aisle_sale(
            @Header("Authorization") String access_token,
            @Query("filter[aisle-id]") String aisleId,
            @Query("filter[brand.id]") String brandId,
            @Query("filter[status]") String status,
            @Query("filter[on-sale]") boolean onSale,
            @Query("sort") String sort,
            @Query("include") String weights,
            @Query("page[number]") int pageNumber,
            @Query("page[size]") int pageSize
    );

    /**
     * Shop-wide buy-x-take-y list with String paging. The boolean comes before shopId in the
     * parameter list.
     */
    @GET("api/v1/products")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_buy_x_take_y(
            @Header("Authorization") String xAccessToken,
            @Query("filter[buy-x-take-y]") boolean buy_x_take_y,
            @Query("filter[shop-id]") String shopId,
            @Query("filter[status]") String status,
            @Query("sort") String sort,
            @Query("include") String weights,
            @Query("page[number]") String pageNumber,
            @Query("page[size]") String pageSize
    );

    /**
     * Shop-wide on-sale list with String paging. get_sale_products_preview sends the same query
     * with int paging.
     */
    @GET("api/v1/products")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_sale_products(
            @Header("Authorization") String xAccessToken,
            @Query("filter[shop-id]") String shopId,
            @Query("filter[on-sale]") boolean onSale,
            @Query("filter[status]") String status,
            @Query("sort") String sort,
            @Query("include") String weights,
            @Query("page[number]") String pageNumber,
            @Query("page[size]") String pageSize
    );

    /**
     * Int-paged counterpart of get_sale_products. The include value is named include rather than
     * weights.
     */
    @GET("api/v1/products")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_sale_products_preview(
            @Header("Authorization") String xAccessToken,
            @Query("filter[shop-id]") String shopId,
            @Query("filter[on-sale]") boolean onSale,
            @Query("filter[status]") String status,
            @Query("sort") String sort,
            @Query("include") String include,
            @Query("page[number]") int pageNumber,
            @Query("page[size]") int pageSize
    );

    /**
     * The brands endpoint, filtered through product fields, uses keys such as
     * filter[product.on-sale] rather than the filter[on-sale] of product queries.
     */
    @GET("api/v1/brands")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_sale_brand_filters_aisle_paginate(
            @Header("Authorization") String access_token,
            @Query("filter[shop.id]") String shopId,
            @Query("filter[aisle.id]") String aisleId,
            @Query("filter[product.keyword]") String keyword,
            @Query("filter[product.status]") String status,
            @Query("filter[product.on-sale]") boolean onSale,
            @Query("sort") String sort,
            @Query("page[number]") int pageNumber,
            @Query("page[size]") int pageSize
    );

    /**
     * Brand filter for buy-x-take-y products in an aisle. buyxy is always sent.
     */
    @GET("api/v1/brands")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_buyxy_brand_filters_aisle_paginate(
            @Header("Authorization") String access_token,
            @Query("filter[shop.id]") String shopId,
            @Query("filter[aisle.id]") String aisleId,
            @Query("filter[product.keyword]") String keyword,
            @Query("filter[product.status]") String status,
            @Query("filter[product.buy-x-take-y]") boolean buyxy,
            @Query("sort") String sort,
            @Query("page[number]") int pageNumber,
            @Query("page[size]") int pageSize
    );

    /**
     * The user id comes from dataThree and the product id from dataTwo, in that order, so
     * positional arguments must follow this declaration rather than the suffixes.
     */
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v1/favorites")
    Call<SingleEntityResponse> create_favorite(
            @Header("Authorization") String access_token,
            @Field("data[type]") String data,
            @Field("data[relationships[user[data[id]]]]") String dataThree,
            @Field("data[relationships[product[data[id]]]]") String dataTwo
    );

    /**
     * count is a primitive int and is always sent. include goes into the URL while the other
     * values go into the form body.
     */
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v1/items")
    Call<SingleEntityResponse> add_product_to_cart(
            @Header("Authorization") String access_token,
            @Field("data[type]") String items,
            @Field("data[attributes[count]]") int count,
            @Field("data[relationships[product[data[id]]]]") String dataId,
            @Query("include") String include
    );

    /**
     * Adds a weight relationship to add_product_to_cart. A null dataIdTwo drops the weight key,
     * leaving the same body as the unweighted call.
     */
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v1/items")
    Call<SingleEntityResponse> add_product_to_cart_weight(
            @Header("Authorization") String access_token,
            @Field("data[type]") String items,
            @Field("data[attributes[count]]") int count,
            @Field("data[relationships[product[data[id]]]]") String dataId,
            @Field("data[relationships[weight[data[id]]]]") String dataIdTwo,
            @Query("include") String include
    );

    @GET("api/v1/products/{id}")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<SingleEntityResponse> get_product_by_id(
            @Header("Authorization") String access_token,
            @Path("id") String id,
            @Query("include") String include
    );
    // Shop Product List

    // FMCG Campaign
    @GET("api/v1/fmcg-campaign-voucher-cart-items-summaries")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 86"
    })
    Call<MultiEntityResponse> verify_fmcg_products(
            @Header("Authorization") String access_token,
            @Query("attributes[shop.id]") String shopId,
            @Query("include") String include
    );

    /**
     * Same verify path as verify_promotions without the card-digits filter.
     */
    @GET("api/v1/promotions/verify")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_promotions(
            @Header("Authorization") String access_token,
            @Query("filter[coupon.display-name]") String couponName,
            @Query("filter[area.id]") String areaId,
            @Query("include") String include
    );

    /**
     * Adds filter[credit-card-first-digits], filled from isKount. A null value drops it and
     * produces the get_promotions request.
     */
    @GET("api/v1/promotions/verify")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> verify_promotions(
            @Header("Authorization") String access_token,
            @Query("filter[coupon.display-name]") String couponName,
            @Query("filter[area.id]") String areaId,
            @Query("filter[credit-card-first-digits]") String isKount,
            @Query("include") String include
    );

    /**
     * Sends "86" as the version header. It filters products by shop, campaign and status with no
     * paging.
     */
    @GET("api/v1/products")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 86"
    })
    Call<MultiEntityResponse> get_aisle_by_campaign(
            @Header("Authorization") String access_token,
            @Query("filter[shop-id]") String shopId,
            @Query("filter[fmcg-campaign.id]") String fmcgCampaignId,
            @Query("filter[status]") String status,
            @Query("include") String include
    );

    /**
     * The aisle filter narrows campaign products. weight is the include value, and paging is by
     * String.
     */
    @GET("api/v1/products")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_product_by_campaign(
            @Header("Authorization") String access_token,
            @Query("filter[shop-id]") String shopId,
            @Query("filter[fmcg-campaign.id]") String fmcgCampaignId,
            @Query("filter[aisle-id]") String aisleId,
            @Query("filter[status]") String status,
            @Query("sort") String sort,
            @Query("include") String weight,
            @Query("page[number]") String pageNumber,
            @Query("page[size]") String pageSize
    );

    /**
     * Int-paged campaign product preview without the aisle filter.
     */
    @GET("api/v1/products")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_product_by_campaign_preview(
            @Header("Authorization") String access_token,
            @Query("filter[shop-id]") String shopId,
            @Query("filter[fmcg-campaign.id]") String fmcgCampaignId,
            @Query("filter[status]") String status,
            @Query("sort") String sort,
            @Query("include") String include,
            @Query("page[number]") int pageNumber,
            @Query("page[size]") int pageSize
    );

    /**
     * Posts a keyword as a form field. submitBrandShopKeyword posts to the same path with a JSON
     * body instead.
     */
    @FormUrlEncoded
    @POST("api/v1/searched-keywords")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<SingleEntityResponse> postRecentSearch(
            @Header("Authorization") String xAccessToken,
            @Field("data[attributes[keyword]]") String keyword
    );

    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v1/searched-keywords")
    Call<MultiEntityResponse> submitBrandShopKeyword(
            @Header("Authorization") String xAccessToken,
            @Body JsonObject keywordBody
    );

    /**
     * The parameter named descending is the sort value and typeKind fills filter[kind].
     */
    @GET("api/v1/searched-keywords")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> getPopularRecentSearch(
            @Header("Authorization") String xAccessToken,
            @Query("filter[recent]") String forRecent,
            @Query("sort") String descending,
            @Query("filter[kind]") String typeKind,
            @Query("include") String include
    );

    /**
     * Sends "86" as the version header. boostWhere fills the
     * filter[boost_where.fmcg_campaign_kind] key, and every String filter is dropped when null.
     */
    @GET("api/v1/search/products")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 86"
    })
    Call<MultiEntityResponse> get_product_by_name(
            @Header("Authorization") String access_token,
            @Query("filter[shop.id]") String shopId,
            @Query("filter[keyword]") String keyword,
            @Query("filter[status]") String status,
            @Query("filter[department.id]") String departmentId,
            @Query("filter[brand.id]") String brandId,
            @Query("filter[boost_where.fmcg_campaign_kind]") String boostWhere,
            @Query("sort") String sort,
            @Query("include") String include,
            @Query("page[number]") String pageNumber,
            @Query("page[size]") String pageSize
    );

    /**
     * groupSize is an int and is always sent. All other filters are Strings and drop out when
     * null.
     */
    @GET("api/v1/search-shops")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_product_by_name_and_area_id(
            @Header("Authorization") String access_token,
            @Query("filter[shop.area.id]") String shopAreaId,
            @Query("filter[shop.status]") String shopStatus,
            @Query("filter[keyword]") String keyword,
            @Query("filter[product.status]") String productStatus,
            @Query("filter[group-size]") int groupSize,
            @Query("include") String include
    );

    /**
     * An overload of get_related_products that returns Observable and targets the search path.
     * Java tells the two apart by their different parameter lists.
     */
    @GET("api/v1/search/products")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Observable<MultiEntityResponse> get_related_products(
            @Header("Authorization") String accessToken,
            @Query("filter[search-fields]") String products,
            @Query("filter[match-criteria]") String matchCriteria,
            @Query("filter[excluded.product.id]") String excludedId,
            @Query("filter[keyword]") String keyword,
            @Query("filter[status]") String status,
            @Query("filter[shop.id]") String shopId,
            @Query("filter[aisle.id]") String aisleId,
            @Query("page[number]") int pageNumber,
            @Query("page[size]") int pageSize,
            @Query("include") String include
    );

    /**
     * The filter[id:not-eq] key excludes the product being replaced. This call sends "86" as the
     * version header.
     */
    @GET("api/v1/search/products")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 86"
    })
    Call<MultiEntityResponse> get_product_by_name_for_replacement(
            @Header("Authorization") String access_token,
            @Query("filter[shop.id]") String shopId,
            @Query("filter[keyword]") String keyword,
            @Query("filter[id:not-eq]") String id,
            @Query("filter[status]") String status,
            @Query("sort") String sort,
            @Query("include") String include,
            @Query("page[number]") String pageNumber,
            @Query("page[size]") String pageSize
    );

    /**
     * Mixes types: groupSize and pageSize are Strings that can be omitted, but pageNumber is an
     * int that is always sent.
     */
    @GET("api/v1/search/grouped-shops-and-products")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> search_shop_and_product(
            @Header("Authorization") String access_token,
            @Query("filter[keyword]") String keyword,
            @Query("filter[match-criteria]") String matchCriteria,
            @Query("filter[shop.area.id]") String shopAreaId,
            @Query("filter[shop.status]") String shopStatus,
            @Query("filter[product.status]") String productStatus,
            @Query("filter[group-size]") String groupSize,
            @Query("page[size]") String pageSize,
            @Query("page[number]") int pageNumber,
            @Query("fields[shops]") String fieldsShops,
            @Query("fields[products]") String fieldsProducts,
            @Query("include") String include
    );

    /**
     * Three int limits cap products, shops and brands separately. All three are always sent.
     */
    @GET("api/v1/search/shopwide-search-suggestions")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_search_suggestion(
            @Header("Authorization") String access_token,
            @Query("filter[keyword]") String keyword,
            @Query("filter[shop.area.id]") String shopAreaId,
            @Query("filter[shop.status]") String shopStatus,
            @Query("filter[products.limit]") int productsLimit,
            @Query("filter[shops.limit]") int shopsLimit,
            @Query("filter[brands.limit]") int brandsLimit,
            @Query("include") String include
    );

    /**
     * Filters departments by products matching a keyword and status.
     */
    @GET("api/v1/departments")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_search_departments(
            @Header("Authorization") String xAccessToken,
            @Query("filter[shop-id]") String shopId,
            @Query("filter[products.keyword]") String keyword,
            @Query("filter[products.status]") String productStatus,
            @Query("sort") String sort
    );

    /**
     * aisleId fills the department.id filter here despite its name. onSale is always sent.
     */
    @GET("api/v1/brands")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_sale_brand_filters_department_paginate(
            @Header("Authorization") String access_token,
            @Query("filter[shop.id]") String shopId,
            @Query("filter[department.id]") String aisleId,
            @Query("filter[product.keyword]") String keyword,
            @Query("filter[product.status]") String status,
            @Query("filter[product.on-sale]") boolean onSale,
            @Query("sort") String sort,
            @Query("page[number]") int pageNumber,
            @Query("page[size]") int pageSize
    );

    /**
     * Brand filter by aisle without sale or buy-x-take-y flags.
     */
    @GET("api/v1/brands")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_brand_filters_aisle_paginate(
            @Header("Authorization") String access_token,
            @Query("filter[shop.id]") String shopId,
            @Query("filter[aisle.id]") String aisleId,
            @Query("filter[product.keyword]") String keyword,
            @Query("filter[product.status]") String status,
            @Query("sort") String sort,
            @Query("page[number]") int pageNumber,
            @Query("page[size]") int pageSize
    );

    /**
     * aisleId is sent as filter[department.id].
     */
    @GET("api/v1/brands")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_brand_filters_department_paginate(
            @Header("Authorization") String access_token,
            @Query("filter[shop.id]") String shopId,
            @Query("filter[department.id]") String aisleId,
            @Query("filter[product.keyword]") String keyword,
            @Query("filter[product.status]") String status,
            @Query("sort") String sort,
            @Query("page[number]") int pageNumber,
            @Query("page[size]") int pageSize
    );

    /**
     * aisleId is sent as filter[department.id], and buyxy is always present.
     */
    @GET("api/v1/brands")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_buyxy_brand_filters_department_paginate(
            @Header("Authorization") String access_token,
            @Query("filter[shop.id]") String shopId,
            @Query("filter[department.id]") String aisleId,
            @Query("filter[product.keyword]") String keyword,
            @Query("filter[product.status]") String status,
            @Query("filter[product.buy-x-take-y]") boolean buyxy,
            @Query("sort") String sort,
            @Query("page[number]") int pageNumber,
            @Query("page[size]") int pageSize
    );

    /**
     * Reads weights through the nested products/{id}/weights path rather than the weights list
     * endpoint.
     */
    @GET("api/v1/products/{id}/weights")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_product_weights(
            @Header("Authorization") String access_token,
            @Path("id") String id
    );

    /**
     * Reads favorites nested under a user path id rather than through filters.
     */
    @GET("api/v1/users/{id}/favorites")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_favorites(
            @Header("Authorization") String accessToken,
            @Path("id") String userId
    );

    /**
     * userId fills filter[shop-id] despite its name, and int paging is always sent.
     */
    @GET("api/v1/favorites")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_favorites_all(
            @Header("Authorization") String accessToken,
            @Query("filter[shop-id]") String userId,
            @Query("filter[product.status]") String status,
            @Query("page[number]") int pageNumber,
            @Query("page[size]") int pageSize,
            @Query("sort") String sort,
            @Query("include") String include
    );

    /**
     * Adds filter[purchased] to get_favorites_all. The flag is always sent.
     */
    @GET("api/v1/favorites")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_favorites_with_filter(
            @Header("Authorization") String accessToken,
            @Query("filter[shop-id]") String userId,
            @Query("filter[product.status]") String status,
            @Query("filter[purchased]") boolean purcahsed,
            @Query("page[number]") int pageNumber,
            @Query("page[size]") int pageSize,
            @Query("sort") String sort,
            @Query("include") String include
    );

    /**
     * The argument named userId is sent as filter[product-id]. The caller can check whether the
     * returned list is empty.
     */
    @GET("api/v1/favorites")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> is_product_marked_as_favorite(
            @Header("Authorization") String accessToken,
            @Query("filter[product-id]") String userId
    );

    /**
     * Filters favorites by shop and status with an include value.
     */
    @GET("api/v1/favorites")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_favorite_products(
            @Header("Authorization") String accessToken,
            @Query("filter[shop-id]") String shopId,
            @Query("filter[status]") String status,
            @Query("include") String include
    );

    /**
     * The favorite record's id goes in the path, not the product id.
     */
    @DELETE("api/v1/favorites/{id}")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<SingleEntityResponse> remove_favorite(
            @Header("Authorization") String accessToken,
            @Path("id") String id
    );

    /**
     * The four-String overload filters by location. Java picks among the three get_cart_items
     * overloads purely by argument count: four, five or six.
     */
    @GET("api/v1/items")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_cart_items(
            @Header("Authorization") String accessToken,
            @Query("filter[location-id]") String shopId,
            @Query("filter[status]") String status,
            @Query("include") String include
    );

    /**
     * The five-String overload filters by area id and area status using separate-bracket keys.
     * product_status fills filter[status].
     */
    @GET("api/v1/items")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_cart_items(
            @Header("Authorization") String accessToken,
            @Query("filter[area][id]") String areaId,
            @Query("filter[area][status]") String status,
            @Query("filter[status]") String product_status,
            @Query("include") String include
    );

    /**
     * The six-String overload: same as the five-argument version with a sort value added.
     */
    @GET("api/v1/items")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_cart_items(
            @Header("Authorization") String accessToken,
            @Query("filter[area][id]") String areaId,
            @Query("filter[area][status]") String status,
            @Query("filter[status]") String product_status,
            @Query("include") String include,
            @Query("sort") String sort
    );

    /**
     * Fetches one cart item by path id with an include value.
     */
    @GET("api/v1/items/{id}")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<SingleEntityResponse> get_item_by_id(
            @Header("Authorization") String accessToken,
            @Path("id") String itemId,
            @Query("include") String include
    );

    /**
     * Reads cart items nested under a user path id.
     */
    @GET("api/v1/users/{id}/items")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_user_cart_items(
            @Header("Authorization") String accessToken,
            @Path("id") String userId,
            @Query("include") String include
    );

    /**
     * Reads checkouts by filter[id] even though the parameter is named jobOrderId.
     */
    @GET("api/v1/checkouts")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_checkouts(
            @Header("Authorization") String accessToken,
            @Query("filter[id]") String jobOrderId,
            @Query("include") String include
    );

    /**
     * This get_checkouts overload hits the job-orders path, not checkouts. seen is always sent.
     */
    @GET("api/v1/job-orders")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_checkouts(
            @Header("Authorization") String accessToken,
            @Query("filter[id]") String jobOrderId,
            @Query("filter[delivery-status]") String deliverStatus,
            @Query("filter[seen]") boolean seen,
            @Query("include") String include,
            @Query("sort") String sort
    );

    /**
     * Filters checkouts by payment status and area.
     */
    @GET("api/v1/checkouts")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_pending_checkouts(
            @Header("Authorization") String accessToken,
            @Query("filter[payment-status]") String paymentStatus,
            @Query("filter[area-id]") String areaId
    );

    /**
     * encoded = true makes Retrofit insert both values without percent-encoding, so the caller
     * must pass them already URL-encoded.
     */
    @GET("api/v1/checkouts")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> getTrackOrderListCheckouts(
            @Header("Authorization") String accessToken,
            @Query(encoded = true, value = "filter[related-job-orders]") String relatedJobOrders,
            @Query(encoded = true, value = "include") String include
    );

    /**
     * Filters job orders by checkout id using the separate-bracket key filter[checkout][id].
     */
    @GET("api/v1/job-orders")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_job_orders(
            @Header("Authorization") String accessToken,
            @Query("filter[checkout][id]") String checkoutId,
            @Query("filter[status]") String status,
            @Query("include") String include
    );

    /**
     * Adds filter[group-by] to the single job-order fetch, compared with
     * get_job_order_by_id_with_include.
     */
    @GET("api/v1/job-orders/{id}")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<SingleEntityResponse> get_job_order_by_id(
            @Header("Authorization") String accessToken,
            @Path("id") String id,
            @Query("filter[group-by]") String groupBy,
            @Query("include") String include
    );

    /**
     * Same path as get_job_order_by_id without the group-by filter.
     */
    @GET("api/v1/job-orders/{id}")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<SingleEntityResponse> get_job_order_by_id_with_include(
            @Header("Authorization") String accessToken,
            @Path("id") String id,
            @Query("include") String include
    );

    /**
     * jobOrderId fills filter[id] and deliveryStatus fills filter[job-order-id], despite their
     * names.
     */
    @GET("api/v1/consignments")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_consignments(
            @Header("Authorization") String accessToken,
            @Query("filter[id]") String jobOrderId,
            @Query("filter[job-order-id]") String deliveryStatus,
            @Query("filter[status]") String status,
            @Query("include") String include
    );

    /**
     * Filters grouped deliverables by job-order id with an include value.
     */
    @GET("api/v1/grouped-deliverables")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_grouped_deliverables_by_job_order_id(
            @Header("Authorization") String accessToken,
            @Query("filter[job-order.id]") String jobOrderId,
            @Query("include") String include
    );

    /**
     * Adds filter[replacements], always sent, from the boolean named status.
     */
    @GET("api/v1/grouped-deliverables")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_grouped_replacement_deliverables_by_job_order_id(
            @Header("Authorization") String accessToken,
            @Query("filter[job-order.id]") String jobOrderId,
            @Query("filter[replacements]") boolean status,
            @Query("include") String include
    );

    @GET("api/v1/rating-categories")
    Call<MultiEntityResponse> get_rating_categories(
            @Header("Authorization") String access_token,
            @Query("filter[kind]") String filterKind,
            @Query("filter[sentiment]") String sentiment
    );

    /**
     * Sends only include, so all checkouts visible to the token come back.
     */
    @GET("api/v1/checkouts")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_rating_tracking(
            @Header("Authorization") String accessToken,
            @Query("include") String include
    );

    @GET("api/v1/job-orders/{id}")
    Call<SingleEntityResponse> get_job_order_by_id_status(
            @Header("Authorization") String accessToken,
            @Path("id") String id,
            @Query("filter[delivery-status]") String deliverStatus,
            @Query("include") String include
    );

    /**
     * int paging is always sent. The request lists job orders by delivery status.
     */
    @GET("api/v1/job-orders")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_all_job_order_history(
            @Header("Authorization") String accessToken,
            @Query("filter[delivery-status]") String deliveryStatus,
            @Query("sort") String sort,
            @Query("include") String include,
            @Query("page[number]") int pageNumber,
            @Query("page[size]") int pageSize
    );

    /**
     * Same query as get_all_job_order_history against the checkouts path.
     */
    @GET("api/v1/checkouts")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_all_checkouts(
            @Header("Authorization") String accessToken,
            @Query("filter[delivery-status]") String deliveryStatus,
            @Query("sort") String sort,
            @Query("include") String include,
            @Query("page[number]") int pageNumber,
            @Query("page[size]") int pageSize
    );

    /**
     * score is a primitive int and is always sent. The rating id goes in the path and the
     * consignment id in the body.
     */
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @PUT("api/v1/consignment-ratings/{id}")
    Call<SingleEntityResponse> update_consignment_rating(
            @Header("Authorization") String access_token,
            @Path("id") String id,
            @Field("data[attributes[score]]") int score,
            @Field("data[attributes[comment]]") String comment,
            @Field("data[relationships[consignment[data[id]]]]") String dataId
    );

    /**
     * Creates a rating with score always present and three relationship ids: category, consignment
     * and user.
     */
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v1/consignment-ratings")
    Call<SingleEntityResponse> set_consignment_rating(
            @Header("Authorization") String access_token,
            @Field("data[attributes[score]]") int score,
            @Field("data[attributes[comment]]") String comment,
            @Field("data[relationships[rating-category[data[id]]]]") String dataId,
            @Field("data[relationships[consignment[data[id]]]]") String dataIdThree,
            @Field("data[relationships[user[data[id]]]]") String dataIdTwo
    );

    /**
     * rating is a primitive int and is always sent. tags is passed as one String.
     */
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v1/feedbacks")
    Call<SingleEntityResponse> post_rating(
            @Header("Authorization") String access_token,
            @Field("data[relationships[checkout][data][id]]") String dataId,
            @Field("data[attributes[rating]]") int rating,
            @Field("data[attributes[tags]]") String tags,
            @Field("data[attributes[comment]]") String comment
    );

    /**
     * Declares no Authorization parameter. The request is filtered by app and platform names.
     */
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @GET("api/v1/client-builds/current")
    Call<MultiEntityResponse> get_latest_version(
            @Query("filter[app]") String appName,
            @Query("filter[platform]") String platformName
    );

    /**
     * A DELETE that carries an include query value. The cart item id goes in the path.
     */
    @DELETE("api/v1/items/{id}")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<SingleEntityResponse> delete_product_from_cart(
            @Header("Authorization") String accessToken,
            @Path("id") String cartId,
            @Query("include") String include
    );
    // FMCG Campaign

    @DELETE("api/v1/addresses/{id}")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<SingleEntityResponse> remove_address(
            @Header("Authorization") String access_token,
            @Path("id") String id
    );

    /**
     * Links an original item and a new item through two relationship ids. include goes in the URL.
     */
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v1/item-replacements")
    Call<SingleEntityResponse> save_item_replacement_relationship(
            @Header("Authorization") String access_token,
            @Field("data[relationships[original-item[data[id]]]]") String id,
            @Field("data[relationships[new-item[data[id]]]]") String itemId,
            @Query("include") String include
    );

    /**
     * Same body as save_item_replacement_relationship, applied as a PUT to an existing replacement
     * id.
     */
    @FormUrlEncoded
    @PUT("api/v1/item-replacements/{id}")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<SingleEntityResponse> update_item_replacement_relationship(
            @Header("Authorization") String access_token,
            @Path("id") String id,
            @Field("data[relationships[original-item[data[id]]]]") String dataId,
            @Field("data[relationships[new-item[data[id]]]]") String dataIdNew,
            @Query("include") String include
    );

    /**
     * score is always sent. It updates a replacement rating by path id.
     */
    @FormUrlEncoded
    @PUT("api/v1/deliverable-replacement-ratings/{id}")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<SingleEntityResponse> update_replacement_rating(
            @Header("Authorization") String access_token,
            @Path("id") String id,
            @Field("data[attributes[score]]") int score,
            @Field("data[relationships[replacement[data[id]]]]") String replacementId,
            @Field("data[relationships[user[data[id]]]]") String userId
    );

    /**
     * Creates a replacement rating. The score is always sent.
     */
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v1/deliverable-replacement-ratings")
    Call<SingleEntityResponse> set_replacement_rating(
            @Header("Authorization") String access_token,
            @Field("data[attributes[score]]") int score,
            @Field("data[relationships[replacement[data[id]]]]") String replacementId,
            @Field("data[relationships[user[data[id]]]]") String userId
    );

    /**
     * Posts to the items path with for-replacement and count, both always sent.
     */
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v1/items")
    Call<SingleEntityResponse> save_item_replacement(
            @Header("Authorization") String access_token,
            @Field("data[attributes[count]]") int count,
            @Field("data[attributes[for-replacement]]") boolean forReplacement,
            @Field("data[relationships[product[data[id]]]]") String productId,
            @Query("include") String include
    );

    /**
     * The weighted variant of save_item_replacement. A null dataId drops the weight relationship
     * key.
     */
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v1/items")
    Call<SingleEntityResponse> save_weighted_item_replacement(
            @Header("Authorization") String access_token,
            @Field("data[attributes[count]]") int count,
            @Field("data[attributes[for-replacement]]") boolean forReplacement,
            @Field("data[relationships[product[data[id]]]]") String productId,
            @Field("data[relationships[weight[data[id]]]]") String dataId,
            @Query("include") String include
    );

    /**
     * Updates an item's note and replacement preference. count is always sent.
     */
    @FormUrlEncoded
    @PUT("api/v1/items/{id}")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<SingleEntityResponse> update_item_note_with_replacement(
            @Header("Authorization") String access_token,
            @Path("id") String id,
            @Field("data[type]") String items,
            @Field("data[attributes[count]]") int count,
            @Field("data[attributes[note-from-customer]]") String noteFromCustomer,
            @Field("data[attributes[replacement-preference]]") String replacementPreference,
            @Field("data[relationships[product[data[id]]]]") String dataId,
            @Query("include") String include
    );

    /**
     * The weighted variant of update_item_note_with_replacement. dataIdweight fills the weight
     * relationship.
     */
    @FormUrlEncoded
    @PUT("api/v1/items/{id}")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<SingleEntityResponse> update_weighted_item_note_with_replacement(
            @Header("Authorization") String access_token,
            @Path("id") String id,
            @Field("data[type]") String items,
            @Field("data[attributes[count]]") int count,
            @Field("data[attributes[note-from-customer]]") String noteFromCustomer,
            @Field("data[attributes[replacement-preference]]") String replacementPreference,
            @Field("data[relationships[product[data[id]]]]") String dataId,
            @Field("data[relationships[weight[data[id]]]]") String dataIdweight,
            @Query("include") String include
    );

    /**
     * Deletes a replacement rating by path id.
     */
    @DELETE("api/v1/deliverable-replacement-ratings/{id}")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<SingleEntityResponse> delete_replacement_rating(
            @Header("Authorization") String access_token,
            @Path("id") String id
    );

    /**
     * addressId fills data[type] and id is the path. Unlike update_existing_address, it sends no
     * post-code, latitude or longitude.
     */
    @PUT("api/v1/addresses/{id}")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @FormUrlEncoded
    Call<SingleEntityResponse> update_address(
            @Header("Authorization") String access_token,
            @Path("id") String id,
            @Field("data[type]") String addressId,
            @Field("data[attributes[address1]]") String address1,
            @Field("data[attributes[address2]]") String address2,
            @Field("data[attributes[landmark]]") String landmark,
            @Field("data[attributes[kind]]") String addressKind,
            @Field("data[attributes[label]]") String label,
            @Field("data[attributes[city]]") String city,
            @Field("data[relationships[area[data[id]]]]") String dataId,
            @Field("data[relationships[area[data[type]]]]") String dataTwoId
    );

    /**
     * Removes a consignment rating-category link by path id.
     */
    @DELETE("api/v1/consignments-rating-categories/{id}")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<SingleEntityResponse> delete_consignment_category(
            @Header("Authorization") String access_token,
            @Path("id") String id
    );

    /**
     * The three relationship ids are consignment, rating category and user, in that order.
     */
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v1/consignments-rating-categories")
    Call<SingleEntityResponse> set_consignment_category(
            @Header("Authorization") String access_token,
            @Field("data[relationships[consignment[data[id]]]]") String dataRatingId,
            @Field("data[relationships[rating-category[data[id]]]]") String dataRatingId2,
            @Field("data[relationships[user[data[id]]]]") String dataRatingId3
    );

    // Referral
    @GET("api/v1/referrals")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_referral_list(
            @Header("Authorization") String access_token,
            @Query("include") String include,
            @Query("filter[[referee-signed-up-at:not-blank]") boolean status
    );

    /**
     * Sends email and referral URL with separate-bracket keys. Call<Void> leaves only the status
     * code to inspect.
     */
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v1/referrals/email")
    Call<Void> invite_email(
            @Header("Authorization") String access_token,
            @Field("data[attributes][email]") String emailAddress,
            @Field("data[attributes][referral-url]") String referral_url
    );

    /**
     * Same customer-profiles path as get_customer_profile, with an include value.
     */
    @GET("api/v1/customer-profiles")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_customer_referral(
            @Header("Authorization") String access_token,
            @Query("include") String include
    );
    // Referral

    // Search
    @GET("api/v1/areas")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_areas(
            @Header("Authorization") String access_token
    );

    /**
     * Filters shops by id with a sort value.
     */
    @GET("api/v1/shops")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_shops_by_id(
            @Header("Authorization") String access_token,
            @Query("filter[id]") String shopId,
            @Query("sort") String sort
    );

    /**
     * Passes the typed keyword as the filter[keyword] value.
     */
    @GET("api/v1/map-suggestions")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_autocomplete_address(
            @Header("Authorization") String access_token,
            @Query("filter[keyword]") String keyword
    );

    /**
     * Adds a shop.ids form field to the validate_address path. The value is sent as a single
     * String.
     */
    @PUT("api/v1/map-suggestions/{id}/select-and-validate")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @FormUrlEncoded
    Call<SingleEntityResponse> validate_address_with_shop_filter(
            @Header("Authorization") String access_token,
            @Path("id") String id,
            @Field("data[attributes[shop.ids]]") String shopId
    );

    /**
     * Validates a saved address by path id against the shop ids in the form.
     */
    @PUT("api/v1/addresses/{id}/validate-on-checkout")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @FormUrlEncoded
    Call<SingleEntityResponse> validate_address_on_checkout(
            @Header("Authorization") String access_token,
            @Path("id") String id,
            @Field("data[attributes[shop.ids]]") String shopId
    );

    /**
     * Same path as validate_coordinate with a shop.ids field added.
     */
    @PUT("api/v1/map-coordinates/select-and-validate")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @FormUrlEncoded
    Call<SingleEntityResponse> validate_coordinate_with_shop_filter(
            @Header("Authorization") String access_token,
            @Field("data[attributes[coordinates]]") String coordinates,
            @Field("data[attributes[shop.ids]]") String shopId
    );

    /**
     * Fetches one city by path id. get_city lists cities by service name.
     */
    @GET("api/v1/cities/{id}")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<SingleEntityResponse> getCity(
            @Header("Authorization") String access_token,
            @Path("id") String id,
            @Query("include") String include
    );
    // Search

    // Table Booking
    @GET("api/v1/banners")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> getBannerByServices(
            @Header("Authorization") String access_token,
            @Query("filter[kind]") String filter,
            @Query("filter[status]") String status,
            @Query("sort") String sort
    );

    /**
     * The parameter named sort fills page[size].
     */
    @GET("api/v1/cuisines")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> getCuisines(
            @Header("Authorization") String access_token,
            @Query("page[size]") String sort
    );

    /**
     * Filters cuisines by name.
     */
    @GET("api/v1/cuisines")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> getSearchCuisines(
            @Header("Authorization") String access_token,
            @Query("filter[name]") String name
    );

    /**
     * Filters landmarks by name with a String page size.
     */
    @GET("api/v1/landmarks")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> getLandmarks(
            @Header("Authorization") String access_token,
            @Query("filter[name]") String name,
            @Query("page[size]") String pageSize
    );

    /**
     * Filters categories by table-address and restaurant operation status, paged by String.
     */
    @GET("api/v1/table-address-categories")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> getTableCategories(
            @Header("Authorization") String access_token,
            @Query("filter[table-addresses.operation-status]") String operationStatus,
            @Query("filter[table-addresses.restaurant.operation-status]") String restaurantStatus,
            @Query("page[number]") String pageNumber,
            @Query("page[size]") String pageSize,
            @Query("sort") String sort
    );

    /**
     * The parameter named categories is the include value.
     */
    @GET("api/v1/reservations")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> getTableTrackingActive(
            @Header("Authorization") String access_token,
            @Query("include") String categories,
            @Query("filter[status]") String status,
            @Query("sort") String sort
    );

    /**
     * latitude fills filter[coordinates:around] and distance fills filter[coordinates:distance].
     */
    @GET("api/v1/table-addresses")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> getNearbyRestaurant(
            @Header("Authorization") String access_token,
            @Query("filter[coordinates:around]") String latitude,
            @Query("filter[coordinates:distance]") String distance,
            @Query("filter[restaurant.operation-status]") String restaurantStatus,
            @Query("filter[operation-status]") String operationStatus,
            @Query("include") String include
    );

    /**
     * Paged variant of getNearbyRestaurant with a sort value. Page size comes before page number
     * here.
     */
    @GET("api/v1/table-addresses")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> getNearbyRestaurantList(
            @Header("Authorization") String access_token,
            @Query("page[size]") String pageSize,
            @Query("page[number]") String pageNumber,
            @Query("filter[coordinates:around]") String coordinatesAround,
            @Query("filter[coordinates:distance]") String coordinatesDistance,
            @Query("filter[restaurant.operation-status]") String restaurantOperationStatus,
            @Query("filter[operation-status]") String operationStatus,
            @Query("include") String include,
            @Query("sort") String sort
    );

    /**
     * The key matches the keyword against restaurant name or city name through the pipe-joined
     * filter path.
     */
    @GET("api/v1/table-addresses")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> getSearchTableAddress(
            @Header("Authorization") String access_token,
            @Query("page[size]") String pageSize,
            @Query("page[number]") String pageNumber,
            @Query("filter[restaurant.name|city.name]") String keyword,
            @Query("filter[restaurant.operation-status]") String restaurantStatus,
            @Query("filter[operation-status]") String operationStatus,
            @Query("include") String include
    );

    /**
     * restaurantId fills the city.id filter despite its name.
     */
    @GET("api/v1/table-addresses")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_all_table_address_by_city(
            @Header("Authorization") String access_token,
            @Query("include") String include,
            @Query("page[size]") String pageSize,
            @Query("page[number]") String pageNumber,
            @Query("filter[city.id]") String restaurantId,
            @Query("filter[restaurant.operation-status]") String restaurantStatus,
            @Query("filter[operation-status]") String operationStatus,
            @Query("sort") String sort
    );

    /**
     * Filters table addresses by landmark name.
     */
    @GET("api/v1/table-addresses")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_all_table_restaurants_by_landmark(
            @Header("Authorization") String access_token,
            @Query("include") String include,
            @Query("page[size]") String pageSize,
            @Query("page[number]") String pageNumber,
            @Query("filter[landmarks.name]") String landmarksName,
            @Query("filter[restaurant.operation-status]") String restaurantStatus,
            @Query("filter[operation-status]") String operationStatus,
            @Query("sort") String sort
    );

    /**
     * Filters table addresses by cuisine name.
     */
    @GET("api/v1/table-addresses")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> getTableAddressPerCuisines(
            @Header("Authorization") String access_token,
            @Query("page[size]") String pageSize,
            @Query("page[number]") String pageNumber,
            @Query("filter[cuisines.name]") String cuisineName,
            @Query("filter[restaurant.operation-status]") String restaurantStatus,
            @Query("filter[operation-status]") String operationStatus,
            @Query("include") String include,
            @Query("sort") String sort
    );

    /**
     * Filters table addresses by restaurant id.
     */
    @GET("api/v1/table-addresses")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> getRestaurantTableAddress(
            @Header("Authorization") String access_token,
            @Query("page[size]") String pageSize,
            @Query("page[number]") String pageNumber,
            @Query("filter[restaurant.id]") String restaurantId,
            @Query("filter[restaurant.operation-status]") String restaurantStatus,
            @Query("filter[operation-status]") String operationStatus,
            @Query("include") String include,
            @Query("sort") String sort
    );

    /**
     * Paged reservation history filtered by status.
     */
    @GET("api/v1/reservations")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> getTableTrackingHistory(
            @Header("Authorization") String access_token,
            @Query("page[size]") String pageSize,
            @Query("page[number]") String pageNumber,
            @Query("filter[status]") String status,
            @Query("include") String include,
            @Query("sort") String sort
    );

    /**
     * Same coordinate filters as getNearbyRestaurantList, with sort placed before include.
     */
    @GET("api/v1/table-addresses")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> getAllTableAddressByAround(
            @Header("Authorization") String access_token,
            @Query("page[size]") String pageSize,
            @Query("page[number]") String pageNumber,
            @Query("filter[coordinates:around]") String latitude,
            @Query("filter[coordinates:distance]") String distance,
            @Query("filter[restaurant.operation-status]") String restaurantStatus,
            @Query("filter[operation-status]") String operationStatus,
            @Query("sort") String sort,
            @Query("include") String include
    );

    /**
     * Pages with a page[count] key instead of page[number], taken from pageCount.
     */
    @GET("api/v1/restaurants")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> get_top_restaurants(
            @Header("Authorization") String access_token,
            @Query("page[size]") String pageSize,
            @Query("page[count]") String pageCount,
            @Query("filter[restaurant.operation-status]") String restaurantStatus,
            @Query("filter[operation-status]") String operationStatus,
            @Query("sort") String sort
    );

    /**
     * Filters table addresses by id with String paging.
     */
    @GET("api/v1/table-addresses")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> getTableAddresses(
            @Header("Authorization") String access_token,
            @Query("include") String include,
            @Query("filter[id]") String id,
            @Query("page[number]") String pageNumber,
            @Query("page[size]") String pageSize,
            @Query("sort") String sort
    );

    /**
     * Fetches one table address by path id with an include value.
     */
    @GET("api/v1/table-addresses/{id}")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<SingleEntityResponse> getTableAddressById(
            @Header("Authorization") String access_token,
            @Path("id") String id,
            @Query("include") String include
    );

    /**
     * Pages menu items for one table address.
     */
    @GET("api/v1/menu-items")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> getMenuItems(
            @Header("Authorization") String access_token,
            @Query("filter[table-address.id]") String tableAddressId,
            @Query("page[size]") String pageSize,
            @Query("page[number]") String pageNumber
    );

    /**
     * Sorts menu images for one table address.
     */
    @GET("api/v1/menu-images")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> getMenuImages(
            @Header("Authorization") String access_token,
            @Query("filter[table-address.id]") String tableAddressId,
            @Query("sort") String sort
    );

    /**
     * Records a searched table address through its relationship id.
     */
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v1/searched-table-addresses")
    Call<SingleEntityResponse> setRecentTableAddress(
            @Header("Authorization") String access_token,
            @Field("data[relationships[table-address[data[id]]]]") String dataId
    );

    /**
     * Lists recently searched table addresses with include and sort values.
     */
    @GET("api/v1/searched-table-addresses")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> getRecentTableAddress(
            @Header("Authorization") String access_token,
            @Query("include") String include,
            @Query("sort") String sort
    );

    /**
     * A POST with no body fields, so Retrofit sends an empty body.
     */
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v1/table-addresses/{id}/remind-me")
    Call<SingleEntityResponse> setNotificationRemindMe(
            @Header("Authorization") String access_token,
            @Path("id") String id
    );

    /**
     * Fetches one reservation by path id with an include value.
     */
    @GET("api/v1/reservations/{id}")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<SingleEntityResponse> getReservationById(
            @Header("Authorization") String access_token,
            @Path("id") String id,
            @Query("include") String include
    );

    /**
     * discount is an int used with :ne, so it is always sent and is never omitted.
     */
    @GET("api/v1/reservation-time-slots")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> getReservationTimeSlotPerTableAddress(
            @Header("Authorization") String access_token,
            @Query("filter[table-address.id]") String tableAddressId,
            @Query("filter[from:between]") String dateRange,
            @Query("sort") String sort,
            @Query("filter[discount:ne]") int discount
    );

    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v1/reservations")
    Call<SingleEntityResponse> reservation(
            @Header("Authorization") String access_token,
            @Field("data[relationships[table-address[data[id]]]]") String dataId1,
            @Field("data[attributes[number-of-seats]]") String userHasFreeDelivery,
            @Field("data[attributes[contact-number]]") String contactNumber,
            @Field("data[attributes[full-name]]") String fullName,
            @Field("data[attributes[reserved-on]]") String date,
            @Field("include") String include
    );

    /**
     * Updates the seat count from a String.
     */
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @PUT("api/v1/reservations/{id}")
    Call<SingleEntityResponse> updateReservationSeat(
            @Header("Authorization") String access_token,
            @Path("id") String id,
            @Field("data[attributes[number-of-seats]]") String size
    );

    @FormUrlEncoded
    @PUT("api/v1/tokenized-payment-cards/{id}")
    Call<SingleEntityResponse> updateCardAndBillingDetails(
            @Header("Authorization") String access_token,
            @Path("id") String id,
            @Field("data[attributes[first-name]]") String firstName,
            @Field("data[attributes[last-name]]") String lastName,
            @Field("data[attributes[billing-address.address1]]") String address1,
            @Field("data[attributes[billing-address.address2]]") String address2,
            @Field("data[attributes[billing-address.city-name]]") String city,
            @Field("data[attributes[billing-address.post-code]]") String postCode,
            @Field("data[attributes[billing-address.country-code]]") String countryName
    );
    // Table Booking

    // FAQ
    @GET("api/v1/frequently-asked-question-categories")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> getFaqTrackGeneral(
            @Header("Authorization") String access_token,
            @Query("sort") String sort,
            @Query("filter[general-faq]") boolean general
    );

    /**
     * delivery is always sent as the filter[delivery-faq] value.
     */
    @GET("api/v1/frequently-asked-question-categories")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> getFaqTrackDelivery(
            @Header("Authorization") String access_token,
            @Query("sort") String sort,
            @Query("filter[delivery-faq]") boolean delivery
    );

    /**
     * Lists questions filtered by category id.
     */
    @GET("api/v1/frequently-asked-questions")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<MultiEntityResponse> getFaqQuestions(
            @Header("Authorization") String access_token,
            @Query("sort") String sort,
            @Query("filter[frequently-asked-question-category.id]") String categoryId
    );

    /**
     * Fetches one question by path id.
     */
    @GET("api/v1/frequently-asked-questions/{id}")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<SingleEntityResponse> getLearnmoreFaqQuestions(
            @Header("Authorization") String access_token,
            @Path("id") String id
    );
    // FAQ

    // Runner
    @GET("runner-profiles/{id}")
    Call<SingleEntityResponse> get_runner_profile(
            @Header("Authorization") String access_token,
            @Path("id") String id,
            @Query("include") String include
    );

    @GET("shopper-profiles/{id}")
    Call<SingleEntityResponse> get_shopper_profile(
            @Header("Authorization") String access_token,
            @Path("id") String id,
            @Query("include") String include
    );
    // Runner

    // SNR
    @GET("api/v1/memberships/verify")
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    Call<SingleEntityResponse> is_snr_member(
            @Header("Authorization") String access_token,
            @Query("data[attributes[snr-membership-number]]") String snr_membership_number
    );
    // SNR

    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @GET("api/v1/products/{productId}")
    Observable<SingleEntityResponse> get_product_related_keywords(
            @Header("Authorization") String accessToken,
            @Path("productId") String productId,
            @Query("include") String filter
    );

    // analytics
    @FormUrlEncoded
    @Headers({
            "X-Client-Platform: Android",
            "X-Client-Version: 94"
    })
    @POST("api/v1/analytics")
    Call<SingleEntityResponse> post_analytics(
            @Header("Authorization") String access_token,
            @Field("data[attributes[type]]") String type,
            @Field("data[attributes[destinations]]") String destinations,
            @Field("data[attributes[platform]]") String platform,
            @Field("data[attributes[action]]") String action,
            @Field("data[attributes[category]]") String category,
            @Field("data[attributes[value]]") int value,
            @Field("data[attributes[label]]") String label,
            @Field("data[attributes[campaign-source]") String campaignSource,
            @Field("data[attributes[campaign-medium]") String campaignMedium
    );

}
