/*
 * Shows the restaurant addresses of one category as tiles. Each tile holds an image, a name, a
 * colored price rating followed by cuisines, a landmark and city address, and a horizontal list of
 * reservation time slots. The fullWidth flag chosen at construction decides the tile width, how
 * many cuisines are listed and whether the price line may wrap. Tapping the tile or one of its
 * time slots stores the address in Preferences and opens RestaurantDetailsActivity with the
 * address attached. The stored timePosition tells which slot was tapped, or -1 for the tile
 * itself.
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.model.table.Cuisines;
import com.sytevo.sytevo.model.table.Landmarks;
import com.sytevo.sytevo.model.table.ReservationTimeSlot;
import com.sytevo.sytevo.model.table.Restaurant;
import com.sytevo.sytevo.model.table.TableAddress;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.table.activity.RestaurantDetailsActivity;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CategoryRestaurantAdapter extends RecyclerView.Adapter<CategoryRestaurantAdapter.RestaurantViewHolder> {
    private Context context;
    private List<TableAddress> addresses;
    /**
     * When false, tiles are a third of the screen wide unless the list holds exactly one address.
     */
    private boolean fullWidth;

    public CategoryRestaurantAdapter(Context context, boolean fullWidth) {
        this.context = context;
        this.fullWidth = fullWidth;
        this.addresses = new ArrayList<>();
    }

    public void clearAddresses() {
        addresses.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    /**
     * Appends to what is already held and redraws every row; clearAddresses must come first to
     * replace the contents.
     */
    public void setAddresses(List<TableAddress> restaurantList) {
            addresses.addAll(restaurantList);
            notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RestaurantViewHolder holder, int position) {
        holder.bind(addresses.get(position));
    }

    @NonNull
    @Override
    public RestaurantViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_metro_table_category_restaurant,
                parent, false);
        return new RestaurantViewHolder(view);
    }


    class RestaurantViewHolder extends RecyclerView.ViewHolder implements CallbackListener.ReservationTimeSlotAdapterCallback {
        @BindView(R.id.ivRestaurant)
        ImageView ivRestaurant;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.tvUnavailable)
        TextView tvUnavailable;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.tvPriceRating)
        TextView tvPriceRating;
        LinearLayoutManager layoutManager;
        TableAddress address;

        public RestaurantViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(TableAddress address) {
            this.address = address;
            // The width is set before the content is bound, because it depends on the adapter's
            // current address count, not on this address.
            adjustItemWidth();
            loadImage(this.address.getRestaurant().getImage1_url());
            bindDetails();
            setupTimeSlots();
        }

        /**
         * A new layout manager and slot adapter on each bind replace whatever a recycled holder
         * showed for an earlier address.
         */
        private void setupTimeSlots() {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            this.layoutManager = linearLayoutManager;
            recyclerView.setLayoutManager(linearLayoutManager);
            List<ReservationTimeSlot> slots = address.getReservationItemList();
            RestaurantListDiscountAdapter adapter = new RestaurantListDiscountAdapter(context, slots);
            recyclerView.setAdapter(adapter);
            // The holder is the slot adapter's callback, so a slot tap arrives in onItemClick
            // together with that slot's position.
            adapter.setCallback(RestaurantViewHolder.this);
        }

        private void adjustItemWidth() {
            ViewGroup.LayoutParams params;
            // Narrow tiles are used only when the list is not full width and holds more than one
            // address. A single address, or any full-width list, spans the parent's width.
            if (!fullWidth && addresses.size() != 1) {
                // A third of the display width in pixels, using integer division. Example:
                // widthPixels 720 gives 240 px.
                float displayWidthPixels = context.getResources().getDisplayMetrics().widthPixels / 3;
                params = new ViewGroup.LayoutParams((int) displayWidthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            itemView.setLayoutParams(params);
        }

        private void loadImage(String url) {
            Glide.with(context).load(StringUtil.trimUrlByHeight(url, 180)).into(ivRestaurant);
        }

        private void bindDetails() {
            Restaurant restaurant = address.getRestaurant();
            tvName.setText(restaurant.getName());
            String rating = "";
            for (int i = 0; i < 5; i++) {
                // The price rating string is parsed on every pass, and a non-numeric value throws
                // NumberFormatException. Positions below the rating are green and the rest grey.
                // For example, a rating of 2 gives two green signs then three grey ones, and any
                // rating of 5 or more gives five green.
                if (i < Integer.parseInt(restaurant.getPrice_rating()))
                    rating += ("<font color='#83b350'>" + " \u20B1 " + "</font>");
                else
                    rating += ("<font color='#666564'>" + " \u20B1 " + "</font>");
            }

            // A bullet separates the price signs from the cuisine names that follow.
            String priceRatings = rating + " \u2022 ";

            // cuisine data
            List<Cuisines> cuisinesList = restaurant.getCuisinesList();
            List<String> formattedCuisines = new ArrayList<>();
            // Fewer than five cuisines are all listed. With five or more, a narrow tile lists the
            // first five and a full-width tile lists them all; for example, 7 cuisines show 5 on a
            // narrow tile and 7 on a full-width tile.
            if (cuisinesList.size() < 5) {
                for (Cuisines cuisines : cuisinesList) {
                    formattedCuisines.add(cuisines.getName());
                }
            } else {
                int cuisinesCount = isFullWidth() ? cuisinesList.size() : 5;
                for (int i = 0; i < cuisinesCount; i++) {
                    formattedCuisines.add(cuisinesList.get(i).getName());
                }
            }

            String cuisineText = String.valueOf(TextUtils.join(" \u2022 ", formattedCuisines));
            // Html.fromHtml turns the font tags into colored text, so the price signs and cuisines
            // render as one styled line.
            tvPriceRating.setText(Html.fromHtml(priceRatings + cuisineText));

            List<String> landMarkList = new ArrayList<>();

            for (Landmarks landmarks : address.getLandmarksList()) {
                landMarkList.add(landmarks.getName());
            }
            String landmarkNames = TextUtils.join(", ", landMarkList);
            // With no landmarks, the text is the city name alone.
            final String completeAddress = landMarkList.isEmpty() ? address.getCities().getName()
                    : landmarkNames + ", " + address.getCities().getName();
            tvAddress.setText(completeAddress);

            // Both branches are set on every bind, so a recycled view never keeps the other mode's
            // line limit.
            if (isFullWidth()) {
                tvPriceRating.setMaxLines(Integer.MAX_VALUE);
                tvPriceRating.setEllipsize(null);
            } else {
                tvPriceRating.setMaxLines(1);
                tvPriceRating.setEllipsize(TextUtils.TruncateAt.END);
            }
        }

        @Override
        public void onItemClick(Object obj, int position) {
            // A time slot tap saves the address text and the tapped slot position in Preferences,
            // and passes the address itself as an Intent extra.
            Preferences.setString("restaurant_details", address.toString());
            Intent i = new Intent(context, RestaurantDetailsActivity.class);
            i.putExtra("restaurant_details", address);
            context.startActivity(i);

            Preferences.setInt("timePosition", position);
        }

        @OnClick(R.id.linearLayout)
        public void onLayoutClick() {
            Preferences.setString("restaurant_details", address.toString());
            // -1 records that the tile was tapped rather than a time slot, overwriting any
            // position left from an earlier slot tap.
            Preferences.setInt("timePosition", -1);
            Intent i = new Intent(context, RestaurantDetailsActivity.class);
            i.putExtra("restaurant_details", address);
            context.startActivity(i);
        }
    }

    private boolean isFullWidth() {
        return fullWidth;
    }
}
