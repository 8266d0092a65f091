/*
 * Lists the user's orders and routes from them to detail pages. A TrackOrderListPresenter backed
 * by the injected ApiController feeds order lists into a RecyclerView adapter through the
 * TrackOrderListView callbacks. Orders load on every resume and on swipe-to-refresh. While paused,
 * the activity drops the realtime job-order channels it subscribed to; each channel reloads the
 * list on a delivery status update. On create it may ask for an in-app review after the first
 * order, or show a notification reminder when opened from checkout. Back navigation picks the next
 * page from preferences, the parent activity name, the notification flag and a refresh flag set by
 * TrackOrderActivity's result.
 */
package com.sytevo.sytevo.ui.mart.activity.trackorderlist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.ApiService;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.api.controller.PusherManager;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.AnimationType;
import com.sytevo.sytevo.model.OrderItem;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.MultiEntityResponse;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.activity.NotificationReminderActivity;
import com.sytevo.sytevo.ui.mart.activity.StoreSelectionActivity;
import com.sytevo.sytevo.ui.mart.activity.StoreServicesSelectionActivity;
import com.sytevo.sytevo.ui.mart.activity.deliveryaddressmap.DeliveryAddressMapActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorder.TrackOrderActivity;
import com.sytevo.sytevo.ui.mart.activity.webview.pending.Web3dSecureJOPendingPageActivity;
import com.sytevo.sytevo.ui.mart.adapter.TrackOrderListAdapter;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.IntentDataHolder;
import com.sytevo.sytevo.utils.PageType;
import com.sytevo.sytevo.utils.PaymentMode;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.TrackOrderListPresenter;
import unnamed.TrackOrderListView;

public class TrackOrderListActivity extends BaseActivity implements TrackOrderListView {


    /**
     * Created in setupOrderListAdapter, and setOrderItemList expects it to exist.
     */
    public TrackOrderListAdapter adapter;
    /**
     * Empty-state layout, shown only when the loaded list is empty.
     */
    @BindView(R.id.track_order_include)
    public ConstraintLayout clEmptyView;

    @BindView(R.id.toolbar_back_label)
    public TextView toolbar_back_label;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_orderList)
    public RecyclerView recyclerView;

    @Inject
    public ApiService apiService;

    @Inject
    public ApiController apiController;
    public TrackOrderListPresenter presenter;
    public IntentDataHolder intentDataHolder;
    /**
     * Set through setParentActivity. Null or blank means there is no parent, which sends
     * onBackPressed into the saved-area branch.
     */
    public String parentActivity = null;
    public boolean fromNotification = false;
    /**
     * Set when TrackOrderActivity returns its RefreshCode. On back, it makes the services page
     * open through launchNextPageFromCartWithExtra instead of launchNextPage.
     */
    public boolean refreshRequired = false;
    /**
     * ratingEntity, shops and jobOrders are filled only by checkFirstOrderRating's response: the
     * first rating record, plus the shops and job orders among its included entities.
     */
    public Entity ratingEntity;
    public List<Entity> shops;
    public List<Entity> jobOrders;

    /**
     * Starts empty, so an onPause before any subscription has nothing to unsubscribe.
     */
    public List<Entity> subscribedOrders =new ArrayList<>();

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_order_list);
        ButterKnife.bind(this);
        intentDataHolder = IntentDataHolder.getInstance();
        presenter = new TrackOrderListPresenter(this, apiController);
        toolbarHide();

        toolbar_back_label.setText(getString(R.string.your_orders));

        swipeRefreshLayout.setColorSchemeResources(R.color.highlightGreen);
        // Pull-to-refresh reloads the orders. The spinner is stopped in setOrderItemList or
        // onError.
        swipeRefreshLayout.setOnRefreshListener(this::refreshOrders);

        presenter.readExtras(getIntent().getExtras());
        setupOrderListAdapter();

        // The spinner starts here without a load call. The first load comes from onResume, which
        // always follows onCreate, and its result or error turns the spinner off.
        swipeRefreshLayout.setRefreshing(true);


        // A stored value of 1 marks a pending first-order rating check. checkFirstOrderRating
        // resets it to 0 only when the server reports a first checkout; otherwise the check
        // repeats on every create.
        if(Preferences.getInt(Prefkey.first_order_rating, 0) == 1) {
            checkFirstOrderRating();
        }

        // Only the presence of this extra matters, not its value.
        if(getIntent().hasExtra("from_checkout")) {
            Prefkey key = Prefkey.notification_reminder;
            int reminderCt = Preferences.getInt(key, 0);
            // The reminder is due when the counter is 0 or a multiple of 4. Tracing arrivals from
            // checkout: counts 0, 1, 2, 3, 4 give show, skip, skip, skip, show. So the 1st, 5th,
            // 9th and later such arrivals qualify.
            if(reminderCt == 0 || Preferences.getInt(key, 1) % 4 == 0) {
                // Fires after 3000 ms on a Handler bound to the current (main) thread.
                // showNotificationReminder then opens the reminder only if push notifications are
                // off.
                new Handler().postDelayed(() -> showNotificationReminder(), 3000);
            }
            // The counter goes up on every arrival from checkout, whether or not the reminder was
            // shown.
            Preferences.setInt(key, Preferences.getInt(key, 0) + 1);
        }
    }

    private void refreshOrders() {
        presenter.loadOrders();
    }

    private void showNotificationReminder() {

        if(!isPushNotificationEnabled()) {
            launchNextPage(this, NotificationReminderActivity.class, false, null,
                    AnimationType.SLIDE_DOWN);
        }
    }

    @Override
    public void onError(Object message) {
        // The spinner is stopped before the error is shown, so a failed load or refresh does not
        // leave it spinning.
        swipeRefreshLayout.setRefreshing(false);
        AppUtil.showError(this,message);
    }


    @OnClick(R.id.img_toolbar_back)
    public void backAction(View view) {
        goBack();
    }

    /**
     * The toolbar back arrow and the home menu item both end here. They therefore follow the same
     * routing as the system back key in onBackPressed.
     */
    public final void goBack() {
        onBackPressed();
    }

    @Override
    public void setOrderItemList(List<OrderItem> orderItemList) {
        swipeRefreshLayout.setRefreshing(false);
        // The adapter is updated for every list. An empty list also shows the empty
        // view.
        if(orderItemList.isEmpty()){
            clEmptyView.setVisibility(View.VISIBLE);
            adapter.updateOrderItemAdapter(orderItemList);
        }else{
            clEmptyView.setVisibility(View.GONE);
            adapter.updateOrderItemAdapter(orderItemList);
        }
    }

    private void openOrderDetails(OrderItem orderItem) {
        // Cleared first so keys left from an earlier page do not reach the next one.
        intentDataHolder.clear();
        intentDataHolder.putIntentData("ORDER_ITEM", orderItem.toString());
        // Any delivery status other than "pending", ignoring case, opens TrackOrderActivity. A
        // pending order opens Web3dSecureJOPendingPageActivity unless it is paid cash on delivery,
        // in which case the tap does nothing.
        if(!orderItem.jobOrder.attributes.delivery_status.equalsIgnoreCase("pending")) {
            launchNextPage(this, TrackOrderActivity.class, false);
        } else {
            if(!PaymentMode.fromString(orderItem.checkout.attributes.payment_mode).equals(PaymentMode.CASH_ON_DELIVERY)) {
                launchNextPage(this, Web3dSecureJOPendingPageActivity.class, false);
            }
        }
    }

    @Override
    public void setParentActivity(String parentActivity) {
        this.parentActivity = parentActivity;
    }

    @Override
    public void isFromNotification(boolean fromNotification) {
        this.fromNotification = fromNotification;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used by startHuaweiComment. Result code 102 or 103 from that
        // page marks the app as rated.
        if(requestCode == 1001) {
            if(resultCode == 102 || resultCode == 103) {
                Preferences.setBoolean(Prefkey.rate_app, true);
            }
        }
        // Checked for any request code. A RefreshCode result only sets refreshRequired, which
        // onBackPressed reads later.
        if (resultCode == TrackOrderActivity.RefreshCode) {
            refreshRequired = true;
        }

    }

    @Override
    public void onBackPressed() {
        FirebaseCrashlytics.getInstance().log("User goes back");
        // This flag outranks every other case: when it is set, back always goes to the services
        // selection page.
        if(Preferences.getBoolean(Prefkey.from_web_3d_transaction, false)){
            launchNextPage(this,StoreServicesSelectionActivity.class,true);
        }
        else if (!StringUtil.isNullOrBlank(parentActivity)) {
            // The parent is compared with the fully qualified class name, ignoring case. Any other
            // non-blank parent just goes back.
            if (parentActivity.equalsIgnoreCase(StoreSelectionActivity.class.getName())) {
                FirebaseCrashlytics.getInstance().log("User goes back");
                if (refreshRequired){
                    launchNextPageFromCartWithExtra(this, StoreServicesSelectionActivity.class,true,true);
                }
                else{
                    launchNextPage(this,StoreServicesSelectionActivity.class,true);
                }

            } else {
                back();
            }
        } else {
            // No parent is set, so the saved area is parsed from JSON. A null result sends the
            // user to pick a delivery address on the map.
            Entity address = new Gson().fromJson(Preferences.getString(Prefkey.selected_area), Entity.class);
            if(address != null) {
                // With a saved area, arriving from a notification opens the services page instead
                // of going back to a previous screen.
                if(fromNotification) {
                    FirebaseCrashlytics.getInstance().log("User goes back");
                    if (refreshRequired){
                        launchNextPageFromCartWithExtra(this, StoreServicesSelectionActivity.class,true,true);
                    }
                    else{
                        launchNextPage(this,StoreServicesSelectionActivity.class,true);
                    }
                } else {
                    back();
                }
            } else {
                FirebaseCrashlytics.getInstance().log("User goes back");
                launchNextPage(this, DeliveryAddressMapActivity.class, true);
            }
        }
    }

    /**
     * Must run before any setOrderItemList call. A tap on a row calls openOrderDetails with that
     * row's OrderItem.
     */
    public void setupOrderListAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TrackOrderListAdapter(this, PageType.TRACKING);
        recyclerView.setAdapter(adapter);
        adapter.setCallback(orderItem -> openOrderDetails(orderItem));
    }

    public final void checkFirstOrderRating() {
        // Sends a "Token <session token>" authorization value and asks for related job orders and
        // shops through "job-orders.shop". Only the first record of a successful, non-empty
        // response is used.
        apiService.get_rating_tracking(String.format("Token %s", Preferences.getString(Prefkey.session_token)), "job-orders.shop")
                .enqueue(new Callback<MultiEntityResponse>() {
                    @Override
                    public void onResponse(Call<MultiEntityResponse> call, Response<MultiEntityResponse> response) {
                        if(response.isSuccessful() && response.body().data.length != 0) {
                            ratingEntity = response.body().data[0];
                            shops = AppUtil.getEntitiesByType("shops", Arrays.asList(response.body().included));
                            jobOrders = AppUtil.getEntitiesByType("job-orders", Arrays.asList(response.body().included));
                            // Only a first checkout triggers the prompt. The preference is reset
                            // to 0 before prompting so later creates skip the check.
                            if(ratingEntity.attributes.first_checkout) {
                                Preferences.setInt(Prefkey.first_order_rating, 0);
                                // The store-comment path needs both HMS to be available and the
                                // app-market package to be installed; otherwise the Play review
                                // flow runs.
                                if (AppUtil.isHmsAvailable(TrackOrderListActivity.this)
                                        && AppUtil.isHuaweiAppGalleryPackageInstalled(TrackOrderListActivity.this)) {
                                    promptHuaweiComment(TrackOrderListActivity.this);
                                } else {
                                    promptPlayStoreReview(TrackOrderListActivity.this);
                                }

                            }
                        }
                    }

                    // A failed request leaves first_order_rating at 1, so the check runs again on
                    // the next create.
                    @Override
                    public void onFailure(Call<MultiEntityResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * These two static entry points only delegate to the given activity's instance methods.
     */
    public static void promptPlayStoreReview(TrackOrderListActivity trackOrderListActivity) {
        trackOrderListActivity.requestReviewFlow();
    }

    public static void promptHuaweiComment(TrackOrderListActivity trackOrderListActivity) {
        trackOrderListActivity.startHuaweiComment();
    }

    /**
     * The request is asynchronous, and onReviewFlowResult runs when it completes, whether it
     * succeeded or not.
     */
    public final void requestReviewFlow() {
        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> onReviewFlowResult(manager, task));
    }

    /**
     * open huawei appgallery in-app-comment
     */
    public final void startHuaweiComment(){
        try {
            Intent intentGuideComment = new Intent("com.huawei.appmarket.intent.action.guidecomment");
            intentGuideComment.setPackage("com.huawei.appmarket");
            // Request code 1001 ties the result to onActivityResult. The explicit package limits
            // the intent to that store app. Any exception from starting it is caught, so the list
            // page stays open.
            startActivityForResult(intentGuideComment, 1001);
        } catch (Exception ex) {
            String message = "initInAppComment: " + ex.getMessage();
        }
    }

    /**
     * A failed request shows nothing and leaves rate_app unchanged. On success, the review flow is
     * launched over this activity.
     */
    private void onReviewFlowResult(ReviewManager manager, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            // Initiate InAppReview.
            ReviewInfo reviewInfo = task.getResult();
            manager.launchReviewFlow(this, reviewInfo)
                    .addOnCompleteListener(task2 -> {
                        // Mark the app as rated once the review flow finishes.
                        Preferences.setBoolean(Prefkey.rate_app, true);
                    });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping the channels on pause stops realtime reloads while the page is not visible.
        unsubscribePusherChannel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to this page, so the list is reloaded after a
        // detail page closes.
        presenter.loadOrders();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The action bar up arrow goes through goBack; other items fall through to the base class.
        if (id == android.R.id.home) {

            goBack();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void subscribePusherChannel(List<Entity> jobOrders) {
       // Replaces the tracked list, so unsubscribePusherChannel acts on the job orders passed in
       // most recently. Every channel gets the same shared listener.
       this.subscribedOrders = jobOrders;
        for (Entity jo : jobOrders) {
            PusherManager.getJobOrderChannel(jo.id, jobOrderUpdatedListener);
        }
    }

    public void unsubscribePusherChannel(){
       for(Entity job: subscribedOrders){
           PusherManager.unsubscribeFromJobOrderChannel(job.id);
        }
    }

    /**
     * One listener instance bound to this activity, reused for every job-order channel.
     */
    public final PusherManager.JobOrderUpdatedListener jobOrderUpdatedListener = this::onJobOrderUpdated;
    private void onJobOrderUpdated(String channelName, String eventName,
                                   String data) {
        // Only "delivery-status-updated" events reload the list. The channel name and data are
        // ignored, so a change to any one order reloads them all.
        if (eventName.equals("delivery-status-updated")) {
            presenter.loadOrders();
        }

    }

    @Override
    public void setOrderItem(OrderItem orderItem) {
        // Removes the extras that point at one order so this intent does not lead to it again. The
        // order is then handed on through the cleared holder, as in openOrderDetails, but always
        // to TrackOrderActivity.
        getIntent().removeExtra("job-order-id");
        getIntent().removeExtra("from");
        getIntent().removeExtra("CHECKOUT_ID");
        intentDataHolder.clear();
        intentDataHolder.putIntentData("ORDER_ITEM", orderItem.toString());
        launchNextPage(this, TrackOrderActivity.class, false);
    }
}
