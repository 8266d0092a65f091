/*
 * Lists table reservations, one row per Reservations record. Each row shows the restaurant's image
 * and name, a formatted reservation date, a seats-and-discount line, the reservation code, and a
 * claimed or cancelled marker chosen by the record's status. The list is held by reference and
 * only read here. onCreateViewHolder inflates the rows and onBindViewHolder does all the
 * formatting.
 */
package com.sytevo.sytevo.ui.table.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.table.Reservations;
import com.sytevo.sytevo.utils.DateUtils;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.List;

public class ItemRecyclerViewAdapter extends RecyclerView.Adapter<ItemRecyclerViewAdapter.ItemViewHolder> {

    public Context context;
    /**
     * Must not be null, because getItemCount calls size() on it.
     */
    public List<Reservations> reservations;

    public ItemRecyclerViewAdapter(Context context, List<Reservations> list) {
        this.context = context;
        reservations = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return reservations.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int index) {
        Reservations model = reservations.get(index);

        model.getTableAddress().getRestaurant().getImage1_url();

        // The image URL goes through trimUrlByHeight with 120 before Glide loads it into the row.
        // Glide drops any earlier load on the same view, so a recycled row doesn't later show an
        // old image.
        Glide.with(context)
                .load(StringUtil.trimUrlByHeight(model.getTableAddress().getRestaurant().getImage1_url(), 120))
                .into(holder.iv_image);

        holder.tv_name.setText(model.getTableAddress().getRestaurant().getName());
        holder.tv_date.setText(DateUtils.getTrackingTableDateTimeFormat(model.getOriginal_reserved_on()));
        // original_discount arrives as a numeric string and is multiplied by 100: "0.25" gives
        // 25.0. A null string or one that isn't a number throws here, and the row stays unbound.
        double discount = Double.parseDouble(model.getOriginal_discount()) * 100;
        // The double prints with its decimal, so 4 seats at "0.25" reads "4 people at 25.0 off".
        holder.tv_discount.setText(model.getOriginal_number_of_seats() + " people at " + discount + " off");
        holder.tv_code.setText(model.getCode());
        // The status is compared ignoring case, so "Cancelled" and "CANCELLED" both show the
        // cancelled marker. A null status throws NullPointerException.
        if (model.getStatus().equalsIgnoreCase("cancelled")) {
            holder.tv_cancelled.setVisibility(View.VISIBLE);
        } else if (model.getStatus().equalsIgnoreCase("attended")) {
            holder.tv_claimed.setVisibility(View.VISIBLE);
        } else {
            // Any status other than cancelled or attended hides both markers.
            holder.tv_cancelled.setVisibility(View.GONE);
            holder.tv_claimed.setVisibility(View.GONE);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent's context so the row takes the parent's theme; with
        // attachToRoot false, RecyclerView attaches it later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_table_items, parent, false);

        return new ItemViewHolder(view);
    }

    /**
     * Holds the seven row views, which ButterKnife.bind fills from itemView when the holder is
     * created.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image)
        public ImageView iv_image;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_date)
        public TextView tv_date;
        @BindView(R.id.tv_discount)
        public TextView tv_discount;
        @BindView(R.id.tv_code)
        public TextView tv_code;
        @BindView(R.id.tv_claimed)
        public TextView tv_claimed;
        @BindView(R.id.tv_cancelled)
        public TextView tv_cancelled;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
