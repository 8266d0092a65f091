/*
 * Shows the signed-in user's profile page (name, email, credits, avatar and a masked membership
 * number), all read from a JSON profile kept in Preferences, plus menu rows that open other
 * screens. Each onResume registers on the event bus, paints the cached profile at once with
 * updateUser and asks ApiController for a fresh one. The PROFILE reply reaches
 * onSingleEntityResponseWrapperReceiver, which repaints or shows the error. onPause unregisters,
 * so replies arriving while paused are not handled here. Logout goes through a confirmation dialog
 * and opens AuthenticationActivity for a result; any result for that request code then moves on to
 * ServiceSelectionActivity.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.model.MultipleEntityResponseWrapper;
import com.sytevo.sytevo.model.SingleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity;
import com.sytevo.sytevo.ui.mart.activity.authentication.AuthenticationActivity;
import com.sytevo.sytevo.ui.mart.activity.checkout.srmembership.SRMembershipActivity;
import com.sytevo.sytevo.ui.mart.activity.faq.FaqCategoriesActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorderhistory.TrackOrderHistoryActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorderlist.TrackOrderListActivity;
import com.sytevo.sytevo.ui.serviceselection.ServiceSelectionActivity;
import com.sytevo.sytevo.ui.table.activity.TrackingHistoryActivity;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import retrofit2.Response;

/**
 * Views are bound by ButterKnife in onCreate and the event bus and controller arrive through
 * injectComponent, so both must be in place before onResume uses them.
 */
public class AccountActivity extends BaseNoRedirectionActivity {

    /**
     * Request code used when opening AuthenticationActivity after logout; onActivityResult matches
     * only this code and ignores the result code.
     */
    public static final int REQUEST_AUTHENTICATION = 1;
    /**
     * Last profile parsed by updateUser; it stays null until a non-blank stored profile has been
     * read, which is why the FAQ branch checks it for null.
     */
    public Entity profile = null;

    @BindView(R.id.toolbar_account)
    public Toolbar toolbar_account;
    @BindView(R.id.ab_account)
    public AppBarLayout appBarLayout;
    @BindView(R.id.ctl_account)
    public CollapsingToolbarLayout ctlAccount;
    /**
     * Kept so the app bar offset listener can recolour the status bar on every scroll step; set in
     * setupToolbar.
     */
    public Window window;
    @BindView(R.id.iv_thumbnail)
    public SimpleDraweeView ivThumbnail;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_email)
    public TextView tvEmail;
    @BindView(R.id.tv_credits)
    public TextView tvCredits;
    @BindView(R.id.rl_sr_membership)
    public RelativeLayout rlSrMembership;
    @BindView(R.id.rl_restaurant_booking_history)
    public RelativeLayout rlRestaurantBookingHistory;
    @BindView(R.id.tv_sr_number)
    public TextView tvSrNumber;

    @Inject
    public EventBus eventBus;

    /**
     * Used to request the profile tagged Request.PROFILE; the reply comes back through the event
     * bus rather than as a return value.
     */
    @Inject
    public ApiController apiController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        // Binding must run after setContentView, since it looks up views in the inflated layout,
        // and before setupToolbar, which uses the bound toolbar and app bar.
        ButterKnife.bind(this);
        setupToolbar();
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code for the authentication request, including a cancel, leads to
        // ServiceSelectionActivity.
        if (requestCode == REQUEST_AUTHENTICATION) {
            launchNextPage(this, ServiceSelectionActivity.class, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration comes before the profile request so the reply, delivered on the bus, has a
        // subscriber.
        eventBus.register(this);
        invalidateOptionsMenu();

        // Fills the views from the cached profile straight away, so the page is populated while
        // the network request runs.
        updateUser();
        apiController.get_user_profile(Request.PROFILE);

        if (getSupportActionBar() != null) {
            // Replaces the default up arrow with the close icon tinted white; this is redone on
            // each resume.
            getSupportActionBar().setHomeAsUpIndicator(AppUtil.changeDrawableColor(getResources().getDrawable(R.drawable.ic_store_page_close), Color.WHITE));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back leads to ServiceSelectionActivity when the web 3D transaction flag is set, or when
        // neither an address id nor a delivery address is stored; in every other case it calls
        // back().
        if (Preferences.getBoolean(Prefkey.from_web_3d_transaction, false)) {
            launchNextPage(AccountActivity.this, ServiceSelectionActivity.class, false);
        } else if (Preferences.getString(Prefkey.address_id) == null && Preferences.getString(Prefkey.delivery_address1) == null) {
            launchNextPage(AccountActivity.this, ServiceSelectionActivity.class, false);
        } else {
            if (Preferences.getString(Prefkey.delivery_address1) != null) {
                back();
            } else {
                back();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Same routing as onBackPressed, so the toolbar close icon and the system back key
                // behave alike; returns true to mark the event handled.
                if (Preferences.getBoolean(Prefkey.from_web_3d_transaction, false)) {
                    launchNextPage(AccountActivity.this, ServiceSelectionActivity.class, false);
                } else if (Preferences.getString(Prefkey.address_id) == null && Preferences.getString(Prefkey.delivery_address1) == null) {
                    launchNextPage(AccountActivity.this, ServiceSelectionActivity.class, false);
                } else {
                    if (Preferences.getString(Prefkey.delivery_address1) != null) {
                        back();
                    } else {
                        back();
                    }
                }

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public final void setupToolbar() {
        // The toolbar must be installed as the action bar before getSupportActionBar can return
        // non-null.
        setSupportActionBar(toolbar_account);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Empty action bar title, so only the collapsing layout's title shows.
            getSupportActionBar().setTitle("");
        }

        ctlAccount.setCollapsedTitleTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf"));
        ctlAccount.setExpandedTitleTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf"));
        ctlAccount.setContentScrimColor(getResources().getColor(R.color.account_page_toolbar_collapsed_background));
        ctlAccount.setStatusBarScrimColor(getResources().getColor(R.color.account_page_toolbar_collapsed_background));

        window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The starting status bar colour matches the expanded header; the listener below changes
        // it as the bar scrolls.
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.account_page_toolbar_expanded_background));

        ctlAccount.setTitle(getString(R.string.profile));

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // verticalOffset is 0 when fully expanded and grows more negative as the bar
                // collapses. With a scroll range of 400, an offset of -400 counts as collapsed;
                // -100 is within 120 pixels of the top and gets the expanded colour; -200 falls in
                // between and gets the same colour as collapsed.
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    //  Collapsed
                    if (window != null) {
                        window.setStatusBarColor(ContextCompat.getColor(AccountActivity.this, R.color.cart_item_replacements_search_text_color));
                    }
                } else if (verticalOffset >= -120) {
                    //  Expanded
                    if (window != null) {
                        window.setStatusBarColor(ContextCompat.getColor(AccountActivity.this, R.color.account_page_toolbar_expanded_background));
                    }
                } else {
                    //  Somewhere in between
                    if (window != null) {
                        window.setStatusBarColor(ContextCompat.getColor(AccountActivity.this, R.color.cart_item_replacements_search_text_color));
                    }
                }
            }
        });
    }

    @Override
    @Subscribe
    public void onResponseReceiver(Response response) {
        // Declared here with @Subscribe so the bus delivers raw responses to this screen; the
        // handling itself is left to the base class.
        super.onResponseReceiver(response);
    }

    @Override
    @Subscribe
    public void onSingleEntityResponseWrapperReceiver(SingleEntityResponseWrapper singleEntityResponseWrapper) {
        Request request = singleEntityResponseWrapper.request;
        // Only replies tagged PROFILE are acted on; a null request tag is skipped, and other
        // single-entity replies are ignored.
        if (request != null && request.equals(Request.PROFILE)) {
            if (singleEntityResponseWrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
                // updateUser repaints from the profile held in Preferences, not from the wrapper's
                // data.
                updateUser();
            } else {
                AppUtil.showError(this, singleEntityResponseWrapper.errorResponse);
            }
        }
    }

    @Override
    @Subscribe
    public void onMultipleEntityResponseWrapperReceiver(MultipleEntityResponseWrapper multipleEntityResponseWrapper) {

    }

    /**
     * Parses the JSON profile stored under session_current_profile and fills every profile view;
     * when the stored value is missing or blank it does nothing, leaving the views and the profile
     * field as they were.
     */
    public void updateUser() {
        Prefkey prefkey = Prefkey.session_current_profile;
        if (!StringUtil.isNullOrBlank(Preferences.getString(prefkey,""))) {
            profile = new Gson().fromJson(Preferences.getString(prefkey), Entity.class);

            // The masked number shows only when both number and status are non-blank and the
            // status equals "active" ignoring case; otherwise the text view is hidden.
            if (!StringUtil.isNullOrBlank(profile.attributes.snr_membership_number) && !StringUtil.isNullOrBlank(profile.attributes.snr_member_status)) {
                String actualString = profile.attributes.snr_membership_number;
                // Keeps the last four characters and replaces each earlier one with a star; for
                // 12345678 the text becomes "**** 5678", the space coming from the format string.
                String lastFour = actualString.substring(actualString.length() - 4);
                int restLength = profile.attributes.snr_membership_number.length() - 4;

                StringBuilder restStars = new StringBuilder();

                for (int i = 0; i < restLength; i++) {
                    restStars.append("*");
                }

                if (profile.attributes.snr_member_status.equalsIgnoreCase("active")) {
                    tvSrNumber.setVisibility(View.VISIBLE);
                    tvSrNumber.setText(String.format("%s %s", restStars, lastFour));
                } else {
                    tvSrNumber.setVisibility(View.GONE);
                }
            } else {
                tvSrNumber.setVisibility(View.GONE);
            }
            // The membership row follows the profile flag, while the restaurant booking history
            // row is always hidden here.
            rlSrMembership.setVisibility(profile.attributes.snr_field_visible ? View.VISIBLE : View.GONE);
            rlRestaurantBookingHistory.setVisibility(View.GONE);

            if (!StringUtil.isNullOrBlank(profile.attributes.image_path)) {
                // The view's layout width is passed with the image path to
                // AppUtil.imageBossConverter, and the resulting URI is loaded through a Fresco
                // controller.
                int width = ivThumbnail.getLayoutParams().width;
                ImageRequest imageRequest = ImageRequest.fromUri(Uri.parse(AppUtil.imageBossConverter(profile.attributes.image_path, width)));

                AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(imageRequest)
                        .setOldController(ivThumbnail.getController())
                        .build();

                ivThumbnail.setController(draweeController);
            } else {
                ivThumbnail.setImageURI("res:///" + R.drawable.account_profile_placeholder);
            }

            tvName.setText(String.format("%s %s", profile.attributes.first_name, profile.attributes.last_name));
            tvEmail.setText(profile.attributes.email);
            // Credits are hidden only when the amount is exactly zero; the text is set either way.
            tvCredits.setVisibility(profile.attributes.credit_amount_of_cents != 0 ? View.VISIBLE : View.GONE);
            tvCredits.setText(String.format("%s credits", StringUtil.getDisplayedBill(profile.attributes.credit_amount_of_cents)));
        }
    }

    @OnClick({R.id.btn_logout, R.id.rl_address_book, R.id.rl_current_orders,
            R.id.rl_edit_my_account, R.id.rl_faq, R.id.rl_past_orders,
            R.id.rl_privacy_policy, R.id.rl_restaurant_booking_history, R.id.rl_sr_membership,
            R.id.rl_terms_and_conditions})
    public void onEntryClicked(View view) {
        // Each bound row or button id maps to one action; an id not listed does nothing.
        switch (view.getId()) {
            case R.id.btn_logout:
                showLogoutDialog();
                break;
            case R.id.rl_address_book:
                launchNextPage(this, AddressBookActivity.class, false);
                break;
            case R.id.rl_current_orders:
                Bundle ordersBundle = new Bundle();
                // Passes this class name as parent_activity so TrackOrderListActivity receives the
                // screen it was opened from.
                ordersBundle.putString("parent_activity", AccountActivity.class.getName());
                launchNextPage(this, TrackOrderListActivity.class, false, ordersBundle);
                break;
            case R.id.rl_edit_my_account:
                launchNextPage(this, AccountEditActivity.class, false);
                break;
            case R.id.rl_faq:
                Bundle bundle = new Bundle();
                // The delivery-only flag is always false; email and full name are added only once
                // a profile has been parsed, and contact only when it is non-null.
                bundle.putBoolean("only_load_delivery_faq", false);

                if (profile != null && profile.attributes != null) {
                    bundle.putString("faq_email", profile.attributes.email);
                    bundle.putString("faq_name", String.format("%s %s", profile.attributes.first_name, profile.attributes.last_name));

                    if (profile.attributes.contact_number != null) {
                        bundle.putString("faq_contact", profile.attributes.contact_number);
                    }
                }

                launchNextPage(AccountActivity.this, FaqCategoriesActivity.class, false, bundle);
                break;
            case R.id.rl_past_orders:
                launchNextPage(this, TrackOrderHistoryActivity.class, false);
                break;
            case R.id.rl_privacy_policy:
                // Policy and terms pages open their fixed web addresses through showChromeTab
                // rather than through launchNextPage.
                showChromeTab(Uri.parse("https://app.example/info/privacy"));
                break;
            case R.id.rl_restaurant_booking_history:
                launchNextPage(AccountActivity.this, TrackingHistoryActivity.class, false);
                break;
            case R.id.rl_sr_membership:
                launchNextPage(AccountActivity.this, SRMembershipActivity.class, false);
                break;
            case R.id.rl_terms_and_conditions:
                showChromeTab(Uri.parse("https://app.example/info/terms"));
                break;
        }
    }

    public final void showLogoutDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Only the Yes button does anything; Cancel has an empty handler and just closes the
        // dialog.
        alertDialog.setTitle(getString(R.string.logout))
                .setMessage(getString(R.string.are_you_sure_you_want_to_logout))
                .setPositiveButton(getString(R.string.yes), (dialog, which) -> onLogoutConfirmed(dialog, which))
                .setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
                });
        alertDialog.show();
    }

    private void onLogoutConfirmed(DialogInterface dialog, int which) {
        // logoutUser runs first, then authentication opens for a result that onActivityResult
        // handles under REQUEST_AUTHENTICATION.
        logoutUser();
        startActivityForResult(createIntent(this, AuthenticationActivity.class), REQUEST_AUTHENTICATION);
    }
}
