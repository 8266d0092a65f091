/*
 * Splash screen that decides which screen the app opens first, and hands off to it. onCreate plays
 * the logo animation, reads the first-run flag and may start AppsFlyer attribution. onResume
 * registers on the event bus and calls handleIncomingIntent, which picks one of three routes: wait
 * for AppsFlyer to resolve a promo or product link, act on an external link or notification extras
 * in handleIntentRoute, or run the normal chain checkNetworkAndStart, ensureSession or
 * verifyTokenAndRefreshUser, checkLatestVersion, then launchNextScreen. These methods share state
 * through Preferences (session tokens, selected city and area, the soft-update counter) and
 * through the isResumed and isFirstRun fields.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.job.BaseJob;
import com.sytevo.sytevo.model.AnimationType;
import com.sytevo.sytevo.model.ErrorResponseWrapper;
import com.sytevo.sytevo.model.Product;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.model.base.SingleEntityResponse;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity;
import com.sytevo.sytevo.ui.mart.activity.deliveryaddressmap.DeliveryAddressMapActivity;
import com.sytevo.sytevo.ui.mart.activity.product.ProductActivity;
import com.sytevo.sytevo.ui.mart.activity.promolandingpages.PromoLandingPageActivity;
import com.sytevo.sytevo.ui.mart.activity.store.StoreMainActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorderhistory.TrackOrderHistoryActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorderlist.TrackOrderListActivity;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.serviceselection.ServiceSelectionActivity;
import com.sytevo.sytevo.ui.table.activity.ConfirmedBookingActivity;
import com.sytevo.sytevo.ui.table.activity.RestaurantDetailsActivity;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.DateUtils;
import com.sytevo.sytevo.utils.StringUtil;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dependencies are filled in by injectComponent, and the logo view by ButterKnife in onCreate.
 * Navigation goes through the inherited launchNextPage overloads, called with true as their third
 * argument. Every network callback here ends in one of three ways: it launches a screen, it shows
 * an error, or it returns to checkNetworkAndStart.
 */
public class SplashActivity extends BaseNoRedirectionActivity {

    /**
     * Registered in onResume and unregistered in onPause, so this activity is only subscribed
     * while it is in the foreground.
     */
    @Inject public EventBus eventBus;
    /**
     * Wraps the token, profile, area and product requests, and reports results through the
     * listener interfaces passed to each call.
     */
    @Inject public ApiController apiController;
    /**
     * Returns Retrofit Call objects that are enqueued here for the version, city, location-shop
     * and shop lookups.
     */
    @Inject public ApiService apiService;

    public static String TAG = SplashActivity.class.getSimpleName();

    /**
     * Null until ButterKnife.bind runs in onCreate, so playLogoAnimation must not be called
     * earlier.
     */
    @BindView(R.id.iv_logo) public ImageView ivLogo;

    /**
     * Built lazily in showUpdateDialog and replaced in showSoftUpdateOrContinue once a skip button
     * has been added. It stays null on each new activity instance until an update is found.
     */
    public AlertDialog updateDialog;
    /**
     * Kept after the first create() so showSoftUpdateOrContinue can add a negative button and
     * build a second dialog with the same title, message and positive action.
     */
    public AlertDialog.Builder updateDialogBuilder;

    /**
     * Set once in onCreate from prefs, defaulting to true when the key is absent, so a fresh
     * install is sent to the walkthrough. Nothing in this class writes the pref.
     */
    public boolean isFirstRun;
    /**
     * True only between onResume and onPause. launchNextScreen does nothing while it is false, so
     * a network reply that arrives after the app is backgrounded does not start a screen.
     */
    public boolean isResumed;
    /**
     * Set when a Branch "open" link carries no table address; this class only writes it.
     */
    public boolean branchFallback;

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before ButterKnife.bind, because binding looks up
        // R.id.iv_logo in it.
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        // Runs after binding because it dereferences ivLogo.
        playLogoAnimation();

        isFirstRun = Preferences.getBoolean(Prefkey.is_first_run, true);

        // Set on every creation of the splash, whichever route follows.
        Preferences.setBoolean(Prefkey.update_products, true);
        Preferences.remove("TEST");

        // Removes any stored paymaya_card entry on each launch; the contains check skips the
        // remove when there is nothing stored.
        if (Preferences.contains(Prefkey.paymaya_card))
            Preferences.remove(Prefkey.paymaya_card);

        // Initialize AppsFlyer here
        Intent intent = getIntent();
        // AppsFlyer starts here unless the link has a promo-id and no deep_link_value. For
        // example, a link with only promo-id skips this call, and handleIncomingIntent starts
        // AppsFlyer in onResume instead. A link with deep_link_value passes both checks, so
        // initAppsFlyer is called here and again from onResume.
        if (intent.getData() == null
                || (intent.getData() != null && intent.getData().getQueryParameter("promo-id") == null)
                || (intent.getData() != null && intent.getData().getQueryParameter("deep_link_value") != null))
            initAppsFlyer();


        // May start a screen from a OneSignal push before onResume runs its own routing; the
        // splash is not finished by it.
        handleOneSignalPush();
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that handleIncomingIntent, called from the onResume that
        // follows, routes the new link or extras rather than the ones that first created the
        // activity.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
        // Clearing this stops launchNextScreen from navigating while paused.
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        toolbarHide();

        eventBus.register(this);
        isResumed = true;

        // Runs on every resume, not only the first, so coming back to the splash runs the whole
        // routing again.
        handleIncomingIntent();
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(SplashActivity.this);
    }


    /**
     * Ensures user has a valid session token or temporary token
     */
    public final void ensureSession() {
        // If no session token, check temporary token
        if (StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))) {
            // Three cases. With a session token set, the token is verified. With no session token
            // but a temporary token, the temporary token is verified. With neither, a new
            // temporary token is requested.
            if (StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_temporary_token))) {
                // On success, the version check and the profile fetch start together; the profile
                // result is ignored either way.
                apiController.get_temporary_token_normal(new BaseJob.ResponseResultSingleListener() {
                    @Override
                    public void onResponseSuccess(Entity entity, List<Entity> included) {
                        // The version check, not the profile request, is what goes on to navigate.
                        checkLatestVersion();

                        apiController.get_user_profile_normal(new BaseJob.ResponseResultSingleListener() {
                            @Override
                            public void onResponseFail(Object error) {
                            }

                            @Override
                            public void onResponseSuccess(Entity entity, List<Entity> included) {
                            }
                        });
                    }

                    @Override
                    public void onResponseFail(Object error) {
                        // Only the error is shown; nothing launches, so the splash stays on
                        // screen.
                        AppUtil.showError(SplashActivity.this, error);
                    }
                });
            }

            else {
                verifyTokenAndRefreshUser();
            }
        }

        else {
            verifyTokenAndRefreshUser();
        }
    }


    /**
     * Checks network and ensures session if any
     */
    public final void checkNetworkAndStart() {
        if (AppUtil.isNetworkAvailable())
            ensureSession();

        else
            launchNextScreen();
    }


    /**
     * Verify if current session token or temporary token is still valid
     */
    public final void verifyTokenAndRefreshUser() {

        apiController.verify_token_normal(new BaseJob.ResponseResultEmptyListener() {
            @Override
            public void onResponseFailObj(Object error) {
                // A failure reported as an object only shows the error and does not navigate.
                AppUtil.showError(SplashActivity.this, error);
            }

            @Override
            public void onResponseSuccess(String result, List<String> included) {
                // The profile refresh runs on its own, and its outcome has no effect on routing.
                apiController.get_user_profile_normal(new BaseJob.ResponseResultSingleListener() {
                    @Override
                    public void onResponseSuccess(Entity entity, List<Entity> included) {
                    }

                    @Override
                    public void onResponseFail(Object error) {
                    }
                });

                // Starts the version check right away, without waiting for the profile request.
                checkLatestVersion();
            }

            @Override
            public void onResponseFail(Response<Void> result) {

                ErrorResponseWrapper wrapper = new ErrorResponseWrapper(result);
                // Only a 401 from the verify call is treated as an expired or invalid token. Any
                // other code goes to the else branch, which just shows the error. For example, a
                // 500 leaves the splash showing an error with no new token.
                int tempTokenErrorCode = 401;

                // Token is expired or is invalid, temp token is created
                if (AppUtil.getMessageFromError(SplashActivity.this, wrapper).code == tempTokenErrorCode) {

                    // Session state is cleared before a fresh temporary token is requested to
                    // replace the rejected one.
                    clearSessions();
                    apiController.get_temporary_token_normal(new BaseJob.ResponseResultSingleListener() {
                        @Override
                        public void onResponseSuccess(Entity entity, List<Entity> included) {
                            // Same order as in ensureSession: the version check drives navigation
                            // and the profile request runs alongside it. Here a profile failure is
                            // also shown to the user.
                            checkLatestVersion();

                            apiController.get_user_profile_normal(new BaseJob.ResponseResultSingleListener() {
                                @Override
                                public void onResponseFail(Object error) {
                                    AppUtil.showError(SplashActivity.this, error);
                                }

                                @Override
                                public void onResponseSuccess(Entity entity, List<Entity> included) {
                                }
                            });
                        }

                        @Override
                        public void onResponseFail(Object error) {
                            AppUtil.showError(SplashActivity.this, error);
                        }
                    });
                }

                else AppUtil.showError(SplashActivity.this, result);
            }
        });
    }


    /**
     * Launches the next screen depending on conditions
     */
    public final void launchNextScreen() {
        // Without this guard, a late network callback could open a screen over whatever the user
        // moved to.
        if (isResumed) {
            if (isFirstRun)
                launchNextPage(SplashActivity.this, ViewPagerWalkThroughActivity.class, true);

            else {
                Class<?> nextClass;
                // Goes to the address map only when there are no saved addresses and no selected
                // area. For example, addresses_count 0 with no area gives
                // DeliveryAddressMapActivity, while addresses_count 2 with no area gives
                // ServiceSelectionActivity.
                nextClass = Preferences.getInt(Prefkey.addresses_count, 0) == 0
                        && StringUtil.isNullOrBlank(Preferences.getString(Prefkey.selected_area))
                                ? DeliveryAddressMapActivity.class : ServiceSelectionActivity.class;

                launchNextPage(SplashActivity.this, nextClass, true);
            }
        }
    }


    /**
     * Checks version for updates
     */
    public final void checkLatestVersion() {

        // The two string arguments select the version record for this app and platform.
        apiService.get_latest_version("customer-facing", "android").enqueue(new Callback<MultiEntityResponse>() {

            @Override
            public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null) {

                        // Only the first entity of the response is looked at.
                        List<Entity> versions = Arrays.asList(response.body().data);

                        if (!versions.isEmpty()) {

                            // server version newer than this build
                            if (Integer.parseInt(versions.get(0).attributes.version)
                                    > 241) {
                                // The server's version string is parsed as an int and compared
                                // with the constant 241. A value of "245" opens the update dialog,
                                // soft when update_kind equals "soft". A value of "241" or lower
                                // continues startup.
                                runShowUpdateDialog(versions.get(0).attributes.update_kind.equals("soft"));
                            }
                            else {
                                // Resets the soft-update counter, so the next newer version starts
                                // counting again from the first startup.
                                Preferences.remove(Prefkey.apply_soft_update_startup_count);
                                launchNextScreen();
                            }
                        }
                        else launchNextScreen();
                    }
                    else launchNextScreen();

                } else {
                    // Every non-update outcome still launches a screen, so a failed version check
                    // does not hold the user on the splash.
                    launchNextScreen();
                }
            }

            @Override
            public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable t) {
                launchNextScreen();
            }
        });
    }


    /**
     * Handles intent route that doesn't need further processing
     * @param intent incoming intent
     * @return if external route was the trigger point
     */
    public final boolean handleIntentRoute(Intent intent) {

        // Returns true when this intent was taken over as an external link or a recognised
        // notification. The caller then skips the normal startup chain.
        Uri uri = intent.getData();
        Bundle extras = intent.getExtras();
        String session;
        String shopId;

        // External routes
        if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_VIEW) && uri != null) {

            String uriHost = uri.getHost();

            // Uses the session token when set, otherwise the temporary token. It is sent as "Token
            // <value>" in every request below.
            session = Preferences.getString(
                    StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))
                            ? Prefkey.session_temporary_token : Prefkey.session_token
            );

            // Each host value has its own route; any host not listed clears the location and
            // restarts normal startup.
            switch (uriHost) {
                case "shops":
                    String citiesCityId;
                    String citiesAreaId;
                    String citiesShopId = uri.getQueryParameter("shop-id");

                    // Stored city and area are read back from prefs. When both parse to non-null
                    // entities, their ids take priority over the city-id and area-id in the link.
                    Entity cityHolder = new Gson().fromJson(
                            Preferences.getString(Prefkey.selected_city),
                            Entity.class
                    );

                    Entity areaHolder = new Gson().fromJson(
                            Preferences.getString(Prefkey.selected_area),
                            Entity.class
                    );

                    if (cityHolder != null && areaHolder != null) {
                        citiesCityId = cityHolder.id;
                        citiesAreaId = areaHolder.id;
                    }
                    else {
                        citiesCityId = uri.getQueryParameter("city-id");
                        citiesAreaId = uri.getQueryParameter("area-id");
                    }

                    // Fetches the city with its areas included, so the area id can be checked
                    // against the city's own areas.
                    apiService.getCity(String.format("Token %s", session)
                            , citiesCityId
                            , "areas")
                            .enqueue(new Callback<SingleEntityResponse>() {
                                @Override
                                public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                                    if (response.isSuccessful()) {
                                        Entity cityHolder = response.body().data;

                                        if (cityHolder != null) {
                                            List<Entity> areas = new ArrayList<>(Arrays.asList(response.body().included));
                                            // Looks up the target area among the included areas. A
                                            // null result means the area does not belong to that
                                            // city.
                                            Entity areaHolder = AppUtil.getEntity(citiesAreaId, areas);

                                            if (areaHolder != null) {
                                                // City and area are stored as their toString form,
                                                // which later code in this class reads back with
                                                // Gson.fromJson.
                                                Preferences.setString(Prefkey.selected_city, cityHolder.toString());
                                                Preferences.setString(Prefkey.selected_area, areaHolder.toString());

                                                apiController.update_user_area_normal();

                                                // With the location saved, asks which shop serves
                                                // that area for the link's shop-id.
                                                apiService.get_location_shop(
                                                        String.format("Token %s", session),
                                                        citiesAreaId,
                                                        citiesShopId,
                                                        "shop").enqueue(new Callback<MultiEntityResponse>() {
                                                    @Override
                                                    public void onResponse(@NonNull Call<MultiEntityResponse> call, @NonNull Response<MultiEntityResponse> response) {
                                                        if (response.isSuccessful()) {
                                                            List<Entity> shopHolder = new ArrayList<>(Arrays.asList(response.body().data));

                                                            if (shopHolder.size() > 0) {
                                                                // A shop marked coming_soon is not opened.
                                                                if (!StringUtil.isEqual(shopHolder.get(0).attributes.status, "coming_soon")) {

                                                                    Entity shopIncluded = response.body().included != null
                                                                            ? response.body().included[0]
                                                                            : null;

                                                                    // The first included entity is the store that gets
                                                                    // opened, and it must not be disabled.
                                                                    if (shopIncluded != null && !shopIncluded.attributes.status.equals("disabled")) {

                                                                        Bundle bundle = new Bundle();
                                                                        bundle.putString("selected_store", shopIncluded.toString());
                                                                        bundle.putBoolean("from_notification", true);
                                                                        // The parent activity name tells the store screen
                                                                        // where its up navigation leads.
                                                                        bundle.putString("parent_activity", StoreSelectionActivity.class.getName());

                                                                        launchNextPage(SplashActivity.this, StoreMainActivity.class, true, bundle, AnimationType.SLIDE_DOWN);
                                                                    }
                                                                    else {
                                                                        // Each failure path in this route drops the saved
                                                                        // city and area before restarting normal startup, so
                                                                        // the user is asked for a location again.
                                                                        Preferences.remove(Prefkey.selected_city);
                                                                        Preferences.remove(Prefkey.selected_area);

                                                                        checkNetworkAndStart();
                                                                    }
                                                                }
                                                                else {
                                                                    Preferences.remove(Prefkey.selected_city);
                                                                    Preferences.remove(Prefkey.selected_area);

                                                                    checkNetworkAndStart();
                                                                }
                                                            }
                                                            else {
                                                                Preferences.remove(Prefkey.selected_city);
                                                                Preferences.remove(Prefkey.selected_area);

                                                                checkNetworkAndStart();
                                                            }
                                                        } else {
                                                            Preferences.remove(Prefkey.selected_city);
                                                            Preferences.remove(Prefkey.selected_area);

                                                            checkNetworkAndStart();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(@NonNull Call<MultiEntityResponse> call, @NonNull Throwable t) {
                                                        Preferences.remove(Prefkey.selected_city);
                                                        Preferences.remove(Prefkey.selected_area);

                                                        checkNetworkAndStart();
                                                    }
                                                });
                                            }
                                            else {
                                                Preferences.remove(Prefkey.selected_city);
                                                Preferences.remove(Prefkey.selected_area);

                                                checkNetworkAndStart();
                                            }
                                        }

                                    } else {
                                        Preferences.remove(Prefkey.selected_city);
                                        Preferences.remove(Prefkey.selected_area);

                                        checkNetworkAndStart();
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable t) {
                                    Preferences.remove(Prefkey.selected_city);
                                    Preferences.remove(Prefkey.selected_area);

                                    checkNetworkAndStart();
                                }
                            });

                    break;
                case "areas":
                    // Unlike "shops", this route uses only the ids in the link and ignores any
                    // stored city and area.
                    String citiesCityId1 = uri.getQueryParameter("city-id");
                    String citiesAreaId1 = uri.getQueryParameter("area-id");

                    apiService.getCity(String.format("Token %s", session)
                            , citiesCityId1
                            , "areas")
                            .enqueue(new Callback<SingleEntityResponse>() {
                                @Override
                                public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {
                                    if (response.isSuccessful()) {
                                        Entity cityHolder = response.body().data;

                                        if (cityHolder != null) {
                                            List<Entity> areas = new ArrayList<>(Arrays.asList(response.body().included));
                                            Entity areaHolder = AppUtil.getEntity(citiesAreaId1, areas);

                                            if (areaHolder != null) {
                                                Preferences.setString(Prefkey.selected_city, cityHolder.toString());
                                                Preferences.setString(Prefkey.selected_area, areaHolder.toString());

                                                // Calls update_user_area rather than the _normal
                                                // variant used in the shops route.
                                                apiController.update_user_area();

                                                // Opens the services screen for the newly selected
                                                // area.
                                                launchNextPage(SplashActivity.this, StoreServicesSelectionActivity.class, true);
                                            }

                                            else {
                                                Preferences.remove(Prefkey.selected_city);
                                                Preferences.remove(Prefkey.selected_area);

                                                checkNetworkAndStart();
                                            }
                                        }

                                    } else {
                                        Preferences.remove(Prefkey.selected_city);
                                        Preferences.remove(Prefkey.selected_area);

                                        checkNetworkAndStart();
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable t) {
                                    Preferences.remove(Prefkey.selected_city);
                                    Preferences.remove(Prefkey.selected_area);

                                    checkNetworkAndStart();
                                }
                            });
                    break;

                case "open":
                    // Branch resolves the link from the current intent's data. Only a
                    // tableAddressID parameter leads to the restaurant screen.
                    Branch.getInstance().initSession(new Branch.BranchReferralInitListener() {
                        @Override
                        public void onInitFinished(JSONObject referringParams, BranchError error) {

                            if (error == null) {

                                // An empty string stands for a missing parameter, which the check
                                // below relies on.
                                String tableAddressId = referringParams.optString("tableAddressID", "");

                                if (!tableAddressId.equals("")) {

                                    Intent restaurantDetailsIntent = new Intent(SplashActivity.this, RestaurantDetailsActivity.class);
                                    restaurantDetailsIntent.putExtra("from", "notification");
                                    restaurantDetailsIntent.putExtra("table-address-id", tableAddressId);
                                    startActivity(restaurantDetailsIntent);

                                    // Finishing keeps the splash off the back stack once the
                                    // restaurant screen is open.
                                    finish();
                                }
                                else {
                                    // Without a table address, only users who have run the app
                                    // before move on to the service screen; on a first run nothing
                                    // is launched from here.
                                    branchFallback = true;
                                    if (!isFirstRun)
                                        launchNextPage(SplashActivity.this, ServiceSelectionActivity.class, true);
                                }

                            }
                        }
                    }, getIntent().getData(), this);
                    break;

                // Facebook ads direct routes
                case "facebookads":

                    shopId = uri.getQueryParameter("shop-id");
                    // Whether sis-id is present decides which request branch runs. The two
                    // branches differ only in the extra sis_id bundle entry.
                    String facebookAdsSisId = uri.getQueryParameter("sis-id");

                    if (facebookAdsSisId != null) {
                        apiService.get_shop(String.format("Token %s", session),
                                shopId,
                                "shop").enqueue(new Callback<SingleEntityResponse>() {
                            @Override
                            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {

                                if (response.isSuccessful()) {

                                    Entity shop = response.body().data != null
                                            ? response.body().data
                                            : null;

                                    // The "{}" default makes Gson return an entity with a null id
                                    // instead of null, so selectedArea.id can be read even when no
                                    // area is stored.
                                    Entity selectedArea = new Gson().fromJson(
                                            Preferences.getString(Prefkey.selected_area, "{}"),
                                            Entity.class
                                    );

                                    // Looks for the stored area among the shop's areas. A match
                                    // opens the store and breaks out; reaching the last index with
                                    // no match falls back to launchNextScreen. For example, with
                                    // areas A and B and selected C, the check at index 1 fails and
                                    // launchNextScreen runs.
                                    for (int i = 0; i < shop.relationships.areas.data.length; i++) {
                                        if (shop.relationships.areas.data[i].id.equals(selectedArea.id)) {

                                            Bundle bundle = new Bundle();
                                            bundle.putString("selected_store", shop.toString());
                                            bundle.putString("sis_id", facebookAdsSisId);
                                            bundle.putBoolean("from_notification", true);
                                            bundle.putString("parent_activity", StoreSelectionActivity.class.getName());
                                            launchNextPage(SplashActivity.this, StoreMainActivity.class, true, bundle, AnimationType.SLIDE_DOWN);

                                            break;
                                        }

                                        else if (i == shop.relationships.areas.data.length - 1) {
                                            launchNextScreen();
                                        }
                                    }
                                } else {
                                    launchNextScreen();
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable t) {
                                launchNextScreen();
                            }
                        });
                    }

                    else {
                        apiService.get_shop(String.format("Token %s", session),
                                shopId,
                                "shop").enqueue(new Callback<SingleEntityResponse>() {
                            @Override
                            public void onResponse(@NonNull Call<SingleEntityResponse> call, @NonNull Response<SingleEntityResponse> response) {

                                if (response.isSuccessful()) {

                                    Entity shop = response.body().data != null
                                            ? response.body().data
                                            : null;

                                    Entity selectedArea = new Gson().fromJson(
                                            Preferences.getString(Prefkey.selected_area, "{}"),
                                            Entity.class
                                    );

                                    // Same matching as in the sis-id branch, without the sis_id
                                    // extra.
                                    for (int i = 0; i < shop.relationships.areas.data.length; i++) {
                                        if (shop.relationships.areas.data[i].id.equals(selectedArea.id)) {

                                            Bundle bundle = new Bundle();
                                            bundle.putString("selected_store", shop.toString());
                                            bundle.putBoolean("from_notification", true);
                                            bundle.putString("parent_activity", StoreSelectionActivity.class.getName());
                                            launchNextPage(SplashActivity.this, StoreMainActivity.class, true, bundle, AnimationType.SLIDE_DOWN);

                                            break;
                                        }

                                        else if (i == shop.relationships.areas.data.length - 1) {
                                            launchNextScreen();
                                        }
                                    }
                                } else {
                                    launchNextScreen();
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<SingleEntityResponse> call, @NonNull Throwable t) {
                                launchNextScreen();
                            }
                        });
                    }

                    break;

                default:
                    // An unknown host is still treated as handled. The location is cleared and
                    // normal startup runs, and true is returned.
                    Preferences.remove(Prefkey.selected_city);
                    Preferences.remove(Prefkey.selected_area);

                    checkNetworkAndStart();
                    break;
            }

            // Returned at once, while the requests above are still running, so
            // handleIncomingIntent does not also start checkNetworkAndStart.
            return true;
        }

        else if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_MAIN) && extras != null) {

            // The extras are checked in a fixed order, so a notification carrying both
            // job-order-id and reservation-id opens order tracking.
            if (extras.containsKey("job-order-id")) {
                // The marker is added to the incoming bundle before it is copied, so the target
                // screen can tell it was opened from a notification. The splash itself is not
                // finished here.
                extras.putString("from", "notification");

                Intent trackOrderIntent = new Intent(SplashActivity.this, TrackOrderListActivity.class);
                trackOrderIntent.putExtras(extras);
                startActivity(trackOrderIntent);

                return true;
            }

            else if (extras.containsKey("reservation-id")) {
                extras.putString("from", "notification");

                Intent confirmedIntent = new Intent(SplashActivity.this, ConfirmedBookingActivity.class);
                confirmedIntent.putExtras(extras);
                startActivity(confirmedIntent);

                return true;
            }

            else if (extras.containsKey("table-address-id")) {
                extras.putString("from", "notification");

                Intent restaurantDetailsIntent = new Intent(SplashActivity.this, RestaurantDetailsActivity.class);
                restaurantDetailsIntent.putExtras(extras);
                startActivity(restaurantDetailsIntent);

                return true;
            }

            else if (extras.containsKey("event-name")) {
                // Only rating notifications are handled among event-name pushes. Any other event
                // name falls through to return false.
                if (extras.getString("event-name").contentEquals("rating-notification")) {
                    String stringJobOrderIds = extras.getString("job-order-ids");

                    // A comma means several orders, which opens the history list. Otherwise the
                    // first and last characters are removed to get the single id, so "[42]"
                    // becomes "42".
                    if (stringJobOrderIds.contains(",")) {
                        launchNextPage(SplashActivity.this, TrackOrderHistoryActivity.class, true);
                    } else {
                        String jobOrderId = stringJobOrderIds.substring(1, stringJobOrderIds.length() - 1);
                        Bundle bundle = new Bundle();
                        bundle.putString("JOB_ORDER_ID", jobOrderId);
                        launchNextPage(SplashActivity.this, TrackOrderHistoryActivity.class, true, bundle);
                    }

                    return true;
                }
            }
        }

        // False sends the caller into checkNetworkAndStart.
        return false;
    }


    /**
     * Handles push notification from onesignal
     */
    public final void handleOneSignalPush() {
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("ONE_SIGNAL_URL")) {
            String url = getIntent().getExtras().getString("ONE_SIGNAL_URL");

            // The "{}" default keeps areaEntity non-null when no area is stored.
            Entity areaEntity = new Gson().fromJson(
                    Preferences.getString(Prefkey.selected_area, "{}"),
                    Entity.class
            );

            // A push with a stored area goes to the services screen, and one without goes to the
            // address map; the URL is passed on either way.
            Intent intent = areaEntity.id != null ? new Intent(this, StoreServicesSelectionActivity.class)
                    : new Intent(this, DeliveryAddressMapActivity.class);

            intent.putExtra("ONE_SIGNAL_URL", url);
            startActivity(intent);

        }

    }

    public final void playLogoAnimation() {
        Animation slide = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        // Resetting the animation and clearing the view's current one makes a repeated call start
        // the slide from the beginning.
        slide.reset();
        ivLogo.clearAnimation();
        ivLogo.startAnimation(slide);
    }

    public final void initAppsFlyer() {

        //Push Notifications data sent for validation
        AppsFlyerLib.getInstance().sendPushNotificationData(this);

        // Two callbacks store attribution data. Conversion data is kept only for non-organic first
        // launches. App-open attribution stores whatever the link carries and then routes through
        // handleDeepLink.
        AppsFlyerLib.getInstance().registerConversionListener(this, new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {

                Gson gson = new Gson();
                // Gson.toJson on a map value gives a quoted string, such as "\"abc\"" for abc, and
                // the literal "null" when the key is missing. That is why the checks below compare
                // with "null" and strip quotes before storing.
                String clickId = gson.toJson(conversionData.get("clickid"));
                String sskey = gson.toJson(conversionData.get("optimise-sskey"));
                String aid = gson.toJson(conversionData.get("optimise-aid"));
                String uid = gson.toJson(conversionData.get("optimise-uid"));
                String uid2 = gson.toJson(conversionData.get("optimise-uid2"));
                // Quotes are stripped at once so the value can be compared with "Non-organic"
                // below.
                String status = gson.toJson(conversionData.get("af_status")).replace("\"", "");
                String isFirstLaunch = gson.toJson(conversionData.get("is_first_launch"));
                String utmSource = gson.toJson(conversionData.get("utm_source"));
                String utmMedium = gson.toJson(conversionData.get("utm_medium"));

                if (!StringUtil.isNullOrBlank(clickId) && !clickId.equals("null")) {
                    Preferences.setString(Prefkey.click_id, clickId.replace("\"", ""));
                }

                if (!StringUtil.isNullOrBlank(utmSource) && !utmSource.equals("null")) {
                    Preferences.setString(Prefkey.utm_source, utmSource.replace("\"", ""));
                }

                if (!StringUtil.isNullOrBlank(utmMedium) && !utmMedium.equals("null")) {
                    Preferences.setString(Prefkey.utm_medium, utmMedium.replace("\"", ""));
                }

                // A boolean true in the data serialises to "true", which the case-insensitive
                // check matches.
                if (status.equals("Non-organic") && isFirstLaunch.equalsIgnoreCase("true")) {
                    String currentDate = AppUtil.currentDate();
                    // The current date is converted to epoch milliseconds and stored as text
                    // alongside the sskey.
                    long dateInMillis = DateUtils.parseISODate(currentDate);
                    //save the created_at value for sskey in the prefs
                    String dateInString = String.valueOf(dateInMillis); // convert to string

                    if (!StringUtil.isNullOrBlank(sskey) && !sskey.equals("null")) {
                        Preferences.setString(Prefkey.optimise_sskey, sskey.replace("\"", ""));
                    }
                    // The uid values are stored only when an aid is present, and a blank uid is
                    // stored as an empty string.
                    if (!StringUtil.isNullOrBlank(aid) && !aid.equals("null")) {

                        Preferences.setString(Prefkey.optimise_aid, aid.replace("\"", ""));

                        if (StringUtil.isNullOrBlank(uid)) {
                            Preferences.setString(Prefkey.optimise_uid, "");
                        } else {
                            Preferences.setString(Prefkey.optimise_uid, uid.replace("\"", ""));
                        }

                        if (StringUtil.isNullOrBlank(uid2)) {
                            Preferences.setString(Prefkey.optimise_uid2, "");
                        } else {
                            Preferences.setString(Prefkey.optimise_uid2, uid2.replace("\"", ""));
                        }
                    }
                    if (!StringUtil.isNullOrBlank(dateInString)) {
                        Preferences.setString(Prefkey.optimise_sskey_created_at, dateInString); // save the date of created at sskey
                    }
                }
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
                StringBuilder sb = new StringBuilder("Attribution Data: \n");
                for (String key : conversionData.keySet()) {
                    sb.append(conversionData.get(key)).append("\n");
                }

                String currentDate = AppUtil.currentDate();
                long dateInMillis = DateUtils.parseISODate(currentDate);


                // HTML escaping is turned off so characters such as '=' and '&' in the link are
                // not written as unicode escapes, which would stop its query parameters from being
                // read.
                Gson gson = new GsonBuilder()
                        .excludeFieldsWithModifiers(Modifier.TRANSIENT)
                        .disableHtmlEscaping()
                        .create();

                String link = gson.toJson(conversionData.get("link"));

                Uri uri = Uri.parse(link);

                // These values come from the link's query string, not from JSON, so the "null"
                // text case from conversion data cannot come up for them.
                String clickId = uri.getQueryParameter("clickid");
                String sskey = uri.getQueryParameter("optimise-sskey");
                String aid = uri.getQueryParameter("optimise-aid");
                String uid = uri.getQueryParameter("optimise-uid");
                String uid2 = uri.getQueryParameter("optimise-uid2");
                String utmSource = uri.getQueryParameter("utm_source");
                String utmMedium = uri.getQueryParameter("utm_medium");

                if (!StringUtil.isNullOrBlank(clickId)) {
                    Preferences.setString(Prefkey.click_id, clickId.replace("\"", ""));
                }

                if (!StringUtil.isNullOrBlank(utmSource) && !utmSource.equals("null")) {
                    Preferences.setString(Prefkey.utm_source, utmSource.replace("\"", ""));
                }

                if (!StringUtil.isNullOrBlank(utmMedium) && !utmMedium.equals("null")) {
                    Preferences.setString(Prefkey.utm_medium, utmMedium.replace("\"", ""));
                }

                if (!StringUtil.isNullOrBlank(sskey)) {
                    Preferences.setString(Prefkey.optimise_sskey, sskey.replace("\"", ""));
                }

                if (!StringUtil.isNullOrBlank(aid)) {

                    Preferences.setString(Prefkey.optimise_aid, aid.replace("\"", ""));

                    if (StringUtil.isNullOrBlank(uid)) {
                        Preferences.setString(Prefkey.optimise_uid, "");
                    } else {
                        Preferences.setString(Prefkey.optimise_uid, uid.replace("\"", ""));
                    }

                    if (StringUtil.isNullOrBlank(uid2)) {
                        Preferences.setString(Prefkey.optimise_uid2, "");
                    } else {
                        Preferences.setString(Prefkey.optimise_uid2, uid2.replace("\"", ""));
                    }
                }

                // Runs after the attribution values are saved, so the screen it opens can read
                // them from prefs.
                handleDeepLink(conversionData);
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
            }
        });
    }

    public final void handleDeepLink(Map<String, String> conversionData) {

        Uri parse = Uri.parse(AppUtil.getValueFromMapKey("link", conversionData));

        String promoID = parse.getQueryParameter("promo-id");
        String productId = parse.getQueryParameter("deep_link_value");
        // An empty string stands for a missing area id, so openProductScreen can compare it
        // without a null check.
        String deepLinkAreaId = parse.getQueryParameter("deep_link_area_id") != null ? parse.getQueryParameter("deep_link_area_id") : "";

        if (!StringUtil.isNullOrBlank(promoID)) {
            // The promo id passed on is read from the map's own "promo-id" key, not from the
            // parsed link.
            openPromoPage(AppUtil.getValueFromMapKey("promo-id", conversionData));
        }

        // Promo and product links are handled independently, so a link carrying both starts both
        // screens.
        if (!StringUtil.isNullOrBlank(productId)) {

            Preferences.setBoolean(Prefkey.is_product_deep_linking, true);

            int i = productId.lastIndexOf("/");
            // Keeps only the text after the last slash, so "products/123" gives "123". With no
            // slash, lastIndexOf returns -1 and the whole string is kept.
            String reverse = productId.substring(i + 1); // parse the product id only

            getProductDetailsById(reverse, deepLinkAreaId);
        }
    }

    /**
     * Fetches the product and wraps the returned entity in a Product for openProductScreen. On
     * failure the error is shown and the user is sent to the service selection screen.
     */
    public void getProductDetailsById(String id, String areaId) {

        apiController.get_product_by_id(id, new CallbackListener.SingleEntityListener() {

            @Override
            public void onSuccess(Object result, List<Object> included) {
                Entity productResponseReturned = (Entity) result;
                Product p = new Product();
                p.entity = productResponseReturned;
                openProductScreen(p, areaId);
            }

            @Override
            public void onFailed(Object error) {
                AppUtil.showError(SplashActivity.this, error);
                launchNextPage(SplashActivity.this, ServiceSelectionActivity.class, true);
            }
        });

    }

    public final void openProductScreen(Product selectedProduct, String deepLinkAreaId) {

        Bundle bundle1 = new Bundle();

        bundle1.putString("selected_product", selectedProduct.toString());

        Entity selectedAreaResponse = new Gson().fromJson(Preferences.getString(Prefkey.selected_area, "{}"), Entity.class);

        //if selectedArea is null open selectArea screen
        String selectedArea = selectedAreaResponse.id == null ? "" : selectedAreaResponse.id;
        bundle1.putString("deep_link_area_id", deepLinkAreaId);

        // The link's area is compared with the stored one. For example, a link area of "7" opens
        // ProductActivity when the stored area is "7", DeliveryAddressMapActivity when no area is
        // stored, and StoreServicesSelectionActivity when the stored area is "3".
        Class<?> nextClass = deepLinkAreaId.equals(selectedArea) ? ProductActivity.class : selectedArea.equals("") ? DeliveryAddressMapActivity.class : StoreServicesSelectionActivity.class;
        launchNextPage(this, nextClass, true, bundle1, AnimationType.SLIDE_DOWN);

    }

    public final void openPromoPage(String promoId) {

        // A blank promo id opens nothing.
        if (!StringUtil.isNullOrBlank(promoId)) {
            Bundle bundle = new Bundle();
            bundle.putString("promo_landing_page_id", promoId);
            bundle.putBoolean("open_main_page", true);
            launchNextPage(this, PromoLandingPageActivity.class, true, bundle, AnimationType.SLIDE_DOWN);
        }

    }

    public final void handleIncomingIntent() {

        Intent intent = getIntent();
        // Because && binds before ||, this reads as a link with promo-id or a link with
        // deep_link_value. Such links skip handleIntentRoute, and the screen is opened by
        // AppsFlyer's onAppOpenAttribution through handleDeepLink.
        if (intent.getData() != null
            && intent.getData().getQueryParameter("promo-id") != null
            || (intent.getData() != null && intent.getData().getQueryParameter("deep_link_value") != null)) {
            initAppsFlyer();
        }

        else {
            // Notification and deep link routes
            if (!handleIntentRoute(intent)) {
                // Neither a link route nor a notification route took the intent, so the session
                // and version chain runs.
                checkNetworkAndStart();
            }
        }
    }

    private void showUpdateDialog(boolean isSoftUpdate) {

        // The dialog is reached from an asynchronous network reply, so the activity may already be
        // destroyed by the time this runs.
        if (!isDestroyed()) {

            // Built once per activity instance, with only the positive button. Not cancelable, so
            // it can only be left by going to the store.
            if (updateDialog == null) {

                updateDialogBuilder = new AlertDialog.Builder(this);
                updateDialog = updateDialogBuilder
                        .setTitle(getString(R.string.force_update_title))
                        .setMessage(getString(R.string.force_update_message))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.force_update_positive), ((dialogInterface, i) -> {

                            dialogInterface.dismiss();
                            // Picks the Huawei app market scheme when HMS is available, and the
                            // Play market scheme otherwise.
                            boolean isHmsAvailable = AppUtil.isHmsAvailable(this);
                            boolean isStoreInstalled = false;

                            if (isHmsAvailable) {
                                String appPackage = getPackageName();
                                Intent appMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("appmarket://details?id=" + appPackage));
                                PackageManager pm = getPackageManager();
                                // Lists the activities that can open the appmarket link. Only one
                                // from the named store package is started, with flags that bring
                                // it up as its own task.
                                List<ResolveInfo> allPkg = pm.queryIntentActivities(appMarket, 0);

                                for (ResolveInfo resolveInfo : allPkg) {
                                    if (resolveInfo.activityInfo.applicationInfo.packageName.equals("com.huawei.appmarket")) {
                                        ComponentName myapp = new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name);
                                        appMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        appMarket.setComponent(myapp);
                                        startActivity(appMarket);
                                        isStoreInstalled = true;
                                        break;
                                    }
                                }

                                // If no matching store activity was found, a fixed web URL for the
                                // store page is opened instead.
                                if (!isStoreInstalled) {
                                    String appStoreUrl = "https://appgallery.cloud.huawei.com/marketshare/app/YOUR_APP_ID";
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appStoreUrl)));
                                }

                            } else {

                                String myAppPackage = getPackageName();
                                Intent myAppMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + myAppPackage));
                                PackageManager manager = getPackageManager();
                                // Same lookup for market links, matched against the Play store
                                // package.
                                List<ResolveInfo> pkgList = manager.queryIntentActivities(myAppMarket, 0);

                                for (ResolveInfo resolveInfo : pkgList) {
                                    if (resolveInfo.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                                        ComponentName actualapp = new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name);
                                        myAppMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        myAppMarket.setComponent(actualapp);
                                        startActivity(myAppMarket);
                                        isStoreInstalled = true;
                                        break;
                                    }
                                }

                                if (!isStoreInstalled) {
                                    String appPackage = getPackageName();
                                    // The browser fallback builds the Play listing URL from this
                                    // app's package name.
                                    String appStoreUrl = "https://play.google.com/store/apps/details?id=" + appPackage;
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appStoreUrl)));
                                }
                            }

                        })).create();
            }

            // Stops a second version reply from showing the same dialog twice.
            if (updateDialog.isShowing()) {
                return;
            }


            // For a soft update, a stored counter means this is a later startup and the counter is
            // incremented; with no counter it is set to 1 and the dialog is shown. A hard update
            // shows the dialog with no skip button and never continues startup.
            if (isSoftUpdate) {

                if (Preferences.contains(Prefkey.apply_soft_update_startup_count)) {
                    showSoftUpdateOrContinue(false);

                } else {
                    Preferences.setInt(Prefkey.apply_soft_update_startup_count, 1);
                    showSoftUpdateOrContinue(true);
                }

            } else {
                updateDialog.show();
            }

        }

    }

    public final void runShowUpdateDialog(boolean isSoftUpdate) {
        runOnUiThread(() -> showUpdateDialog(isSoftUpdate));
    }

    /**
     * Decides on each startup whether to nag about a soft update. Traced: the first startup sets
     * the counter to 1 and shows Skip. Startups 2, 4 and 6 to 9 continue without a dialog, 3 and 5
     * show Skip, and from 10 on the dialog appears without Skip.
     */
    public final void showSoftUpdateOrContinue(boolean isFirstInit) {

        Prefkey prefkey = Prefkey.apply_soft_update_startup_count;
        // Stays -1 when no counter is stored, which leads to the else branch and continues
        // startup.
        int startupCount = -1;

        if (Preferences.contains(prefkey)) {

            if (!isFirstInit) {
                // Only increments on later startups; the first call keeps the 1 that
                // showUpdateDialog just wrote.
                startupCount = Preferences.getInt(prefkey, 1);
                Preferences.setInt(prefkey, startupCount + 1);
            }

            startupCount = Preferences.getInt(prefkey, 1);
        }

        if (startupCount == 1 || startupCount == 3 || startupCount == 5) {

            // Adding the button to the kept builder and creating a new dialog gives the plain
            // dialog a Skip option. The new dialog is kept in updateDialog, so the isShowing check
            // sees it.
            updateDialogBuilder.setNegativeButton(getString(R.string.force_update_negative), ((dialogInterface, i1) -> {
                onSkipUpdate(dialogInterface, i1);
            }));

            updateDialog = updateDialogBuilder.create();
            updateDialog.show();

        } else if (startupCount >= 10) {
            // From the tenth startup on, the dialog built in showUpdateDialog, which has no
            // negative button, is shown, so the user can only update.
            updateDialog.show();

        } else {
            launchNextScreen();
        }
    }

    private void onSkipUpdate(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Skipping continues the normal launch, which isResumed still gates.
        launchNextScreen();
    }
}
