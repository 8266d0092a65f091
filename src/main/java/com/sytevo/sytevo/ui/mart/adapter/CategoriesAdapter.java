/*
 * Shows an expandable list of category tags, each with a grid of shops under it. onBindViewHolder
 * reads a TagWithShops, sorts its shops, shows or hides the grid by the tag's selected flag and
 * builds a new ShopAdapter for that grid. Tapping a tag name goes through setSelected, which
 * expands that tag alone and stores the expanded position in Preferences. Each shop tile is
 * matched to its first known location, which decides its colours and badges, and a tile click
 * returns through the callback to openStorePage.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.model.AnimationType;
import com.sytevo.sytevo.model.TagWithShops;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.activity.store.StoreMainActivity;
import com.sytevo.sytevo.ui.mart.customview.GridSpacingItemDecoration;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.CrashLogger;
import com.sytevo.sytevo.utils.sort.EntitySort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.ViewHolder> {
    private Context context;
    private List<TagWithShops> tagsWithShops = new ArrayList<>();
    /**
     * Location entities matched against each shop's location ids. The list is empty until
     * updateTagsAndShops sets it, so tiles bound before then find no location and show no badge.
     */
    private List<Entity> locations = new ArrayList<>();
    private LayoutInflater inflater;

    public CategoriesAdapter(Context context, List<TagWithShops> tagsWithShops) {
        this.context = context;
        this.tagsWithShops = tagsWithShops;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Uses the selected flag captured when the row was bound. Tapping a collapsed tag expands it
     * alone, while tapping the expanded one passes -1, which leaves every tag collapsed.
     */
    private void toggleSelection(boolean selected, int position, View view) {
        if (!selected) {
            setSelected(position);
        } else {
            setSelected(-1);
        }
    }

    /**
     * Receives the shop and its location as plain objects from the tile callback. It opens
     * StoreMainActivity only when the location status is "active", passing the shop's toString
     * under "selected_store". A null location, a failed cast or a context that is not a
     * BaseActivity throws inside the try and is only printed, so nothing opens.
     */
    private void openStorePage(Object ent, Object loc) {
        try {
            Entity location = (Entity) loc;
            Entity entity = (Entity) ent;

            if (location.attributes.status.equals("active")) {
                Bundle bundle = new Bundle();
                bundle.putString("selected_store", entity.toString());
                ((BaseActivity) context).launchNextPage(context, StoreMainActivity.class, false, bundle, AnimationType.SLIDE_DOWN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return tagsWithShops != null? tagsWithShops.size(): 0;
    }

    /**
     * Sets the selected flag only on the row at position and notifies every row, so each one
     * rebinds with its new flag and fresh listeners. For example, with three tags and position 1
     * the flags become false, true, false, and -1 makes them all false. The position is saved
     * under "expanded_item".
     */
    public void setSelected(int position) {
        for (int i = 0; i < tagsWithShops.size(); i++) {
            tagsWithShops.get(i).selected = i == position;
            notifyItemChanged(i);
        }
        Preferences.setInt("expanded_item", position);
    }

    /**
     * Replaces both lists by reference and redraws every row; each rebound row hands the new
     * locations to its new ShopAdapter.
     */
    public void updateTagsAndShops(List<TagWithShops> tagsWithShops, List<Entity> locations) {
        this.tagsWithShops = tagsWithShops;
        this.locations = locations;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Entity tag = tagsWithShops.get(position).tag;
        boolean selected = tagsWithShops.get(position).selected;
        List<Entity> shops = tagsWithShops.get(position).shops;
        // Sorts the tag's own shop list in place with EntitySort, so the order changes inside the
        // TagWithShops itself and the sort repeats on every bind.
        Collections.sort(shops, new EntitySort());
        holder.tvName.setText(tag.attributes.name);

        String imgUrl = AppUtil.imageBossConverter(tag.attributes.icon_path, 100);
        holder.icon.setImageURI(imgUrl);

        // The lambda captures selected and position from this bind. Because setSelected notifies
        // every row, the listeners are refreshed after each toggle.
        holder.tvName.setOnClickListener((View v) -> toggleSelection(selected, position, v));

        if (selected) {
            holder.recyclerView.setVisibility(View.VISIBLE);
            holder.arrow.setImageResource(R.drawable.ic_arrow_up_category);
        } else {
            holder.recyclerView.setVisibility(View.GONE);
            holder.arrow.setImageResource(R.drawable.ic_arrow_category);
        }

        // A new ShopAdapter is built on each bind so the recycled grid shows this row's shops and
        // the current locations. Its callback sends tile clicks to openStorePage.
        holder.shopAdapter = new ShopAdapter(context, shops, locations);
        holder.shopAdapter.setCallback((shop, location) -> openStorePage(shop, location));
        holder.recyclerView.setAdapter(holder.shopAdapter);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.layout_item_categories, parent, false));
    }

    public class ViewHolder  extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName) TextView tvName;
        @BindView(R.id.icon) SimpleDraweeView icon;
        @BindView(R.id.arrow) ImageView arrow;
        @BindView(R.id.recyclerView) RecyclerView recyclerView;

        ShopAdapter shopAdapter;
        public int spacing, topSpacing;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            spacing = context.getResources().getDimensionPixelSize(R.dimen.space);
            topSpacing = context.getResources().getDimensionPixelSize(R.dimen.space_top);

            // Two-column grid. The spacing decoration is added here, once per holder, because
            // addItemDecoration appends to a list and calling it on every bind would stack the
            // spacing.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(context, 2);
            ((GridLayoutManager) mLayoutManager).setAutoMeasureEnabled(true);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(spacing, topSpacing));
            recyclerView.setLayoutManager(mLayoutManager);
        }
    }

    /**
     * Shows shops as tiles and reports a tile click, with the shop and its matched location,
     * through the TwoObjectCallback. The parent adapter creates one of these for each bind of a
     * category row.
     */
    public static class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ViewHolder> {
        private List<Entity> shops = new ArrayList<>();
        private List<Entity> locations = new ArrayList<>();
        private LayoutInflater inflater;
        private CallbackListener.TwoObjectCallback callback;

        public ShopAdapter(Context context, List<Entity> shops, List<Entity> locations) {
            this.shops = shops;
            this.locations = locations;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Entity shop = shops.get(position);

            // These ids are looked up in the shared locations list by AppUtil.getEntities.
            List<String> locationIds = new ArrayList<>();
            for (Entity loc: shop.relationships.locations.data) {
                locationIds.add(loc.id);
            }
            // Copies the matches and takes the first. An empty result gives no location.
            List<Entity> matches = new ArrayList<>(AppUtil.getEntities(locationIds, locations));
            Entity location = matches.isEmpty() ? null : matches.get(0);
            holder.bind(shop, location);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.layout_item_shop, parent, false));
        }

        public void setCallback(CallbackListener.TwoObjectCallback callback) {
            this.callback = callback;
        }

        @Override
        public int getItemCount() {
            return shops != null? shops.size(): 0;
        }

        public class ViewHolder  extends RecyclerView.ViewHolder {
            @BindView(R.id.cardView) CardView cardView;
            @BindView(R.id.ivThumbnail) SimpleDraweeView ivThumbnail;
            @BindView(R.id.tvName) TextView tvName;
            @BindView(R.id.tvDescription) TextView tvDescription;
            @BindView(R.id.layoutBadgeFreeDelivery) RelativeLayout layoutBadgeFreeDelivery;
            @BindView(R.id.layoutBadgeSale) RelativeLayout layoutBadgeSale;
            @BindView(R.id.labelBadgeSale) TextView labelBadgeSale;

            Entity shop;
            Entity location;

            public ViewHolder(View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);

            }

            /**
             * Ignores the click when no callback is set or the holder has no adapter position, as
             * while its row is being removed. Otherwise it logs the tapped view's id with
             * CrashLogger and forwards the shop and location.
             */
            private void handleItemClick(Entity shop, Entity location, View view) {
                int adapterPosition = getAdapterPosition();
                if (callback != null && adapterPosition != RecyclerView.NO_POSITION) {
                    CrashLogger.logUserAction(CrashLogger.getId(view));
                    callback.onItemClick(shop, location);
                }
            }

            public void bind(Entity shop, Entity location) {
                this.shop = shop;
                this.location = location;

                tvName.setText(shop.attributes.name);
                tvDescription.setText(shop.attributes.short_description);

                // There are three cases. With no location, the tile gets the normal colour and
                // logo and no badge. "coming_soon" uses the inactive colour, a 740 logo and the
                // sale badge relabelled "SOON". "active" uses the normal colour and a 240 logo,
                // and chooses a badge from the sale count and the free-delivery minimum.
                if (location != null) {
                    if (location.attributes.status.equals("coming_soon")) {
                        cardView.setCardBackgroundColor(AppUtil.parseColor(shop.attributes.inactive_background_color));

                        String imgUrl = AppUtil.imageBossConverter(shop.attributes.logo_path, 740);
                        ivThumbnail.setImageURI(imgUrl);

                        labelBadgeSale.setText("SOON");
                        layoutBadgeSale.setVisibility(View.VISIBLE);
                        layoutBadgeFreeDelivery.setVisibility(View.GONE);
                    } else if (location.attributes.status.equals("active")){
                        cardView.setCardBackgroundColor(AppUtil.parseColor(shop.attributes.background_color));

                        String imgUrl = AppUtil.imageBossConverter(shop.attributes.logo_path, 240);
                        ivThumbnail.setImageURI(imgUrl);

                        // Worked cases for an active location: 3 on sale with a minimum of 0 shows
                        // only the free-delivery badge, and 3 on sale with a minimum of 50000
                        // shows "SALE". None on sale with a minimum of 50000 shows no badge, and
                        // none on sale with a minimum of 0 shows the free-delivery badge.
                        if (shop.attributes.products_on_sale_count > 0) {
                            labelBadgeSale.setText("SALE");
                            layoutBadgeSale.setVisibility(View.VISIBLE);
                            layoutBadgeFreeDelivery.setVisibility(View.GONE);

                            // Free delivery badge takes precedence over the sale badge
                            if (shop.attributes.free_delivery_minimum_in_cents <= 0) {
                                layoutBadgeSale.setVisibility(View.GONE);
                                layoutBadgeFreeDelivery.setVisibility(View.VISIBLE);
                            }
                        } else if (shop.attributes.free_delivery_minimum_in_cents > 0) {
                            layoutBadgeSale.setVisibility(View.GONE);
                            layoutBadgeFreeDelivery.setVisibility(View.GONE);
                        } else {
                            layoutBadgeSale.setVisibility(View.GONE);
                            layoutBadgeFreeDelivery.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    cardView.setCardBackgroundColor(AppUtil.parseColor(shop.attributes.background_color));

                    String imgUrl = AppUtil.imageBossConverter(shop.attributes.logo_path, 240);
                    ivThumbnail.setImageURI(imgUrl);

                    layoutBadgeSale.setVisibility(View.GONE);
                    layoutBadgeFreeDelivery.setVisibility(View.GONE);
                }

                // The listener is reset on every bind, so a recycled tile reports the shop it now
                // shows.
                itemView.setOnClickListener((View v) -> handleItemClick(shop, location, v));
            }
        }
    }
}
