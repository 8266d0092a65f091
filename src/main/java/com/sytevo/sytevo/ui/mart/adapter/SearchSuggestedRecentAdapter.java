/*
 * Shows search entries in one of three row styles, picked by a single display mode. Modes 1 and 2
 * render a compact row with a keyword or highlighted name and a logo. Mode 3 renders a store
 * result with its products in a horizontal list and campaign badges. The caller supplies the list,
 * the mode, the query used for highlighting and a click listener, and every row reports taps with
 * its item through that listener. updateAdapter appends to and clearAdapter empties that same list
 * object, each followed by a full refresh.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.SearchRecentItem;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestedRecentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this with its argument, so this is the caller's own list, and clear
     * or addAll below change it for the caller too.
     */
    public List<SearchRecentItem> items = new ArrayList<>();
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Text to highlight inside entity names in mode 2 rows.
     */
    public String query = "";
    /**
     * Expected to be 1, 2 or 3. It selects the row layout for every position and, in compact rows,
     * whether the keyword or the name is shown.
     */
    public int displayMode = 1;
    public OnSearchItemClickedListener listener;
    /**
     * Holds the adapter made by the most recent ViewHolderSearch.bind; each bind replaces it, so
     * it refers to one row's products only.
     */
    public HorizontalProductsAdapter productsAdapter;

    public SearchSuggestedRecentAdapter(Context context, String query, List<SearchRecentItem> items, int displayMode, OnSearchItemClickedListener listener) {
        this.context = context;
        this.query = query;
        this.items = items;
        this.displayMode = displayMode;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    public interface OnSearchItemClickedListener {
        void onSearchItemClicked(SearchRecentItem searchRecentItem);
    }

    /**
     * Empties the shared list and redraws every row, after which getItemCount returns 0.
     */
    public void clearAdapter() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (items.size() != 0) ? items.size() : 0;
    }

    /**
     * Every position returns the same value, so all rows share one layout and holder class.
     */
    public int getItemViewType(int position) {
        return displayMode;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchRecentItem currentItem = items.get(position);

        // The switch uses the type the holder was created with, so each cast matches the class
        // onCreateViewHolder built for that type.
        switch (holder.getItemViewType()) {

            case 1:
            case 2:
                ViewHolderRecentSuggested recentSuggestedHolder = ((ViewHolderRecentSuggested) holder);
                recentSuggestedHolder.bind(currentItem);
                break;

            case 3:
                ViewHolderSearch searchHolder = ((ViewHolderSearch) holder);
                searchHolder.bind(currentItem);
                break;

        }
    }


    /**
     * Modes 1 and 2 share one layout and holder class; mode 3 uses the results layout. Only these
     * three values produce a holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case 1:
            case 2:
                // attachToRoot is false so RecyclerView attaches the row itself while the parent
                // still supplies layout params.
                View recentSuggestionView = inflater.inflate(R.layout.item_search_recent_suggestion, parent, false);
                viewHolder = new ViewHolderRecentSuggested(recentSuggestionView);
                break;

            case 3:
                View searchResultView = inflater.inflate(R.layout.item_search_results, parent, false);
                viewHolder = new ViewHolderSearch(searchResultView);
                break;
        }

        return viewHolder;
    }

    public class ViewHolderRecentSuggested extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item) public TextView tv_item;
        @BindView(R.id.tv_store_location) public TextView tvStoreLocation;
        @BindView(R.id.image_logo) public ImageView ivItem;
        @BindView(R.id.layoutLogo) public RelativeLayout layoutLogo;
        @BindView(R.id.imageStore) public ImageView imageStore;

        public ViewHolderRecentSuggested(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void onItemClicked(SearchRecentItem item, View v) {
            listener.onSearchItemClicked(item);
        }

        /**
         * Fills a compact row from item.search. Location, padding, text and which image view is
         * shown are all set on every bind, so nothing leaks from a recycled row.
         */
        public void bind(final SearchRecentItem item) {
            Entity entity = item.search;

            // A missing location collapses the line with GONE, so it takes no space.
            if (entity.attributes.location_name != null) {
                tvStoreLocation.setVisibility(View.VISIBLE);
                tvStoreLocation.setText(entity.attributes.location_name);
            } else {
                tvStoreLocation.setVisibility(View.GONE);
            }

            String thumbnailLink = entity.attributes.image_path;
            // The link is built from the image path and ivItem's layout width. The same link is
            // loaded into whichever image view is shown below.
            String imageLink = AppUtil.imageBossConverter(thumbnailLink, ivItem.getLayoutParams().width);

            // A row with no image path gets 30 pixels of padding on each side. The reset to 0
            // matters because a recycled view keeps its previous padding.
            if (thumbnailLink == null) {
                ivItem.setPadding(30, 30, 30, 30);
            } else {
                ivItem.setPadding(0, 0, 0, 0);
            }

            // Mode 1 shows the saved keyword as plain text; mode 2 shows the entity name with the
            // query highlighted.
            if (displayMode == 1) {
                tv_item.setText(entity.attributes.keyword);
            } else {
                tv_item.setText(entity.attributes.name);
                AppUtil.spanHighlightMask(tv_item, entity.attributes.name, query);
            }

            // A background color switches the row to the logo layout. Its background drawable is
            // tinted with the color using SRC_ATOP, and the image loads into imageStore with a
            // 10000 ms timeout. The color string must be one Color.parseColor accepts.
            if (entity.attributes.background_color != null) {

                layoutLogo.setVisibility(View.VISIBLE);
                ivItem.setVisibility(View.GONE);
                layoutLogo.getBackground().setColorFilter(Color.parseColor(entity.attributes.background_color), PorterDuff.Mode.SRC_ATOP);
                Glide.with(context).load(imageLink)
                        .apply(RequestOptions.centerCropTransform()
                                .timeout(10000)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .format(DecodeFormat.PREFER_RGB_565))
                        .into(imageStore);

            } else {
                // With no color the plain ivItem is used, with a 5000 ms timeout and the
                // recent-search icon shown if loading fails.
                layoutLogo.setVisibility(View.GONE);
                ivItem.setVisibility(View.VISIBLE);

                Glide.with(context).load(imageLink)
                        .apply(RequestOptions.centerCropTransform()
                                .timeout(5000)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .format(DecodeFormat.PREFER_RGB_565)
                                .error(R.drawable.ic_recent_search))
                        .into(ivItem);

            }


            // The listener is set on every bind, so a recycled row reports its current item rather
            // than the one it first showed.
            itemView.setOnClickListener((v) -> onItemClicked(item, v));
        }

    }

    public class ViewHolderSearch extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_store) public TextView tvStore;
        @BindView(R.id.tv_store_location) public TextView tvStoreLocation;
        @BindView(R.id.imageStore) public ImageView imageStore;
        @BindView(R.id.layoutLogo) public RelativeLayout layoutLogo;
        @BindView(R.id.productsRv) public RecyclerView productsRv;

        @BindView(R.id.tv_store_cate_discount_1) public TextView labelBadgeSale1;
        @BindView(R.id.tv_store_cate_discount_2) public TextView labelBadgeSale2;
        @BindView(R.id.tv_store_cate_discount_3) public TextView labelBadgeSale3;


        public ViewHolderSearch(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Fills a store result row. Store text and the tinted logo come from item.shop, the
         * product count from item.search, the products from item.products and the badges from
         * item.fmcg_campaigns.
         */
        public void bind(final SearchRecentItem item) {
            Entity entity = item.search;
            Entity shop = item.shop;

            String thumb_url = shop.attributes.logo_path;

            tvStore.setText(shop.attributes.name);
            tvStoreLocation.setText(shop.attributes.location_name);
            // shop.attributes.background_color must be a color string Color.parseColor accepts.
            layoutLogo.getBackground().setColorFilter(Color.parseColor(shop.attributes.background_color), PorterDuff.Mode.SRC_ATOP);

            String imageLink = AppUtil.imageBossConverter(thumb_url, imageStore.getLayoutParams().width);

            Glide.with(context).load(imageLink)
                    .apply(RequestOptions.centerCropTransform()
                            .timeout(10000)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .format(DecodeFormat.PREFER_RGB_565))
                    .into(imageStore);

            // Set Products RV
            productsRv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            // A new layout manager and adapter are made on every bind, so a recycled row never
            // shows the previous store's products.
            productsAdapter = new HorizontalProductsAdapter(context, item.products, entity.attributes.products_count);
            productsRv.setAdapter(productsAdapter);


            List<Entity> campaigns = item.fmcg_campaigns;

            // Badges are hidden first so a recycled row shows only this store's campaigns.
            labelBadgeSale1.setVisibility(View.GONE);
            labelBadgeSale2.setVisibility(View.GONE);
            labelBadgeSale3.setVisibility(View.GONE);
            // With null campaigns all three badges stay hidden.
            if (campaigns != null) {
                boolean hasFreeDelivery = false, hasFreeShoppingFee = false;
                int maxPesoDiscount = 0;

                for (Entity entityCampaign : campaigns) {

                    // Kinds that match no case are ignored, and a repeated kind only sets the same
                    // flag again.
                    switch (entityCampaign.attributes.kind) {
                        case "free-delivery":
                            hasFreeDelivery = true;
                            break;

                        case "free-shopping-fee":
                            hasFreeShoppingFee = true;
                            break;

                        case "peso-discount":
                            // Each peso-discount campaign scans the whole voucher list, so the
                            // badge shows the largest voucher discount overall. For example,
                            // vouchers of 5000 and 12000 cents give maxPesoDiscount 12000.
                            for (Entity voucher : item.fmcg_campaign_vouchers) {
                                if (maxPesoDiscount < voucher.attributes.discount_in_cents) {
                                    maxPesoDiscount = voucher.attributes.discount_in_cents;
                                }
                            }

                    }
                }

                // Badge slots are fixed by kind, so when a kind is absent its slot stays hidden
                // and leaves a gap.
                if (hasFreeDelivery) {
                    labelBadgeSale1.setTypeface(Typeface.DEFAULT_BOLD);
                    labelBadgeSale1.setText("Free delivery");
                    labelBadgeSale1.setVisibility(View.VISIBLE);
                }

                if (hasFreeShoppingFee) {
                    labelBadgeSale3.setTypeface(Typeface.DEFAULT_BOLD);
                    labelBadgeSale3.setText("Free shopping fee");
                    labelBadgeSale3.setVisibility(View.VISIBLE);
                }

                // Zero means no voucher with a positive discount was found, so that badge stays
                // hidden. The value is in cents and is formatted by
                // StringUtil.getDisplayedBillWhole.
                if (maxPesoDiscount != 0) {
                    labelBadgeSale2.setTypeface(Typeface.DEFAULT_BOLD);
                    labelBadgeSale2.setText(String.format("%s off", StringUtil.getDisplayedBillWhole(maxPesoDiscount)));
                    labelBadgeSale2.setVisibility(View.VISIBLE);
                }
            }

            itemView.setOnClickListener((v) -> onItemClicked(item, v));
        }

        private void onItemClicked(SearchRecentItem item, View v) {
            listener.onSearchItemClicked(item);
        }

    }

    /**
     * Appends to the current list instead of replacing it, then refreshes every row; call
     * clearAdapter first to show a fresh result set.
     */
    public void updateAdapter(List<SearchRecentItem> searchRecentItems) {
        this.items.addAll(searchRecentItems);
        notifyDataSetChanged();
    }


}
