/*
 * Shows a list of store entities as rows in a RecyclerView, filling each row in
 * ViewHolderShop.bind. The express flag given at construction picks the row layout, and each
 * item's own express attribute then picks between an express presentation (delivery fee and time
 * text) and a regular one with up to three offer badges. A tap passes the item and its current
 * adapter position to the callback set with setCallback. The list is held by reference, and
 * updateAdapter swaps it and redraws every row.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.RoundedColorDrawable;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.StringUtil;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class StoreCategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored at construction; nothing in this adapter reads it.
     */
    private List<Entity> secondaryItems;
    private CallbackListener.SimpleEntityCallbackWithPosition callback;
    /**
     * Fixed for the adapter's life. It picks the inflated layout and controls the forward arrow
     * and the express/non-express divider views in bind.
     */
    private boolean expressMode;

    /**
     * Held by reference, not copied. A caller that changes this list must still trigger a notify
     * for the rows to update.
     */
    private List<Entity> items;
    private LayoutInflater inflater;

    /**
     * Never changed, so every row reports type 0 and all rows share one pool of recycled holders.
     */
    private int viewType = 0;

    public StoreCategoriesAdapter(Context context, List<Entity> items, HashMap<String, List<Entity>> filterOptions, HashMap<String, List<Entity>> filterValues, List<Entity> secondaryItems, boolean express) {
        this.expressMode = express;
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.secondaryItems = secondaryItems;
    }

    @Override
    public int getItemCount() {
        // Throws if a null list was passed in, since no null check is made.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the same value for every position, so onCreateViewHolder's viewType argument is
        // always 0.
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Entity item = items.get(position);
        ((ViewHolderShop)holder).bind(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Express mode keeps item_category_shop, and any other mode uses item_categories_shop.
        // Both layouts must contain every view ID that ViewHolderShop binds.
        View view = inflater.inflate(R.layout.item_category_shop, parent, false);

        if (!expressMode) {
            view = inflater.inflate(R.layout.item_categories_shop, parent, false);
        }

        // Attaching to parent is left to RecyclerView, which is why the inflate calls pass false.
        return new ViewHolderShop(view);
    }

    /**
     * May be set or replaced at any time. Taps that happen while it is null are ignored.
     */
    public void setCallback(CallbackListener.SimpleEntityCallbackWithPosition callback) {
        this.callback = callback;
    }

    public class ViewHolderShop extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_category_store_title)
        TextView tvName;
        @BindView(R.id.tv_category_store_desc)
        TextView tvDescription;
        @BindView(R.id.tv_category_store_title_no_discount)
        TextView tvNameNoDiscount;
        @BindView(R.id.tv_category_store_desc_no_discount)
        TextView tvDescriptionNoDiscount;
        @BindView(R.id.containerNoDiscount)
        LinearLayout containerNoDiscount;
        @BindView(R.id.containerHasDiscount)
        LinearLayout containerHasDiscount;
        @BindView(R.id.img_forward)
        ImageView imgForward;
        @BindView(R.id.image_category_indicator)
        SimpleDraweeView ivThumbnail;
        @BindView(R.id.image_rounded_express)
        ImageView ivExpress;
        @BindView(R.id.tv_store_cate_discount_1)
        TextView labelBadgeSale1;
        @BindView(R.id.tv_store_cate_discount_2)
        TextView labelBadgeSale2;
        @BindView(R.id.tv_store_cate_discount_3)
        TextView labelBadgeSale3;
        @BindView(R.id.containerExpressCategory)
        LinearLayout containerExpressCategory;
        @BindView(R.id.tv_express_store_desc_category)
        TextView tvExpresstoreDesc;
        @BindView(R.id.tv_expres_store_delivery_desc_category)
        TextView tvExpresstoreDescCategory;
        @BindView(R.id.tv_express_store_title)
        TextView tvExpresstoreTitle;
        @BindView(R.id.view_express)
        View viewExpress;
        @BindView(R.id.view_non_express)
        View viewNonExpress;

        /**
         * Fills all the fields below from itemView through the ViewBinding class above. A missing
         * ID fails here, when the holder is created.
         */
        ViewHolderShop(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void onCategoryClicked(Entity entity, View view) {
            // Read when the tap happens rather than at bind time, so a row that has moved reports
            // its current index. NO_POSITION (-1) means the holder is detached or awaiting layout,
            // and then no callback fires.
            int position = getAdapterPosition();
            if (callback != null && position != RecyclerView.NO_POSITION) {
                callback.onItemClick(entity, position);
            }
        }

        private void onCategoryTapped(Entity entity, View view) {
            int position = getAdapterPosition();
            if (callback != null && position != RecyclerView.NO_POSITION) {
                callback.onItemClick(entity, position);
            }
        }

        /**
         * Runs on every bind of a recycled holder, so each view whose visibility can change is set
         * explicitly on every path. Otherwise state from a previously shown item would remain.
         */
        void bind(final Entity item) {

            // The name goes into all three title views so that whichever container ends up visible
            // shows it.
            tvExpresstoreTitle.setText(item.attributes.name);
            tvExpresstoreTitle.setTypeface(Typeface.DEFAULT_BOLD);

            tvName.setText(item.attributes.name);
            tvName.setTypeface(Typeface.DEFAULT_BOLD);
            tvDescription.setText(item.attributes.location_name);

            tvNameNoDiscount.setText(item.attributes.name);
            tvNameNoDiscount.setTypeface(Typeface.DEFAULT_BOLD);
            tvDescriptionNoDiscount.setText(item.attributes.location_name);

            // The arrow is only hidden here and never made visible in bind, so in express mode the
            // layout's own visibility stands.
            if (!expressMode)
                imgForward.setVisibility(View.GONE);

            // Default for both branches: the discount container is shown. The branches below hide
            // it for express items, or swap to the no-discount container when there are no badges.
            containerNoDiscount.setVisibility(View.GONE);
            containerHasDiscount.setVisibility(View.VISIBLE);

            if (item.attributes.express) {

                if (expressMode) {
                    viewExpress.setVisibility(View.GONE);
                    viewNonExpress.setVisibility(View.VISIBLE);
                }

                tvExpresstoreTitle.setVisibility(View.VISIBLE);
                tvExpresstoreDesc.setVisibility(View.VISIBLE);
                containerExpressCategory.setVisibility(View.VISIBLE);
                tvDescription.setVisibility(View.GONE);

                // The fee in cents is formatted by StringUtil and inserted into the item
                // description string.
                tvExpresstoreDesc.setText(itemView.getContext().
                        getString(R.string.express_stores_item_description, StringUtil.getDisplayedDeliveryFee(item.attributes.delivery_fee_in_cents)));

                // The delivery time in minutes is inserted into the checkout description string.
                tvExpresstoreDescCategory.setText(itemView.getContext().
                        getString(R.string.express_store_checkout_description, item.attributes.express_delivery_time_in_minutes));

                containerNoDiscount.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the container's space in the row while hiding
                // it.
                containerHasDiscount.setVisibility(View.INVISIBLE);
                ivExpress.setVisibility(View.INVISIBLE);

                ivThumbnail.setVisibility(View.VISIBLE);
                // Both branches load the logo the same way: the URL is built from logo_path,
                // Picasso loads it into the thumbnail, and a circular drawable in the item's
                // background colour goes behind it.
                String imageUrl = AppUtil.imageBossConverter(item.attributes.logo_path, 400);
                Picasso.get().load(Uri.parse(imageUrl)).into(ivThumbnail);

                RoundedColorDrawable round = new RoundedColorDrawable(AppUtil.parseColor(item.attributes.background_color));
                round.setCircle(true);
                ivThumbnail.setBackground(round);

            } else {

                if (expressMode) {
                    viewExpress.setVisibility(View.GONE);
                    viewNonExpress.setVisibility(View.VISIBLE);
                }

                tvExpresstoreTitle.setVisibility(View.GONE);
                tvExpresstoreDesc.setVisibility(View.GONE);
                containerExpressCategory.setVisibility(View.GONE);
                tvDescription.setVisibility(View.VISIBLE);

                ivExpress.setVisibility(View.INVISIBLE);

                ivThumbnail.setVisibility(View.VISIBLE);

                String imageUrl = AppUtil.imageBossConverter(item.attributes.logo_path, 400);
                Picasso.get().load(Uri.parse(imageUrl)).into(ivThumbnail);

                RoundedColorDrawable round = new RoundedColorDrawable(AppUtil.parseColor(item.attributes.background_color));
                round.setCircle(true);
                ivThumbnail.setBackground(round);

                // Badges fill slots in a fixed order: free delivery, then fmcg, then free
                // shopping. Unused slots are hidden. For example, hasFreeDelivery and
                // hasFreeShopping true with hasFmcg false reaches the third branch, so slot 1
                // shows freeDelivery, slot 2 shows freeShopping, and slot 3 is GONE.
                if ( item.hasFreeDelivery && item.hasFmcg && item.hasFreeShopping ){
                    labelBadgeSale1.setTypeface(Typeface.DEFAULT_BOLD);
                    labelBadgeSale1.setText(item.freeDelivery);
                    labelBadgeSale1.setVisibility(View.VISIBLE);

                    labelBadgeSale2.setTypeface(Typeface.DEFAULT_BOLD);
                    labelBadgeSale2.setText(item.fmcgDisplay);
                    labelBadgeSale2.setVisibility(View.VISIBLE);

                    labelBadgeSale3.setTypeface(Typeface.DEFAULT_BOLD);
                    labelBadgeSale3.setText(item.freeShopping);
                    labelBadgeSale3.setVisibility(View.VISIBLE);
                } else if ( item.hasFreeDelivery && item.hasFmcg ){
                    labelBadgeSale1.setTypeface(Typeface.DEFAULT_BOLD);
                    labelBadgeSale1.setText(item.freeDelivery);
                    labelBadgeSale1.setVisibility(View.VISIBLE);

                    labelBadgeSale2.setTypeface(Typeface.DEFAULT_BOLD);
                    labelBadgeSale2.setText(item.fmcgDisplay);
                    labelBadgeSale2.setVisibility(View.VISIBLE);

                    labelBadgeSale3.setVisibility(View.GONE);
                } else if ( item.hasFreeDelivery && item.hasFreeShopping ){
                    labelBadgeSale1.setTypeface(Typeface.DEFAULT_BOLD);
                    labelBadgeSale1.setText(item.freeDelivery);
                    labelBadgeSale1.setVisibility(View.VISIBLE);

                    labelBadgeSale2.setTypeface(Typeface.DEFAULT_BOLD);
                    labelBadgeSale2.setText(item.freeShopping);
                    labelBadgeSale2.setVisibility(View.VISIBLE);
                    labelBadgeSale3.setVisibility(View.GONE);
                } else if ( item.hasFmcg && item.hasFreeShopping ){
                    labelBadgeSale1.setTypeface(Typeface.DEFAULT_BOLD);
                    labelBadgeSale1.setText(item.fmcgDisplay);
                    labelBadgeSale1.setVisibility(View.VISIBLE);

                    labelBadgeSale2.setTypeface(Typeface.DEFAULT_BOLD);
                    labelBadgeSale2.setText(item.freeShopping);
                    labelBadgeSale2.setVisibility(View.VISIBLE);
                    labelBadgeSale3.setVisibility(View.GONE);
                } else if ( item.hasFreeShopping ){
                    labelBadgeSale1.setTypeface(Typeface.DEFAULT_BOLD);
                    labelBadgeSale1.setText(item.freeShopping);
                    labelBadgeSale1.setVisibility(View.VISIBLE);
                    // With a single badge, slot 2 is INVISIBLE and keeps its space, while slot 3
                    // is GONE.
                    labelBadgeSale2.setVisibility(View.INVISIBLE);
                    labelBadgeSale3.setVisibility(View.GONE);
                } else if ( item.hasFmcg ){
                    labelBadgeSale1.setTypeface(Typeface.DEFAULT_BOLD);
                    labelBadgeSale1.setText(item.fmcgDisplay);
                    labelBadgeSale1.setVisibility(View.VISIBLE);
                    labelBadgeSale2.setVisibility(View.INVISIBLE);
                    labelBadgeSale3.setVisibility(View.GONE);
                } else if ( item.hasFreeDelivery ){
                    labelBadgeSale1.setTypeface(Typeface.DEFAULT_BOLD);
                    labelBadgeSale1.setText(item.freeDelivery);
                    labelBadgeSale1.setVisibility(View.VISIBLE);
                    labelBadgeSale2.setVisibility(View.INVISIBLE);
                    labelBadgeSale3.setVisibility(View.GONE);
                } else {
                    labelBadgeSale1.setVisibility(View.INVISIBLE);
                    labelBadgeSale2.setVisibility(View.INVISIBLE);
                    labelBadgeSale3.setVisibility(View.GONE);
                    containerNoDiscount.setVisibility(View.VISIBLE);
                    containerHasDiscount.setVisibility(View.INVISIBLE);
                }
            }

            // Each bind replaces the listener so that the tap reports this row's current item
            // rather than one from an earlier bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCategoryClicked(item, v);
                }
            });

            // A View keeps only one click listener, so this one, set last, is what a tap runs. It
            // reports the item through onCategoryTapped.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCategoryTapped(item, v);
                }
            });

        }
    }

    /**
     * Replaces the list reference and redraws all rows. A null list would make getItemCount throw.
     */
    public void updateAdapter(List<Entity> entities){
        this.items = entities;
        notifyDataSetChanged();
    }
}
