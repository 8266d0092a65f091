/*
 * Drives a RecyclerView that shows one header row followed by a mix of search results, where
 * Product entries become product cards and any other entry is also drawn as a header row.
 * Alongside the listing it keeps a second list of ProductItem records, realigned by product id so
 * that slot i matches listing entry i; every method that replaces either list realigns them.
 * Binding passes each product, its matched record and the shared flags to ProductItemView, then
 * sets the add button from expressMode, expressClosed and the product's status. Card clicks and
 * campaign clicks go to the callback set with setCallback.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.ProductItem;
import com.sytevo.sytevo.model.Product;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.mart.customview.ProductItemView;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.mart.listener.ProductGridListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.CrashLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Adapter positions are shifted by one against items: position 0 is the header and position p
 * shows items.get(p - 1).
 */
public class SearchProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int PRODUCT = 0;
    public static final int HEADER = 2;
    public static final String PRODUCT_GRID_STORE_PAGE = "store";
    public static final String PRODUCT_GRID_REORDER_PAGE = "reorder";
    public static final String PRODUCT_GRID_ITEMS = "items";
    /**
     * Parallel to items once aligned, with null wherever a listing entry has no matching record.
     */
    public List<ProductItem> productItems = new ArrayList<>();
    public CallbackListener.OnClickProductListener callback;
    public List<Object> items = new ArrayList<>();
    public final LayoutInflater inflater;
    /**
     * The flags below are read when a holder is bound, so a change shows only on rows that are
     * bound again.
     */
    public boolean enableQuantityEditing = true;
    /**
     * Read only when a product holder is created, so holders already inflated keep their old
     * layout after a change.
     */
    public String layoutType = PRODUCT_GRID_ITEMS;
    public ProductGridListener gridListener;
    public ApiController apiController;
    public boolean preventUI = false;
    public String headerTitle = "";
    public boolean expressClosed = false;
    public boolean expressMode = false;
    /**
     * Passed unchanged into every product card bind.
     */
    public int adapterRow = -1;
    public String adapterTag = "";

    /**
     * At this point the field still holds its empty initial list, so alignment yields a list of
     * nulls, one per listing entry.
     */
    public SearchProductListAdapter(Context context, List<Object> items, boolean enabled) {
        this.enabled = enabled;
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.productItems = alignProductItems(productItems, items);
    }

    public SearchProductListAdapter(Context context, List<Object> items, boolean enabled, ProductGridListener gridListener) {
        this.enabled = enabled;
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.productItems = alignProductItems(productItems, items);
        this.gridListener = gridListener;
    }

    public SearchProductListAdapter(Context context, List<Object> items, boolean enabled, ProductGridListener gridListener, ApiController apiController, List<ProductItem> productItems) {
        this.enabled = enabled;
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.gridListener = gridListener;
        this.apiController = apiController;
        this.productItems = alignProductItems(productItems, items);
    }

    public SearchProductListAdapter(Context context, List<Object> items, EventBus bus, ApiController apiController) {
        this.items = items;
        productItems = alignProductItems(productItems, items);
        this.apiController = apiController;
        inflater = LayoutInflater.from(context);
    }

    public SearchProductListAdapter(Context context, List<Object> items, EventBus bus, ApiController apiController, boolean enabled) {
        this.items = items;
        productItems = alignProductItems(productItems, items);
        this.enabled = enabled;
        inflater = LayoutInflater.from(context);
        this.apiController = apiController;
    }

    public SearchProductListAdapter(Context context, List<Object> items, EventBus bus, ApiController apiController, ProductGridListener gridListener, List<ProductItem> productItems) {
        this.items = items;
        this.apiController = apiController;
        this.inflater = LayoutInflater.from(context);
        this.gridListener = gridListener;
        this.productItems = alignProductItems(productItems, items);
    }

    /**
     * Stays false in constructors that do not set it, and is handed to every product card and
     * click callback.
     */
    public boolean enabled;

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the leading header row; a null list gives no rows at all, not even the
        // header.
        return items != null ? items.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER;
        }

        // Non-product entries such as section labels reuse the header layout and show the same
        // headerTitle.
        if (items == null || !(items.get(position - 1) instanceof Product))
            return HEADER;

        return PRODUCT;
    }


    /**
     * Always disables the add button; if the add/remove popup is open it is closed and the current
     * count is copied into the disabled count view, otherwise only the disabled plus icon is
     * shown.
     */
    public final void toggleAddRemovePopup(View holder) {
        holder.findViewById(R.id.btnAdd).setEnabled(false);
        if (holder.findViewById(R.id.cl_addremove_popup).getVisibility() == View.VISIBLE) {
            holder.findViewById(R.id.cl_addremove_popup).setVisibility(View.GONE);
            holder.findViewById(R.id.disabledCount).setVisibility(View.VISIBLE);
            ((ImageButton) holder.findViewById(R.id.btnAdd)).setVisibility(View.GONE);
            ((TextView) holder.findViewById(R.id.tvproductcountdisabled)).setText(((TextView) holder.findViewById(R.id.tvproductcount)).getText());
        } else {
            holder.findViewById(R.id.disabledCount).setVisibility(View.GONE);
            ((ImageButton) holder.findViewById(R.id.btnAdd)).setVisibility(View.VISIBLE);
            ((ImageButton) holder.findViewById(R.id.btnAdd)).setImageResource(R.drawable.ic_add_disabled);
        }
    }

    /**
     * Restores the active add button and clears the count background, since a recycled view may
     * still carry the disabled state.
     */
    public final void resetAddButton(View holder) {
        holder.findViewById(R.id.disabledCount).setVisibility(View.GONE);
        holder.findViewById(R.id.btnAdd).setEnabled(true);
        ((ImageButton) holder.findViewById(R.id.btnAdd)).setVisibility(View.VISIBLE);
        ((TextView) holder.findViewById(R.id.tvproductcount)).setBackgroundColor(0);
        ((ImageButton) holder.findViewById(R.id.btnAdd)).setImageResource(R.drawable.ic_grid_plus_icon);
    }

    // align the product items with the listed products by product id, regardless of their order
    public final List<ProductItem> alignProductItems(List<ProductItem> productItems, List<Object> products) {
        // Result has one slot per listing entry, e.g. listing [P(a), "label", P(b)] with records
        // [b, a] gives [record a, null, record b].
        List<ProductItem> newProductItems = new ArrayList<>();
        List<String> productIdList = new ArrayList<>();

        // Null records or records without an id are kept in the id list as "-NullProduct" so the
        // id list keeps the same indexes as productItems.
        if (productItems != null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                productIdList.addAll(productItems.stream().map(item -> {
                    if (item != null && item.getProductId() != null) {
                        return item.getProductId();
                    } else {
                        return "-NullProduct";
                    }
                }).collect(Collectors.toList()));
            } else {
                for (ProductItem item : productItems) {
                    if (item != null && item.getProductId() != null) {
                        productIdList.add(item.getProductId());
                    } else {
                        productIdList.add("-NullProduct");
                    }
                }
            }

            // With no listing entries, the records are returned unaligned and in their original
            // order.
            if (products.isEmpty()) {
                newProductItems.addAll(productItems);
            }
        }

        for (Object product : products) {
            if (product instanceof Product) {
                String itemId = ((Product) product).entity.id;
                // indexOf finds the first record with that id, so a duplicate record for the same
                // id is never used.
                if (productIdList.contains(itemId)) {
                    newProductItems.add(productItems.get(productIdList.indexOf(itemId)));
                } else {
                    newProductItems.add(null);
                }
            } else {
                // Non-product entries still take a slot so indexes keep matching the listing.
                newProductItems.add(null);
            }
        }

        return newProductItems;
    }

    /**
     * Notify product items to update any quantity update
     *
     * @param uItems
     * @param productItem
     */
    public void notifyAdapter(List<Object> uItems, List<ProductItem> productItem) {
        // Both lists are replaced together so the alignment stays valid before the full redraw.
        items = uItems;
        productItems = alignProductItems(productItem, items);
        notifyDataSetChanged();
    }

    /**
     * Refresh all rows
     */
    public void notifyAdapter() {
        notifyDataSetChanged();
    }

    /**
     * Notify product items to update quantity
     *
     * @param productItem
     * @param positionAdded
     */
    public void notifyProductItems(List<ProductItem> productItem, int positionAdded) {
        // The listing is kept; only the records are realigned against it.
        productItems = alignProductItems(productItem, items);
        // positionAdded is a listing index, so one is added to skip the header row, e.g. index 3
        // redraws adapter position 4.
        notifyItemChanged(positionAdded + 1);
    }

    public void updateProducts(List<Object> uItems){
        // The old records are realigned against the new listing, so records for products that left
        // the listing are dropped.
        items = uItems;
        productItems = alignProductItems(productItems, items);
        notifyDataSetChanged();
    }

    public void updateAdapterLayoutType(String pageLoadedType) {
        layoutType = pageLoadedType;
    }

    public void setEnableQuantityEditing(boolean flag) {
        enableQuantityEditing = flag;
    }

    /**
     * Notify product items to update quantity
     *
     * @param productItem
     * @param expressClosed
     */
    public void notifyProductItems(List<ProductItem> productItem, boolean expressClosed) {
        // Set before the redraw so every rebound card sees the new state.
        this.expressClosed = expressClosed;

        productItems = alignProductItems(productItem, items);
        notifyDataSetChanged();
    }

    public void updateExpressClosed(boolean expressClosed, boolean expressMode) {
        // Sets the flags without a redraw; they apply when rows are next bound.
        this.expressClosed = expressClosed;
        this.expressMode = expressMode;
    }

    public void notifyAdapter(List<Object> uItems, boolean hasPadding) {
        // Realigns the existing records against the new listing before the redraw.
        items = uItems;
        productItems = alignProductItems(productItems, items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns HEADER or PRODUCT, so the fallback null return is reached
        // only for another view type.
        switch (viewType) {
            case HEADER: {
                View itemView = inflater.inflate(R.layout.adapter_search_results_title, parent, false);
                return new HeaderViewHolder(itemView);
            }
            case PRODUCT: {
                View itemView;
                // Any unknown layoutType falls back to the standard product card.
                switch (layoutType) {
                    case PRODUCT_GRID_STORE_PAGE:
                        itemView = inflater.inflate(R.layout.layout_item_store_groupings, parent, false);
                        break;
                    case PRODUCT_GRID_REORDER_PAGE:
                        itemView = inflater.inflate(R.layout.layout_item_your_items, parent, false);
                        break;
                    case PRODUCT_GRID_ITEMS:
                    default:
                        itemView = inflater.inflate(R.layout.layout_item_product, parent, false);
                        break;
                }

                // ProductViewHolder casts the inflated root to ProductItemView, so each of these
                // layouts must have that view as its root.
                return new ProductViewHolder(itemView);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.setTitle(headerTitle);
                break;
            case PRODUCT:
                if (items != null) {
                    // Undoes the header offset.
                    int listingIndex = position - 1;
                    Object object = items.get(listingIndex);
                    // If the lists got out of step, the records are realigned here so the lookup
                    // by listingIndex below stays in range.
                    if(productItems == null || items.size() != productItems.size())
                        productItems = alignProductItems(productItems, items);
                    ProductItem productItem = productItems.get(listingIndex);
                    ProductViewHolder productViewHolder = (ProductViewHolder) holder;
                    productViewHolder.bind(object, enabled, apiController, listingIndex, adapterRow, adapterTag, productItem);
                }
                break;
        }
    }

    /**
     * Same effect as setPreventUI(true); the flag reaches each card on its next bind.
     */
    public void notifyAdding() {
        preventUI = true;
    }

    public void setPreventUI(boolean isAdding) {
        preventUI = isAdding;
    }

    public void setCallback(CallbackListener.OnClickProductListener callback) {
        this.callback = callback;
    }

    public void setHeaderTitle(String title) {
        this.headerTitle = title;
    }

    /**
     * The title is set once at creation and again on every bind, so a later setHeaderTitle shows
     * after a redraw.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            setTitle(headerTitle);
        }

        public void setTitle(String title) {
            TextView titleText = itemView.findViewById(R.id.tv_search_results_title);
            titleText.setText(title);
        }
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public final ProductItemView productItemView;
        public Product product;

        public ProductViewHolder(View itemView) {
            super(itemView);
            productItemView = (ProductItemView) itemView;
        }

        // logs the click and opens the product
        private void onProductClick(Object object, boolean productEnabled, View view) {
            // NO_POSITION means the holder is no longer tied to a row, so the click is ignored.
            int position = getAdapterPosition();

            if (callback != null && position != RecyclerView.NO_POSITION) {
                // Only card clicks are logged by view id; campaign clicks skip this step.
                CrashLogger.logUserAction(CrashLogger.getId(view));
                // Called before the callback so a quick second tap on the same card is not handled
                // as well.
                AppUtil.avoidDoubleClick(productItemView);
                callback.onClickProduct(object, productEnabled);
            }
        }

        private void onCampaignClick(Object object, boolean productEnabled, View view) {
            int position = getAdapterPosition();

            if (callback != null && position != RecyclerView.NO_POSITION) {
                AppUtil.avoidDoubleClick(productItemView);
                callback.onClickProduct(object, productEnabled);
            }
        }

        public void bind(Object object, boolean enabled, ApiController apiController, int listingIndex, int adapterRow, String adapterTag, ProductItem productItem) {
            // Casts without a type check; onBindViewHolder only calls this for PRODUCT rows, which
            // getItemViewType gives only to Product entries.
            product = (Product) object;
            View.OnClickListener onClick = (view) -> onProductClick(object, enabled, view);

            productItemView.bind((Product) object, enabled, gridListener, apiController, listingIndex, productItem, adapterRow, adapterTag, onClick);
            productItemView.setEnableQuantityEditing(enableQuantityEditing);
            productItemView.setPreventUI(preventUI);
            productItemView.findViewById(R.id.campaignButton).setOnClickListener((view) -> onCampaignClick(object, enabled, view));
             // In express mode the add button stays active only while express is open and the
             // status is not "out"; outside express mode only an "out" status disables it.
             if(expressMode){
                 if(!expressClosed && !product.entity.attributes.status.equals("out"))
                     resetAddButton(productItemView);
                 else
                     toggleAddRemovePopup(productItemView);
             }
            else if(product.entity.attributes.status.equals("out"))
                toggleAddRemovePopup(productItemView);
           else
               resetAddButton(productItemView);
        }
    }
}
