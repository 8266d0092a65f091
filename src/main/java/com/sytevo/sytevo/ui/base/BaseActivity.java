/*
 * Base screen for the app's activities. It wires dependency injection, the locale and the
 * view-inflation wrapper, then checks the stored delivery address against the server and, on each
 * resume of a signed-in user, the profile's privacy-policy consent. Subclasses call its helpers
 * rather than repeating them: toolbar layouts, fragment swaps, progress and bottom-sheet dialogs,
 * a family of launchNextPage overloads, and AppsFlyer and Google Analytics events. Shared state
 * lives in Preferences: the checkout, shop and profile are kept there as JSON and parsed with Gson
 * on each read. A debug panel reads heap and device memory figures and can add large strings to
 * Preferences on demand.
 */
package com.sytevo.sytevo.ui.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.appsflyer.AppsFlyerLib;
import com.facebook.login.LoginManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.sytevo.sytevo.SyteVo;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.di.component.DaggerActivityComponent;
import com.sytevo.sytevo.model.AddressBook;
import com.sytevo.sytevo.model.AnimationType;
import com.sytevo.sytevo.model.Checkout;
import com.sytevo.sytevo.model.EmptyResponseWrapper;
import com.sytevo.sytevo.model.ItemsResponseWrapper;
import com.sytevo.sytevo.model.MultipleEntityResponseWrapper;
import com.sytevo.sytevo.model.SingleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.mart.activity.AccountActivity;
import com.sytevo.sytevo.ui.mart.activity.StoreSelectionActivity;
import com.sytevo.sytevo.ui.mart.activity.TrackMyOrderActivity;
import com.sytevo.sytevo.ui.mart.activity.authentication.AuthenticationActivity;
import com.sytevo.sytevo.ui.mart.activity.deliveryaddress.DeliveryAddressActivity;
import com.sytevo.sytevo.ui.mart.activity.store.StoreMainActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorderlist.TrackOrderListActivity;
import com.sytevo.sytevo.ui.mart.customview.CustomSingleActionBottomSheetDialog;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.table.activity.SearchLocationActivity;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.CrashLogger;
import com.sytevo.sytevo.utils.LocaleUtils;
import com.sytevo.sytevo.utils.StringUtil;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * Subclasses must supply injectComponent and a theme with a support action bar, since every
 * toolbar helper goes through getSupportActionBar. The fragment helpers also need a view with id
 * R.id.container in the subclass layout.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Instance (not static) request codes. FROM_CART is stored under REQUEST_CODE by
     * launchNextPageFromCartWithExtra, and that key decides whether the five-argument
     * AnimationType launcher starts the next screen for a result.
     */
    public final int FROM_PRODUCT_DETAILS = 10001;
    public final int FROM_PRODUCT_ACTIVITY = 20002;
    public final int FROM_CART_ACTIVITY = 30003;
    public final int FROM_CART = 10002;
    public final int FROM_SORT_RESULT = 10003;
    public final int FROM_FILTER_RESULT = 10004;
    public final int FROM_RELATED_PRODUCT_ACTIVITY = 20003;
    /**
     * Shared key strings, used by many screens as bundle extra names. Several of them, such as
     * PAYMENT_MODE, also serve as AppsFlyer event keys in the checkout logging methods below.
     */
    public static final String PAYMENT_MODE = "payment_mode";
    public static final String SELECTED_DEPARTMENT = "selected_department";
    public static final String ENABLED_COD = "ENABLED_COD";
    public static final String ENABLED_CARD = "ENABLED_CARD";
    public static final String ENABLED_DIRECT_DEBIT = "ENABLED_DIRECT_DEBIT";
    public static final String ENABLED_EWALLET = "ENABLED_EWALLET";

    public static final String SELECTED_PRODUCT_TYPE = "productType";
    public static final String BUNDLE_FILTER_DEPARTMENT = "BUNDLE_FILTER_DEPARTMENT";
    public static final String BUNDLE_FILTER_DEPARTMENT_NAME = "BUNDLE_FILTER_DEPARTMENT_NAME";
    public static final String BUNDLE_FILTER_ID = "FILTER_ID";
    public static final String BUNDLE_FILTER_NAMES = "FILTER_NAMES";
    public static final String BUNDLE_FROM_FILTER = "FROM_FILTER";
    public static final String BUNDLE_SHOP_IDS = "SHOP_IDS";
    public static final String BUNDLE_FILTER_SEARCH_KEYWORD = "FILTER_SEARCH_KEYWORD";

    public static final String BUNDLE_ADD_PAYMENT_VALUE = "BUNDLE_ADD_PAYMENT_VALUE";
    public static final String BUNDLE_FROM_FILTER_DEPARTMENT_NAME = "FROM_FILTER_DEPARTMENT_NAME";
    public static final String BUNDLE_FROM_FILTER_DEPARTMENT = "FROM_FILTER_DEPARTMENT";
    public static final String SELECTED_AISLE = "selected_aisle";
    public static final String BUNDLE_SORT_BY = "SORT_BY";
    public static final String SELECTED_CAMPAIGN = "selected_campaign";
    public static final String BUNDLE_SORT_VALUE = "SORT_VALUE";
    public static final String BUNDLE_FROM_SORT = "FROM_SORT";
    public static final String IS_DEPARTMENT = "isDepartment";
    public static final String SELECTED_SHOP = "selected_shop";
    public static final String SELECTED_STORE = "selected_store";
    public static final String SEARCH_KEYWORD = "search_keyword";
    public static final String SEARCH_SCORE = "search_score";
    /**
     * NUM_OF_ITEMS through AF_ORDER_ID are the parameter names for the completed-purchase events
     * built in logAppsflyerSuccessfulCheckout and its sibling methods.
     */
    public static final String NUM_OF_ITEMS = "number_of_items";
    public static final String DEL_SHOP_FEE = "delivery_fee_and_shopping_fee";
    public static final String COUP_DISC_TOTAL = "coupon_discount_total";
    public static final String FMCG_DISC_TOTAL = "fmcg_discount_total";
    public static final String CHZ_DISC_TOTAL = "chz_discount_total";
    /**
     * REQUEST_CODE is both an extra name and a switch: an extras bundle that contains it makes the
     * AnimationType launcher use startActivityForResult with its int value.
     */
    public static final String REQUEST_CODE = "request_code";
    public static final String HAS_REFRESH = "has_refresh";
    public static final String STORE_NAME = "store_name";
    public static final String AF_ORDER_ID = "af_order_id";

    /**
     * The three injected fields are null until onCreate has run activityComponent.inject(this), so
     * they must not be used from field initialisers or attachBaseContext.
     */
    @Inject
    public ApiController apiController;
    @Inject
    public ApiService apiService;
    @Inject
    public EventBus eventBus;
    /**
     * Set from System.nanoTime by startResponse and logResponse. logResponse measures nothing
     * until startResponse has stored a positive start time.
     */
    public long responseStartTime;
    public long lastResponseTime;
    public ProgressDialog progressDialog;
    /**
     * Filled lazily by getRuntime. The memory helpers call maxMemory or getRuntime before reading
     * this field so it is set before use.
     */
    public Runtime runtime;
    /**
     * The panel currently attached by updateDebugView(ConstraintLayout). Keeping the reference
     * lets the next call remove the old panel before adding a new one.
     */
    public LinearLayout debugView;
    /**
     * Built once on first use and reused. Its buttons, callbacks and Close option are therefore
     * fixed by the first createPrivacyPolicyAlertDialog call for this activity.
     */
    public AlertDialog privacyPolicyDialog;
    /**
     * Assigned only in onCreate when AppUtil.isHmsAvailable is false. Every method that uses the
     * tracker checks the same condition first, so it is not touched on the other path.
     */
    public Tracker analyticsTracker;

    public abstract void injectComponent(ActivityComponent activityComponent);

    @Override
    public void attachBaseContext(Context newBase) {
        // The locale is set up on the raw base context before it is wrapped, so the wrapper and
        // every resource lookup through it see the "en" configuration.
        LocaleUtils.initialize(newBase, "en");
        // ViewPumpContextWrapper wraps the context so that view inflation in this activity passes
        // through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity component depends on the application's component, so this builder needs
        // getApp() to return the app class with its component already created.
        ActivityComponent activityComponent = DaggerActivityComponent.builder()
                .appComponent(getApp().getAppComponent())
                .build();
        // Order matters: the base fields are filled first, then the subclass hook runs, so
        // subclass injection can rely on apiController and the other fields already being set.
        activityComponent.inject(this);
        injectComponent(activityComponent);

        // tracker google analytics
        if (!AppUtil.isHmsAvailable(this)) {
            analyticsTracker = ((SyteVo) getApplication()).getDefaultTracker();
        }

        // StoreMainActivity skips the address check; every other subclass starts a getAddressById
        // request on each creation, including re-creation after rotation.
        if (!(this instanceof StoreMainActivity)) {
            checkStoredAddressValidity();
        }
    }

    /**
     * Casts the application context to the app class. This throws ClassCastException if the
     * manifest names a different Application class.
     */
    public SyteVo getApp() {
        return (SyteVo) getApplicationContext();
    }

    /**
     * As in BaseNoRedirectionActivity: signed in, the stored profile is refreshed and the privacy
     * policy checked on each resume, unless the stored flag is false (a guest pressed Close).
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The stored flag defaults to true, so a user with no stored value is still checked. A
        // false value stops the check on every later resume.
        if (AppUtil.isUserLogin() && Preferences.getBoolean(Prefkey.is_accepted_privacy_policy, true)) {
            onCheckPrivacyPolicyAcknowledgement();
        }
    }

    /**
     * Loads the current profile and shows the consent dialog when the server says the profile has
     * not consented. Consent is sent through onClickPrivacyPolicyAcknowledgement, whose success
     * sets the stored flag so onResume can skip later checks.
     */
    public void onCheckPrivacyPolicyAcknowledgement() {

        // Prefers the signed-in user id key and falls back to the temporary-user key when that id
        // is null or blank. The value read from the chosen key is passed to getProfile as its
        // token argument.
        Prefkey prefKeyProfileId = StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_user_id)) ? Prefkey.session_temporary_user_id : Prefkey.session_user_id;

        String accessToken = Preferences.getString(prefKeyProfileId);

        apiController.getProfile(accessToken, new CallbackListener.SingleEntityListener() {
            @Override
            public void onSuccess(Object data, List<Object> included) {

                // The included list holds side-loaded entities. Customer profiles are searched
                // first; only when there are none is the guest-profile list searched for the id
                // the main entity points to.
                List<Entity> customerProfiles = AppUtil.getEntitiesByType("customer-profiles", AppUtil.cast(included));
                List<Entity> guestProfiles = AppUtil.getEntitiesByType("guest-profiles", AppUtil.cast(included));

                Entity profileData = (Entity) data;
                // Example: data.relationships.profile.data.id is "42" and included has no
                // customer-profiles entry, so the guest-profiles list is searched for id "42". A
                // miss returns null and nothing is stored or shown.
                Entity currentProfile = AppUtil.getEntity(profileData.relationships.profile.data.id, customerProfiles.size() == 0
                        ? guestProfiles
                        : customerProfiles);

                if (currentProfile != null) {
                    // set current profile
                    Preferences.setString(Prefkey.session_current_profile, currentProfile.toString());

                    if (!currentProfile.attributes.consented_to_privacy_policy) {
                        // The Close button is offered only when the profile_type attribute equals
                        // "GuestProfile", ignoring case. OK sends the acknowledgement for this
                        // profile, and the neutral button opens the policy page.
                        createPrivacyPolicyAlertDialog(BaseActivity.this, profileData.attributes.profile_type.equalsIgnoreCase("GuestProfile"), () -> onCheckPrivacyPolicyAcceptance(profileData), () -> openPrivacyPolicy());
                    } else {
                        // An already consented profile just records the flag, so later resumes
                        // still refresh the profile but no dialog appears.
                        Preferences.setBoolean(Prefkey.is_accepted_privacy_policy, true);
                    }
                }

            }

            // A failed profile load leaves the stored flag unchanged, so the request repeats on
            // the next resume.
            @Override
            public void onFailed(Object data) {

            }

            private void openPrivacyPolicy() {
                showChromeTab(Uri.parse("https://android.shop.example/info/privacy"));
            }

            private void onCheckPrivacyPolicyAcceptance(Entity profileData) {
                onClickPrivacyPolicyAcknowledgement(profileData.attributes.profile_id, profileData.attributes.profile_type);
            }
        });
    }


    public void onClickPrivacyPolicy() {
        showChromeTab(Uri.parse("https://android.shop.example/info/privacy"));
    }

    /**
     * Posts consent for the given profile id and type. Only a successful response sets the flag,
     * so a failed call leaves the dialog to appear again on a later resume.
     */
    public void onClickPrivacyPolicyAcknowledgement(String profileId, String profileType) {
        apiController.setProfilePrivacyPolicyAcknowledgement(profileId, profileType, new CallbackListener.SingleEntityListener() {
            @Override
            public void onSuccess(Object data, List<Object> included) {
                Preferences.setBoolean(Prefkey.is_accepted_privacy_policy, true);
            }

            @Override
            public void onFailed(Object data) {
            }
        });
    }

    /**
     * Pops back-stack entries named "dialog" together with everything above them, then dismisses
     * any fragment still tagged "dialog". The cast means a fragment with that tag must be a
     * DialogFragment.
     */
    public void dismissAllDialogFragments() {
        getSupportFragmentManager().popBackStack("dialog", FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Fragment frag = getSupportFragmentManager().findFragmentByTag("dialog");

        if (frag != null) {
            ((DialogFragment) frag).dismiss();
        }
    }

    /**
     * Verifies that the stored delivery address still exists and lies in the selected area. A
     * mismatch or a failed lookup opens DeliveryAddressActivity with flags saying why.
     */
    public void checkStoredAddressValidity() {

        Prefkey prefkeyCustomerProfileId = Preferences.getString(Prefkey.address_id) == null ? Prefkey.address_id : Preferences.getString(Prefkey.address_id) == null ? Prefkey.address_id : Prefkey.address_id;

        // "0" is sent when no address id is stored, so the lookup still runs and its result,
        // success or failure, decides what happens next.
        String addrId = "0";
        if (Preferences.getString(prefkeyCustomerProfileId) == null) {
            addrId = "0";
        } else {
            addrId = Preferences.getString(prefkeyCustomerProfileId);
        }

        // check if address exists
        // if address does not exist, perform show location verification
        apiController.getAddressById(addrId, new CallbackListener.SingleEntityListener() {
            @Override
            public void onSuccess(Object data, List<Object> included) {
                Entity entityData = (Entity) data;
                // selected_area is stored as JSON. Gson returns null for a missing value, and the
                // check below then does nothing.
                Entity entityArea = new Gson().fromJson(Preferences.getString(Prefkey.selected_area), Entity.class);

                if (entityData != null) {
                    if (entityArea != null) {
                        // Only a differing area id redirects. A match, or no stored area, leaves
                        // the user on this screen.
                        if (!entityData.relationships.area.data.id.equals(entityArea.id)) {

                            Bundle bundle = new Bundle();
                            bundle.putBoolean("from_store", true);
                            bundle.putBoolean("from_address_verification", true);
                            bundle.putBoolean("from_area_verification", true);
                            // The from argument only supplies the component's package and the name
                            // written to the navigation log. The activity is always started from
                            // this activity's own startActivity.
                            launchNextPage(getBaseContext(), DeliveryAddressActivity.class, false, bundle);


                        }
                    }
                }
            }

            // Any failure, such as an unknown id or a network error, redirects with
            // from_area_verification false, which separates it from the area mismatch case above.
            @Override
            public void onFailed(Object data) {

                Bundle bundle = new Bundle();
                bundle.putBoolean("from_store", true);
                bundle.putBoolean("from_address_verification", true);
                bundle.putBoolean("from_area_verification", false);
                launchNextPage(getBaseContext(), DeliveryAddressActivity.class, false, bundle);
            }
        });


    }

    /**
     * Builds the consent dialog on the first call only, then shows it if it is not already
     * visible. Calls made while it is showing do nothing, which stops a second resume from
     * stacking dialogs.
     */
    public void createPrivacyPolicyAlertDialog(Activity appCompatActivity, Boolean showDisagreeButton, Runnable acceptCallback, Runnable clickPrivacyPolicyCallback) {
        if (privacyPolicyDialog == null) {

            // setCancelable(false) means back presses and outside taps do not close it; only its
            // buttons do. The OK and policy buttons use the builder's default handling.
            AlertDialog.Builder builder = new AlertDialog.Builder(appCompatActivity)
                    .setCancelable(false)
                    .setTitle(appCompatActivity.getResources().getString(R.string.privacy_policy_title))
                    .setMessage(appCompatActivity.getResources().getString(R.string.privacy_policy_message))
                    .setPositiveButton(appCompatActivity.getResources().getString(R.string.ok), (dialog, which) -> {
                                if (acceptCallback != null) {
                                    acceptCallback.run();
                                }
                            }
                    )
                    .setNeutralButton(appCompatActivity.getResources().getString(R.string.privacy_policy), (dialog, which) -> {
                        if (clickPrivacyPolicyCallback != null) {
                            clickPrivacyPolicyCallback.run();
                        }
                    });

            if (showDisagreeButton) {
                // Storing false here makes onResume skip the consent check on every later resume
                // until something sets the flag back to true.
                builder.setNegativeButton(appCompatActivity.getResources().getString(R.string.close), (dialog, which) -> {
                    Preferences.setBoolean(Prefkey.is_accepted_privacy_policy, false);
                    dialog.dismiss();
                });
            }

            privacyPolicyDialog = builder.create();

            // Button colours can only be changed once the dialog is shown, because the buttons are
            // resolved from the dialog's inflated layout. That is why this is done in an on-show
            // listener.
            privacyPolicyDialog.setOnShowListener(dialogInterface -> {

                AlertDialog dialog = (AlertDialog) dialogInterface;
                Button btnPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button btnNeutral = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                Button btnNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

                // customize button colors here
                btnPositive.setTextColor(AppUtil.parseColor("#64c828"));
                btnNeutral.setTextColor(AppUtil.parseColor("#333333"));
                btnNegative.setTextColor(AppUtil.parseColor("#333333"));
            });
        }

        if (!privacyPolicyDialog.isShowing()) {
            privacyPolicyDialog.show();
        }

    }

    /**
     * Creates the dialog once and reuses it. The message and cancelable setting apply only when it
     * is created, so a second call while a dialog exists keeps the first message. This overload is
     * always cancelable.
     */
    public void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = AppUtil.createDialog(BaseActivity.this, null, message, true);
        }
        progressDialog.show();
    }

    public void showProgressDialog(String message, boolean isCancelable) {
        if (progressDialog == null) {
            progressDialog = AppUtil.createDialog(BaseActivity.this, null, message, isCancelable);
        }
        progressDialog.show();
    }

    /**
     * Clears the field only when the dialog was showing. A dialog that exists but is hidden stays
     * cached and is shown again, with its old message, by the next showProgressDialog call.
     */
    public void hideProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    /**
     * The click handler runs the optional runnable and then dismisses the sheet. The sheet is
     * returned even when it was not shown, so a caller can keep or dismiss it.
     */
    public CustomSingleActionBottomSheetDialog showSingleActionBottomSheet(boolean isCancelable, int resourceImageId, String resourceDesription, String resourceActionName, String urlString, Runnable runnable) {
        CustomSingleActionBottomSheetDialog customSingleActionBottomSheetDialog = CustomSingleActionBottomSheetDialog.getInstance(resourceImageId, resourceDesription, resourceActionName, urlString);
        customSingleActionBottomSheetDialog.setCancelable(isCancelable);
        customSingleActionBottomSheetDialog.setOnButtonClickListener(() -> {
            if (runnable != null) {
                runnable.run();
            }
            customSingleActionBottomSheetDialog.dismiss();
        });

        if (getBaseContext() != null) {
            customSingleActionBottomSheetDialog.show(getSupportFragmentManager(), "Custom Single Action Bottom Sheet");
        }

        return customSingleActionBottomSheetDialog;
    }

    /**
     * Each call parses a new Checkout from the stored JSON, or makes an empty one when the key is
     * absent. Edits to the returned object persist only after updateCheckout writes them back.
     */
    public Checkout getCheckout() {
        return Preferences.contains(Prefkey.checkout)
                ? new Gson().fromJson(Preferences.getString(Prefkey.checkout), Checkout.class)
                : new Checkout();
    }

    public void updateCheckout(Checkout checkout) {
        Preferences.setString(Prefkey.checkout, checkout.toString());
    }

    public void removeCheckout() {
        getCheckout().resetShopTip();
        getCheckout().resetDeliverySlotIdMultiple();
        Preferences.remove(Prefkey.checkout);
        Preferences.remove(Prefkey.paymaya_card);
        Preferences.remove(Prefkey.card_last_digit);
        Preferences.remove(Prefkey.xendit_payment_method_id);
    }

    /**
     * The selected shop is stored under selected_shop and read through the Checkout type; an
     * absent key yields an empty Checkout.
     */
    public Checkout getShop() {
        return Preferences.contains(Prefkey.selected_shop)
                ? new Gson().fromJson(Preferences.getString(Prefkey.selected_shop), Checkout.class)
                : new Checkout();
    }

    /**
     * Returns whether there was anything to pop. The pop itself is queued and runs later, so the
     * back-stack count does not change right away.
     */
    public boolean popFragment() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Signed-in users get the order list with StoreSelectionActivity recorded as parent_activity;
     * others are sent to sign in first.
     */
    public void showTrackMyOrderPage() {
        if (AppUtil.isUserLogin()) {
            showTrackMyLocation(StoreSelectionActivity.class.getName());
        } else {
            launchNextPage(BaseActivity.this, AuthenticationActivity.class, false);
        }
    }

    /**
     * Without addToBackStack the whole back stack is popped at once, before this transaction
     * commits, so the new fragment becomes the only screen in R.id.container. The navigation log
     * records both class names first.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        CrashLogger.navigationCrashLog(getClass().getSimpleName(), fragment.getClass().getSimpleName());
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if(addToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }else {
            clearBackStack();
        }
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.commit();
    }

    public void replaceFragmentWithAnimation(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if(addToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }else {
            clearBackStack();
        }
        // The four animations are enter, exit, pop-enter and pop-exit. Slides are reversed when
        // the user goes back only if this transaction was added to the back stack.
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Null is ignored. Show and hide change only visibility, so the fragment keeps its view and
     * state.
     */
    public void showHideFragment(Fragment fragment, boolean show) {
        if (fragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (show) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            ft.commit();
        }
    }

    public void hideStatusBar(Activity activity) {
        // API 30 and up hide the status bar through the insets controller, and a swipe brings the
        // bars back for a short time. Older versions use the deprecated fullscreen system-UI flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowInsetsController insetsController = activity.getWindow().getInsetsController();
            insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            insetsController.hide(WindowInsets.Type.statusBars());
        } else {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
            });
        }
    }

    /**
     * A single popBackStackImmediate with a null name and the inclusive flag pops every entry at
     * once. The loop repeats the call until the count reads zero.
     */
    public void clearBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        while (fm.getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Removes both the signed-in and the temporary session keys plus the stored profile and
     * customer id. Address and Facebook login state are left alone, unlike logoutUser.
     */
    public void clearSessions() {
        Preferences.remove(Prefkey.session_token);
        Preferences.remove(Prefkey.session_user_id);
        Preferences.remove(Prefkey.session_temporary_token);
        Preferences.remove(Prefkey.session_temporary_user_id);
        Preferences.remove(Prefkey.session_current_profile);
        Preferences.remove(Prefkey.session_customer_id);
    }

    public Intent createIntent(Context from, Class<?> to) {
        Intent intent = new Intent();
        intent.setClass(from, to);
        return intent;
    }

    /**
     * The extras are copied into the intent's own bundle. A null bundle is not checked here,
     * unlike in the launchNextPage overloads.
     */
    public Intent createIntent(Context from, Class<?> to, Bundle extras) {
        Intent intent = new Intent();
        intent.setClass(from, to);
        intent.putExtras(extras);
        return intent;
    }

    public void showSoftKeyboard(EditText editText) {
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }


    /**
     * Focus is requested first so the input method has a focused view to attach to. SHOW_IMPLICIT
     * lets the system decline to show the keyboard.
     */
    public void showSoftKeyboardAndFocus(EditText editText) {
        editText.requestFocus();
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void showSoftKeyboardAndFocus(EditText editText, Context context) {
        editText.requestFocus();
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
    /**
     * Does nothing when no view has focus, because hiding needs a window token from a view.
     */
    public void hideSoftKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Picks the location toolbar in priority order: the stored metro city, then the table
     * landmark, then the stored current place name. Every label click opens
     * SearchLocationActivity.
     */
    public void toolbarLocation() {
        getToolbar().setTitle("");
        getToolbar().setDisplayShowCustomEnabled(true);
        getToolbar().setElevation(0);

        Entity selectedMetroCity = new Gson().fromJson(Preferences.getString(Prefkey.selected_metro_table_city), Entity.class);
        Entity selectedTableLandmark = new Gson().fromJson(Preferences.getString(Prefkey.selected_metro_table_landmark), Entity.class);
        String currentPlaceName = Preferences.getString("currentPlaceName");

        if (selectedMetroCity != null) {
            // A city with more than one area gets the main toolbar layout; one area or none gets
            // the layout without the area selector.
            if (selectedMetroCity.relationships.areas.data.length > 1) {
                View view = LayoutInflater.from(this).inflate(R.layout.toolbar_main,null,false);
                getToolbar().setCustomView(view);
                getToolbar().setDisplayHomeAsUpEnabled(false);

                TextView tvSelectedCity = view.findViewById(R.id.tvSelectedCity);
                tvSelectedCity.setText(selectedMetroCity.attributes.name);
                tvSelectedCity.setOnClickListener(v -> {
                    onSelectedCityClick(v);
                });
            } else {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_toolbar_main_without_area,null,false);
                getToolbar().setCustomView(view);
                getToolbar().setDisplayHomeAsUpEnabled(false);

                TextView tvSelectedCity = view.findViewById(R.id.tvSelectedCity);
                tvSelectedCity.setText(selectedMetroCity.attributes.name);
                tvSelectedCity.setOnClickListener(v -> {
                    onSelectedCityWithoutAreaClick(v);
                });
            }
        } else {
            if (selectedTableLandmark != null) {
                View view = LayoutInflater.from(this).inflate(R.layout.toolbar_main,null,false);
                getToolbar().setCustomView(view);
                getToolbar().setDisplayHomeAsUpEnabled(false);

                TextView tvSelectedCity = view.findViewById(R.id.tvSelectedCity);
                tvSelectedCity.setText(selectedTableLandmark.attributes.name);
                tvSelectedCity.setOnClickListener(v -> {
                    onSelectedLandmarkClick(v);
                });
            } else {
                // Only a null stored place name can reach the fixed label, because the second test
                // requires null. A blank but non-null name goes to the else branch and is shown as
                // it is.
                if(StringUtil.isNullOrBlank(currentPlaceName) && currentPlaceName == null) {
                    View view = LayoutInflater.from(this).inflate(R.layout.toolbar_main,null,false);
                    getToolbar().setCustomView(view);
                    getToolbar().setDisplayHomeAsUpEnabled(false);

                    TextView tvSelectedCity = view.findViewById(R.id.tvSelectedCity);
                    tvSelectedCity.setText("All Restaurants");
                    tvSelectedCity.setOnClickListener(v -> {
                        onAllRestaurantsClick(v);
                    });
                } else {
                    View view = LayoutInflater.from(this).inflate(R.layout.toolbar_main,null,false);
                    getToolbar().setCustomView(view);
                    getToolbar().setDisplayHomeAsUpEnabled(false);

                    TextView tvSelectedCity = view.findViewById(R.id.tvSelectedCity);
                    tvSelectedCity.setText(currentPlaceName);
                    tvSelectedCity.setOnClickListener(v -> {
                        onLocationTitleClick(v);
                    });
                }
            }
        }
    }

    /**
     * With a selected area, shows the store toolbar with the address label, notification and
     * account icons. Without one, shows the delivery name with an account icon as the home
     * indicator. The back flag decides whether an area click finishes this screen.
     */
    public void toolbarShowMain(Context context, boolean back, boolean isWithNotification) {
        getToolbar().setTitle("");
        getToolbar().setDisplayShowCustomEnabled(true);
        getToolbar().setElevation(0);

        Entity selectedArea = new Gson().fromJson(Preferences.getString(Prefkey.selected_area), Entity.class);
        String deliveryName = Preferences.getString(Prefkey.delivery_name);
        AddressBook addressBook = new Gson().fromJson(Preferences.getString(Prefkey.address), AddressBook.class);

            if (selectedArea != null) {
                LayoutInflater inflater = LayoutInflater.from(getToolbar().getThemedContext());
                // The root is null, so the true attach flag has no effect and the inflated view is
                // returned detached. That is why explicit layout params are set before
                // setCustomView.
                View customActionBarView = inflater.inflate(R.layout.layout_toolbar_store_selection, null, true);
                customActionBarView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                getToolbar().setCustomView(customActionBarView);

                TextView tvSelectedArea = customActionBarView.findViewById(R.id.text_selected_area);
                ImageView imageTrack = customActionBarView.findViewById(R.id.image_track);
                ImageView imageAccount = customActionBarView.findViewById(R.id.image_account);

                imageAccount.setVisibility(View.VISIBLE);
                // isWithNotification picks the "on" bell drawable; otherwise the plain one is
                // used.
                imageTrack.setImageDrawable(ContextCompat.getDrawable(context, isWithNotification
                        ? R.drawable.notificationson
                        : R.drawable.notifications));

                if (addressBook != null) {
                    // A saved address without a label shows address1 cut at its first comma, so
                    // "12 Main St, Central District" becomes "12 Main St". With no comma the whole
                    // line is shown.
                    if (addressBook.address.attributes.label == null) {
                        String cartStore = addressBook.address.attributes.address1;
                        // show the part before the first comma, or the whole address if it has none
                        int commaIndex = cartStore.indexOf(",");
                        String finalCartStore = commaIndex >= 0 ? cartStore.substring(0, commaIndex) : cartStore;
                        tvSelectedArea.setText(finalCartStore);
                    } else {
                        tvSelectedArea.setText(addressBook.address.attributes.label);
                    }
                } else {
                    // Without a saved address book entry, the stored delivery name is shown; it
                    // may be null, which leaves the label empty.
                    tvSelectedArea.setText(deliveryName);
                }

                tvSelectedArea.setOnClickListener(v -> {
                    onSelectedAreaClick(back, v);
                });

                imageTrack.setOnClickListener(v -> {
                    onTrackOrderClick(v);
                });

                imageAccount.setOnClickListener(v -> {
                    onAccountClick(v);
                });


            } else {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_toolbar_main_without_area,null,false);
                getToolbar().setCustomView(view);
                getToolbar().setDisplayHomeAsUpEnabled(true);
                // Only this branch turns on the home-as-up button, and it uses the account icon. A
                // tap reaches onOptionsItemSelected as android.R.id.home, which finishes the
                // activity.
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu_navaccount);

                TextView tvSelectedCity = view.findViewById(R.id.tvSelectedCity);
                tvSelectedCity.setText(deliveryName);
                tvSelectedCity.setOnClickListener(v -> {
                    onDeliveryAddressClick(back, v);
                });
            }
    }

    public void toolbarShowTableAddress(String seatNumber, String status) {
        // The close icon replaces the up indicator before the restaurant toolbar turns the up
        // button on.
        getToolbar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_menu_navclose));
        setupRestaurantToolbar(seatNumber, status, true);
    }

    /**
     * Shows the service-page layout with the app name and no title or up button.
     */
    public void toolbarShowOriginal() {
        getToolbar().setDisplayShowCustomEnabled(true);
        getToolbar().setDisplayHomeAsUpEnabled(false);
        getToolbar().setElevation(0);
        getToolbar().setDisplayShowTitleEnabled(false);

        View view = LayoutInflater.from(this).inflate(R.layout.layout_toolbar_service_page,null,false);
        getToolbar().setCustomView(view);

        TextView tvSubTitle = view.findViewById(R.id.tvSubTitle);
        tvSubTitle.setText(getResources().getString(R.string.app_name));
    }

    /**
     * Same as toolbarShowWithBack, but the up button shows a close icon.
     */
    public void toolbarShowWithClose(String title) {
        getToolbar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_menu_navclose));
        setupToolbar(title, null, true);
    }

    public void toolbarShowSelectArea() {
        setupToolbar("Select Delivery Location", null, true);
    }

    public void toolbarShow() {
        getToolbar().show();
    }

    public void toolbarHide() {
        getToolbar().hide();
    }

    public void toolbarShowWithBack(String title) {
        setupToolbar(title, null, true);
    }

    public void toolbarShowWithTitle(String title) {
        setupToolbar(title, null, false);
    }

    public void toolbarShowBackWithTitleAndSubTitle(String title, String subTitle) {
        setupToolbar(title, subTitle, true);
    }

    public void toolbarShowDeliveryLocation() {
        getToolbar().setTitle("");
        getToolbar().setDisplayShowCustomEnabled(true);

        getToolbar().setCustomView(R.layout.layout_toolbar_delivery_location);
        getToolbar().setDisplayHomeAsUpEnabled(false);
    }


    /**
     * A blank seat number falls back to the app name as title; a blank status hides the subtitle
     * row entirely.
     */
    public void setupRestaurantToolbar(String seatNumber, String status, boolean back) {
        getToolbar().setTitle("");
        getToolbar().setDisplayShowCustomEnabled(true);
        getToolbar().setElevation(0);

        View view = LayoutInflater.from(this).inflate(R.layout.layout_toolbar_restaurants,null,false);
        getToolbar().setCustomView(view);
        getToolbar().setDisplayHomeAsUpEnabled(back);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvSubTitle = view.findViewById(R.id.tvSubTitle);

        // set title
        if (!StringUtil.isNullOrBlank(seatNumber)) {
            tvTitle.setText(seatNumber);
        } else {
            tvTitle.setText(getResources().getString(R.string.app_name));
        }

        // set subTitle
        if (!StringUtil.isNullOrBlank(status)) {
            tvSubTitle.setText(status);
        } else {
            tvSubTitle.setVisibility(View.GONE);
        }
    }


    /**
     * A blank title shows the app name. A blank subtitle is hidden with GONE, so the title's
     * layout does not keep space for an empty second line.
     */
    public void setupToolbar(String title, String subTitle, boolean back) {
        getToolbar().setTitle("");
        getToolbar().setDisplayShowCustomEnabled(true);
        getToolbar().setElevation(0);

        View view = LayoutInflater.from(this).inflate(R.layout.layout_toolbar,null,false);
        getToolbar().setCustomView(view);
        getToolbar().setDisplayHomeAsUpEnabled(back);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvSubTitle = view.findViewById(R.id.tvSubTitle);

        // set title
        if (!StringUtil.isNullOrBlank(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText(getResources().getString(R.string.app_name));
        }

        // set subTitle
        if (!StringUtil.isNullOrBlank(subTitle)) {
            tvSubTitle.setText(subTitle);
        } else {
            tvSubTitle.setVisibility(View.GONE);
        }
    }


    /**
     * Returns null when the theme has no action bar, and every toolbar helper above would then
     * throw.
     */
    public ActionBar getToolbar() {
        return getSupportActionBar();
    }

    public void showAccountPage() {
        if (AppUtil.isUserLogin()) {
            launchNextPage(this, AccountActivity.class, false);
        } else {
            launchNextPage(this, AuthenticationActivity.class, false);
        }
    }

    public void showTrackMyLocation() {
        launchNextPage(this, TrackMyOrderActivity.class, false);
    }

    public void showTrackMyLocation(String parentActivity) {
        Bundle bundle = new Bundle();
        bundle.putString("parent_activity", parentActivity);
        launchNextPage(this, TrackOrderListActivity.class, false, bundle);
    }

    /**
     * Opens the URL in a Custom Tab with the primary colour and page title shown. API 23 and up
     * read the colour through ContextCompat; older versions use the deprecated Resources.getColor.
     */
    public void showChromeTab(Uri uri) {
        final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // set toolbar color and/or setting custom actions before invoking build()
        // choose one of the two methods. (for android 6+ and lower versions 5)
        int color = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ContextCompat.getColor(this, R.color.colorPrimary) : getResources().getColor(R.color.colorPrimary);
        builder.setToolbarColor(color);
        builder.setShowTitle(true);
        builder.setInstantAppsEnabled(true);

        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(this, uri);


    }

    /**
     * The long division truncates before the value is widened to double. For example 1,610,612,736
     * available bytes / 1,048,576 = 1536 MB.
     */
    public double getAvailMbDevice() {
        ActivityManager.MemoryInfo mi = getMemoryInfo();
        long availMem = mi.availMem;
        return availMem / 1048576L;
    }

    public ActivityManager.MemoryInfo getMemoryInfo() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = getActivityManager();
        activityManager.getMemoryInfo(mi);
        return mi;
    }

    /**
     * Builds a percentage string from available and total device memory. With 1000 MB available of
     * 3000 MB, the value is 33.33333333333333 and is cut to "33.33". A string of five characters
     * or fewer, such as "50.0", loses its last character and becomes "50.".
     */
    public String getPercentAvailMbDevice() {
        String string = (getAvailMbDevice() / (getMemoryInfo().totalMem / 1048576.0)) * 100 + "";
        if (string.length() > 5) {
            return string.substring(0, 5);
        }
        return string.substring(0, string.length() - 1);
    }

    public ActivityManager getActivityManager() {
        return (ActivityManager) getSystemService(ACTIVITY_SERVICE);
    }

    /**
     * The up button calls back(), which finishes the activity; it does not pop the fragment back
     * stack the way the system back press does.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                back();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Logs a breadcrumb to Crashlytics and finishes. Any fragments on the back stack are dropped
     * with the activity.
     */
    public void back() {
        FirebaseCrashlytics.getInstance().log("User goes back");
        finish();
    }

    public void slideLeft() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void slideUp() {
        overridePendingTransition(R.anim.pull_bottom_from_up, R.anim.push_bottom_to_out);
    }

    /**
     * The breadcrumb is logged after super runs, so it is recorded even when super only popped a
     * fragment.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        FirebaseCrashlytics.getInstance().log("User goes back");
    }

    /**
     * Sends the given identifier to AppsFlyer as a "device_id" event with one parameter of the
     * same name.
     */
    public void logDeviceID(String imei) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("device_id", imei);
        AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "device_id", eventValue);
    }

    /**
     * Tracker.set values persist on the tracker and go out with later hits as well. For example,
     * productId is still attached to a later department screen hit unless it is set again.
     */
    public void logProductPageEvent(String id, String product_name) {
        if(!AppUtil.isHmsAvailable(this)) {
            analyticsTracker.setScreenName("Product Page");
            analyticsTracker.set("productId", id);
            analyticsTracker.set("productName", product_name);
            analyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    public void logFmcgPageEvent(String id, String name) {
        if(!AppUtil.isHmsAvailable(this)) {
            analyticsTracker.setScreenName("Fmcg Page");
            analyticsTracker.set("fmcgId", id);
            analyticsTracker.set("fmcgName", name);
            analyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    public void logDepartmentPage(String id, String name) {
        if(!AppUtil.isHmsAvailable(this)) {
            analyticsTracker.setScreenName("Department Page");
            analyticsTracker.set("departmentId", id);
            analyticsTracker.set("departmentName", name);
            analyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    public void logViewContentEvent(String eventName, String contentKey, String contentValue, String idKey, String idValue) {
        Bundle eventValues = new Bundle();
        eventValues.putString(idKey, idValue);
        eventValues.putString(contentKey, contentValue);
    }

    public void logAppsFlyerSearchProduct(String search_string) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_search_string", search_string);
        AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "af_search", eventValue);
    }


    /**
     * Signs out of Facebook login, clears the signed-in session keys and the saved address data.
     * The temporary session keys are kept, unlike in clearSessions.
     */
    public void logoutUser() {
        LoginManager.getInstance().logOut();
        Preferences.remove(Prefkey.session_token);
        Preferences.remove(Prefkey.session_user_id);
        Preferences.remove(Prefkey.session_current_profile);
        Preferences.remove(Prefkey.session_customer_id);
        Preferences.remove(Prefkey.address_id);
        Preferences.remove(Prefkey.address);
        Preferences.remove(Prefkey.delivery_address1);
    }

    /**
     * Caching is allowed only when the app heap has at least 375 MB free and the device reports at
     * least 400 MB available. For example, 380 MB heap and 390 MB device fails on the device test.
     */
    public boolean isAllowedToCache() {
        return this.availableMemoryMb() >= 375 && this.getAvailMbDevice() >= 400;
    }

    /**
     * Integer megabytes from bytes: 402,653,184 / 1,048,576 = 384.
     */
    public final long availableMemoryMb() {
        return this.availableMemory() / (1024 * 1024);
    }

    public final long maxMemoryMb() {
        return this.maxMemory() / (1024 * 1024);
    }

    public final long usedMemoryMb() {
        return this.usedMemory() / (1024 * 1024);
    }

    /**
     * The heap limit minus live usage. This is headroom before the runtime refuses to grow the
     * heap further, not the free space in the current heap.
     */
    public long availableMemory() {
        return this.maxMemory() - (this.usedMemory());
    }

    /**
     * maxMemory runs first only for its side effect of filling the runtime field. Live usage is
     * then the heap's current total minus its free part.
     */
    public long usedMemory() {
        this.maxMemory();
        return runtime.totalMemory() - runtime.freeMemory();
    }

    public long maxMemory() {
        this.getRuntime();
        return runtime.maxMemory();
    }

    /**
     * Requires more than 1,000,000 bytes (about 0.95 MB) of heap headroom.
     */
    public boolean isMemoryAvailable() {
        this.getRuntime();
        return this.maxMemory() - (this.usedMemory()) > 1000000;
    }

    public final Runtime getRuntime() {
        if (runtime == null) {
            runtime = Runtime.getRuntime();
        }
        return runtime;
    }

    /**
     * Incremented on each choke so every stored string gets a new key, chokepoint1, chokepoint2
     * and so on; none of them are removed here.
     */
    public int chokepointCount = 0;

    // stores a large string in preferences to put pressure on memory for debugging
    public final void chokeMemory(ConstraintLayout container) {
        // Records the available heap in MB at the moment of the call.
        final String format = " Choking " + this.availableMemoryMb();


        // The same thresholds that allow caching decide whether more memory is consumed. Once
        // headroom drops below them, further clicks do nothing.
        if (this.isAllowedToCache()) {

            // 21,474,836 chars take about 41 MB in the heap at two bytes per char, before the
            // String and Preferences copies.
            char[] data = new char[21474836];
            Arrays.fill(data, ' ');
            String chokeText = new String(data);
            chokepointCount++;
            final String key = "chokepoint" + chokepointCount;
            Preferences.setString(key, chokeText);
            // Rebuilds the panel so the figures reflect the new allocation.
            this.updateDebugView(container);
        }
    }

    /**
     * Adds a fresh panel with raw byte counts on every call without removing earlier ones. Its
     * width is the container's current width, which is 0 before layout.
     */
    public void updateDebugView(ViewGroup container) {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(5, 5, 5, 5);
        container.addView(linearLayout);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(container.getWidth(), 200);
        linearLayout.setLayoutParams(params);


        TextView maxMemeryTV = new TextView(this);

        maxMemeryTV.setText(this.maxMemory() + "");
        maxMemeryTV.setPadding(5, 5, 5, 5);

        TextView availableMemeryTV = new TextView(this);
        availableMemeryTV.setText(this.availableMemory() + "");
        availableMemeryTV.setPadding(5, 5, 5, 5);

        TextView usedmemeryTV = new TextView(this);
        usedmemeryTV.setText(this.usedMemory() + "");
        usedmemeryTV.setPadding(5, 5, 5, 5);

        linearLayout.addView(maxMemeryTV);
        linearLayout.addView(availableMemeryTV);
        linearLayout.addView(usedmemeryTV);

    }

    /**
     * Replaces the previous panel, tracked in debugView, so repeated calls keep one panel in the
     * container.
     */
    public void updateDebugView(ConstraintLayout container) {


        if (this.debugView != null) {
            container.removeView(this.debugView);
        }
        this.debugView = this.createDebugView(container);
        container.addView(this.debugView);
    }


    private void onChokeMemoryClick(ConstraintLayout container, View view) {

        this.chokeMemory(container);
    }

    /**
     * Builds a red panel with heap and device memory figures in MB plus a button that calls
     * chokeMemory. Its height is fixed at 750 pixels, and the first blank TextView's 200-pixel top
     * padding pushes the content down.
     */
    public final LinearLayout createDebugView(ConstraintLayout container) {

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(5, 5, 5, 5);
        linearLayout.setBackgroundColor(Color.RED);

        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(container.getWidth(), 750);
        params.setMargins(0, 0, 0, 0);
        linearLayout.setLayoutParams(params);

        TextView textView = new TextView(this);
        TextView debugTV = new TextView(this);
        debugTV.setTextColor(Color.WHITE);
        TextView lowRammeryTV = new TextView(this);
        TextView availableMemeryTV = new TextView(this);

        TextView maxMemeryTV = new TextView(this);

        textView.setText(" ");
        textView.setPadding(0, 200, 0, 0);
        debugTV.setTextColor(Color.WHITE);
        lowRammeryTV.setTextColor(Color.WHITE);
        availableMemeryTV.setTextColor(Color.WHITE);

        debugTV.setText("Memory Debug View ");

        // Low-RAM status comes straight from ActivityManager.isLowRamDevice.
        lowRammeryTV.setText("Low Ram Device " + getActivityManager().isLowRamDevice());


        availableMemeryTV.setText("Is Memory Available " + this.isMemoryAvailable());

        maxMemeryTV.setText("Max memory : " + this.maxMemoryMb() + "");
        maxMemeryTV.setTextColor(Color.WHITE);

        TextView availableMemeryTT = new TextView(this);
        availableMemeryTT.setText("Available memory : " + this.availableMemoryMb());
        availableMemeryTT.setTextColor(Color.WHITE);

        TextView usedmemeryTV = new TextView(this);
        usedmemeryTV.setTextColor(Color.WHITE);
        usedmemeryTV.setText("Used memory : " + this.usedMemoryMb() + "");


        TextView largeHeap = new TextView(this);
        largeHeap.setTextColor(Color.WHITE);
        // getLargeMemoryClass is reported in MB, the heap limit available with a large heap.
        largeHeap.setText("Large memory heap: " + this.getActivityManager().getLargeMemoryClass());

        TextView deviceMem = new TextView(this);
        deviceMem.setTextColor(Color.WHITE);
        deviceMem.setText("Device Memory : " + this.getAvailMbDevice());


        TextView percentDeveMem = new TextView(this);
        percentDeveMem.setTextColor(Color.WHITE);
        percentDeveMem.setText("Device Memory Percent: " + this.getPercentAvailMbDevice());

        Button button = new Button(this);
        button.setTextColor(Color.GREEN);
        button.setText(" Choke memory ");

        button.setOnClickListener(v -> {
            onChokeMemoryClick(container, v);
        });

        linearLayout.addView(textView);
        linearLayout.addView(debugTV);
        linearLayout.addView(lowRammeryTV);
        linearLayout.addView(availableMemeryTV);

        linearLayout.addView(maxMemeryTV);
        linearLayout.addView(availableMemeryTT);
        linearLayout.addView(usedmemeryTV);
        linearLayout.addView(deviceMem);
        linearLayout.addView(percentDeveMem);
        linearLayout.addView(button);

        return linearLayout;
    }


    private void onTrackOrderClick(View view) {
        launchNextPage(this, TrackOrderListActivity.class, false);
    }

    /**
     * A signed-out user goes to sign in with request code 1; otherwise showAccountPage checks
     * sign-in again and opens the account screen.
     */
    private void onAccountClick(View view) {
        if (!AppUtil.isUserLogin()) {
            startActivityForResult(createIntent(this, AuthenticationActivity.class), 1);
        } else {
            showAccountPage();
        }
    }

    /**
     * The back flag is inverted into shouldFinish: a toolbar without back finishes this screen
     * when the address page opens, and no slide animation is played.
     */
    private void onSelectedAreaClick(boolean back, View view) {
        Bundle bundle = new Bundle();
        bundle.putString("parent_activity", StoreSelectionActivity.class.getName());
        bundle.putBoolean("from_store", true);
        launchNextPage(BaseActivity.this, DeliveryAddressActivity.class, !back, bundle, false);
    }

    private void onDeliveryAddressClick(boolean back, View view) {
        Bundle bundle = new Bundle();
        bundle.putString("parent_activity", StoreSelectionActivity.class.getName());
        bundle.putBoolean("from_store", true);
        launchNextPage(BaseActivity.this, DeliveryAddressActivity.class, !back, bundle, false);
    }

    private void onSelectedLandmarkClick(View view) {
        startActivity(new Intent(this, SearchLocationActivity.class));
    }

    private void onSelectedCityWithoutAreaClick(View view) {
        startActivity(new Intent(this, SearchLocationActivity.class));
    }

    private void onSelectedCityClick(View view) {
        startActivity(new Intent(this, SearchLocationActivity.class));
    }

    private void onLocationTitleClick(View view) {
        startActivity(new Intent(this, SearchLocationActivity.class));
    }

    private void onAllRestaurantsClick(View view) {
        startActivity(new Intent(this, SearchLocationActivity.class));
    }

    /**
     * Runs the callback directly once the stored confirmation key exists. The contains test alone
     * decides this, since the flag is only ever written as true here. Otherwise it shows the
     * disclaimer sheet, whose action stores the flag before running the callback.
     */
    public void showLegalAgeDisclaimerBottomSheet(Runnable onClickCallBack) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.layout_custom_legal_age_disclaimer_bottom_sheet);
        Button action = bottomSheetDialog.findViewById(R.id.button_action);
        ImageButton cancel = bottomSheetDialog.findViewById(R.id.button_cancel);
        TextView text = bottomSheetDialog.findViewById(R.id.text_body);


        // The views are looked up from the sheet's content, so each is null-checked in case the
        // layout lacks that id.
        if (action != null) {
            action.setOnClickListener((view) -> {
                Preferences.setBoolean(Prefkey.is_above_legal_age_confirmed, true);
                onClickCallBack.run();
                bottomSheetDialog.dismiss();
            });
        }

        if (cancel != null) {
            cancel.setOnClickListener((view) -> {
                bottomSheetDialog.dismiss();
            });
        }

        if (text != null) {

            // LinkMovementMethod is needed for clickable spans in the text to receive taps.
            text.setMovementMethod(LinkMovementMethod.getInstance());

            // The filter strings and runnables are matched by position: the terms text opens the
            // terms page and the privacy text opens the policy page.
            String[] filter = new String[]{
                    this.getString(R.string.checkout_terms_of_service),
                    this.getString(R.string.checkout_privacy_policy)
            };

            String body =
                    this.getString(R.string.legal_age_disclaimer_agreement);

            Runnable[] runnables = new Runnable[]{
                    createChromeTabRunnable("https://android.shop.example/info/terms"),
                    createChromeTabRunnable("https://android.shop.example/info/privacy")
            };

            AppUtil.setSpanTextLink(runnables, text, body, filter, R.color.checkout_order_terms_and_service_text_color_link);
        }

        if (Preferences.contains(Prefkey.is_above_legal_age_confirmed) || Preferences.getBoolean(Prefkey.is_above_legal_age_confirmed, false)) {
            onClickCallBack.run();
        } else {
            bottomSheetDialog.show();

        }
    }

    /**
     * Returns a runnable that opens the given URL in a Custom Tab only when it is run, for use as
     * a link action.
     */
    public final Runnable createChromeTabRunnable(String s) {
        return () -> {
            this.openChromeTabUrl(s);
        };
    }

    private void openChromeTabUrl(String s) {
        this.showChromeTab(Uri.parse(s));
    }


    public static void showLongLog(String tag, String msg) {
        int chunk = 0;
        while (chunk <= msg.length() / 1000) {
            int start = chunk * 1000;
            chunk++;
            int end = chunk * 1000;
            if (end > msg.length()) {
                end = msg.length();
            }
            msg.substring(start, end);
        }
    }

    /**
     * Response hooks with empty bodies; subclasses override the ones they need.
     */
    public void onMultipleEntityResponseWrapperReceiver(MultipleEntityResponseWrapper multipleEntityResponseWrapper) {

    }

    public void onItemsResponseWrapperReceiver(ItemsResponseWrapper itemsResponseWrapper) {

    }

    public void onSingleEntityResponseWrapperReceiver(SingleEntityResponseWrapper rspWrapper) {

    }

    public void onEmptyResponseWrapperReceiver(EmptyResponseWrapper rspWrapper) {

    }

    public void onResponseReceiver(Response rspWrapper) {

    }

    public static void logAddToCartEvent(int productId, String productName, double totalPrice) {
    }

    public static void logInitiateCheckoutEvent() {
    }

    /**
     * From Android 8 on, notifications count as enabled only if the app-level switch is on and no
     * channel has importance NONE. An app with no channels passes. Older versions use only the
     * compat app-level check.
     */
    public boolean isPushNotificationEnabled() {

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
            // areNotificationsEnabled() requires API 24
            if (!notificationManager.areNotificationsEnabled()) {
                return false;
            }

            // getNotificationChannels() requires API 26
            List<NotificationChannel> channels = notificationManager.getNotificationChannels();
            for (NotificationChannel channel : channels) {
                if (channel.getImportance() == android.app.NotificationManager.IMPORTANCE_NONE) {
                    // One of channel is disabled.
                    return false;
                }
            }

            return true;
        } else {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(getApplicationContext());
            return notificationManagerCompat.areNotificationsEnabled();
        }
    }

    /**
     * Needs a stored profile: getProfile returns null when none is saved, and reading its
     * attributes would then throw.
     */
    public String getReferralLink() {
        Entity profile = getProfile();
        return String.format("https://android.shop.example/r/%s", profile.attributes.referral_code);
    }

    /**
     * The returned link does not depend on the profile.
     */
    public String getInviteLink() {
        getProfile();
        return String.format("https://android.shop.example");
    }

    /**
     * Parses the profile JSON stored by onCheckPrivacyPolicyAcknowledgement; Gson returns null
     * when the key is absent.
     */
    public Entity getProfile() {
        return new Gson().fromJson(Preferences.getString(Prefkey.session_current_profile), Entity.class);
    }

    /**
     * No handler for the URI throws ActivityNotFoundException, which is not caught here.
     */
    public void openAppOnMarket(Uri uri) {
        Intent web = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(web);
    }

    /**
     * Any package the package manager knows returns true; NameNotFoundException is printed and
     * gives false.
     */
    public boolean isPackagedInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void startResponse() {
        responseStartTime = System.nanoTime();
    }

    /**
     * The duration is in nanoseconds divided by 10,000,000, so 250 ms becomes 25.
     */
    public void logResponse() {
        lastResponseTime = System.nanoTime();
        if (responseStartTime > 0) {
            String logMessage = " Response Duration " + ((lastResponseTime - responseStartTime) / 10000000L);
        }
    }

    /**
     * The intent is pinned to the Messenger package, so starting it fails with
     * ActivityNotFoundException when Messenger is not installed, and a toast asks the user to
     * install it.
     */
    public void shareMessengerPost(String message) {
        Intent messengerSendIntent = new Intent();
        messengerSendIntent.setAction(Intent.ACTION_SEND);
        messengerSendIntent.putExtra(Intent.EXTRA_TEXT, message);
        messengerSendIntent.setType("text/plain");
        messengerSendIntent.setPackage("com.facebook.orca");
        try {
            startActivity(messengerSendIntent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, getString(R.string.install_facebook_messenger), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The Uri is sent as the shared link's content URL, with the quote attached as text.
     */
    public void shareFacebookPost(String quote, Uri imageUri) {
        ShareDialog shareDialog = new ShareDialog(this);
        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setQuote(quote)
                .setContentUrl(imageUri)
                .build();
        shareDialog.show(linkContent);
    }

    public void getDeviceMemory() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);

        long availableMegs = mi.availMem / 1048576L;
    }

    /**
     * Passes null extras, so the intent carries only the REQUEST_CODE extra set by the
     * six-argument overload.
     */
    public void launchNextPage(Context from, Class<?> to, boolean shouldFinish, int request_code, AnimationType ANIMATION_TYPE){
        launchNextPage(from, to, shouldFinish, null, request_code, ANIMATION_TYPE);
    }
    /**
     * Puts FROM_CART and the refresh flag in the extras. Because REQUEST_CODE is present, the
     * AnimationType overload starts the screen for a result with code 10002 and slides it in from
     * the right.
     */
    public void launchNextPageFromCartWithExtra(Context from, Class<?> to, boolean shouldFinish, boolean hasRefresh) {
        Bundle extra = new Bundle();
        extra.putInt(REQUEST_CODE, FROM_CART);
        extra.putBoolean(HAS_REFRESH, hasRefresh);
        CrashLogger.navigationCrashLog(from.getClass().getSimpleName(), to.getSimpleName());
        launchNextPage(from, to, shouldFinish, extra, AnimationType.SLIDE_RIGHT);
    }


    public void launchNextPage(Context from, Class<?> to, boolean shouldFinish) {
        Bundle extra = new Bundle();
        extra.putInt(REQUEST_CODE, FROM_CART);
        CrashLogger.navigationCrashLog(from.getClass().getSimpleName(), to.getSimpleName());
        // Passes null extras, so the AnimationType overload uses a plain startActivity with the
        // right slide.
        launchNextPage(from, to, shouldFinish, null, AnimationType.SLIDE_RIGHT);
    }

    /**
     * The request code goes into the extras so the AnimationType overload starts the screen for a
     * result with it.
     */
    public void launchNextPage(Context from, Class<?> to, boolean shouldFinish, int request_code) {
        Bundle extra = new Bundle();
        extra.putInt(REQUEST_CODE, request_code);
        CrashLogger.navigationCrashLog(from.getClass().getSimpleName(), to.getSimpleName());
        launchNextPage(from, to, shouldFinish, extra, AnimationType.SLIDE_RIGHT);
    }

    /**
     * A boolean fourth argument selects this overload; an int selects the request-code one, so
     * literals decide which runs.
     */
    public void launchNextPage(Context from, Class<?> to, boolean shouldFinish, boolean shouldAnimate) {
        launchNextPage(from, to, shouldFinish, null, shouldAnimate);
    }

    /**
     * With shouldFinish, NEW_TASK and CLEAR_TASK replace the whole task, and this activity is
     * finished as well. No transition is overridden, so the system default plays.
     */
    public void launchNextPage(Context from, Class<?> to, boolean shouldFinish, Bundle extras, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(from, to);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (shouldFinish) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        CrashLogger.navigationCrashLog(from.getClass().getSimpleName(), to.getSimpleName());
        startActivityForResult(intent, requestCode);
        if (shouldFinish) {
            finish();
        }
    }

    /**
     * REQUEST_CODE is written before the extras are merged, so an extras bundle carrying its own
     * REQUEST_CODE overrides the requestCode argument in the intent, though startActivityForResult
     * still uses the argument.
     */
    public void launchNextPage(Context from, Class<?> to, boolean shouldFinish, Bundle extras, int requestCode, AnimationType ANIMATION_TYPE) {
        Intent intent = new Intent();
        intent.putExtra(REQUEST_CODE, requestCode);
        intent.setClass(from, to);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (shouldFinish) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        CrashLogger.navigationCrashLog(from.getClass().getSimpleName(), to.getSimpleName());
        startActivityForResult(intent, requestCode);
        if (shouldFinish) {
            finish();
        }
        // overridePendingTransition has to follow startActivity or finish directly, which is why
        // the animation is chosen after both. Any other AnimationType keeps the system default.
        if (ANIMATION_TYPE == AnimationType.SLIDE_DOWN) {
            overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.push_out_to_bottom);
        } else if (ANIMATION_TYPE == AnimationType.SLIDE_RIGHT) {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    public void launchNextPage(Context from, Class<?> to, boolean shouldFinish, Bundle extras) {
        Intent intent = new Intent();
        intent.setClass(from, to);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (shouldFinish) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        CrashLogger.navigationCrashLog(from.getClass().getSimpleName(), to.getSimpleName());
        startActivity(intent);
        if (shouldFinish) {
            finish();
        }
    }

    public void launchNextPage(Context from, Class<?> to, boolean shouldFinish, Bundle extras, AnimationType ANIMATION_TYPE) {
        Intent intent = new Intent();
        intent.setClass(from, to);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (shouldFinish) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        CrashLogger.navigationCrashLog(from.getClass().getSimpleName(), to.getSimpleName());
        // Only extras with a REQUEST_CODE entry get a result callback; its value becomes the
        // request code.
        if (intent.getExtras() != null &&
                intent.getExtras().containsKey(REQUEST_CODE)) {
            startActivityForResult(intent, intent.getExtras().getInt(REQUEST_CODE));
        } else {
            startActivity(intent);
        }
        if (shouldFinish) {
            finish(); // call this to finish the current activity
        }
        if (ANIMATION_TYPE == AnimationType.SLIDE_DOWN) {
            overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.push_out_to_bottom);
        } else if (ANIMATION_TYPE == AnimationType.SLIDE_RIGHT) {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * With shouldAnimate the screen slides up from the bottom; otherwise the default transition
     * plays.
     */
    public void launchNextPage(Context from, Class<?> to, boolean shouldFinish, Bundle extras, boolean shouldAnimate) {
        Intent intent = new Intent();
        intent.setClass(from, to);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (shouldFinish) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        CrashLogger.navigationCrashLog(from.getClass().getSimpleName(), to.getSimpleName());
        startActivity(intent);
        if (shouldFinish) {
            finish(); // call this to finish the current activity
        }

        if (shouldAnimate) {
            overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.push_out_to_bottom);
        }
    }

    public void launchNextPage(Context from, Class<?> to, boolean shouldFinish, Bundle extras, AnimationType ANIMATION_TYPE, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(from, to);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (shouldFinish) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        CrashLogger.navigationCrashLog(from.getClass().getSimpleName(), to.getSimpleName());
        startActivityForResult(intent, requestCode);
        if (shouldFinish) {
            finish();
        }
        if (ANIMATION_TYPE == AnimationType.SLIDE_DOWN) {
            overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.push_out_to_bottom);
        } else if (ANIMATION_TYPE == AnimationType.SLIDE_RIGHT) {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    public void launchNextPage(Context from, Class<?> to, boolean shouldFinish, Bundle extras, boolean shouldAnimate, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(from, to);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (shouldFinish) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        CrashLogger.navigationCrashLog(from.getClass().getSimpleName(), to.getSimpleName());
        startActivityForResult(intent, requestCode);
        if (shouldFinish) {
            finish();
        }
        if (shouldAnimate) {
            overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.push_out_to_bottom);
        }
    }

    /**
     * Sends the add-to-cart event to AppsFlyer with the price passed through AppUtil.round to two
     * places and a fixed currency code. When isHmsAvailable is false, it also sends a screen hit
     * with the same fields to the tracker.
     */
    public void logAppsflyerAddToCart(int productId, int quantity, double price) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_price", AppUtil.round(price, 2));
        eventValue.put("af_content_id", productId);
        eventValue.put("af_quantity", quantity);
        eventValue.put("af_currency", "PHP");
        AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "af_add_to_cart", eventValue);
        if(!AppUtil.isHmsAvailable(this)) {
            analyticsTracker.setScreenName("Add To Cart");
            analyticsTracker.set("currency", "PHP");
            analyticsTracker.set("quantity", String.valueOf(quantity));
            analyticsTracker.set("contentID", String.valueOf(productId));
            analyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    /**
     * Builds the full purchase event: money values pass through AppUtil.round to two places, the
     * item count is sent as given, and keys come from the class constants.
     */
    public void logAppsflyerSuccessfulCheckout(String storeName, String paymentMode, String orderId, double price, double total, int quantity, double deliveryPrice, double couponDiscountTotal, double fmcgDiscountTotal, double chzDiscountTotal) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put(STORE_NAME, storeName);
        eventValue.put(PAYMENT_MODE, paymentMode);
        eventValue.put(AF_ORDER_ID, orderId);
        eventValue.put("af_price", AppUtil.round(price, 2));
        eventValue.put("af_revenue", AppUtil.round(total, 2));
        eventValue.put(NUM_OF_ITEMS, quantity);
        eventValue.put(DEL_SHOP_FEE, AppUtil.round(deliveryPrice, 2));
        eventValue.put(COUP_DISC_TOTAL, AppUtil.round(couponDiscountTotal, 2));
        eventValue.put(FMCG_DISC_TOTAL, AppUtil.round(fmcgDiscountTotal, 2));
        eventValue.put(CHZ_DISC_TOTAL, AppUtil.round(chzDiscountTotal, 2));
        eventValue.put("af_currency", "PHP");

        AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "completed_purchase", eventValue);
    }

    /**
     * Sends the same "completed_purchase" event name as logAppsflyerSuccessfulCheckout, but with
     * only store, payment mode, order id and revenue.
     */
    public void logAppsflyerRevenueSuccessfulCheckout(String storeName, String paymentMode,double total, String orderId) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put(STORE_NAME, storeName);
        eventValue.put(PAYMENT_MODE, paymentMode);
        eventValue.put(AF_ORDER_ID, orderId);
        eventValue.put("af_revenue", AppUtil.round(total, 2));
        eventValue.put("af_currency", "PHP");
        AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "completed_purchase", eventValue);
    }

    /**
     * The shops string is sent as given under "shops", next to the order id, payment mode and
     * rounded revenue.
     */
    public void logAppsFlyerFirstPurchase(String shops, String paymentMode,double total, String orderId) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("shops", shops);
        eventValue.put(AF_ORDER_ID, orderId);
        eventValue.put(PAYMENT_MODE, paymentMode);
        eventValue.put("af_revenue", AppUtil.round(total, 2));
        eventValue.put("af_currency", "PHP");
        AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "first_purchase", eventValue);
    }

    public void logAppsflyerPurchase(String contentId, int quantity, double revenue, String orderId) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_revenue", AppUtil.round(revenue, 2));
        eventValue.put("af_content_id", contentId);
        eventValue.put("af_currency", "PHP");
        eventValue.put("af_quantity", quantity);
        eventValue.put(AF_ORDER_ID, orderId);
        AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "af_purchase", eventValue);
    }

    /**
     * The event has no parameters, so null is passed as its value map.
     */
    public void logAppsflyerInitiateCheckout() {
        AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "af_initiated_checkout", null);

        if(!AppUtil.isHmsAvailable(this)) {
            analyticsTracker.setScreenName("Initiate Checkout");
            analyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }
    /**
     * The subtotal argument is not sent; only store name and payment mode go on the hit, and they
     * stay set on the tracker for later hits.
     */
    public void logPurchase(String storeName, String paymentMode,BigDecimal subTotal) {
        if(!AppUtil.isHmsAvailable(this)) {
            analyticsTracker.setScreenName("Successful Checkout");
            analyticsTracker.set("shops", storeName);
            analyticsTracker.set("paymentMode", paymentMode);
            analyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }
    /**
     * Logs the shop to AppsFlyer always, and to the tracker only when isHmsAvailable is false,
     * matching how onCreate assigns analyticsTracker.
     */
    public void logShopPage(String shopId, String shopName) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("shop_id", shopId);
        eventValue.put("shop_name", shopName);
        AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "shop_page", eventValue);
        if(!AppUtil.isHmsAvailable(this)) {
            analyticsTracker.setScreenName("Shop Page");
            analyticsTracker.set("shopId", shopId);
            analyticsTracker.set("shopName", shopName);
            analyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    public void logGetStarted() {
        AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "get_started", null);
    }

    public void logRemoveFromCart(int productId, String productName) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("product_id", productId);
        eventValue.put("product_name", productName);
        AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "remove_from_cart", eventValue);
    }

}
