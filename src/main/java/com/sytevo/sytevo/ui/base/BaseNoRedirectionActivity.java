/*
 * Base activity that other screens extend. In onCreate it builds a Dagger activity component from
 * the application's component, injects its own fields, then hands the component to the subclass
 * through injectComponent. It keeps the checkout, shop, session and privacy-policy state as
 * Preferences entries, and Gson turns the stored text back into objects on each read. The privacy
 * flow runs onResume, then onCheckPrivacyPolicyAcknowledgement, then the cached consent dialog,
 * then onClickPrivacyPolicyAcknowledgement, which sets the local flag. It also provides navigation
 * wrappers that log each move to CrashLogger, toolbar builders around custom layouts, keyboard and
 * dialog helpers, and AppsFlyer event logging.
 */
package com.sytevo.sytevo.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.appsflyer.AppsFlyerLib;
import com.facebook.login.LoginManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.sytevo.sytevo.SyteVo;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.di.component.DaggerActivityComponent;
import com.sytevo.sytevo.model.AnimationType;
import com.sytevo.sytevo.model.Checkout;
import com.sytevo.sytevo.model.EmptyResponseWrapper;
import com.sytevo.sytevo.model.ItemsResponseWrapper;
import com.sytevo.sytevo.model.MultipleEntityResponseWrapper;
import com.sytevo.sytevo.model.SingleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.mart.activity.AccountActivity;
import com.sytevo.sytevo.ui.mart.activity.SplashActivity;
import com.sytevo.sytevo.ui.mart.activity.StoreSelectionActivity;
import com.sytevo.sytevo.ui.mart.activity.TrackMyOrderActivity;
import com.sytevo.sytevo.ui.mart.activity.ViewPagerWalkThroughActivity;
import com.sytevo.sytevo.ui.mart.activity.authentication.AuthenticationActivity;
import com.sytevo.sytevo.ui.mart.activity.faq.FaqCategoriesActivity;
import com.sytevo.sytevo.ui.mart.activity.faq.FaqDescriptionActivity;
import com.sytevo.sytevo.ui.mart.activity.faq.FaqLearnMoreActivity;
import com.sytevo.sytevo.ui.mart.activity.faq.FaqQuestionsActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorderlist.TrackOrderListActivity;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.CrashLogger;
import com.sytevo.sytevo.utils.LocaleUtils;
import com.sytevo.sytevo.utils.StringUtil;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Response;

public abstract class BaseNoRedirectionActivity extends AppCompatActivity {
    /**
     * Keys for the selected campaign, store, department and aisle. This class only declares them
     * and never reads them.
     */
    public static final String SELECTED_CAMPAIGN = "selected_campaign";
    public static final String SELECTED_STORE = "selected_store";
    public static final String SELECTED_DEPARTMENT = "selected_department";
    public static final String SELECTED_AISLE = "selected_aisle";

    /**
     * Bundle keys for sort and filter choices. They are declared here for subclasses and are not
     * read anywhere in this class.
     */
    public static final String BUNDLE_FROM_FILTER = "FROM_FILTER";
    public static final String BUNDLE_FROM_SORT = "FROM_SORT";
    public static final String BUNDLE_SORT_BY = "SORT_BY";
    public static final String BUNDLE_SORT_VALUE = "SORT_VALUE";
    public static final String BUNDLE_FILTER_NAMES = "FILTER_NAMES";
    public static final String BUNDLE_FILTER_ID = "FILTER_ID";
    /**
     * Request codes meant for the requestCode overload of launchNextPage. They are instance fields
     * rather than static ones, so they have to be read from an activity instance.
     */
    public final int FROM_PRODUCT_DETAILS = 10001;
    public final int FROM_CART = 10002;
    public final int FROM_SORT_RESULT = 10003;
    public final int FROM_FILTER_RESULT = 10004;
    public static final String IS_DEPARTMENT = "isDepartment";
    public static final String ONE_SIGNAL_URL = "ONE_SIGNAL_URL";

    public static void logInitiateCheckoutEvent() {
    }

    public static void logAddToCartEvent(int merchantId, String merchantName, double price) {
    }

    /**
     * Filled by component.inject(this) in onCreate and null before that, so subclasses must not
     * use it before super.onCreate has run.
     */
    @Inject
    public EventBus eventBus;
    /**
     * Used by the privacy-policy calls below. Like eventBus, it is only set once onCreate has
     * injected the component.
     */
    @Inject
    public ApiController apiController;

    /**
     * Shared by showProgressDialog and hideProgressDialog. It is created lazily and set back to
     * null after a dismissal, so the next show builds a fresh dialog.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity component is built from the application's component. Because of this,
        // getApplicationContext() must be the SyteVo application.
        ActivityComponent component = DaggerActivityComponent.builder()
                .appComponent(getApp().getAppComponent())
                .build();
        // Base-class fields are injected first and the subclass's fields second, both from the
        // same component, so subclass injection can rely on eventBus and apiController already
        // being set.
        component.inject(this);
        injectComponent(component);
    }

    /**
     * Called exactly once per onCreate, after this class's own injection, with the component built
     * there.
     */
    public abstract void injectComponent(ActivityComponent activityComponent);


    @Override
    public void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate. The locale is set up on the raw context with the
        // language code "en", and the context is then wrapped by ViewPump so later inflation goes
        // through ViewPump's interceptors.
        LocaleUtils.initialize(newBase,"en");
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void updateCheckout(Checkout checkoutData) {
        // Stored as the Checkout's toString text. getCheckout reads it back with Gson, so that
        // text has to be JSON that Gson can parse into a Checkout.
        Preferences.setString(Prefkey.checkout, checkoutData.toString());
    }

    public Checkout getShop() {
        // Each call parses a new Checkout, so changing the returned object has no effect on what
        // is stored. When no shop has been saved, an empty Checkout comes back instead of null.
        return Preferences.contains(Prefkey.selected_shop) ?
                new Gson().fromJson(Preferences.getString(Prefkey.selected_shop), Checkout.class) :
                new Checkout();
    }

    public Checkout getCheckout() {
        // Same pattern as getShop but under the checkout key. When the key is missing, callers get
        // an empty Checkout rather than null.
        return Preferences.contains(Prefkey.checkout) ?
                new Gson().fromJson(Preferences.getString(Prefkey.checkout), Checkout.class) :
                new Checkout();
    }

    public void removeCheckout() {
        // Clears the checkout together with the saved payment keys (paymaya_card, card_last_digit,
        // xendit_payment_method_id). After this, getCheckout returns an empty Checkout.
        Preferences.remove(Prefkey.checkout);
        Preferences.remove(Prefkey.paymaya_card);
        Preferences.remove(Prefkey.card_last_digit);
        Preferences.remove(Prefkey.xendit_payment_method_id);
    }

    public ActionBar getToolbar() {
        return getSupportActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through back(), so a subclass that overrides back() changes
        // the up-arrow behaviour too. Returning true marks the event as handled.
        if (item.getItemId() == android.R.id.home) {
            back();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void slideLeft() {
        // overridePendingTransition only affects the transition that was just started or finished,
        // so call this right after startActivity or finish.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public void slideUp() {
        overridePendingTransition(R.anim.pull_bottom_from_up, R.anim.push_bottom_to_out);
    }

    public void back() {
        // Leaves a Crashlytics breadcrumb before closing, so crash reports show the user navigated
        // back.
        FirebaseCrashlytics.getInstance().log("User goes back");
        finish();
    }

    public void launchNextPage(Context context, Class<?> target, boolean isNextPageTop) {
        // Shorthand with no extras and no animation. It forwards to the boolean withSlideUp
        // overload with false.
        launchNextPage(context, target, isNextPageTop, null, false);
    }

    public void launchNextPage(Context context, Class<?> target, boolean isNextPageTop, int requestCode) {
        // Shorthand with no extras. The result comes back through this activity's
        // onActivityResult, tagged with requestCode.
        launchNextPage(context, target, isNextPageTop, null, requestCode);
    }

    /**
     * Builds an explicit intent for target without starting it, for callers that need to add flags
     * or launch it themselves.
     */
    public Intent createIntent(Context context, Class<?> target) {
        Intent intent = new Intent();
        intent.setClass(context, target);
        return intent;
    }

    public Intent createIntent(Context context, Class<?> target, Bundle extras) {
        Intent intent = new Intent();
        intent.setClass(context, target);
        // Unlike the launchNextPage overloads, extras are added here without a null check.
        intent.putExtras(extras);
        return intent;
    }

    public void launchNextPage(Context context, Class<?> target, boolean isNextPageTop, Bundle extras) {
        Intent intent = new Intent();
        intent.setClass(context, target);

        // Extras are optional. A null Bundle just launches the target with no extras.
        if (extras != null)
            intent.putExtras(extras);

        if (isNextPageTop) {
            // If the target already exists in the task, CLEAR_TOP closes every activity above it
            // instead of stacking a second copy. NEW_TASK is set alongside it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Logged before startActivity, so a crash during the launch still records the source and
        // target screens. The source name comes from the passed context, not necessarily from this
        // activity.
        CrashLogger.navigationCrashLog(context.getClass().getSimpleName(), target.getSimpleName());
        startActivity(intent);

        if (isNextPageTop) {
            // Finishing after the launch removes this screen, so Back from the new screen won't
            // return here.
            finish();
        }
    }

    public void launchNextPage(Context context, Class<?> target, boolean isNextPageTop, Bundle extras, AnimationType animationType) {
        Intent intent = new Intent();
        intent.setClass(context, target);

        if (extras != null)
            intent.putExtras(extras);

        if (isNextPageTop) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        CrashLogger.navigationCrashLog(context.getClass().getSimpleName(), target.getSimpleName());
        startActivity(intent);

        if (isNextPageTop) {
            finish();
        }

        // Applied after startActivity and finish so it affects this launch. SLIDE_DOWN uses the
        // same animation pair as withSlideUp, SLIDE_RIGHT slides in from the right, and any other
        // value, including null, keeps the default transition.
        if (animationType == AnimationType.SLIDE_DOWN) {
            overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.push_out_to_bottom);
        }else if (animationType == AnimationType.SLIDE_RIGHT) {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    public void launchNextPage(Context context, Class<?> target, boolean isNextPageTop, Bundle extras, boolean withSlideUp) {
        Intent intent = new Intent();
        intent.setClass(context, target);

        if (extras != null)
            intent.putExtras(extras);

        if (isNextPageTop) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        CrashLogger.navigationCrashLog(context.getClass().getSimpleName(), target.getSimpleName());
        startActivity(intent);

        if (isNextPageTop) {
            finish();
        }

        // With withSlideUp false, the system's default transition is used.
        if (withSlideUp) {
            overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.push_out_to_bottom);
        }
    }

    public void launchNextPage(Context context, Class<?> target, boolean isNextPageTop, Bundle extras, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, target);

        if (extras != null)
            intent.putExtras(extras);

        if (isNextPageTop) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        CrashLogger.navigationCrashLog(context.getClass().getSimpleName(), target.getSimpleName());
        // The result is delivered to this activity's onActivityResult, so only pass isNextPageTop
        // true when no result is wanted, because that branch finishes this activity right after
        // launching.
        startActivityForResult(intent, requestCode);

        if (isNextPageTop) {
            finish();
        }
    }

    /**
     * Signs out of Facebook login and Firebase Auth, stops push through AppUtil, and removes the
     * session, address, area and age-confirmation keys. Unlike clearSessions, it leaves the
     * temporary token and user id, the checkout and the privacy flag in place.
     */
    public void logoutUser() {
        // Clear Facebook access token
        LoginManager.getInstance().logOut();
        Preferences.remove(Prefkey.session_token);
        Preferences.remove(Prefkey.session_user_id);
        Preferences.remove(Prefkey.session_current_profile);
        Preferences.remove(Prefkey.session_customer_id);
        Preferences.remove(Prefkey.address_id);
        Preferences.remove(Prefkey.address);
        Preferences.remove(Prefkey.delivery_address1);
        Preferences.remove(Prefkey.addresses_count);
        Preferences.remove(Prefkey.selected_area);
        Preferences.remove(Prefkey.is_above_legal_age_confirmed);

        if (FirebaseAuth.getInstance() != null) {
            FirebaseAuth.getInstance().signOut();
        }

        AppUtil.pusherBeamsStop();

    }

    /**
     * Removes both the permanent and the temporary session tokens and user ids plus the profile
     * and customer id. No third-party sign-out happens here.
     */
    public void clearSessions() {
        Preferences.remove(Prefkey.session_token);
        Preferences.remove(Prefkey.session_user_id);
        Preferences.remove(Prefkey.session_temporary_token);
        Preferences.remove(Prefkey.session_temporary_user_id);
        Preferences.remove(Prefkey.session_current_profile);
        Preferences.remove(Prefkey.session_customer_id);
    }

    public SyteVo getApp() {
        // The cast throws ClassCastException if the application class isn't SyteVo, and onCreate
        // depends on this to get the app component.
        return (SyteVo) getApplicationContext();
    }

    public void setupToolbar(String title, String subtitle, boolean shouldShowBack) {
        // Inflated with no parent, so the root's layout attributes are not applied when the view
        // is built. The action bar lays it out once it is set as the custom view.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_toolbar, null, false);
        // The null check lets activities without an action bar call this. The labels below are
        // still filled in but are never shown.
        if (getToolbar() != null) {
            getToolbar().setTitle("");
            getToolbar().setDisplayShowCustomEnabled(true);
            getToolbar().setElevation(0f);
            getToolbar().setCustomView(headerView);
            getToolbar().setDisplayHomeAsUpEnabled(shouldShowBack);
        }

        TextView tvTitle = headerView.findViewById(R.id.tvTitle);
        TextView tvSubTitle = headerView.findViewById(R.id.tvSubTitle);

        // A null or blank title falls back to the app name. A blank subtitle hides its view
        // instead of leaving an empty line, so setupToolbar(null, "", true) shows just the app
        // name with an up arrow.
        if (!StringUtil.isNullOrBlank(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText(getResources().getString(R.string.app_name));
        }

        if (!StringUtil.isNullOrBlank(subtitle)) {
            tvSubTitle.setText(subtitle);
        } else {
            tvSubTitle.setVisibility(View.GONE);
        }
    }

    public void setupRestaurantToolbar(String title, String subtitle, boolean shouldShowBack) {
        // Same logic as setupToolbar but with the restaurant layout and no null check, so it needs
        // an action bar to be present.
        getToolbar().setTitle("");
        getToolbar().setDisplayShowCustomEnabled(true);
        getToolbar().setElevation(0f);
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_toolbar_restaurants, null, false);
        getToolbar().setCustomView(headerView);
        getToolbar().setDisplayHomeAsUpEnabled(shouldShowBack);
        TextView tvTitle = headerView.findViewById(R.id.tvTitle);
        TextView tvSubTitle = headerView.findViewById(R.id.tvSubTitle);
        if (!StringUtil.isNullOrBlank(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText(getResources().getString(R.string.app_name));
        }
        if (!StringUtil.isNullOrBlank(subtitle)) {
            tvSubTitle.setText(subtitle);
        } else {
            tvSubTitle.setVisibility(View.GONE);
        }
    }

    public Entity getProfile() {
        // Parses whatever JSON is stored under session_current_profile. One writer is the success
        // path of onCheckPrivacyPolicyAcknowledgement, which stores the matched profile.
        return new Gson().fromJson(Preferences.getString(Prefkey.session_current_profile), Entity.class);
    }

    public String getReferralLink() {
        // Puts the stored profile's referral_code into the link template's %s, so a profile must
        // already be stored before calling this.
        return String.format("https://android.shop.example/r/%s", getProfile().attributes.referral_code);
    }

    public String getInviteLink() {
        final Entity profile = getProfile();
        return "https://android.shop.example";
    }

    public void shareFacebookPost(String quote, Uri uri) {
        // The quote and URL go into a Facebook link share, shown by the SDK's dialog on top of
        // this activity.
        ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                .setQuote(quote)
                .setContentUrl(uri)
                .build();
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.show(shareLinkContent);
    }

    public void shareMessengerPost(String message) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        intent.setType("text/plain");
        // setPackage limits the share to that one app. If it isn't installed, startActivity throws
        // ActivityNotFoundException, and the catch shows a long toast instead of crashing.
        intent.setPackage("com.facebook.orca");
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(this, getString(R.string.install_facebook_messenger), Toast.LENGTH_LONG).show();
        }
    }

    public boolean isPackagedInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            // The call only succeeds when the package is known to PackageManager.
            // NameNotFoundException leads to the false return below after printing the stack
            // trace.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void createPrivacyPolicyAlertDialog(Activity activity, Boolean isNegative, Runnable ok, Runnable privacyPolicy) {
        // The dialog is built once and cached in privacyPolicyDialog. Later calls reuse it, so the
        // activity, isNegative and runnables from the first call stay in force, and a call while
        // it is showing does nothing.
        if (privacyPolicyDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setTitle(activity.getResources().getString(R.string.privacy_policy_title))
                    .setMessage(activity.getResources().getString(R.string.privacy_policy_message))
                    .setPositiveButton(activity.getResources().getString(R.string.ok), (dialogInterface, i) -> {
                        // Clicking any AlertDialog button also dismisses the dialog, so each
                        // runnable runs with the dialog already closing.
                        if (ok != null) {
                            ok.run();
                        }
                    })
                    .setNeutralButton(activity.getResources().getString(R.string.privacy_policy), (dialogInterface, i) -> {
                        if (privacyPolicy != null) {
                            privacyPolicy.run();
                        }
                    });
            // The Close button records the policy as explicitly not accepted. onResume treats that
            // stored false as a reason to skip the check.
            if (isNegative) {
                builder.setNegativeButton(activity.getResources().getString(R.string.close), (dialogInterface, i) -> {
                    Preferences.setBoolean(Prefkey.is_accepted_privacy_policy, false);
                    dialogInterface.dismiss();
                });
            }
            privacyPolicyDialog = builder.create();
            // Buttons are coloured in the show listener because AlertDialog only returns its
            // buttons from getButton once the dialog has been created and shown.
            privacyPolicyDialog.setOnShowListener(dialogInterface -> {
                AlertDialog dialog = (AlertDialog) dialogInterface;
                Button btnPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button btnNeutral = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                Button btnNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                btnPositive.setTextColor(AppUtil.parseColor("#64c828"));
                btnNeutral.setTextColor(AppUtil.parseColor("#333333"));
                btnNegative.setTextColor(AppUtil.parseColor("#333333"));
            });
        }
        if (privacyPolicyDialog.isShowing())
            return;
        privacyPolicyDialog.show();
    }
    public AlertDialog privacyPolicyDialog;



    public void onCheckPrivacyPolicyAcknowledgement() {
        // Uses the signed-in user id, or the temporary user id when that one is null or blank, so
        // guests are checked as well.
        String id = !StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_user_id)) ?
                Preferences.getString(Prefkey.session_user_id) :
                Preferences.getString(Prefkey.session_temporary_user_id);
        apiController.getProfile(id, new CallbackListener.SingleEntityListener() {
            @Override
            public void onSuccess(Object data, List<Object> includes) {
                // Profiles come back in includes, split by type. Customer profiles are searched
                // when there is at least one. For example, includes with 0 customer-profiles and 1
                // guest-profile means the guest list is searched for the id in the user's profile
                // relationship.
                List<Entity> customerProfiles = AppUtil.getEntitiesByType("customer-profiles", AppUtil.cast(includes));
                List<Entity> guestProfiles = AppUtil.getEntitiesByType("guest-profiles", AppUtil.cast(includes));
                Entity profile = (Entity) data;
                Entity p = AppUtil.getEntity(profile.relationships.profile.data.id, customerProfiles.size() == 0 ? guestProfiles : customerProfiles);
                if (p != null) {
                    // Stored before the consent test, so getProfile and getReferralLink see the
                    // latest profile even when no dialog follows.
                    Preferences.setString(Prefkey.session_current_profile, p.toString());

                    if (!p.attributes.consented_to_privacy_policy) {
                        // OK acknowledges using the profile_id and profile_type attributes of the
                        // fetched user entity (data), not those of the matched profile p.
                        Runnable ok = () -> acknowledgePrivacyPolicy(profile);
                        Runnable privacyPolicy = this::openPrivacyPolicyPage;
                        // The Close button is offered only when profile_type equals GuestProfile,
                        // ignoring case.
                        createPrivacyPolicyAlertDialog(BaseNoRedirectionActivity.this, profile.attributes.profile_type.equalsIgnoreCase("GuestProfile"), ok, privacyPolicy);
                    } else {
                        // An already-consented profile sets the flag to true, so onResume keeps
                        // calling this check on each resume.
                        Preferences.setBoolean(Prefkey.is_accepted_privacy_policy, true);
                    }
                }
            }

            @Override
            public void onFailed(Object errors) {
                // do nothing
            }

            private void acknowledgePrivacyPolicy(Entity profile) {
                onClickPrivacyPolicyAcknowledgement(profile.attributes.profile_id, profile.attributes.profile_type);
            }

            // Opening the page also dismisses the dialog. After the tab closes, onResume runs the
            // check again and shows the cached dialog while consent is still missing.
            private void openPrivacyPolicyPage() {
                showChromeTab(Uri.parse("https://android.shop.example/info/privacy"));
            }
        });
    }

    public void onClickPrivacyPolicyAcknowledgement(String profileId, String profileType) {
        // The local flag becomes true only after the server accepts the acknowledgement, so a
        // failed call leaves things as they were and the user is asked again later.
        apiController.setProfilePrivacyPolicyAcknowledgement(profileId, profileType, new CallbackListener.SingleEntityListener() {
            @Override
            public void onSuccess(Object data, List<Object> includes) {
                Preferences.setBoolean(Prefkey.is_accepted_privacy_policy, true);
            }

            @Override
            public void onFailed(Object errors) {
                // do nothing
            }
        });
    }

    public void setPrivacyPolicyAccepted() {
        // Sets the flag locally with no server call, unlike onClickPrivacyPolicyAcknowledgement.
        Preferences.setBoolean(Prefkey.is_accepted_privacy_policy, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The consent check runs only for logged-in users, and never on the FAQ, walkthrough and
        // splash screens.
        if (AppUtil.isUserLogin() && !(this instanceof FaqCategoriesActivity) && !(this instanceof FaqDescriptionActivity) && !(this instanceof FaqLearnMoreActivity) && !(this instanceof ViewPagerWalkThroughActivity) && !(this instanceof FaqQuestionsActivity) && !(this instanceof SplashActivity)) {
            // The check runs when the flag is missing or stored as true. Only a stored false,
            // written by the guest Close button, skips it; after a guest taps Close, later resumes
            // don't ask again until the flag changes.
            if (!Preferences.contains(Prefkey.is_accepted_privacy_policy)) {
                onCheckPrivacyPolicyAcknowledgement();
            } else if (Preferences.contains(Prefkey.is_accepted_privacy_policy) && Preferences.getBoolean(Prefkey.is_accepted_privacy_policy, true)) {
                onCheckPrivacyPolicyAcknowledgement();
            }
        }
    }

    public void replaceFragment(Fragment fragment, boolean addToStack) {
        // The log entry names this activity and the incoming fragment before the transaction is
        // built.
        CrashLogger.navigationCrashLog(this.getClass().getSimpleName(), fragment.getClass().getSimpleName());
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // With addToStack, Back can undo this replacement. Without it, the back stack is emptied
        // first so Back no longer returns to earlier fragments.
        if (addToStack) {
            ft.addToBackStack(null);
        } else {
            clearBackStack();
        }
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.replace(R.id.container, fragment);
        // commit schedules the change instead of running it immediately, and throws
        // IllegalStateException if the activity has already saved its state.
        ft.commit();
    }

    public void clearBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        while (fm.getBackStackEntryCount() != 0) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry synchronously. The loop
            // then checks the count again before stopping.
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public void dismissAllDialogFragments() {
        String DIALOG_TAG = "dialog";
        // Pops entries down to and including the one named dialog, then dismisses the fragment
        // with that tag if it still exists. The cast throws ClassCastException if that tag belongs
        // to a fragment that isn't a DialogFragment.
        getSupportFragmentManager().popBackStack(DIALOG_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        DialogFragment currentDialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag(DIALOG_TAG);
        if (currentDialog != null)
            currentDialog.dismiss();
    }

    public void showProgressDialog(String message) {
        // The message only applies when a new dialog is created; an existing one is shown again
        // with its old text. This one-argument form is always cancelable.
        if (progressDialog == null) {
            progressDialog = AppUtil.createDialog(this, null, message, true);
        }

        progressDialog.show();
    }

    public void showProgressDialog(String message, boolean isCancelable) {
        // As above, isCancelable only takes effect for a newly created dialog.
        if (progressDialog == null) {
            progressDialog = AppUtil.createDialog(this, null, message, isCancelable);
        }

        progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            // The field is cleared only when the dialog was showing. A dialog that exists but is
            // hidden is kept and reused by the next show call.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }
    public void toolbarShow() {
        getToolbar().show();
    }

    public void toolbarHide() {
        getToolbar().hide();
    }

    public void toolbarShowWithClose(String title) {
        // The close icon replaces the up arrow, but it is shown only when addresses_count is above
        // 0 or an area is selected. With 0 addresses and no area, no button appears.
        getToolbar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_menu_navclose));
        setupToolbar(title, null, Preferences.getInt(Prefkey.addresses_count, 0) > 0 || !StringUtil.isNullOrBlank(Preferences.getString(Prefkey.selected_area)));
    }

    public void toolbarShowWithBack(String title) {
        // The back arrow appears only when a delivery area has been stored.
        setupToolbar(title, null, !StringUtil.isNullOrBlank(Preferences.getString(Prefkey.selected_area)));
    }

    public void toolbarShowOriginal() {
        // Turns off the up arrow and the default title. The app name is written into the view with
        // id tvSubTitle of the service-page layout.
        getToolbar().setDisplayShowCustomEnabled(true);
        getToolbar().setDisplayHomeAsUpEnabled(false);
        getToolbar().setElevation(0f);
        getToolbar().setDisplayShowTitleEnabled(false);
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_toolbar_service_page, null, false);
        getToolbar().setCustomView(headerView);
        TextView tvTitle = headerView.findViewById(R.id.tvSubTitle);
        tvTitle.setText(getResources().getString(R.string.app_name));
    }

    public void toolbarShowDeliveryLocation() {
        getToolbar().setTitle("");
        getToolbar().setDisplayShowCustomEnabled(true);
        // The layout is inflated by id and none of its views are filled in here.
        getToolbar().setCustomView(R.layout.layout_toolbar_delivery_location);
        getToolbar().setDisplayHomeAsUpEnabled(false);
    }

    public void toolbarShowTableAddress(String address, String tableNumber) {
        getToolbar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_menu_navclose));
        // The address becomes the title and the table number the subtitle, so a blank table number
        // hides the second line.
        setupRestaurantToolbar(address, tableNumber, true);
    }

    public void toolbarShowWithTitle(String title) {
        setupToolbar(title, null, false);
    }

    public void toolbarShowBackWithTitleAndSubTitle(String title, String subTitle) {
        setupToolbar(title, subTitle, true);
    }

    public void toolbarShowSelectArea() {
        setupToolbar("Select Delivery Location", null, true);
    }

    public void showTrackMyOrderPage() {
        if (AppUtil.isUserLogin())
            showTrackMyLocation(StoreSelectionActivity.class.getName());
        else {
            launchNextPage(this, AuthenticationActivity.class, false);
        }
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

	public void showTrackMyLocation(String parent) {
		Bundle bundle = new Bundle();
		// The parent class name travels under parent_activity, and the screen opened is the order
		// list, not TrackMyOrderActivity.
		bundle.putString("parent_activity", parent);
		launchNextPage(this, TrackOrderListActivity.class, false, bundle);
	}

    public void openAppOnMarket(Uri marketUri) {
        // An implicit VIEW intent, so the system picks whichever app handles the given URI.
        Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);

        startActivity(intent);
    }

    public boolean popFragment() {
        boolean isPop = false;

        // Returns true only if there was an entry to pop. popBackStack is asynchronous, so the
        // visible fragment changes after this method returns.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            isPop = true;
            getSupportFragmentManager().popBackStack();
        }

        return isPop;
    }

    public void logViewContentEvent(String productId, String productName, String amount, String product, String currency) {

    }

    public void logPurchase(String amount, String currency, BigDecimal transactionId) {

    }

    public void onEmptyResponseWrapperReceiver(EmptyResponseWrapper emptyResponseWrapper) {
    }

    public void onItemsResponseWrapperReceiver(ItemsResponseWrapper itemsResponseWrapper) {
    }

    public void onSingleEntityResponseWrapperReceiver(SingleEntityResponseWrapper singleEntityResponseWrapper) {
    }

    public void onMultipleEntityResponseWrapperReceiver(MultipleEntityResponseWrapper multipleEntityResponseWrapper) {
    }

    public void onResponseReceiver(Response response) {
    }

    public void showChromeTab(Uri chromeTab) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // Set the colors on the intent and build it
        int color = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ContextCompat.getColor(this, R.color.colorPrimary) : getResources().getColor(R.color.colorPrimary);
        builder.setToolbarColor(color);
        builder.setShowTitle(true);
        builder.setInstantAppsEnabled(true);
        CustomTabsIntent customTabsIntent = builder.build();
        // Opens the URI in a Custom Tab, with the page title shown and instant apps allowed.
        customTabsIntent.launchUrl(this, chromeTab);
    }

    public void hideStatusBar() {
        View decorView = getWindow().getDecorView();
        // Hide the status bar.
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
        // SYSTEM_UI_FLAG_FULLSCREEN hides the status bar, but the system can bring it back. The
        // listener below takes no action when visibility changes.
        decorView.setSystemUiVisibility(uiOptions);
        decorView.setOnSystemUiVisibilityChangeListener
                (visibility -> {
                });
    }

    public void hideSoftKeyboard() {
        // Check if no view has focus:
        View view = this.getCurrentFocus();
        // With no focused view there is no window token to use, so nothing happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showSoftKeyboardAndFocus(EditText editText) {
        // Focus is requested first because showSoftInput works on the focused view. SHOW_IMPLICIT
        // asks for the keyboard without forcing it.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void showSoftKeyboardAndFocus(EditText editText, Context context) {
        editText.requestFocus();
        // Same as above, except the input manager comes from the given context instead of this
        // activity.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /* AppsFlyer events */
    //Shop page
    //params: {shop_id: string, shop_name: string}
    public void logShopPage(String shopId, String shopName) {
        Map<String, Object> eventValues = new HashMap<String, Object>();
        eventValues.put("shop_id", shopId);
        eventValues.put("shop_name", shopName);
        // Logged against the application context, so the event doesn't depend on this activity's
        // lifetime.
        AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "shop_page", eventValues);
    }

    //Add to Cart
    //params: {"product_name": string, "product_id": int, af_price: double, af_currency: string}
    public void logAppsflyerAddToCart(int productId, String productName, double price) {
        Map<String, Object> eventValues = new HashMap<String, Object>();
        eventValues.put("af_price", price);
        eventValues.put("product_id", productId);
        eventValues.put("product_name", productName);
        // The currency is always the fixed code "PHP", whatever the caller passes as price.
        eventValues.put("af_currency", "PHP");
        AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "af_add_to_cart", eventValues);
    }

    public void logAppsflyerInitiateCheckout() {
        // A null value map logs the event with no parameters.
        AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "af_initiated_checkout", null);
    }

    //purchase
    //params: {"shops": string,
    //          "payment_mode": string,
    //          "af_order_id": string,
    //          af_price: double,
    //          af_currency: string
    //}
    public void logAppsflyerSuccessfulCheckout(String shops, String paymentMode, double afPrice, String orderId) {
        Map<String, Object> eventValues = new HashMap<String, Object>();
        eventValues.put("af_price", afPrice);
        eventValues.put("shops", shops);
        eventValues.put("af_order_id", orderId);
        eventValues.put("payment_mode", paymentMode);
        eventValues.put("af_currency", "PHP");
        // Same fields as first_purchase; only the event name differs.
        AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "completed_purchase", eventValues);
    }

    //Remove From Cart
    //params: {"product_name": string, "product_id": int}
    public void logRemoveFromCart(int productId, String productName) {
        Map<String, Object> eventValues = new HashMap<String, Object>();
        eventValues.put("product_id", productId);
        eventValues.put("product_name", productName);
        AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "remove_from_cart", eventValues);
    }

    //First purchase, same params as a completed purchase
    public void logAppsFlyerFirstPurchase(String shops, String paymentMode, double afPrice, String orderId) {
        Map<String, Object> eventValues = new HashMap<String, Object>();
        eventValues.put("af_price", afPrice);
        eventValues.put("shops", shops);
        eventValues.put("af_order_id", orderId);
        eventValues.put("payment_mode", paymentMode);
        eventValues.put("af_currency", "PHP");
        // Built exactly like completed_purchase, including the fixed currency, so a first order
        // can be logged as both events.
        AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "first_purchase", eventValues);
    }

    //Get Started
    //Param: none
    public void logGetStarted() {
        // Logged with no parameters, under the event name get_started.
        AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "get_started", null);
    }

    //Device ID
    //Event name: device_id, field: device_id
    public void logDeviceID(String deviceID) {
        Map<String, Object> eventValues = new HashMap<String, Object>();
        eventValues.put("device_id", deviceID);
        // The device id is sent as-is under both the event name and the field name device_id.
        AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "device_id", eventValues);
    }

    //Search keyword
    //Event name: af_search
    //Field: af_search_string, set to the keyword the user searches for
    public void logAppsFlyerSearchProduct(String searchString) {
        Map<String, Object> eventValues = new HashMap<String, Object>();
        // The keyword is sent unchanged under af_search_string with the af_search event.
        eventValues.put("af_search_string", searchString);
        AppsFlyerLib.getInstance().logEvent(getApplicationContext(), "af_search", eventValues);
    }

}
