/*
 * Drives a search results list in one of two modes chosen per adapter. Every row uses the same
 * view type: 0 for plain store rows backed by Shop objects, or 1 for shop rows backed by
 * ShopWithProducts that hold a nested two-column product grid. Each shop row builds its own
 * ProductListAdapter and registers it under the shop's name plus location and under its row
 * position. That lets the notifyProductItems overloads push new cart contents to every grid, to
 * one position or to one shop. Clicks from rows and from nested grids go to the single callback
 * set with setCallback.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.RoundedColorDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.ItemsDao;
import com.sytevo.sytevo.database.ProductItem;
import com.sytevo.sytevo.interfaces.SearchProductUpdateListener;
import com.sytevo.sytevo.model.Shop;
import com.sytevo.sytevo.model.ShopWithProducts;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.service.EventBus;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.mart.listener.ProductGridListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.CrashLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = SearchAdapter.class.getSimpleName();
    /**
     * Row data whose element types must match the view type, Shop for 0 and ShopWithProducts for
     * 1, because binding casts without checking.
     */
    private List<Object> items = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private EventBus eventBus;
    private ApiController apiController;
    private CallbackListener.SimpleCallbackWithAdapterPosition callback;
    /**
     * Nested grid adapters keyed by "name location_name"; binding another row with the same shop
     * text replaces the earlier entry.
     */
    private final HashMap<String, ProductListAdapter> productAdaptersByShop = new HashMap<>();
    /**
     * Nested grid adapters keyed by the row position they were bound at; rebinding a position
     * overwrites its entry.
     */
    private final HashMap<Integer, ProductListAdapter> productAdaptersByPosition = new HashMap<>();
    /**
     * Returned for every row by getItemViewType; it stays 0, meaning store rows, when the
     * two-argument constructor is used.
     */
    private int viewType = 0;
    /**
     * Latest cart contents, handed to each ProductListAdapter created in bindProduct; the notify
     * overloads and setCartItems replace it, so rows bound later start from the new list.
     */
    private List<ProductItem> cartItems = new ArrayList<>();
    private ProductGridListener productGridListener;
    private SearchProductUpdateListener searchProductUpdateListener;


    /**
     * Creates a store-row adapter; viewType, event bus and API controller keep their defaults.
     */
    public SearchAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public class ViewHolderProduct extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvResult)
        TextView tvResult;
        @BindView(R.id.ivThumbnail)
        SimpleDraweeView ivThumbnail;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        /**
         * Grid adapter created by the latest bindProduct call; it is replaced on every bind.
         */
        ProductListAdapter productAdapter;
        /**
         * Holder-owned list handed to the grid adapter and refilled from the shop's products on
         * each bind.
         */
        List<Object> boundItems = new ArrayList<>();


        public ViewHolderProduct(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Forwards a click from the nested product list to the adapter's callback,
         * using the position of this shop row.
         *
         * @param position    The adapter position of this shop row.
         * @param item        The product item that was clicked.
         * @param isFavorited The flag passed by the nested product list.
         */
        private void dispatchItemClick(int position, Object item, boolean isFavorited) {
            callback.onItemClick(item, position);
        }

        /**
         * Handles a tap on the whole shop row. The current adapter position is only checked so
         * that taps are skipped while the holder has no position, and the callback still receives
         * the position captured when the row was bound.
         */
        private void onItemViewClick(Object item, int position, View view) {
            final int adapterPosition = getAdapterPosition();
            if (callback != null && adapterPosition != RecyclerView.NO_POSITION) {
                callback.onItemClick(item, position);
            }
        }

        /**
         * Fills a shop row and rebuilds its nested grid from scratch each time, because the holder
         * may be recycled from another shop.
         */
        public void bindProduct(Object item, EventBus eventBus, ApiController apiController, int position) {
            ShopWithProducts shop = (ShopWithProducts) item;
            String logoPath;

            int prods = shop.count;
            tvName.setText(shop.shop.attributes.name + " " + shop.shop.attributes.location_name);
            // Picks the singular only for exactly one match: count 1 gives "1 result" and count 3
            // gives "3 results".
            tvResult.setText(String.format("%d %s", prods, (prods > 1) ? "results" : "result"));

            logoPath = AppUtil.imageBossConverter(shop.shop.attributes.logo_path, 500);
            ivThumbnail.setImageURI(logoPath);
            GenericDraweeHierarchy hierarchy = ivThumbnail.getHierarchy();
            // A circular fill in the shop's banner colour sits behind the logo image.
            RoundedColorDrawable roundedDrawable = new RoundedColorDrawable(AppUtil.parseColor(shop.shop.attributes.banner_background_color));
            roundedDrawable.setCircle(true);
            hierarchy.setBackgroundImage(roundedDrawable);

            recyclerView.setHasFixedSize(true);

            //RecyclerView of product
            GridLayoutManager horizontalLayout
                    = new GridLayoutManager(SearchAdapter.this.context, 2);
            recyclerView.setLayoutManager(horizontalLayout);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // divider decoration
            while (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
            // The loop above strips the decorations left on a recycled holder by its previous
            // bind, since without it the dividers would pile up with every rebind. Two dividers
            // follow, one per orientation, each passed through AppUtil.getDivider before being
            // added.
            DividerItemDecoration divider = new DividerItemDecoration(
                    recyclerView.getContext(), DividerItemDecoration.HORIZONTAL);
            divider = AppUtil.getDivider(SearchAdapter.this.context, divider, "vertical");
            recyclerView.addItemDecoration(divider);

            divider = new DividerItemDecoration(
                    recyclerView.getContext(), DividerItemDecoration.VERTICAL);
            divider = AppUtil.getDivider(SearchAdapter.this.context, divider, "horizontal");
            recyclerView.addItemDecoration(divider);
            // Clear, then copy, so the grid shows only this shop's products and none left from the
            // shop this holder showed before.
            boundItems.clear();
            boundItems.addAll(shop.products);
            productAdapter = new ProductListAdapter(SearchAdapter.this.context, boundItems,
                    eventBus, apiController, SearchAdapter.this.productGridListener, SearchAdapter.this.cartItems);
            // The tag equals the key used in productAdaptersByShop, so notifyProductItems called
            // with that same text reaches this grid.
            productAdapter.adapterTag = shop.shop.attributes.name + " " + shop.shop.attributes.location_name;
            productAdaptersByShop.put(shop.shop.attributes.name + " " + shop.shop.attributes.location_name, productAdapter);
            productAdaptersByPosition.put(position, productAdapter);
            // The lambda captures this bind's position; the favourite flag from the grid is passed
            // in, but dispatchItemClick does not forward it.
            productAdapter.setCallback((clickedItem, isFavorited) -> this.dispatchItemClick(position,
                    clickedItem, isFavorited));
            recyclerView.setAdapter(productAdapter);

            itemView.setOnClickListener(view -> onItemViewClick(item, position, view));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // One type for all rows, so a single adapter never mixes store rows and shop-with-products
        // rows.
        return viewType;
    }

    public class ViewHolderStore extends RecyclerView.ViewHolder {

        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvCategory)
        TextView tvCategory;
        @BindView(R.id.ivThumbnail)
        SimpleDraweeView ivThumbnail;

        public ViewHolderStore(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void onStoreClick(Object item, View view) {
            // NO_POSITION means the holder is not tied to a row right now, for example while it is
            // being removed, so such taps are dropped.
            final int adapterPosition = getAdapterPosition();
            if (callback != null && adapterPosition != RecyclerView.NO_POSITION) {
                // Logs the tapped view's id as a user action before the callback runs.
                CrashLogger.logUserAction(CrashLogger.getId(view));
                callback.onItemClick(item, adapterPosition);
            }
        }

        /**
         * Fills a plain store row and sets every field on each call, so nothing from a recycled
         * holder remains.
         */
        public void bind(Object item) {
            Shop shop = (Shop) item;
            String logoPath;

            tvName.setText(shop.shop.attributes.name + " " + shop.shop.attributes.location_name);
            // only when the shop has tags
            if(shop.tags != null && shop.tags.size() > 0) {
                // show the tags
                tvCategory.setText(buildNameList(shop.tags));
            } else {
                // Clearing matters for recycled holders, which would otherwise keep a previous
                // shop's tags.
                tvCategory.setText("");
            }

            logoPath = AppUtil.imageBossConverter(shop.shop.attributes.logo_path, 250);

            ivThumbnail.setImageURI(logoPath);
            GenericDraweeHierarchy hierarchy = ivThumbnail.getHierarchy();
            RoundedColorDrawable roundedDrawable = new RoundedColorDrawable(AppUtil.parseColor(shop.shop.attributes.banner_background_color));
            roundedDrawable.setCircle(true);
            hierarchy.setBackgroundImage(roundedDrawable);
            itemView.setOnClickListener(view -> onStoreClick(item, view));
        }
    }

    @Override
    public int getItemCount() {
        // Both branches return items.size(), so an empty list yields 0.
        if (items.size() != 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Object item = items.get(position);
        // Dispatches on the holder's type, which onCreateViewHolder fixed from getItemViewType;
        // the casts rely on that pairing.
        switch (holder.getItemViewType()) {
            case 0:
                ((ViewHolderStore) holder).bind(item);
                break;
            case 1:
                ((ViewHolderProduct) holder).bindProduct(item, eventBus, apiController, position);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 0:
                // Type 0 inflates a store row and type 1 a shop row with a product grid; any other
                // type gets null.
                view = inflater.inflate(R.layout.layout_item_store, parent, false);
                return new ViewHolderStore(view);
            case 1:
                view = inflater.inflate(R.layout.layout_item_store_product, parent, false);
                return new ViewHolderProduct(view);
            default:
                return null;
        }
    }

    /**
     * Main constructor: viewType fixes the row kind for this adapter, and the bus and controller
     * are passed on to every nested grid through onBindViewHolder.
     */
    public SearchAdapter(Context context, List<Object> items, int viewType, EventBus eventBus, ApiController apiController, ItemsDao
            cartRepository) {
        this.context = context;
        this.items = items;
        this.viewType = viewType;
        this.eventBus = eventBus;
        this.apiController = apiController;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Joins the tags' names with ", ", keeping first-seen order and skipping repeats: the names
     * Bakery, Dairy, Bakery give "Bakery, Dairy".
     */
    private String buildNameList(List<Entity> list) {
        List<String> namelist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!namelist.contains(list.get(i).attributes.name)) {
                namelist.add(list.get(i).attributes.name);
            }
        }

        return TextUtils.join(", ", namelist);
    }

    /**
     * Swaps in a new list by reference and redraws all rows; the nested grid maps are left as they
     * are.
     */
    public void updateAdapter(List<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setCallback(CallbackListener.SimpleCallbackWithAdapterPosition callback) {
        this.callback = callback;
    }

    /**
     * Updates the stored cart and pushes it to each nested grid registered under a shop key.
     */
    public void notifyProductItems(List<ProductItem> cartItems) {
        this.cartItems = cartItems;
        for (String key : productAdaptersByShop.keySet()) {
            // notify every product adapter
            productAdaptersByShop.get(key).notifyProductItems(cartItems);
        }
    }

    /**
     * Targets only the grid bound at this position; negative or unregistered positions just update
     * the stored cart.
     */
    public void notifyProductItems(List<ProductItem> cartItems, int position) {
        this.cartItems = cartItems;
        if (position >= 0 && productAdaptersByPosition.get(position) != null) {
            // notify the product adapter at that position
            productAdaptersByPosition.get(position).notifyProductItems(cartItems);
        }
    }

    /**
     * Targets the grid whose key matches tag, which is the "name location_name" text from
     * bindProduct; a null or unknown tag only updates the stored cart.
     */
    public void notifyProductItems(List<ProductItem> cartItems, String tag) {
        this.cartItems = cartItems;
        if (tag != null && productAdaptersByShop.get(tag) != null) {
            // notify the product adapter with that tag
            productAdaptersByShop.get(tag).notifyProductItems(cartItems);
        }
    }

    public void notifyAdapter() {
        notifyDataSetChanged();
    }

    /**
     * Replaces the cart without notifying anything, so only grids created by later binds see it.
     */
    public void setCartItems(List<ProductItem> cartItems) {
        this.cartItems = cartItems;
    }

    /**
     * Read in bindProduct, so it must be set before shop rows are bound if it is to reach their
     * grids.
     */
    public void setProductGridListener(ProductGridListener productGridListener) {
        this.productGridListener = productGridListener;
    }

    public void setSearchProductUpdateListener(SearchProductUpdateListener searchProductUpdateListener) {
        this.searchProductUpdateListener = searchProductUpdateListener;
    }

}
