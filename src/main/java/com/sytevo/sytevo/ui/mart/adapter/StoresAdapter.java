/*
 * Shows a list of either shops or shop categories in a RecyclerView. The items list holds plain
 * objects whose concrete type must match the adapter-wide viewType chosen at construction. Types 0
 * and 1 expect ShopWithLocation entries and bind through ViewHolderShop; type 2 expects
 * TagWithShopWithLocation entries and binds through ViewHolderCategory. Images load through the
 * SimpleDraweeView URI setter after AppUtil.imageBossConverter rewrites each path. Clicks on
 * either holder reach the callback given to setCallback, carrying the clicked object and its
 * current adapter position.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.ShopWithLocation;
import com.sytevo.sytevo.model.TagWithShopWithLocation;
import com.sytevo.sytevo.model.base.AttributesBase;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class StoresAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must contain only the one class that matches viewType; any other object fails with a
     * ClassCastException in bind.
     */
    public List<Object> items = new ArrayList<>();
    public LayoutInflater inflater;
    /**
     * Used to resolve the badge strings during bind.
     */
    public Context context;
    /**
     * Returned for every position, so a single adapter never mixes shop and category rows.
     */
    public int viewType = 0;
    public CallbackListener.SimpleCallbackWithPosition callback;

    public StoresAdapter(Context context, List<Object> items, int viewType) {
        this.context = context;
        this.items = items;
        this.viewType = viewType;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list and rebinds all rows; the new items must still fit the fixed viewType.
     */
    public void updateAdapter(List<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setCallback(CallbackListener.SimpleCallbackWithPosition callback) {
        this.callback = callback;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0 and 1 both produce a shop card from the same layout; type 2 produces a category
        // tile.
        switch (viewType) {
            case 0: {
                View view = inflater.inflate(R.layout.layout_item_shop, parent, false);
                return new ViewHolderShop(view);
            }
            case 1: {
                View view = inflater.inflate(R.layout.layout_item_shop, parent, false);
                return new ViewHolderShop(view);
            }
            case 2: {
                View view = inflater.inflate(R.layout.layout_item_category, parent, false);
                return new ViewHolderCategory(view);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Object item = items.get(position);
        // Dispatch uses the holder's own view type, which matches the adapter's viewType because
        // getItemViewType is constant.
        switch (holder.getItemViewType()) {
            case 0:
                ((ViewHolderShop) holder).bind(item);
                break;
            case 1:
                ((ViewHolderShop) holder).bind(item);
                break;
            case 2:
                ((ViewHolderCategory) holder).bind(item);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolderShop extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        public TextView tvName;
        @BindView(R.id.tvDescription)
        public TextView tvDescription;
        @BindView(R.id.cardView)
        public CardView cardView;
        @BindView(R.id.ivThumbnail)
        public SimpleDraweeView ivThumbnail;
        @BindView(R.id.layoutBadgeSale)
        public RelativeLayout layoutBadgeSale;
        @BindView(R.id.labelBadgeSale)
        public TextView labelBadgeSale;
        @BindView(R.id.layoutBadgeFreeDelivery)
        public RelativeLayout layoutBadgeFreeDelivery;

        public ViewHolderShop(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Object item) {
            // Rows of type 0 or 1 must hold ShopWithLocation; its shop entity supplies all text,
            // colours and the logo.
            ShopWithLocation shopWithLocation = (ShopWithLocation) item;
            Entity location = shopWithLocation.location;
            Entity shop = shopWithLocation.shop;

            tvName.setText(shop.attributes.name);
            tvDescription.setText(shop.attributes.short_description);

            // Without a location the card takes the shop's normal colour and logo, with no badge;
            // otherwise the location's "coming_soon" or "active" status picks the colour and badge
            // below.
            if(location != null){
                // Coming-soon stores use the inactive background colour, and the sale badge slot
                // shows the "soon" string instead of a sale.
                if(location.attributes.status.equals("coming_soon")){
                    cardView.setCardBackgroundColor(AppUtil.parseColor(shop.attributes.inactive_background_color));

                    String imagePath = AppUtil.imageBossConverter(shopWithLocation.shop.attributes.logo_path, 500);

                    ivThumbnail.setImageURI(imagePath);

                    labelBadgeSale.setText(context.getString(R.string.store_selection_badge_soon));
                    layoutBadgeSale.setVisibility(View.VISIBLE);
                }else if(location.attributes.status.equals("active")){
                    cardView.setCardBackgroundColor(AppUtil.parseColor(shop.attributes.background_color));
                    String imagePath = AppUtil.imageBossConverter(shopWithLocation.shop.attributes.logo_path, 500);

                    ivThumbnail.setImageURI(imagePath);

                    AttributesBase attributes = shop.attributes;
                    // A positive on-sale count shows the sale badge; every other case hides it so
                    // a recycled card does not keep an earlier label.
                    if (attributes.products_on_sale_count > 0) {
                        labelBadgeSale.setText(context.getString(R.string.store_selection_badge_sale));
                        layoutBadgeSale.setVisibility(View.VISIBLE);
                    } else if (attributes.free_delivery_minimum_in_cents != 0 &&
                            (attributes.shopping_fee_in_cents != 0
                                    || attributes.shopping_fee_tier_two_percentage_threshold_in_cents != 0)) {
                        layoutBadgeSale.setVisibility(View.GONE);
                    } else {
                        layoutBadgeSale.setVisibility(View.GONE);
                    }
                }
            }else{
                cardView.setCardBackgroundColor(AppUtil.parseColor(shop.attributes.background_color));
                String imagePath = AppUtil.imageBossConverter(shopWithLocation.shop.attributes.logo_path, 500);

                ivThumbnail.setImageURI(imagePath);
                layoutBadgeSale.setVisibility(View.GONE);
            }

            // Registered again on each bind so the click reports the object now shown in this row.
            itemView.setOnClickListener((view) -> handleClick(item, view));
        }

        private void handleClick(Object item, View view) {
            // Read at click time so the reported position reflects moves since binding;
            // NO_POSITION or a missing callback drops the click.
            int position = getAdapterPosition();

            if (StoresAdapter.this.callback == null || position == RecyclerView.NO_POSITION) {
                return;
            }

            StoresAdapter.this.callback.onItemClick(item, position);
        }
    }

    public class ViewHolderCategory extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        public TextView tvName;
        @BindView(R.id.ivThumbnail)
        public SimpleDraweeView ivThumbnail;

        public ViewHolderCategory(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Object item) {
            // Rows of type 2 must hold TagWithShopWithLocation; only its tag's name and icon are
            // shown.
            TagWithShopWithLocation shopWithLocation = (TagWithShopWithLocation) item;
            tvName.setText(shopWithLocation.tag.attributes.name);

            String imagePath = AppUtil.imageBossConverter(shopWithLocation.tag.attributes.icon_path, 100);

            ivThumbnail.setImageURI(imagePath);

            itemView.setOnClickListener((view) -> handleClick(item, view));
        }

        private void handleClick(Object item, View view) {
            int position = getAdapterPosition();

            if (StoresAdapter.this.callback == null || position == RecyclerView.NO_POSITION) {
                return;
            }

            StoresAdapter.this.callback.onItemClick(item, position);
        }
    }
}
