/*
 * Lists a receipt's order items by shop, each row showing the shop name, a delivered-item count
 * and a nested list of that shop's deliverables. updateViewShopAdapter supplies the OrderItem
 * list. Binding walks each item's job orders, fills or hides the row, and builds a
 * DeliverableAdapterReceipt for the nested list. The two counting helpers together give the
 * delivered total: purchased deliverables plus the free take-y quantities.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.OrderItem;
import com.sytevo.sytevo.model.base.Entity;

import java.util.ArrayList;
import java.util.List;

public class ViewReceiptShopNameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final LayoutInflater inflater;
    public final Context context;
    /**
     * Starts empty, so the list reports zero rows until updateViewShopAdapter supplies items.
     */
    public List<OrderItem> orderItems = new ArrayList<>();

    public ViewReceiptShopNameAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return orderItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OrderItem orderItem = orderItems.get(position);
        ((ViewHolderShopName) holder).bindShopItem(orderItem);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolderShopName(inflater.inflate(R.layout.layout_view_receipt_shopname, parent, false));
    }

    public class ViewHolderShopName extends RecyclerView.ViewHolder {

        @BindView(R.id.store_name)
        public TextView tv_shop_name;

        @BindView(R.id.count_items_delivered)
        public TextView tv_items_count;

        @BindView(R.id.rv_receipt_items)
        public RecyclerView rv_receipt_items;

        public ViewHolderShopName(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        /**
         * The body runs once per job order and rewrites the same views, so with several job orders
         * the last one processed decides the text. A cancelled job order hides all three views.
         * Each job order's status must be non-null because equals is called on it.
         */
        public void bindShopItem(OrderItem orderItem) {
            for (Entity jobOrder : orderItem.jobOrders) {
                String jobOrderStatus = jobOrder.attributes.status;
                if (!jobOrderStatus.equals("cancelled")) {

                    // Express shops show their name alone; other shops add the location name after
                    // a space.
                    String shopNameNVal = orderItem.shop.attributes.name + " " + orderItem.shop.attributes.location_name;

                    if (orderItem.shop.attributes.express) {
                        shopNameNVal = orderItem.shop.attributes.name;
                    }

                    tv_shop_name.setText(shopNameNVal);

                    // Both helpers call size() on deliverables, so the list must be non-null here,
                    // even though the nested-adapter update below checks for null. Example: three
                    // purchased deliverables, one flagged buy-x-take-y with take_y 2 and a linked
                    // free deliverable, give 2 + 3 = 5 and the plural string.
                    int takeYItemCount = sumBuyXTakeYItems(orderItem.deliverables);
                    int purchasedItemCount = countPurchased(orderItem.deliverables);
                    int deliveredCount = takeYItemCount + purchasedItemCount;

                    // A count of 0 or 1 uses the singular string.
                    if (deliveredCount > 1) {
                        tv_items_count.setText(context.getString(R.string.receipt_page_item_count_delivered, deliveredCount));
                    } else {
                        tv_items_count.setText(context.getString(R.string.receipt_page_single_item_count_delivered, deliveredCount));
                    }

                    // A new layout manager and nested adapter are made on every bind, so a
                    // recycled row never reuses the previous row's nested list state.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rv_receipt_items.setLayoutManager(linearLayoutManager);

                    DeliverableAdapterReceipt deliverableAdapterReceipt = new DeliverableAdapterReceipt(context);
                    rv_receipt_items.setAdapter(deliverableAdapterReceipt);
                    if (orderItem.deliverables != null) {
                        deliverableAdapterReceipt.updateDeliverableAdapterReceipt(orderItem.deliverables,
                                orderItem.buyXTakeYDeliverables);
                    }
                } else {
                    tv_shop_name.setVisibility(View.GONE);
                    tv_items_count.setVisibility(View.GONE);
                    rv_receipt_items.setVisibility(View.GONE);
                }
            }

        }

    }

    /**
     * A null list is still stored, but no refresh is requested for it.
     */
    public void updateViewShopAdapter(List<OrderItem> orderItems) {
        this.orderItems = orderItems;
        if (orderItems != null) {
            notifyDataSetChanged();
        }
    }

    /**
     * Adds take_y only for deliverables that are flagged buy_x_take_y, have status purchased, and
     * have a non-null buy_x_take_y_deliverable relationship whose data is non-null. Null entries
     * are skipped.
     */
    public final int sumBuyXTakeYItems(List<Entity> deliverables) {
        /*
            Sum the take y quantities of purchased buy x take y deliverables
         */
        int count = 0;
        for (int i = 0; i < deliverables.size(); i++) {
            Entity deliverable = deliverables.get(i);
            if (deliverable != null) {
                if (deliverable.attributes.buy_x_take_y && deliverable.attributes.status.equals("purchased") ||
                        deliverable.attributes.buy_x_take_y && deliverable.attributes.status.equals("purchased")) {
                    if (deliverable.relationships.buy_x_take_y_deliverable != null) {
                        if (deliverable.relationships.buy_x_take_y_deliverable.data != null) {
                            count += deliverable.attributes.take_y;
                        }
                    }
                }
            }
        }
        return count;
    }

    /**
     * Null entries are skipped, and every other entry must have a non-null status. Each purchased
     * deliverable adds exactly one, whatever its quantity.
     */
    public final int countPurchased(List<Entity> deliverables) {
        /*
            Count the purchased deliverables
         */
        int count = 0;

        for (int i = 0; i < deliverables.size(); i++) {
            Entity deliverable = deliverables.get(i);
            if (deliverable != null) {
                if (deliverable.attributes.status.equals("purchased")) {
                    count += 1;
                }
            }
        }

        return count;
    }

}
