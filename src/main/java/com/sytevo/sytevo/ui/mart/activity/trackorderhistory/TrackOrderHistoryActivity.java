/*
 * Shows a paged order history list with pull-to-refresh, endless scrolling and an empty view, and
 * opens the order detail screen for a tapped order. Pages are cached under keys from
 * buildHistoryKey; onResume and onLoadMore read a cached page when AppUtil reports it already
 * refreshed, and otherwise ask the presenter to load it from the server. The presenter answers
 * through setMeta and setOrderItemList, and meta must be set before setOrderItemList runs because
 * it reads meta.page.number. A job order id passed in the extras is loaded by the presenter and
 * comes back through setOrderItem, which opens its detail screen.
 */
package com.sytevo.sytevo.ui.mart.activity.trackorderhistory;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.OrderItem;
import com.sytevo.sytevo.model.base.Meta;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.activity.trackorder.TrackOrderActivity;
import com.sytevo.sytevo.ui.mart.adapter.TrackOrderListAdapter;
import com.sytevo.sytevo.ui.mart.listener.EndlessRecyclerViewScrollListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.IntentDataHolder;
import com.sytevo.sytevo.utils.PageType;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.List;

import javax.inject.Inject;

import unnamed.OrderHistoryPresenter;
import unnamed.OrderHistoryView;

public class TrackOrderHistoryActivity extends BaseActivity implements OrderHistoryView {

    public OrderHistoryPresenter presenter;
    /**
     * Extras key holding a job order id; when present, onCreate asks the presenter to load that
     * order.
     */
    public static final String BUNDLE_SELECTED_JOB_ORDER = "JOB_ORDER_ID";

    public TrackOrderListAdapter adapter;

    @BindView(R.id.srl_order_history)
    public SwipeRefreshLayout srlOrderHistory;
    @BindView(R.id.rv_order_history)
    public RecyclerView rvOrderHistory;
    @BindView(R.id.cl_empty_view)
    public ConstraintLayout clEmptyView;
    @BindView(R.id.toolbar_back_label)
    public TextView toolbar_back_label;

    /**
     * Paging info of the last page shown; onLoadMore reads page.next, where 0 means no further
     * page, and setOrderItemList reads page.number to choose between replacing and appending.
     */
    public Meta meta;

    @OnClick(R.id.toolbar_back_image)
    public void backAction(View view) {
        onBackPressed();
    }

    @Inject
    public ApiController apiController;

    /**
     * The presenter built in onCreate takes apiController, so injection has to populate that field
     * first.
     */
    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_order_history);
        ButterKnife.bind(this);
        presenter = new OrderHistoryPresenter(this, apiController);

        // Set back label
        toolbarHide();
        toolbar_back_label.setText(getString(R.string.order_history));

        srlOrderHistory.setColorSchemeResources(R.color.highlightGreen);
        // Pull-to-refresh asks the server for page 1 without consulting the cache.
        srlOrderHistory.setOnRefreshListener(this::refreshFirstPage);

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(BUNDLE_SELECTED_JOB_ORDER)) {
            String joborderId = getIntent().getExtras().getString(BUNDLE_SELECTED_JOB_ORDER);
            presenter.loadJobOrder(joborderId);
        }

    }

    private void refreshFirstPage() {
        presenter.loadOrderHistory(1);
    }

    @Override
    public void onError(Object errorResponse) {
        srlOrderHistory.setRefreshing(false);
        AppUtil.showError(this, errorResponse);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The adapter is rebuilt on every resume, so the list starts again from page 1.
        setupOrderHistoryAdapter();

        // Use the cached first page if it was already refreshed, otherwise load it from the server
        if(!AppUtil.getJobOrdersHistory(buildHistoryKey(1)).isEmpty() && AppUtil.alreadyRefreshed(buildHistoryKey(1))
                && !AppUtil.isJobOrderAddedFromCheckout()) {
            meta = AppUtil.getJobOrdersHistoryMeta(buildHistoryKey(1));
            presenter.buildOrderItems(AppUtil.getJobOrdersHistory(buildHistoryKey(1)), AppUtil.getJobOrdersHistoryIncluded(buildHistoryKey(1)), meta);
        } else {
            // The key is marked refreshed before the request and the checkout flag is cleared, so
            // a later resume can use the cache until another checkout sets the flag.
            AppUtil.refreshDay(buildHistoryKey(1));
            AppUtil.setJobOrderAddedFromCheckout(false);
            presenter.loadOrderHistory(1);
            srlOrderHistory.setRefreshing(true);
        }
    }

    /**
     * The key joins "toh_", the session token (or the temporary token when the session token is
     * blank), the page number with no separator and a fixed suffix; for token "abc" and page 2 it
     * is "toh_abc2_cancelled,failed,completed_10".
     */
    public final String buildHistoryKey(int page) {
        return  "toh_" + Preferences.getString(StringUtil.isNullOrBlank(Preferences.getString(Prefkey.session_token)) ? Prefkey.session_temporary_token : Prefkey.session_token) + page + "_cancelled,failed,completed_10";
    }

    @Override
    public void setOrderItemList(List<OrderItem> orderItems) {
        srlOrderHistory.setRefreshing(false);
        // Page 1 replaces the list; later pages are appended between saving and restoring the
        // layout manager state so the scroll position does not jump.
        if(meta.page.number == 1) {
            adapter.updateOrderItemAdapter(orderItems);
        } else {
            if(rvOrderHistory.getLayoutManager() != null) {
                Parcelable recyclerViewState = rvOrderHistory.getLayoutManager().onSaveInstanceState();
                adapter.insertOrderItemAdapter(orderItems);
                rvOrderHistory.getLayoutManager().onRestoreInstanceState(recyclerViewState);
            } else {
                adapter.insertOrderItemAdapter(orderItems);
            }
        }
        clEmptyView.setVisibility(orderItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    /**
     * A fresh layout manager and adapter are installed each time, and old scroll listeners are
     * cleared first so repeated resumes do not stack listeners.
     */
    public void setupOrderHistoryAdapter() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rvOrderHistory.setLayoutManager(llm);
        rvOrderHistory.clearOnScrollListeners();
        rvOrderHistory.addOnScrollListener(new EndlessRecyclerViewScrollListener(llm) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Nothing loads when meta is null or page.next is 0.
                if(meta != null) {
                    if(meta.page.next != 0) {
                        srlOrderHistory.setRefreshing(true);
                        // Use the cached page when it is available instead of calling the server
                        if(AppUtil.getJobOrdersHistory(buildHistoryKey(meta.page.next)).isEmpty() || !AppUtil.alreadyRefreshed(buildHistoryKey(meta.page.next))) {
                            AppUtil.refreshDay(buildHistoryKey(meta.page.next));
                            presenter.loadOrderHistory(meta.page.next);
                            srlOrderHistory.setRefreshing(true);
                        } else {
                            // meta is swapped for the cached page's meta before the next lines, so
                            // meta.page.number then names that page; with next = 3, the list and
                            // included data are read under the key for page 3.
                            meta = AppUtil.getJobOrdersHistoryMeta(buildHistoryKey(meta.page.next));
                            presenter.buildOrderItems(AppUtil.getJobOrdersHistory(buildHistoryKey(meta.page.number)),
                                    AppUtil.getJobOrdersHistoryIncluded(buildHistoryKey(meta.page.number)),
                                    meta);
                        }
                    }
                }
            }
        });
        adapter = new TrackOrderListAdapter(TrackOrderHistoryActivity.this, PageType.HISTORY);

        rvOrderHistory.setAdapter(adapter);
        adapter.setCallback(orderItem -> openTrackOrder(orderItem));
    }

    /**
     * The order travels as its toString form through the IntentDataHolder singleton, cleared first
     * so entries from earlier launches are not carried along, with FROM marking the origin screen.
     */
    private void openTrackOrder(OrderItem orderItem) {
        IntentDataHolder holder = IntentDataHolder.getInstance();
        holder.clear();
        holder.putIntentData("ORDER_ITEM", orderItem.toString());
        holder.putIntentData("FROM", "ORDER_HISTORY");
        launchNextPage(TrackOrderHistoryActivity.this, TrackOrderActivity.class, false);
    }

    @Override
    public void setOrderItem(OrderItem orderItem) {
        // Same hand-off as openTrackOrder, used when the presenter has loaded the order named in
        // the extras.
        IntentDataHolder holder = IntentDataHolder.getInstance();
        holder.clear();
        holder.putIntentData("ORDER_ITEM", orderItem.toString());
        holder.putIntentData("FROM", "ORDER_HISTORY");
        launchNextPage(TrackOrderHistoryActivity.this, TrackOrderActivity.class, false);
    }
}
