/*
 * Screen listing the user's order checkouts, reloaded on every resume and on pull-to-refresh, with
 * live status changes pushed over per-order channels through PusherManager. loadTrackOrders
 * fetches through the controller, replaces the order lists, hands them to TrackAdapter and, while
 * the screen is resumed, subscribes one channel per order. onPause unregisters from the event bus
 * and unsubscribes those channels. A delivery status event updates the matching order's status and
 * forwards the change to the adapter. Tapping an item serialises its entities into a bundle for
 * TrackItemActivity, and the two footers open the referral screen or a Facebook share.
 */
package com.sytevo.sytevo.ui.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.api.controller.PusherManager;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.EntityStatusUpdate;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.main.adapter.TrackAdapter;
import com.sytevo.sytevo.ui.mart.activity.CustomerReferActivity;
import com.sytevo.sytevo.ui.mart.activity.deliveryaddressmap.DeliveryAddressMapActivity;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.CrashLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class TrackActivity extends BaseActivity{
    /**
     * When this extra is present, back-press simply closes the screen.
     */
    public static final String PARENT_ACTIVITY = "parent_activity";

    public TrackAdapter adapter;

    /**
     * Replaced wholesale by each successful load. Subscribing and unsubscribing iterate this list
     * as entities, so the channel set follows whichever list is current.
     */
    public List<Object> orders = new ArrayList<>();
    public List<Object> orderEntities= new ArrayList<>();
    public List<Entity> checkouts = new ArrayList<>();

    public List<Object> filteredItems = new ArrayList<>();

    public @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    public @BindView(R.id.recyclerView) RecyclerView recyclerView;
    public @BindView(R.id.emptyView) LinearLayout emptyView;
    public @BindView(R.id.emptyMessage) TextView emptyMessage;
    public @BindView(R.id.title) TextView title;
    public @BindView(R.id.content) TextView content;
    public @BindView(R.id.llFooter) RelativeLayout llFooter;
    public @BindView(R.id.llFooterFB) RelativeLayout llFooterFB;

    public CallbackManager callbackManager;
    public LinearLayoutManager layoutManager;

    @Inject public EventBus eventBus;
    @Inject public ApiController controller;

    /**
     * Read once when the activity is constructed. If it is null and no parent extra was given,
     * back-press opens the delivery address map instead of closing.
     */
    public Entity selectedArea = new Gson().fromJson(Preferences.getString(Prefkey.selected_area), Entity.class);
    public String parentActivity = null;
    /**
     * Checked in the async load callback so that a load finishing after onPause does not subscribe
     * channels.
     */
    private boolean resumed = false;

    /**
     * Refreshed on each onResume, so profile changes made elsewhere show up on return.
     */
    public Entity profile = getProfile();

    @Override
    public void injectComponent(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);

        resumed = false;
        // Leaving the channels here stops updates from reaching the adapter while the screen is
        // paused.
        unsubscribePusherChannel();
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);
        resumed = true;

        profile = getProfile();

        // Reloading on every resume shows fresh statuses after returning from the detail page.
        loadTrackOrders();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The Facebook callback manager needs this result to complete the share dialog flow.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {
        // The screen closes normally when either a parent extra or a stored area is present; only
        // with neither does it go to DeliveryAddressMapActivity.
        if(parentActivity != null){
            back();
        }
        else if(selectedArea != null)
            back();
        else {
            FirebaseCrashlytics.getInstance().log("User goes back");
            launchNextPage(this, DeliveryAddressMapActivity.class, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track);
        ButterKnife.bind(this);

        toolbarShowWithClose("Track Your Order");

        Bundle bundle = getIntent().getExtras();
        if(bundle != null && bundle.containsKey(PARENT_ACTIVITY))
            parentActivity = bundle.getString(PARENT_ACTIVITY);

        // Created here so that it already exists when onActivityResult forwards a share result.
        callbackManager = CallbackManager.Factory.create();

        // The adapter starts with the empty initial lists; later loads reassign the fields and
        // pass the new lists through updateAdapter.
        adapter = new TrackAdapter(this, orders, orderEntities);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        //set color for refresh listener
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );

        //set action for refresh listener
        swipeRefreshLayout.setOnRefreshListener(this::loadTrackOrders);

        // All eight parts of the tapped row are passed straight on to the detail launcher.
        adapter.setTrackItemListener((checkout, jobOrder, shop, deliverables, replacements, discounts, paymentModes, campaigns) -> {
           launchTrackItemPage(checkout, jobOrder, shop, deliverables, replacements, discounts, paymentModes, campaigns);
        });
    }

    @OnClick(R.id.llFooter)
    public void onFooterClick(){
        CrashLogger.logUserAction(CrashLogger.getId(llFooter));
        launchNextPage(this, CustomerReferActivity.class, false);
    }

    @OnClick(R.id.llFooterFB)
    public void onShareFacebookClick(){
        if(ShareDialog.canShow(ShareLinkContent.class)){
            // Runs only when the share dialog can show link content. The message uses the
            // profile's first name, so profile must be loaded.
            shareFacebookPost(String.format(getString(R.string.share_message_sytevo_free_delivery_complete), profile.attributes.first_name), Uri.parse(getReferralLink()));
        }
    }

    private void showRefreshing(){
        swipeRefreshLayout.setRefreshing(true);
    }

    public final void loadTrackOrders() {
        // Posted to the view's queue so the spinner is started on the UI thread after pending
        // work.
        swipeRefreshLayout.post(this::showRefreshing);
        controller.getTrackOrderCheckouts(new CallbackListener.MultiEntityListener() {
            @Override
            public void onSuccess(List<Object> rawData, List<Object> entities) {
                swipeRefreshLayout.setRefreshing(false);

                // Unsubscribing must happen before orders is reassigned, because it iterates
                // orders; doing it afterwards would leave channels open for orders dropped from
                // the new list.
                if(resumed)
                    unsubscribePusherChannel();
                checkouts.clear();
                orders.clear();
                orderEntities.clear();

                orders = rawData;
                orderEntities = entities;

                // Keeps only the entities whose type is "checkouts".
                checkouts = AppUtil.getEntitiesByType("checkouts", AppUtil.cast(entities));

                // Subscribing comes after the adapter update and iterates the newly assigned
                // orders.
                adapter.updateAdapter(rawData, entities);

                if(resumed)
                    subscribePusherChannels();

                // The empty view shows when no orders came back; its message is set only if a
                // profile is loaded.
                if(orders.size() == 0){
                    if(profile != null)
                        emptyMessage.setText(profile.attributes.isFreeDelivery ? "Start shopping now!" : "Start shopping now!");
                    emptyView.setVisibility(View.VISIBLE);
                }
                else
                    emptyView.setVisibility(View.GONE);
            }

            @Override
            public void onFailed(Object o) {
                // On failure the spinner stops, the error is shown and the previous list stays on
                // screen.
                swipeRefreshLayout.setRefreshing(false);
                AppUtil.showError(TrackActivity.this, o);
            }
        });
    }

    /**
     * Each entity is passed as its toString text and each list through Arrays.toString. The key
     * names must match what the receiving screen reads.
     */
    private void launchTrackItemPage(Entity checkout, Entity jobOrder, Entity shop, List deliverables, List replacements, List discounts, List PaymentModes, List JobOrderCampaigns) {
        Bundle b = new Bundle();
        b.putString("SERVICE-TYPE", "mart");
        b.putString("CHECKOUT", checkout.toString());
        b.putString("JOB-ORDER", jobOrder.toString());
        b.putString("SHOP", shop.toString());
        b.putString("DELIVERABLES", Arrays.toString(deliverables.toArray()));
        b.putString("REPLACEMENTS", Arrays.toString(replacements.toArray()));
        b.putString("DISCOUNTS", Arrays.toString(discounts.toArray()));
        b.putString("CHECKOUTS_PAYMENT_MODE", Arrays.toString(PaymentModes.toArray()));
        b.putString("JOB_ORDER_CAMPAIGNS", Arrays.toString(JobOrderCampaigns.toArray()));
        launchNextPage( TrackActivity.this, TrackItemActivity.class, false, b);
    }


    /**
     * A single listener instance is shared by every order channel.
     */
    public final PusherManager.JobOrderUpdatedListener jobOrderListener = this::onJobOrderUpdated;
    public final void subscribePusherChannels(){
        for (Entity entity :
                AppUtil.<Entity>cast(orders)) {
            PusherManager.getJobOrderChannel(entity.id, jobOrderListener);
        }
    }

    private void onJobOrderUpdated(String job_order_id, String event_type, String data){
        // Any other event type is ignored.
        if(event_type.equals("delivery-status-updated")){
            filteredItems.clear();
            for (Entity entity :
                    (List<Entity>) (List) orders) {
                if(entity.type.equals("checkouts"))
                    filteredItems.add(entity);
            }

            // The order is looked up by job_order_id. Its status is set to the payload's "to"
            // value, and the update is tagged with the id before it goes to the adapter.
            Entity item = AppUtil.getEntity(job_order_id, AppUtil.cast(orders));
            EntityStatusUpdate statusUpdate = new Gson().fromJson(data, EntityStatusUpdate.class);
            item.attributes.status = statusUpdate.to;
            statusUpdate.job_order_id = job_order_id;
            adapter.notifyAdapter(statusUpdate);
        }
    }

    /**
     * Must run while orders still holds the list that was subscribed.
     */
    public final void unsubscribePusherChannel(){
        for (Entity entity :
                AppUtil.<Entity>cast(orders)) {
            PusherManager.unsubscribeFromJobOrderChannel(entity.id);
        }
    }

}
