/*
 * Shows the products of one job order, in one list with section headers. onCreate binds the views
 * and attaches an adapter that reads the shared products list. It then has the presenter decode
 * the order from IntentDataHolder. The presenter reports back through the view callbacks:
 * setJobOrder enables loading, and setAllProducts, setCancelledProducts or setProducts choose the
 * visible section headers and replace the list. Loads happen on resume and on pull to refresh,
 * both forcing the network, and on a pushed "delivery-status-updated" event, which does not force
 * it. onPause leaves the job order's channel.
 */
package com.sytevo.sytevo.ui.mart.activity.viewitems;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.api.controller.PusherManager;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.model.OrderItem;
import com.sytevo.sytevo.model.Product;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.IntentDataHolder;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Items of one job order: shopped, still being shopped and out of stock, or one list before
 * shopping starts or after a cancellation. The order comes as JSON through IntentDataHolder
 * ("ORDER_ITEM", "FROM"), as TrackOrderActivity and TrackOrderHistoryDetailsActivity put it; live
 * status changes reload it.
 */
public class ViewItemsActivity extends BaseActivity implements ViewItemsActivityContract.view {

    @BindView(R.id.layout_still_shopping) public ConstraintLayout layoutStillShopping;
    @BindView(R.id.layout_shopped) public ConstraintLayout layoutShopped;
    @BindView(R.id.layout_out_of_stock) public ConstraintLayout layoutOutOfStock;
    @BindView(R.id.layout_cancelled) public ConstraintLayout layoutCancelled;
    @BindView(R.id.swipeLayout) public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.layout_items) public ConstraintLayout layoutItems;
    @BindView(R.id.recyclerview_items) public RecyclerView recyclerViewItems;
    @BindView(R.id.toolbar_back_label) public TextView toolbar_back_label;
    @BindView(R.id.toolbar_back_image) public ImageView toolbar_back;
    @BindView(R.id.txt_shop_name) public TextView txtShopName;
    @BindView(R.id.img_shop_logo) public SimpleDraweeView imgShopLogo;

    @Inject
    public ApiController apiController;

    public ViewItemsActivityPresenter presenter;
    public OrderItem orderItem;
    public Entity jobOrder;
    public boolean fromOrderHistory;
    /**
     * Final, and shared with ItemsAdapter; showProducts replaces its contents in place and never
     * swaps the list object.
     */
    public final List<Product> products = new ArrayList<>();

    /**
     * A single listener instance is kept, so the same object is handed over on every subscription.
     */
    public final PusherManager.JobOrderUpdatedListener jobOrderUpdatedListener = this::onJobOrderUpdated;

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_items);
        // Must follow setContentView, because binding looks the ids up in the inflated layout.
        ButterKnife.bind(this);
        toolbarHide();
        toolbar_back.setOnClickListener(v -> onBackPressed());

        recyclerViewItems.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewItems.setAdapter(new ItemsAdapter());

        presenter = new ViewItemsActivityPresenter(this, apiController);
        IntentDataHolder holder = IntentDataHolder.getInstance();
        // Only orderItem is assigned here; jobOrder stays null until the presenter calls
        // setJobOrder, and until then no refresh does anything.
        orderItem = presenter.getExtraBundle((String) holder.getIntentData("FROM"), (String) holder.getIntentData("ORDER_ITEM"));
        swipeRefreshLayout.setOnRefreshListener(this::refreshItems);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first load is started here and repeated
        // on each return to the screen.
        refreshItems();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (jobOrder != null) {
            // Stops the pushed updates while the screen is hidden; onResume reloads the items, and
            // subscribePusherChannel is the only place that subscribes.
            PusherManager.unsubscribeFromJobOrderChannel(jobOrder.id);
        }
    }

    private void refreshItems() {
        if (jobOrder != null) {
            presenter.getGroupedDeliverablesByJobOrderId(orderItem, jobOrder.id, true);
        }
    }

    private void onJobOrderUpdated(String channelName, String event, String data) {
        if (event.equals("delivery-status-updated")) {
            // The channel name is passed where refreshItems passes the job order id; every other
            // event is ignored.
            presenter.getGroupedDeliverablesByJobOrderId(orderItem, channelName, false);
        }
    }

    @Override
    public void isFromOrderHistory(boolean fromOrderHistory) {
        this.fromOrderHistory = fromOrderHistory;
    }

    @Override
    public void setupToolbar(String title) {
        toolbar_back_label.setText(title);
    }

    @Override
    public void setJobOrder(Entity jobOrder) {
        this.jobOrder = jobOrder;
    }

    @Override
    public void setShopDetails(Entity shop) {
        txtShopName.setText(shop.attributes.name);
        // A blank logo path leaves the image view as it was.
        if (!StringUtil.isNullOrBlank(shop.attributes.logo_path)) {
            imgShopLogo.setImageURI(shop.attributes.logo_path);
        }
    }

    @Override
    public void subscribePusherChannel(String jobOrderId) {
        PusherManager.getJobOrderChannel(jobOrderId, jobOrderUpdatedListener);
    }

    /**
     * Deliverable changes arrive on the job order's channel, which is already subscribed.
     */
    @Override
    public void subscribeDeliverable(String deliverableId) {
    }

    @Override
    public void showLoading(boolean show) {
        swipeRefreshLayout.setRefreshing(show);
    }

    @Override
    public void setAllProducts(List<Product> products, OrderItem orderItem) {
        // Before shopping starts, only the still-shopping header shows, and only when there are
        // products.
        showSections(false, !products.isEmpty(), false, false);
        showProducts(products);
    }

    @Override
    public void setCancelledProducts(List<Product> products, OrderItem orderItem) {
        showSections(false, false, false, true);
        showProducts(products);
    }

    @Override
    public void setProducts(List<Product> shopped, List<Product> shopping, List<Product> outOfStock, OrderItem orderItem) {
        // For example, 2 shopped, 0 still shopping and 1 out of stock shows the shopped and
        // out-of-stock headers and three rows in that order.
        showSections(!shopped.isEmpty(), !shopping.isEmpty(), !outOfStock.isEmpty(), false);
        List<Product> all = new ArrayList<>(shopped);
        all.addAll(shopping);
        all.addAll(outOfStock);
        showProducts(all);
    }

    @Override
    public void onError(Object error) {
        AppUtil.showError(this, error);
    }

    private void showSections(boolean shopped, boolean shopping, boolean outOfStock, boolean cancelled) {
        layoutShopped.setVisibility(shopped ? View.VISIBLE : View.GONE);
        layoutStillShopping.setVisibility(shopping ? View.VISIBLE : View.GONE);
        layoutOutOfStock.setVisibility(outOfStock ? View.VISIBLE : View.GONE);
        layoutCancelled.setVisibility(cancelled ? View.VISIBLE : View.GONE);
    }

    private void showProducts(List<Product> list) {
        products.clear();
        products.addAll(list);
        // An empty product list hides the items block altogether.
        layoutItems.setVisibility(products.isEmpty() ? View.GONE : View.VISIBLE);
        recyclerViewItems.getAdapter().notifyDataSetChanged();
    }

    /**
     * One line per product: count, name and amount of its deliverable.
     */
    public class ItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated row.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_receipt_product, parent, false)) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Product product = products.get(position);
            // Uses the product entity's name when there is one, else the deliverable's own name;
            // the count and amount always come from the deliverable.
            String name = product.entity != null ? product.entity.attributes.name : product.deliverable.attributes.name;
            ((TextView) holder.itemView.findViewById(R.id.txt_product_name)).setText(
                    String.format("%s x %s", product.deliverable.attributes.count, name));
            ((TextView) holder.itemView.findViewById(R.id.txt_product_amount)).setText(
                    StringUtil.getDisplayedBill(product.deliverable.attributes.amount_in_cents));
        }

        @Override
        public int getItemCount() {
            return products.size();
        }
    }
}
