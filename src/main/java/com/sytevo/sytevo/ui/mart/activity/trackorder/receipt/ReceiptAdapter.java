/*
 * Draws one section per OrderItem: the shop name, a delivered count, and one inflated row for each
 * product that ReceiptActivity.getProducts returns. The activity also supplies the string
 * resources and handles taps on replaced products. updateReceiptAdapter swaps in the whole list at
 * once.
 */
package com.sytevo.sytevo.ui.mart.activity.trackorder.receipt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.OrderItem;
import com.sytevo.sytevo.model.Product;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One receipt section per job order: the shop, how many items were delivered and a line per
 * product. A replaced product opens its replacement page.
 */
public class ReceiptAdapter extends RecyclerView.Adapter<ReceiptAdapter.ViewHolder> {

    public final ReceiptActivity activity;
    public final LayoutInflater inflater;
    public List<OrderItem> items = new ArrayList<>();

    public ReceiptAdapter(ReceiptActivity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * Stores the given list as it is and redraws every section, with no diff per item.
     */
    public void updateReceiptAdapter(List<OrderItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Derived from the hash of the job order id string, so the id follows the job order rather
        // than its position.
        return items.get(position).jobOrder.id.hashCode();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.layout_receipt_job_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderItem item = items.get(position);
        holder.txtShopName.setText(item.shop.attributes.name);
        // Products are fetched from the activity on each bind, so the count and the rows match
        // what it returns at that moment.
        List<Product> products = activity.getProducts(item, item.deliverables);
        // Exactly one product selects the singular string; zero, or two or more, use the plural
        // one, and both take the count as argument.
        holder.txtItemCount.setText(products.size() == 1
                ? activity.getString(R.string.receipt_page_single_item_count_delivered, products.size())
                : activity.getString(R.string.receipt_page_item_count_delivered, products.size()));

        // Holders are recycled, so old rows are removed first; without this, a reused section
        // would keep the previous order's products.
        holder.layoutProducts.removeAllViews();
        for (Product product : products) {
            View row = inflater.inflate(R.layout.layout_receipt_product, holder.layoutProducts, false);
            // product.entity's name is used when present, otherwise the deliverable's own name;
            // count 2 and name Milk show as 2 x Milk, and the amount in cents is formatted by
            // StringUtil.getDisplayedBill.
            String name = product.entity != null ? product.entity.attributes.name : product.deliverable.attributes.name;
            ((TextView) row.findViewById(R.id.txt_product_name)).setText(
                    String.format("%s x %s", product.deliverable.attributes.count, name));
            ((TextView) row.findViewById(R.id.txt_product_amount)).setText(
                    StringUtil.getDisplayedBill(product.deliverable.attributes.amount_in_cents));
            // Only rows with a replacementFromDeliverable get a click listener; every row is
            // freshly inflated, so no earlier listener carries over.
            if (product.replacementFromDeliverable != null) {
                row.setOnClickListener(v -> activity.redirectToReplacementPage(product, item.checkout));
            }
            holder.layoutProducts.addView(row);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView txtShopName;
        public final TextView txtItemCount;
        public final LinearLayout layoutProducts;

        public ViewHolder(View itemView) {
            super(itemView);
            // The view ids differ from the field names: store_name, count_items_delivered and
            // layout_receipt_products.
            txtShopName = itemView.findViewById(R.id.store_name);
            txtItemCount = itemView.findViewById(R.id.count_items_delivered);
            layoutProducts = itemView.findViewById(R.id.layout_receipt_products);
        }
    }
}
