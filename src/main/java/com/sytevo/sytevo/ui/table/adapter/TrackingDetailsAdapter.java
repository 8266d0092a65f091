/*
 * Shows a list of Reservations in a RecyclerView, one row per reservation. Each row is inflated
 * from item_layout_table_items and filled by the inner ViewHolderALL. The adapter reads the list
 * it was handed directly on every bind and never copies it, so changes to that list reach the
 * screen only after a notify call such as the one in updateAdapter. Row taps are forwarded as the
 * tapped Reservations to the SimpleCallback given to setCallback, when one is set.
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
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TrackingDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "TrackingDetailsAdapter";

    private CallbackListener.SimpleCallback callback;
    private List<Reservations> reservations = new ArrayList<>();
    private Context context;

    private LayoutInflater layoutInflater;


    public TrackingDetailsAdapter(@NonNull Context context, @NonNull List<Reservations> reservations) {
        this.context = context;
        // Keeps the caller's list by reference, so later edits to it are seen on the next bind.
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
        // RecyclerView passes a position in 0..getItemCount()-1, so get stays in range as long as
        // the list never shrinks without a notify.
        final Object item = reservations.get(position);
        // The cast holds because onCreateViewHolder creates a ViewHolderALL for every viewType.
        ViewHolderALL viewHolder = (ViewHolderALL) holder;
        viewHolder.bind(item);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. parent is still
        // passed so the root layout params of the row are resolved against it.
        View v = layoutInflater.inflate(R.layout.item_layout_table_items, parent, false);
        return new ViewHolderALL(v);

    }

    /**
     * The click handler reads this field at tap time, so setting it after rows are bound still
     * takes effect, and null turns click forwarding off.
     */
    public void setCallback(CallbackListener.SimpleCallback callback) {
        this.callback = callback;
    }

    /**
     * Swaps the list reference and redraws every row. No item-level change events are sent.
     */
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

        public ViewHolderALL(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void handleItemClick(Reservations item, View view) {
            // While a holder is being removed, or before layout catches up with a data change,
            // this returns NO_POSITION and the tap is dropped.
            int position = getAdapterPosition();
            if (callback != null && position != RecyclerView.NO_POSITION) {
                String message = "bind Click Item: " + item;
                callback.onItemClick(item);
            }
        }


        public void bind(Object trackingItem) {
            // Every row reads data nested under getTableAddress().getRestaurant(), so a null
            // anywhere on that path throws during bind.
            Reservations data = (Reservations) trackingItem;
            final String url = data.getTableAddress().getRestaurant().getImage1_url();
            // The restaurant's image1 URL is passed with height 120 through
            // StringUtil.trimUrlByHeight, and Glide, tied to the adapter's context, loads the
            // result into iv_image.
            Glide.with(context)
                    .load(StringUtil.trimUrlByHeight(data.getTableAddress().getRestaurant().getImage1_url(), 120))
                    .into(iv_image);
            tv_name.setText(data.getTableAddress().getRestaurant().getName());
            // The reserved-on date and discount strings are shown as received, unlike
            // TrackingHistoryAdapter, which formats both.
            tv_date.setText(data.getOriginal_reserved_on());
            tv_discount.setText(data.getOriginal_discount());
            tv_code.setText(data.getCode());
            // The listener is replaced on each bind, so a recycled row reports the reservation it
            // currently shows, captured by the lambda.
            itemView.setOnClickListener(v -> handleItemClick(data, v));

        }


    }
}
