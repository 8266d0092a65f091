/*
 * Shows out-of-stock items as RecyclerView rows, each with the item's name and size, and either a
 * weight or a plain count. The constructor keeps the list it is given rather than a copy.
 * onCreateViewHolder inflates the row layout and lets the holder bind its views. onBindViewHolder
 * fills those views from the item at the given position.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.bills.ItemOutOfStock;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.List;

public class OutOfStockItemListAdapter extends RecyclerView.Adapter<OutOfStockItemListAdapter.ViewHolder> {

    private List<ItemOutOfStock> items;

    public OutOfStockItemListAdapter(Context context, List<ItemOutOfStock> itemsList, boolean noIntent) {
        this.items = itemsList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_item_deliverables_outofstock, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        ItemOutOfStock item = items.get(position);
        String itemName = item.getName();

        // The name text joins name and size with a dash, for example "Rice - 5kg".
        holder.itemName.setText(String.format("%s - %s", item.getName(), item.getSize()));

        // The weight text is used only when value, multiplier and metric are all set. For example,
        // a weight value of 0 falls back to the count, shown as its digits through String.valueOf.
        if (item.getWeight_value() != 0 && item.getWeight_multiplier() != 0 && !StringUtil.isNullOrBlank(item.getWeight_metric())) {
            String size = AppUtil.getProperWeight(item.getWeight_value(), item.getWeight_multiplier());
            holder.itemCount.setText(size);
        } else {
            holder.itemCount.setText(String.valueOf(item.getCount()));
        }
    }

    @Override
    public int getItemCount() {
        // Equals items.size() in every case, so an empty list gives 0 rows; the list must not be
        // null.
        return items.size() != 0 ? items.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemName) public TextView itemName;
        @BindView(R.id.itemCount) public TextView itemCount;
        @BindView(R.id.itemStatus) public TextView itemStatus;

        public ViewHolder(View view) {
            super(view);
            // Fills the three annotated TextView fields from the inflated row; onBindViewHolder
            // relies on them being set.
            ButterKnife.bind(this, view);
        }
    }
}
