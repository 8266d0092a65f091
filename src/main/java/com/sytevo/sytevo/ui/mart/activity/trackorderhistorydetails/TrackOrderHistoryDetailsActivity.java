/*
 * Shows one past order. onCreate binds the layout views, builds a CheckoutPresenter over the
 * injected ApiController and hands it the launch extras. The CheckoutView2 callbacks below then
 * fill in the toolbar, the checkout summary, the price breakdown and the stored job order. Tapping
 * the items in the checkout view passes the order to ViewItemsActivity through the
 * IntentDataHolder singleton. A completed job order shows a button that opens ViewReceiptActivity
 * with Bundle extras. Once a job order is stored, every resume reloads it.
 */
package com.sytevo.sytevo.ui.mart.activity.trackorderhistorydetails;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.OrderItem;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.activity.viewitems.ViewItemsActivity;
import com.sytevo.sytevo.ui.mart.activity.viewreceipt.ViewReceiptActivity;
import com.sytevo.sytevo.ui.mart.customview.CheckoutView;
import com.sytevo.sytevo.ui.mart.customview.OrderBreakDownView;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.CrashLogger;
import com.sytevo.sytevo.utils.IntentDataHolder;
import com.sytevo.sytevo.utils.PageType;

import java.util.Objects;

import javax.inject.Inject;

import unnamed.CheckoutPresenter;
import unnamed.CheckoutView2;

public class TrackOrderHistoryDetailsActivity extends BaseActivity implements CheckoutView2  {

    @BindView(R.id.checkout_view)
    public CheckoutView checkout_view;
    @BindView(R.id.order_break_down)
    public OrderBreakDownView order_break_down;
    @BindView(R.id.toolbar_track_order_history_details)
    public Toolbar toolbar_track_order_history_details;
    @Inject
    public ApiController apiController;
    public CheckoutPresenter presenter;
    @BindView(R.id.btn_view_receipt)
    public Button btn_view_receipt;
    /**
     * Stays null until setJobOrder stores it, and onResume skips the reload while it is null.
     */
    public Entity jobOrder;
    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_order_history_details);
        // Binding must come after setContentView so the @BindView ids exist in the inflated
        // layout. The CheckoutView2 callbacks below write to these bound views.
        ButterKnife.bind(this);
        // A new presenter is made for each activity instance, with this activity as its view.
        presenter = new CheckoutPresenter(this,apiController);
        presenter.loadOrderFromBundle(getIntent().getExtras());

        // Each tap on an item in the checkout view passes the tapped OrderItem to openOrderItems.
        checkout_view.setOnItemsClickListener(this::openOrderItems);
    }


    private void openOrderItems(OrderItem orderItem) {
        CrashLogger.logUserAction(CrashLogger.getId(checkout_view));
        IntentDataHolder intentDataHolder = IntentDataHolder.getInstance();
        // Data goes through the shared IntentDataHolder singleton, not through Intent extras: the
        // order in its toString form under "ORDER_ITEM" and the origin "ORDER_HISTORY" under
        // "FROM". Unlike TrackOrderListActivity, the holder is not cleared first, so other keys
        // already in it stay.
        intentDataHolder.putIntentData("ORDER_ITEM", orderItem.toString());
        intentDataHolder.putIntentData("FROM", "ORDER_HISTORY");
        launchNextPage(this, ViewItemsActivity.class, false);
    }

    @Override
    public void onError(Object message) {
        AppUtil.showError(this,message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, when jobOrder is still null unless setJobOrder
        // has already run. Later resumes, such as coming back from the receipt page, refresh the
        // job order by its id.
        if(jobOrder !=null){
            presenter.loadJobOrder(jobOrder.id);
        }
    }

    @Override
    public void setupToolbar(String title) {
        setSupportActionBar(toolbar_track_order_history_details);
        // requireNonNull throws at once if the activity has no support action bar. The next two
        // calls rely on the action bar being there.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);
        // The back drawable is tinted white, and requireNonNull throws if R.drawable.back cannot
        // be loaded.
        getSupportActionBar().setHomeAsUpIndicator(AppUtil.changeDrawableColor(Objects.requireNonNull(ContextCompat.getDrawable(this,R.drawable.back)),Color.WHITE));

        Window window = getWindow();
        // setStatusBarColor only takes effect once the translucent-status flag is cleared and the
        // draw-system-bar-backgrounds flag is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.highlightGreen));
    }

    @Override
    public void setCheckoutView(OrderItem orderItem) {
        checkout_view.populate(PageType.HISTORY, orderItem);
    }

    @Override
    public void setOrderBreakDown(OrderItem orderItem) {
        order_break_down.populate(PageType.HISTORYDETAILS,false,orderItem);

        // This is an exact, case-sensitive match: only the status "completed" shows the button.
        // Any other value hides it with GONE, so it takes no layout space. status must be
        // non-null, because equals is called on it.
        if(orderItem.jobOrder.attributes.status.equals("completed")){
            btn_view_receipt.setVisibility(View.VISIBLE);
            btn_view_receipt.setText("View Receipt");
            // The listener captures this orderItem, and each call replaces the listener, so the
            // receipt always opens for the latest order passed in.
            btn_view_receipt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashLogger.logUserAction(CrashLogger.getId(view));
                    Bundle extras = new Bundle();
                    // Unlike openOrderItems, the receipt page gets its data as Bundle extras: the
                    // checkout id, and the jobOrders list in its toString form.
                    extras.putString("CHECKOUT_ID", orderItem.checkout.id);
                    extras.putString("JOB_ORDERS", orderItem.jobOrders.toString());
                    launchNextPage(TrackOrderHistoryDetailsActivity.this, ViewReceiptActivity.class, false, extras);
                }
            });
        }else {
            btn_view_receipt.setVisibility(View.GONE);
        }
    }

    @Override
    public void setJobOrder(Entity jobOrder) {
        this.jobOrder = jobOrder;
    }
}
