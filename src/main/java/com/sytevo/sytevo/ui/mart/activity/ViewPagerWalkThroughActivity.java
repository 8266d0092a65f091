/*
 * Runs a three-page onboarding walkthrough and checks the session while it is shown. onCreate sets
 * up a pager of three slide fragments with tab dots and shows the get-started button only on the
 * last page. onResume registers on the event bus and calls checkSession, which requests a
 * temporary token when no token is stored and otherwise verifies the stored one. A verify failure
 * with code 401 clears the sessions and requests a new temporary token; other failures are shown
 * as errors. Tapping get started marks the first run as done and opens the delivery address map.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.model.EmptyResponseWrapper;
import com.sytevo.sytevo.model.ErrorResponseWrapper;
import com.sytevo.sytevo.model.SingleEntityResponseWrapper;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseNoRedirectionActivity;
import com.sytevo.sytevo.ui.mart.activity.deliveryaddressmap.DeliveryAddressMapActivity;
import com.sytevo.sytevo.ui.mart.fragment.ViewPagerSlider1Fragment;
import com.sytevo.sytevo.ui.mart.fragment.ViewPagerSlider2Fragment;
import com.sytevo.sytevo.ui.mart.fragment.ViewPagerSlider3Fragment;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;
import com.sytevo.sytevo.utils.ThemeManager;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class ViewPagerWalkThroughActivity extends BaseNoRedirectionActivity {

    @Inject
    public EventBus eventBus;

    @Inject
    public ApiController apiController;

    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    @BindView(R.id.tab_indicators)
    public TabLayout tabIndicators;

    @BindView(R.id.button_get_started)
    public Button buttonGetStarted;

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle s) {
        super.onCreate(s);
        setContentView(R.layout.activity_walkthrough);

        ButterKnife.bind(this);

        // Set status bar color
        ThemeManager.getInstance().applyStatusBarColor(getWindow(), getResources().getColor(R.color.item_dimmer));

        WalkThroughPagerAdapter walkThroughPagerAdapter = new WalkThroughPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(walkThroughPagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 2 is the last of the three pages. INVISIBLE keeps the button's space,
                // so the layout does not shift between pages.
                buttonGetStarted.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
            }
        });

        // Passing true lets the indicator dots follow changes to the adapter.
        tabIndicators.setupWithViewPager(viewPager, true);

        // Set status bar color
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));

        logDeviceID(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Responses that arrive while paused are not handled here; registering again in onResume
        // also runs a fresh session check.
        eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);
        toolbarHide();
        checkSession();
    }

    @Subscribe
    @Override
    public void onSingleEntityResponseWrapperReceiver(SingleEntityResponseWrapper singleEntityResponseWrapper) {
        // Only temporary-token responses are handled here. A successful one needs no action on
        // this screen.
        if (singleEntityResponseWrapper.request != null && singleEntityResponseWrapper.request.equals(Request.TEMPORARY_TOKEN)) {
            if (!singleEntityResponseWrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
                AppUtil.showError(this, singleEntityResponseWrapper.errorResponse);
            }
        }
    }

    @Subscribe
    @Override
    public void onEmptyResponseWrapperReceiver(EmptyResponseWrapper emptyResponseWrapper) {
        if (emptyResponseWrapper.request != null && emptyResponseWrapper.request.equals(Request.VERIFY)) {
            if (emptyResponseWrapper.responseStatus.equals(ResponseStatus.FAIL)) {
                // Code 401 means the stored token was rejected. The sessions are cleared before a
                // temporary token is requested, and the reply arrives in
                // onSingleEntityResponseWrapperReceiver.
                if (AppUtil.getMessageFromError(this, new ErrorResponseWrapper(emptyResponseWrapper.errorResponse)).code == 401) {
                    clearSessions();

                    apiController.get_temporary_token(Request.TEMPORARY_TOKEN);
                } else {
                    AppUtil.showError(this, emptyResponseWrapper.errorResponse);
                }
            }
        }
    }

    @OnClick(R.id.button_get_started)
    public void onClickButtonGetStarted() {
        // The first-run flag is cleared before leaving, so it is already false when the next
        // screen starts.
        Preferences.setBoolean(Prefkey.is_first_run, false);
        launchNextPage(this, DeliveryAddressMapActivity.class, true);

        logGetStarted();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * The session token is checked first. If the session token is blank but a temporary token is
     * stored, that one is verified. If both are null or blank, a temporary token is requested. A
     * stored session token is always verified.
     */
    public final void checkSession() {
        if (StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token))) {
            if (StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_temporary_token))) {
                apiController.get_temporary_token(Request.TEMPORARY_TOKEN);
            } else {
                apiController.verify_token(Request.VERIFY);
            }
        } else {
            apiController.verify_token(Request.VERIFY);
        }
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible slide is resumed; the others
     * stay started.
     */
    public static class WalkThroughPagerAdapter  extends FragmentPagerAdapter {

        public WalkThroughPagerAdapter(FragmentManager fm) {
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new ViewPagerSlider1Fragment();
                case 1:
                    return new ViewPagerSlider2Fragment();
                case 2:
                    return new ViewPagerSlider3Fragment();
                default:
                    return new ViewPagerSlider1Fragment();
            }
        }

        @Override
        public int getCount() {
            // Must stay equal to the page count assumed by the position == 2 check in
            // onPageSelected.
            return 3;
        }
    }
}
