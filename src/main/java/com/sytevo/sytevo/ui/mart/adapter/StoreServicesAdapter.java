/*
 * Shows store entities as cards, each with a name, a last-shopped note, a tinted background, a
 * logo and up to three badge labels. The adapter owns the visible entities list plus lookup data
 * passed in at construction. entityMap gives, per store id, the entities linked to that store, and
 * linkedEntityMap gives, per linked entity id, further entities. allEntities is scanned for their
 * discount amounts. onBindViewHolder looks up the store's linked list and hands it, with
 * linkedEntityMap, to ViewHolderShop.bind, which resets and fills every view. Clicks reach the
 * callback set with setCallback.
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.DateUtils;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StoreServicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows shown, in display order; updateAdapter replaces it wholesale.
     */
    public List<Entity> entities = new ArrayList<>();
    public List<Entity> allEntities = new ArrayList<>();
    /**
     * Keyed by a linked entity's id; bind reads it for "peso-discount" entries to learn which
     * entities in allEntities carry discount amounts.
     */
    public HashMap<String, List<Entity>> linkedEntityMap = new HashMap<>();
    /**
     * Keyed by a store entity's id; a missing key yields null, and that row then shows no badges.
     */
    public HashMap<String, List<Entity>> entityMap = new HashMap<>();

    public LayoutInflater inflater;
    /**
     * Reported for every position, so all rows share one holder kind.
     */
    public int viewType = 0;
    public CallbackListener.SimpleCallbackWithPosition callback;

    public StoreServicesAdapter(final Context context, List<Entity> entities, HashMap<String, List<Entity>> entityMap,
                                final HashMap<String, List<Entity>> linkedEntityMap, List<Entity> allEntities, int viewType) {
        this.allEntities = allEntities;
        this.entities = entities;
        this.entityMap = entityMap;
        this.viewType = viewType;
        this.entityMap = entityMap;
        this.linkedEntityMap = linkedEntityMap;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Swaps only the visible list; the lookup maps and allEntities keep their constructor values,
     * so new store ids need matching entries there for badges to appear. notifyDataSetChanged
     * rebinds every row.
     */
    public void updateAdapter(final List<Entity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }

    public void setCallback(CallbackListener.SimpleCallbackWithPosition callback) {
        this.callback = callback;
    }

    @Override
    public int getItemViewType(final int position) {
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // The viewType argument is not consulted; every row uses the same card layout.
        View view = inflater.inflate(R.layout.item_your_store, parent, false);
        return new ViewHolderShop(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // getItemCount reads the size of this same list, so the position RecyclerView passes
        // indexes it directly.
        final Entity item = entities.get(position);
        ((ViewHolderShop) holder).bind(item, entityMap.get(item.id), this.linkedEntityMap);
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    public class ViewHolderShop extends RecyclerView.ViewHolder {
        @BindView(R.id.image_recent_bg)
        public ImageView ivRecentBg;
        @BindView(R.id.image_recent_cover)
        public ImageView ivRecentCover;

        @BindView(R.id.tv_store_discount_1)
        public TextView labelBadgeSale1;
        @BindView(R.id.tv_store_discount_2)
        public TextView labelBadgeSale2;
        @BindView(R.id.tv_store_discount_3)
        public TextView labelBadgeSale3;

        @BindView(R.id.tv_store_title)
        public TextView tvName;

        @BindView(R.id.tv_express_store_desc)
        public TextView tvDescription;

        @BindView(R.id.viewRecentStore)
        public RelativeLayout cardView;

        @BindView(R.id.cView)
        public RelativeLayout cView;

        public ViewHolderShop(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Every view is rewritten on each call because RecyclerView reuses holders. linkedItemList
         * may be null, and then all badge labels stay hidden.
         */
        public void bind(Entity item,List<Entity> linkedItemList, HashMap<String, List<Entity>> linkedEntityMap) {
            int freeDelivery = 0;
            // Badge slots are filled in order: free delivery takes the first, the largest discount
            // the next free one.
            final TextView[] labelBadgeSales = {
                    labelBadgeSale1,
                    labelBadgeSale2,
                    labelBadgeSale3
            };
            tvName.setText(item.attributes.name);
            tvName.setTypeface(Typeface.DEFAULT_BOLD);

            String date = item.attributes.recently_shopped;

            // Clearing the text when there is no date stops a recycled card from showing the
            // previous store's note.
            if(date != null){
                tvDescription.setText(
                        DateUtils.getDaysBefore(
                                DateUtils.convertDeliveryDateStringToDate(date)
                        )
                );
            } else {
                tvDescription.setText("");
            }


            int percent = 0;
            final String imagePath = AppUtil.imageBossConverter(item.attributes.logo_path, 400);

            String status = item.attributes.status;

            // Coming-soon stores are tinted with the inactive colour; other stores use
            // background_color, or black when it is null. SRC_ATOP paints the colour only over the
            // background drawable's opaque pixels, so its shape is kept.
            if(status != null && status.equals("coming_soon")) {
                int color = AppUtil.parseColor(item.attributes.inactive_background_color);

                cView.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                ivRecentCover.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
            else{
                String color = item.attributes.background_color;
                if(color != null){
                    int parsedColor = AppUtil.parseColor(color);
                    cView.getBackground().setColorFilter(parsedColor, PorterDuff.Mode.SRC_ATOP);
                    ivRecentCover.getBackground().setColorFilter(parsedColor, PorterDuff.Mode.SRC_ATOP);
                }else{
                    cView.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
                    ivRecentCover.getBackground().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
                }

            }

            new RequestOptions();

            Glide.with(itemView.getContext())
                    .load(imagePath)
                    .into(ivRecentBg);

            // Hide all three labels first so badges from a previously bound store never linger.
            for (TextView label : labelBadgeSales) {
                label.setText("");
                label.setVisibility(View.GONE);
            }

            if(linkedItemList != null){
                for(Entity i : linkedItemList){
                    // Linked entities of any other kind are ignored.
                    switch (i.attributes.kind){
                        case "free-delivery":
                            freeDelivery = 1;
                            break;

                        case "peso-discount":

                            // Collect the ids linked to this discount entry, then keep the largest
                            // discount_in_cents among the matching entities in allEntities.
                            // Example: linked ids A and B with discount_in_cents 500 and 1200
                            // leave percent at 1200.
                            if(linkedEntityMap.containsKey(i.id)){
                                List<Entity> entityIds = linkedEntityMap.get(i.id);
                                List<String> ids = new ArrayList<>();

                                for(Entity e : entityIds){
                                    ids.add(e.id);
                                }

                                for(Entity e: allEntities){
                                    if(ids.contains(e.id) && e.attributes != null){
                                        int discount_in_cents = e.attributes.discount_in_cents;
                                        percent = percent < discount_in_cents ? discount_in_cents : percent;
                                    }
                                }
                            }

                            break;
                    }
                }

                int count = 0;

                // Example: with free delivery and percent 1200, slot 0 reads "Free delivery" and
                // slot 1 shows 1200 formatted by StringUtil.getDisplayedBillWhole followed by "
                // off"; without free delivery the discount lands in slot 0.
                if(freeDelivery != 0){
                    labelBadgeSales[0].setTypeface(Typeface.DEFAULT_BOLD);
                    labelBadgeSales[0].setText("Free delivery");
                    labelBadgeSales[0].setVisibility(View.VISIBLE);
                    count++;
                }

                if(percent != 0){
                    labelBadgeSales[count].setTypeface(Typeface.DEFAULT_BOLD);
                    labelBadgeSales[count].setText(String.format("%s off", StringUtil.getDisplayedBillWhole(percent)));
                    labelBadgeSales[count].setVisibility(View.VISIBLE);
                }
            }

            // Replaced on each bind so the listener captures the entity now shown in this row.
            itemView.setOnClickListener((view) -> handleClick(item, view));
        }

        private void handleClick(Entity item, View view) {
            // Read at click time rather than bind time because rows may have moved since.
            // RecyclerView reports NO_POSITION when the holder no longer maps to a row; such a
            // click, or one with no callback set, is dropped.
            int position = getAdapterPosition();

            if (StoreServicesAdapter.this.callback == null || position == RecyclerView.NO_POSITION) {
                return;
            }

            StoreServicesAdapter.this.callback.onItemClick(item, position);
        }
    }
}
