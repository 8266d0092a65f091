/*
 * Lists an order's entries as two kinds of rows: items of type 0 become job order rows drawn by
 * JobOrderView, and every other type becomes a checkout row drawn by OrderBreakDownView. The list
 * starts empty. insertOrderItemAdapter appends to it and updateOrderItemAdapter replaces it, each
 * diffing old against new with OrderItemDiffUtil so only changed rows are notified. Tapping a job
 * order row goes to the Callback from setCallback, and tapping a checkout row's disclaimer may
 * open FaqLearnMoreActivity.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.OrderItem;
import com.sytevo.sytevo.ui.mart.activity.faq.FaqLearnMoreActivity;
import com.sytevo.sytevo.ui.mart.customview.JobOrderView;
import com.sytevo.sytevo.ui.mart.customview.OrderBreakDownView;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.CrashLogger;
import com.sytevo.sytevo.utils.OrderItemDiffUtil;
import com.sytevo.sytevo.utils.PageType;
import com.sytevo.sytevo.utils.PaymentMode;

import java.util.ArrayList;
import java.util.List;

public class TrackOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<OrderItem> items;
    public PageType pageType;
    public Context context;
    public Callback callback;
    public LayoutInflater inflater;

    public TrackOrderListAdapter(Context context,
                                 PageType pageType) {
        this.items = new ArrayList<>();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.pageType = pageType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        OrderItem item = items.get(position);
        // Switches on the holder's type rather than the item's; the two agree because
        // getItemViewType and onCreateViewHolder use the same numbers. The job order holder also
        // receives position so it can inspect the previous item.
        switch (holder.getItemViewType()) {
            case 0:
                ViewHolderJobOrder viewHolderJobOrder = (ViewHolderJobOrder) holder;
                viewHolderJobOrder.bind(item, position);
                break;
            case 1:
                ViewHolderCheckout viewHolderCheckout = (ViewHolderCheckout) holder;
                viewHolderCheckout.bind(item);
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {

        OrderItem item = items.get(position);
        // 0: job order, anything else: checkout
        if (item.type == 0) {
            return 0;
        }
        return 1;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {

        // Type 1 builds a checkout row; any other value, which getItemViewType only ever returns
        // as 0, builds a job order row.
        switch (i) {

            case 1:
                return new ViewHolderCheckout(inflater.inflate(R.layout.item_order_break_down, parent, false));
            default:
                return new ViewHolderJobOrder(inflater.inflate(R.layout.item_job_order_view, parent, false));

        }

    }

    public void insertOrderItemAdapter(List<OrderItem> newList) {

        // The diff compares items with a copy that has newList appended, while items still holds
        // the old rows. items changes only after calculateDiff returns, and dispatchUpdatesTo runs
        // last, so the notified insertions match the size the adapter then reports.
        final List<OrderItem> combinedList = new ArrayList<>(this.items);
        combinedList.addAll(newList);
        final DiffUtil.Callback diffCallback = new OrderItemDiffUtil(this.items, combinedList);
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);

        items.addAll(newList);
        diffResult.dispatchUpdatesTo(this);

    }

    public void updateOrderItemAdapter(List<OrderItem> newList) {

        final DiffUtil.Callback diffCallback = new OrderItemDiffUtil(this.items, newList);
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);

        // Same order as in insertOrderItemAdapter: the diff is computed while items still holds
        // the old contents, then the contents are replaced in place and the changes are notified.
        items.clear();
        items.addAll(newList);
        diffResult.dispatchUpdatesTo(this);

    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onClickedJobOrder(OrderItem orderItem);
    }

    public class ViewHolderCheckout extends RecyclerView.ViewHolder {

        @BindView(R.id.order_break_down)
        public OrderBreakDownView orderBreakDownView;

        public ViewHolderCheckout(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void onPaymentInfoClicked(OrderItem orderItem, View view) {

            // Acts only for card or direct debit payments whose payment_status isn't "pending". A
            // card checkout marked "paid" opens FaqLearnMoreActivity with the job order ids joined
            // by AppUtil.combineIds. A pending one, or any other payment mode, does nothing.
            PaymentMode paymentMode = PaymentMode.fromString(orderItem.checkout.attributes.payment_mode);
            if ((paymentMode.equals(PaymentMode.PAYMENT_CARD) || paymentMode.equals(PaymentMode.DIRECT_DEBIT)) &&
                    !orderItem.checkout.attributes.payment_status.equals("pending")) {

                Intent intent = new Intent(context, FaqLearnMoreActivity.class);
                intent.putExtra("faqEmailJobOrderIds", AppUtil.combineIds(orderItem.jobOrders));
                context.startActivity(intent);
            }

        }

        public void bind(OrderItem orderItem) {

            orderBreakDownView.populate(pageType, true, orderItem);
            // Reattached on every bind so a recycled row reports its current orderItem.
            orderBreakDownView.tv_cc_disclaimer.setOnClickListener(view -> onPaymentInfoClicked(orderItem, view));

        }

    }

    public class ViewHolderJobOrder extends RecyclerView.ViewHolder {

        @BindView(R.id.job_order_view)
        public JobOrderView jobOrderView;

        @BindView(R.id.v_job_order1)
        public View v_job_order1;
        @BindView(R.id.v_job_order2)
        public View v_job_order2;

        public ViewHolderJobOrder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void onJobOrderClicked(OrderItem orderItem, View view) {
            // Logs the tapped view's id as a user action before handing the item to the callback,
            // which must already be set.
            CrashLogger.logUserAction(CrashLogger.getId(view));
            callback.onClickedJobOrder(orderItem);
        }

        public void bind(OrderItem orderItem, int position) {

            // Picks which of the two views to show: neither for the first row, v_job_order1 when
            // the previous item has the same type, and v_job_order2 when its type differs or it is
            // null. For types [0, 0, 1, 0], row 1 shows v_job_order1 and row 3 shows v_job_order2.
            if (position == 0) {
                v_job_order1.setVisibility(View.GONE);
                v_job_order2.setVisibility(View.GONE);
            } else {
                if (items.get(position - 1) != null) {
                    if (items.get(position - 1).type == orderItem.type) {
                        v_job_order1.setVisibility(View.VISIBLE);
                        v_job_order2.setVisibility(View.GONE);
                    } else {
                        v_job_order1.setVisibility(View.GONE);
                        v_job_order2.setVisibility(View.VISIBLE);
                    }
                } else {
                    v_job_order1.setVisibility(View.GONE);
                    v_job_order2.setVisibility(View.VISIBLE);
                }
            }

            jobOrderView.populate(pageType, orderItem);
            jobOrderView.setOnClickListener(view -> onJobOrderClicked(orderItem, view));

        }
    }
}
