/*
 * Lists restaurants, one row per TableAddress, showing an image, the name, landmarks with the
 * city, a price rating followed by cuisines, and a nested horizontal list of time-slot discounts.
 * Tapping a time slot in the nested RestaurantListDiscountAdapter saves the restaurant and slot
 * index in Preferences and opens RestaurantDetailsActivity with the restaurant as an extra.
 * Tapping the row itself passes the address to callback. The text helpers reset their TextView
 * before appending, so a recycled row does not collect text from earlier binds.
 */
package com.sytevo.sytevo.ui.table.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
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
import com.sytevo.sytevo.model.table.Cuisines;
import com.sytevo.sytevo.model.table.Landmarks;
import com.sytevo.sytevo.model.table.TableAddress;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.table.activity.RestaurantDetailsActivity;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class RestaurantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "RestaurantAdapter";
    /**
     * The empty list is replaced by the constructor argument, so it holds only until construction
     * finishes.
     */
    public List<TableAddress> addresses = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;
    public CallbackListener.SimpleCallback callback;

    public List<String> cuisineNames;
    public List<String> landmarkNames;

    public RestaurantAdapter(Context context, List<TableAddress> adr) {
        this.context = context;
        this.addresses = adr;
        inflater = LayoutInflater.from(context);
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return (addresses.size() != 0) ? addresses.size() : 0;
    }

    public void setCallback(final CallbackListener.SimpleCallback callback) {
        this.callback = callback;
    }

    /**
     * Swaps in the new list reference and redraws every row.
     */
    public void updateAdapter(List<TableAddress> addr) {
        this.addresses = addr;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only ViewHolderALL.
        TableAddress data = addresses.get(position);
        ((ViewHolderALL) holder).bind(data);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_metro_table_restaurant, parent, false);
        return new ViewHolderALL(view);
    }

    public class ViewHolderALL extends RecyclerView.ViewHolder {

        public TableAddress address;
        @BindView(R.id.iv_restaurant)
        public ImageView iv_restaurant;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_unavailable_today)
        public TextView tv_unavailable_today;
        @BindView(R.id.rv_discount)
        public RecyclerView rv_restaurant;
        @BindView(R.id.tv_place)
        public TextView tv_place;
        @BindView(R.id.tv_rating)
        public TextView tv_rating;

        public ViewHolderALL(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * item must be a TableAddress, and the bound restaurant is kept in address for the click
         * handlers.
         */
        public void bind(final Object item) {
            address = ((TableAddress) item);

            String tag = RestaurantAdapter.TAG;
            String message = "bind: " + address.getRestaurant().getName() + "/" + address.getRestaurant().getImage1_url();
            // The image URL is passed through StringUtil.trimUrlByHeight with 120 before Glide
            // loads it into the row.
            Glide.with(context)
                    .load(StringUtil.trimUrlByHeight(address.getRestaurant().getImage1_url(), 120))
                    .into(iv_restaurant);
            tv_name.setText(address.getRestaurant().getName());
            appendLandmarks(address, tv_place);
            appendPriceRating(address, tv_rating);
            // Hidden on every bind, so the label never stays visible on a recycled row.
            tv_unavailable_today.setVisibility(View.GONE);
            // Each bind builds a fresh discount adapter and horizontal layout manager over this
            // restaurant's reservation items.
            RestaurantListDiscountAdapter discountAdapter = new RestaurantListDiscountAdapter(context, address.getReservationItemList());
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            rv_restaurant.setLayoutManager(mLayoutManager);

            rv_restaurant.setAdapter(discountAdapter);
            //time clicked > send to activity
            discountAdapter.setCallback((timeSlot, pos) -> {
                String tag1 = RestaurantAdapter.TAG;
                String message1 = "bind: " + pos;
                // item is the object captured by this bind, so the opened screen shows the
                // restaurant whose slot was tapped even if the holder has since been rebound.
                address = ((TableAddress) item);
                Preferences.setString("restaurant_details", address.toString());
                Intent restaurantDetails = new Intent(context, RestaurantDetailsActivity.class);
                restaurantDetails.putExtra("restaurant_details", (TableAddress) item);
                context.startActivity(restaurantDetails);
                // Uses the same "timePosition" key that ReservationTimeSlotAdapter writes, holding
                // the tapped slot's index.
                Preferences.setInt("timePosition", pos);
            });
            //restaurant clicked
            itemView.setOnClickListener(view -> {
                // A tap is ignored while the holder has no adapter position, for example during a
                // removal animation.
                int position = getAdapterPosition();
                if (callback != null && position != RecyclerView.NO_POSITION) {
                    callback.onItemClick(address);
                }
            });
        }

    }

    /**
     * Appends " • " followed by the cuisine names joined by " • ". For example, cuisines A and B
     * give " • A • B", and an empty list still appends " • ".
     */
    public final void appendCuisines(TableAddress address, TextView textView) {
        cuisineNames = new ArrayList<>();
        for (Cuisines cuisines : address.getRestaurant().getCuisinesList()) {
            cuisineNames.add(cuisines.getName());
        }
        textView.append(" • " + TextUtils.join(" • ", cuisineNames));
    }

    /**
     * The city always goes last. Landmarks X and Y in city Z give "X, Y, Z", and no landmarks
     * gives just the city name.
     */
    public final void appendLandmarks(TableAddress address, TextView textView) {
        textView.setText("");
        landmarkNames = new ArrayList<>();
        for (Landmarks landmarks : address.getLandmarksList()) {
            landmarkNames.add(landmarks.getName());
        }
        landmarkNames.add(address.getCities().getName());
        textView.append(TextUtils.join(", ", landmarkNames));
    }
    /**
     * The view is cleared first, and a blank price rating adds no symbols or cuisines. Otherwise the rating
     * must parse as an int. It draws five symbols, with the first ratingCount in green and the
     * rest in grey. A rating of 3 gives 3 green and 2 grey, and anything above 5 gives 5 green.
     */
    public final void appendPriceRating(TableAddress address, TextView textView) {
        textView.setText("");
        if (!StringUtil.isNullOrBlank(address.getRestaurant().getPrice_rating())) {
            int ratingCount = Integer.parseInt(address.getRestaurant().getPrice_rating());
            for (int i = 0; i < 5; i++) {
                // Each symbol is built in a TextView that is not kept, and its styled text is
                // appended so that the colour span is preserved.
                TextView tvPrice = new TextView(context);
                if (ratingCount > i) {
                    tvPrice.setText(Html.fromHtml("<font color='#82b44a'> ₱ </font>"));
                } else {
                    tvPrice.setText(Html.fromHtml("<font color='#666564'> ₱ </font>"));
                }
                textView.append(tvPrice.getText());
            }
            appendCuisines(address, textView);
        }
    }

}
