/*
 * Shows a list of TableAddress entries as restaurant cards, each with an image, a "name @
 * landmarks" header and a nested horizontal list of reservation items. onCreateViewHolder inflates
 * item_pop_up_restaurant into a ViewHolderALL, and onBindViewHolder hands the address at that
 * position to bind. bind loads the image with Glide, sets the header through setAddressText and
 * builds a RestaurantListDiscountAdapter for the inner list. Tapping a reservation item opens
 * RestaurantDetailsActivity and writes to Preferences; tapping the card reports the address
 * through the callback from setCallback.
 */
package com.sytevo.sytevo.ui.table.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.model.table.Landmarks;
import com.sytevo.sytevo.model.table.TableAddress;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.table.activity.RestaurantDetailsActivity;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PopUpRestaurantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = PopUpRestaurantAdapter.class.getSimpleName();
    /**
     * Holds the caller's list itself, not a copy; the constructor and updateAdapter replace it,
     * and a null list would make getItemCount throw.
     */
    public List<TableAddress> addresses = new ArrayList<>();
    /**
     * Rebuilt on each setAddressText call and shared by all rows, so it only holds the landmark
     * names of the row bound last.
     */
    public List<String> landmarkNames;
    public Context context;
    public LayoutInflater inflater;
    /**
     * May stay null; onItemClicked checks it before use.
     */
    public CallbackListener.SimpleCallback callback;

    public PopUpRestaurantAdapter(Context context, List<TableAddress> addresses) {
        this.context = context;
        this.addresses = addresses;
        inflater = LayoutInflater.from(this.context);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.addresses.size() != 0 ? this.addresses.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Object item = this.addresses.get(position);
        // The cast holds because onCreateViewHolder builds only ViewHolderALL, whatever the view
        // type.
        ViewHolderALL viewHolder = (ViewHolderALL) holder;
        viewHolder.bind(item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = this.inflater.inflate(R.layout.item_pop_up_restaurant, parent, false);
        return new ViewHolderALL(view);
    }

    public void setCallback(CallbackListener.SimpleCallback callback) {
        this.callback = callback;
    }

    public class ViewHolderALL extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_discount)
        public RecyclerView rv_restaurant;
        @BindView(R.id.iv_restaurant)
        public ImageView iv_restaurant;
        @BindView(R.id.tv_header_label)
        public TextView tv_header_label;

        public TableAddress address;

        public ViewHolderALL(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }


        public void bind(Object data) {
            // Kept in the holder so onItemClicked reports the address this recycled holder was
            // bound to last.
            address = (TableAddress) data;
            Glide.with(context)
                    .load(StringUtil.trimUrlByHeight(address.getRestaurant().getImage1_url(), 120))
                    .into(iv_restaurant);

            setAddressText(address, tv_header_label);
            // A new inner adapter and layout manager are made on every bind, so a recycled holder
            // never shows the previous row's reservation items.
            RestaurantListDiscountAdapter adapter = new RestaurantListDiscountAdapter(context, address.getReservationItemList());
            LinearLayoutManager HorizontalLayout = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            rv_restaurant.setLayoutManager(HorizontalLayout);
            rv_restaurant.setAdapter(adapter);
            // The inner callback receives the tapped item's position. The address is saved as its
            // toString under "restaurant_details" and also put in the intent. The position is
            // stored as "timePosition" only after startActivity returns.
            adapter.setCallback((d, position) -> {
                address = (TableAddress) data;
                Preferences.setString("restaurant_details", address.toString());
                Intent intent = new Intent(context, RestaurantDetailsActivity.class);
                intent.putExtra("restaurant_details", address);
                intent.putExtra("TEST", "0");
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                Preferences.setInt("timePosition", position);
            });
            itemView.setOnClickListener(this::onItemClicked);
        }

        private void onItemClicked(View v) {
            int position = getAdapterPosition();
            // getAdapterPosition returns NO_POSITION while the row is being removed or rebound, so
            // taps at that moment are ignored.
            if (callback != null && position != RecyclerView.NO_POSITION) {
                callback.onItemClick(address);
            }
        }
    }

    public void updateAdapter(List<TableAddress> updatedRestaurant) {
        // Like the constructor, this keeps the given list by reference and redraws every row
        // instead of animating changes.
        this.addresses = updatedRestaurant;
        notifyDataSetChanged();
    }

    public final void setAddressText(TableAddress address, TextView addressTextView) {
        // Clearing first stops append from adding to text left by a recycled row. Example: a
        // restaurant "Cafe" with landmarks "Mall" and "Park" shows "Cafe @ Mall, Park", and with
        // no landmarks it shows "Cafe @ ".
        addressTextView.setText("");
        landmarkNames = new ArrayList<>();
        for (Landmarks l : address.getLandmarksList()) {
            landmarkNames.add(l.getName());
        }
        addressTextView.append(address.getRestaurant().getName()
                + " @ " + TextUtils.join(", ", landmarkNames));
    }
}
