/*
 * Shows a list of Reservations in a RecyclerView with the same list handling and click forwarding
 * as TrackingDetailsAdapter, but with richer row formatting. Each bind formats the reserved-on
 * date through DateUtils and turns the discount fraction into a percentage line with the seat
 * count. It also shows exactly one of two status labels, chosen from the reservation's status.
 * Taps reach the SimpleCallback from setCallback only when one is set and the holder still has an
 * adapter position.
 */
package com.sytevo.sytevo.ui.table.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.table.Reservations;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.DateUtils;
import com.sytevo.sytevo.utils.StringUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TrackingHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "TrackingHistoryAdapter";
    private CallbackListener.SimpleCallback callback;
    private List<Reservations> reservations = new ArrayList<>();

    private Context context;
    private LayoutInflater layoutInflater;


    public TrackingHistoryAdapter(@NonNull Context context, @NonNull List<Reservations> reservations) {
        this.context = context;
        // The list is held by reference, so the caller's later edits appear after a notify.
        this.reservations = reservations;
        layoutInflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (reservations.size() != 0) {
            return reservations.size();
        } else {
            return 0;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The index is valid while the list has not changed since the last notify.
        final Object item = reservations.get(position);
        ViewHolderALL viewHolder = (ViewHolderALL) holder;
        viewHolder.bind(item);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same row layout as the details adapter. The binding requires tv_claimed and
        // tv_cancelled, so this layout must contain both.
        View v = layoutInflater.inflate(R.layout.item_layout_table_items, parent, false);
        return new ViewHolderALL(v);

    }

    public void setCallback(CallbackListener.SimpleCallback callback) {
        this.callback = callback;
    }

    public void updateAdapter(List<Reservations> reservations) {
        this.reservations = reservations;
        notifyDataSetChanged();
    }


    public class ViewHolderALL extends RecyclerView.ViewHolder {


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

        public ViewHolderALL(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void handleItemClick(Reservations item, View view) {
            int position = getAdapterPosition();
            if (callback != null && position != RecyclerView.NO_POSITION) {
                String message = "bind Click Item: " + item;
                callback.onItemClick(item);
            }
        }


        public void bind(Object trackingItem) {
            Reservations data = (Reservations) trackingItem;

            final String url = data.getTableAddress().getRestaurant().getImage1_url();
            // Loads the restaurant's icon URL, passed with height 120 through
            // StringUtil.trimUrlByHeight.
            Glide.with(context)
                    .load(StringUtil.trimUrlByHeight(data.getTableAddress().getRestaurant().getIcon_url(), 120))
                    .into(iv_image);
            tv_name.setText(data.getTableAddress().getRestaurant().getName());
            tv_date.setText(DateUtils.getTrackingTableDateTimeFormat(data.getOriginal_reserved_on()));

            // The discount string is read as a fraction and scaled to a percentage: "0.25" becomes
            // 25.0. A string that does not parse throws here and stops the bind.
            final double converted = Double.parseDouble(data.getOriginal_discount()) * 100;
            final String discountPattern = "###.#";
            // The pattern keeps at most one decimal digit and drops a trailing zero: 25.0 formats
            // as "25", 12.5 as "12.5", and 33.33 as "33.3".
            final DecimalFormat promoFormat = new DecimalFormat(discountPattern);

            // The code text is colored warmGrey on each bind, so a recycled row cannot keep a
            // different color.
            tv_code.setTextColor(context.getResources().getColor(R.color.warmGrey));
            // The code is upper-cased with a prefix: "ab12" shows as "CODE: AB12". A null code
            // throws.
            tv_code.setText("CODE: " + data.getCode().toUpperCase());

            // Only the text "1" (any case) gives "person"; anything else, including "01", gives
            // "people". The number tested and shown both come from getNumber_of_seats.
            if (String.valueOf(data.getNumber_of_seats()).equalsIgnoreCase("1")) {
                // Example: one seat and discount "0.2" give "1 person at 20% off", while three
                // seats give "3 people at 20% off".
                tv_discount.setText(data.getNumber_of_seats() + " person at " + promoFormat.format(converted) + "% off");
            } else {
                tv_discount.setText(data.getNumber_of_seats() + " people at " + promoFormat.format(converted) + "% off");
            }

            // Every branch sets both labels' visibility, so after bind exactly one is visible and
            // a recycled row never keeps the previous row's state. The status comparison ignores
            // case, and a null status throws.
            if (data.getStatus().equalsIgnoreCase("cancelled")) {
                tv_cancelled.setVisibility(View.VISIBLE);
                tv_claimed.setVisibility(View.GONE);
                tv_cancelled.setText("cancelled");
            } else {
                // "attended" shows tv_claimed with whatever text the layout gives it. Any other
                // status, such as an unknown value, falls to "no show".
                if (data.getStatus().equalsIgnoreCase("attended")) {
                    tv_claimed.setVisibility(View.VISIBLE);
                    tv_cancelled.setVisibility(View.GONE);
                } else {
                    tv_cancelled.setVisibility(View.VISIBLE);
                    tv_claimed.setVisibility(View.GONE);
                    tv_cancelled.setText("no show");
                }
            }


            itemView.setOnClickListener(v -> handleItemClick(data, v));

        }


    }
}
