/*
 * Shows the user's tracked delivery orders as one ViewPager page per checkout and keeps their
 * statuses current over pusher channels. onCreate requests the track job orders. The reply comes
 * back on the event bus, is split by entity type into the shared lists, and displayCheckouts
 * builds the TrackPagerAdapter over those lists and subscribes one channel per order. A channel
 * update changes an order's status in place, notifies the adapter and posts the change on the bus
 * again. onPause unregisters from the bus and drops the channels; onResume registers again and
 * resubscribes once an adapter exists.
 */
package com.sytevo.sytevo.ui.mart.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.api.controller.PusherManager;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.job.Request;
import com.sytevo.sytevo.job.ResponseStatus;
import com.sytevo.sytevo.model.EntityStatusUpdate;
import com.sytevo.sytevo.model.MultipleEntityResponseWrapper;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.activity.deliveryaddressmap.DeliveryAddressMapActivity;
import com.sytevo.sytevo.ui.mart.adapter.TrackPagerAdapter;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.sort.CheckoutDeliverAtSort;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class TrackMyOrderActivity extends BaseActivity {

    @Inject
    public EventBus eventBus;

    @Inject
    public ApiController apiController;

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;

    @BindView(R.id.toolbar_shadow)
    public View toolbarShadow;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(R.id.container)
    public RelativeLayout container;

    @BindView(R.id.emptyView)
    public LinearLayout emptyView;

    @BindView(R.id.emptyMessage)
    public TextView emptyMessage;

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.content)
    public TextView content;

    @BindView(R.id.llFooter)
    public RelativeLayout llFooter;

    @BindView(R.id.llFooterFB)
    public RelativeLayout llFooterFB;

    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    public static final String TAG = TrackMyOrderActivity.class.getName();
    /**
     * Intent extra key. When the extra is present, back goes to the previous screen instead of
     * possibly opening the delivery address map.
     */
    public static final String PARENT_ACTIVITY = "parent_activity";

    /**
     * Stays null unless the starting intent carried PARENT_ACTIVITY.
     */
    public String parentActivity      = null;
    public List<Entity> shops         = new ArrayList<>();
    /**
     * Replaced by a new list on each successful track response, so subscribing, unsubscribing and
     * status lookups all follow the latest response.
     */
    public List<Entity> orders        = new ArrayList<>();
    public List<Entity> deliverables  = new ArrayList<>();
    public List<Entity> replacements  = new ArrayList<>();
    public List<Entity> checkouts     = new ArrayList<>();
    public List<Entity> discounts     = new ArrayList<>();
    public TrackPagerAdapter pagerAdapter;
    /**
     * Read again in onResume, so the referral footer reflects the profile as it stands when the
     * screen returns.
     */
    public Entity profile = getProfile();
    /**
     * Parsed from the stored JSON when the activity is built. If no area has been stored, Gson
     * returns null and onBackPressed opens the delivery address map instead of going back.
     */
    public Entity selectedArea = new Gson().fromJson(Preferences.getString(Prefkey.selected_area), Entity.class);

    /**
     * Created in onCreate, before any share can start. onActivityResult forwards every result to
     * it so the Facebook share flow can finish.
     */
    public CallbackManager callbackManager;

    /**
     * Back goes to the previous screen when the screen was opened with a parent activity, or when
     * an area is already chosen. Otherwise it opens the delivery address map.
     */
    @Override
    public void onBackPressed() {
        if (parentActivity != null) {
            back();
        } else {
            if (selectedArea != null) {
                back();
            } else {
                launchNextPage(this, DeliveryAddressMapActivity.class, true);
            }
        }
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_my_order);

        Bundle extras = getIntent().getExtras();
        // Extras are null when the activity is started without any, so the check is needed before
        // containsKey.
        if (extras != null && extras.containsKey(PARENT_ACTIVITY)) {
            parentActivity = extras.getString(PARENT_ACTIVITY);
        }

        // Binding must come before the toolbar setup and updateReferralFooter, because both use
        // the bound views.
        ButterKnife.bind(this);

        toolbarShowWithClose("Track Your Delivery");

        callbackManager = CallbackManager.Factory.create();

        new ShareDialog(this);

        updateReferralFooter();

        // Get track orders
        apiController.get_track_job_orders(Request.TRACK_DELIVERY);

        // Set status bar color
        Window window = getWindow();
        // The window needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS before setStatusBarColor has any
        // visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.whitesmoke));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here and registering in onResume means bus responses and channel updates
        // are handled only between onResume and onPause.
        eventBus.unregister(this);
        unsubscribePusherChannel();
    }

    @Subscribe
    @Override
    public void onMultipleEntityResponseWrapperReceiver(MultipleEntityResponseWrapper multipleEntityResponseWrapper) {
        // The handler changes views, so it is run on the UI thread whatever thread posted the
        // response.
        runOnUiThread(() -> handleTrackDeliveryResponse(multipleEntityResponseWrapper));
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);
        // The profile may have changed while the screen was paused, for example its remaining
        // referrals, so it is fetched again before the footer is redrawn.
        profile = getProfile();
        updateReferralFooter();
        // Channels released in onPause are opened again once the orders have been shown.
        if (pagerAdapter != null) {
            subscribePusherChannels();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // Receives job order updates from the pusher channels
    public final PusherManager.JobOrderUpdatedListener jobOrderListener = (jobOrderId, eventType, data) -> handleJobOrderUpdate(jobOrderId, eventType, data);

    /**
     * Only "delivery-status-updated" events are handled; other event types are ignored. The data
     * JSON is parsed as an EntityStatusUpdate, and its "to" value becomes the order's new status.
     * For example, an update for the order at index 1 changes that entity's status and stores it
     * back at index 1, so the order of the list is kept.
     */
    private void handleJobOrderUpdate(String jobOrderId, String eventType, String data) {
        if (eventType.equals("delivery-status-updated")) {
            Entity orderEntity = AppUtil.getEntity(jobOrderId, orders);

            int index = orders.indexOf(orderEntity);
            EntityStatusUpdate entityStatusUpdate = new Gson().fromJson(data, EntityStatusUpdate.class);
            orderEntity.attributes.status = entityStatusUpdate.to;
            orders.set(index, orderEntity);

            // The adapter already holds this list as its job orders and keeps its checkouts as its
            // pages, so it is only notified. The update is then posted with its job order id so
            // other subscribers know which order changed.
            pagerAdapter.notifyAdapter();

            entityStatusUpdate.job_order_id = jobOrderId;

            eventBus.post(entityStatusUpdate);
        }
    }

    /**
     * The bus carries responses for every request, so only TRACK_DELIVERY responses are handled
     * here. The progress bar is hidden on both success and failure.
     */
    private void handleTrackDeliveryResponse(MultipleEntityResponseWrapper multipleEntityResponseWrapper) {
        if (multipleEntityResponseWrapper.request != null && multipleEntityResponseWrapper.request.equals(Request.TRACK_DELIVERY)) {
            progressBar.setVisibility(View.GONE);
            if (multipleEntityResponseWrapper.responseStatus.equals(ResponseStatus.SUCCESS)) {
                // result.data holds the job orders. result.included holds the related entities of
                // mixed types, which are split into lists by their type string.
                orders = new ArrayList<>(Arrays.asList(multipleEntityResponseWrapper.result.data));
                List<Entity> included = new ArrayList<>(Arrays.asList(multipleEntityResponseWrapper.result.included));
                checkouts = AppUtil.getEntitiesByType("checkouts", included);
                shops = AppUtil.getEntitiesByType("shops", included);
                deliverables = AppUtil.getEntitiesByType("deliverables", included);
                replacements = AppUtil.getEntitiesByType("replacements", included);
                discounts = AppUtil.getEntitiesByType("discounts", included);

                displayCheckouts();
            } else {
                AppUtil.showError(this, multipleEntityResponseWrapper.errorResponse);
            }
        }
    }

    /**
     * With exactly one checkout, the tabs and their shadow are INVISIBLE, which keeps their space;
     * with two or more they are shown. With no checkouts, the empty view is shown instead of the
     * pager.
     */
    public final void displayCheckouts() {
        if (checkouts.size() > 0) {
            tabLayout.setVisibility(checkouts.size() != 1 ? View.VISIBLE : View.INVISIBLE);
            toolbarShadow.setVisibility(checkouts.size() != 1 ? View.VISIBLE : View.INVISIBLE);
            emptyView.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);

            // Sorting happens before the adapter is built, so the page order and the index search
            // below use the same order.
            Collections.sort(checkouts, new CheckoutDeliverAtSort());

            // Subscribe to pusher channels
            subscribePusherChannels();

            // Create adapter
            pagerAdapter = new TrackPagerAdapter(this.getSupportFragmentManager(),
                    checkouts, orders, shops, deliverables, replacements, discounts);
            viewPager.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();
            // Passing true makes the tabs rebuild whenever the adapter's content changes.
            tabLayout.setupWithViewPager(viewPager, true);

            // Open the stored selected checkout if it has not been seen yet
            int index = 0;
            // The stored checkout is opened only while both keys exist and the seen flag is false;
            // a missing flag counts as seen. The loop keeps the last matching position. If the
            // stored checkout has id "7" and it is third after sorting, index becomes 2; if
            // nothing matches, the first page stays selected.
            if (Preferences.contains(Prefkey.checkout_selected_seen) && Preferences.contains(Prefkey.checkout_selected)) {
                if (!Preferences.getBoolean(Prefkey.checkout_selected_seen, true)) {
                    Entity checkout_selected_entity = new Gson().fromJson(Preferences.getString(Prefkey.checkout_selected), Entity.class);

                    for (int i = 0; i < checkouts.size(); i++) {
                        if (checkouts.get(i).id.equals(checkout_selected_entity.id)) {
                            index = i;
                        }
                    }

                    // Both keys are removed, so the stored checkout is jumped to only once.
                    Preferences.remove(Prefkey.checkout_selected);
                    Preferences.remove(Prefkey.checkout_selected_seen);

                    // When the app's notifications are turned off, NotificationActivity is opened
                    // on top with type 0.
                    boolean areNotificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
                    if (!areNotificationsEnabled) {
                        Bundle bundle_d = new Bundle();
                        bundle_d.putInt("type", 0);
                        launchNextPage(this, NotificationActivity.class, false, bundle_d);
                    }
                }
            }
            viewPager.setCurrentItem(index, true);
        } else {
            // With no checkouts, the message is set only when a profile exists, but the empty view
            // is shown either way.
            if (profile != null) {
                boolean isFreeDelivery = profile.attributes.isFreeDelivery;

                emptyMessage.setText("Start shopping now!");
            }

            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens one channel per current order id, and all of them share jobOrderListener.
     */
    public final void subscribePusherChannels() {
        for (Entity order : orders) {
            PusherManager.getJobOrderChannel(order.id, jobOrderListener);
        }
    }

    /**
     * Releases the channels by the ids in the current orders list.
     */
    public final void unsubscribePusherChannel() {
        for (Entity order : orders) {
            PusherManager.unsubscribeFromJobOrderChannel(order.id);
        }
    }

    @OnClick(R.id.llFooter)
    public void onFooterClick() {
        launchNextPage(this, CustomerReferActivity.class, false);
    }

    @OnClick(R.id.llFooterFB)
    public void onShareFacebookClick() {
        // Sharing happens only when the dialog can show link content. The message is built with
        // the user's first name, and the link is the referral link.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            shareFacebookPost(String.format(getString(R.string.share_message_sytevo_free_delivery_complete), profile.attributes.first_name), Uri.parse(getReferralLink()));
        }
    }

    /**
     * Exactly one footer is visible. The referral offer shows while referrals_remaining is above
     * zero; otherwise the Facebook share footer shows.
     */
    public final void updateReferralFooter() {
        if (profile.attributes.referrals_remaining > 0) {
            llFooter.setVisibility(View.VISIBLE);
            llFooterFB.setVisibility(View.GONE);

            title.setText("Get ₱2000 Free");
            content.setText("Send friends ₱200. Get ₱200 back!");
        } else {
            llFooter.setVisibility(View.GONE);
            llFooterFB.setVisibility(View.VISIBLE);
        }
    }
}
