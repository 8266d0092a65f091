/*
 * Shows a list of Product rows in a RecyclerView, pairing each row with the ProductItem whose
 * product id matches it. Every path that replaces the row list or the item list runs
 * matchProductItems, so productItems stays index-aligned with objects and onBindViewHolder can
 * read both at the same position. Each row is a ProductItemView inflated from one of three layouts
 * chosen by adapterLayoutType and bound through ProductViewHolder. Binding then switches the row
 * between an enabled add button and a disabled count, based on the product's status and the
 * express flags. Row taps and campaign-button taps both go to the single OnClickProductListener
 * set by setCallback.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    /**
     * The only view type. getItemViewType is not overridden, so RecyclerView's default of 0 makes
     * every row a PRODUCT.
     */
    public static final int PRODUCT = 0;

    /**
     * Rows to show. bind casts each bound row to Product, so every entry that reaches a holder
     * must be a Product.
     */
    private List<Object> objects = new ArrayList<>();
    /**
     * Kept the same length and order as objects by matchProductItems; a slot is null when no item
     * shares that row's product id.
     */
    private List<ProductItem> productItems = new ArrayList<>();

    private LayoutInflater inflater;
    private ApiController apiController;

    private CallbackListener.OnClickProductListener callback;

    private boolean gridMode;
    private ProductGridListener gridListener;

    /**
     * Passed unchanged to every row bind; nothing in this adapter changes it from -1.
     */
    private int adapterRow = -1;

    /**
     * Passed to every row bind along with adapterRow; callers set it directly on the field.
     */
    public String adapterTag = "";

    /**
     * Set together by updateExpressClosed; bind reads both to decide whether the add button is
     * usable.
     */
    private boolean expressClosed = false, expressOpen = false;
    private boolean quantityEditingEnabled = true;

    /**
     * The constructors differ only in which collaborators they store. Each one aligns productItems
     * to objects at once, so the first bind needs no rematch.
     */
    public ProductListAdapter(Context c, List<Object> objects, boolean gridMode, ProductGridListener gridListener)
    {
        productItems = new ArrayList<>();
        this.gridMode = gridMode;
        this.objects = objects;
        this.productItems = matchProductItems(productItems, objects);

        inflater = LayoutInflater.from(c);
        this.gridListener = gridListener;
    }

    public ProductListAdapter(Context c, List<Object> objects, boolean gridMode)
    {
        productItems = new ArrayList<>();
        this.gridMode = gridMode;
        this.objects = objects;
        this.productItems = matchProductItems(productItems, objects);

        inflater = LayoutInflater.from(c);
    }

    public void notifyAdding()
    {
    }

    public ProductListAdapter(Context c, List<Object> objects, EventBus bus, ApiController apiController, boolean gridMode)
    {
        productItems = new ArrayList<>();
        this.objects = objects;
        this.productItems = matchProductItems(productItems, objects);
        this.gridMode = gridMode;
        this.inflater = LayoutInflater.from(c);
        this.apiController = apiController;
    }

    /**
     * gridMode is not assigned here, so it keeps its default of false.
     */
    public ProductListAdapter(Context c, List<Object> objects, EventBus bus, ApiController apiController, ProductGridListener gridListener, List<ProductItem> productItems)
    {
        this.apiController = apiController;
        inflater = LayoutInflater.from(c);
        this.gridListener = gridListener;

        this.objects = objects;
        this.productItems = matchProductItems(productItems, objects);
    }


    public ProductListAdapter(Context context, List<Object> objects, boolean gridMode, ProductGridListener gridListener, ApiController apiController, List<ProductItem> productItems)
    {
        this.gridMode = gridMode;
        this.objects = objects;
        if (context != null) {
            this.inflater = LayoutInflater.from(context);
        }
        this.gridListener = gridListener;
        this.apiController = apiController;
        this.productItems = matchProductItems(productItems, objects);
    }

    /**
     * Matches against the field's initial empty list, so every Product row starts with a null item
     * until notifyProductItems supplies items.
     */
    public ProductListAdapter(Context c, List<Object> objects, EventBus bus, ApiController apiController)
    {
        this.objects = objects;
        this.productItems = matchProductItems(productItems, objects);

        this.apiController = apiController;
        inflater = LayoutInflater.from(c);
    }


    @Override
    public int getItemCount()
    {
        if (objects != null)
        {
            return objects.size();
        }
        else
        {
            return 0;
        }
    }

    public List<Object> getObjects() {
        return objects;
    }

    /**
     * If the quantity popup is showing, it is swapped for the read-only disabledCount view, which
     * is given the same count text. Otherwise the add button is shown greyed out with the disabled
     * icon. The button is disabled in both cases.
     */
    private void showDisabledCount(View itemView)
    {
        itemView.findViewById(R.id.btnAdd).setEnabled(false);
        if (itemView.findViewById(R.id.cl_addremove_popup).getVisibility() == View.VISIBLE)
        {
            itemView.findViewById(R.id.cl_addremove_popup).setVisibility(View.GONE);
            itemView.findViewById(R.id.disabledCount).setVisibility(View.VISIBLE);
            ((ImageButton) itemView.findViewById(R.id.btnAdd)).setVisibility(View.GONE);

            ((TextView) itemView.findViewById(R.id.tvproductcountdisabled)).setText(((TextView) itemView.findViewById(R.id.tvproductcount)).getText());
        } else{
            itemView.findViewById(R.id.disabledCount).setVisibility(View.GONE);
            ((ImageButton) itemView.findViewById(R.id.btnAdd)).setVisibility(View.VISIBLE);
            ((ImageButton) itemView.findViewById(R.id.btnAdd)).setImageResource(R.drawable.ic_add_disabled);
        }
    }

    /**
     * Undoes showDisabledCount on a recycled row: hides disabledCount and restores the enabled add
     * button and its normal icon.
     */
    private void showAddButton(View itemView)
    {
        itemView.findViewById(R.id.disabledCount).setVisibility(View.GONE);
        itemView.findViewById(R.id.btnAdd).setEnabled(true);

        ((ImageButton) itemView.findViewById(R.id.btnAdd)).setVisibility(View.VISIBLE);
        ((TextView)itemView.findViewById(R.id.tvproductcount)).setBackgroundColor(Color.TRANSPARENT);
        ((ImageButton) itemView.findViewById(R.id.btnAdd)).setImageResource(R.drawable.ic_grid_plus_icon);
    }

    // Returns one entry per object: the product item with the same product id, or null
    @SuppressLint("NewApi")
    private List<ProductItem> matchProductItems(List<ProductItem> productItems, List<Object> objects)
    {
        // Builds a parallel list of ids, then looks up each object's id in it. indexOf returns the
        // first match, so when ids repeat the earliest item wins. Example: items [A(id 7), B(id
        // 9)] and objects [Product 9, header, Product 5] give [B, null, null]. objects must be
        // non-null, since it is iterated below.
        List<ProductItem> newMatched = new ArrayList<>();
        List<String> productItemIds = new ArrayList<>();

        if (productItems != null) {
            // The stream path and the loop build the same id list, with -NullProduct standing in
            // for null items or ids so indices stay in step. Streams need API 24, hence the
            // version check and the NewApi suppression.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                productItemIds.addAll(productItems.stream().map(productItem -> (productItem == null || productItem.getProductId() == null ? "-NullProduct" : productItem.getProductId())).collect(Collectors.toList()));
            } else {
                for (ProductItem productItem : productItems) {
                    if (productItem == null || productItem.getProductId() == null)
                        productItemIds.add("-NullProduct");
                    else
                        productItemIds.add(productItem.getProductId());
                }
            }

            // With no rows, the incoming items are returned as they are. This keeps them in the
            // productItems field, so they are matched again once rows arrive.
            if (objects.isEmpty()) {
                newMatched.addAll(productItems);
            }
        }

        for (Object obj : objects) {
            if (obj instanceof Product) {
                String id = ((Product) obj).entity.id;
                if (productItemIds.contains(id)) {
                    newMatched.add(productItems.get(productItemIds.indexOf(id)));
                } else {
                    newMatched.add(null);
                }
            } else {
                newMatched.add(null);
            }
        }

        return newMatched;
    }

    public void notifyAdapter()
    {
        this.notifyDataSetChanged();
    }

    /**
     * Takes the new rows, realigns the current items to them and redraws every row.
     */
    public void notifyAdapter(List<Object> objects, boolean force)
    {
        this.objects = objects;
        this.productItems = matchProductItems(productItems, objects);
        this.notifyDataSetChanged();
    }

    /**
     * Realigns the new items to the current rows before redrawing everything, so the order in
     * which items arrive does not matter.
     */
    public void notifyProductItems(List<ProductItem> productItems)
    {
        this.productItems = matchProductItems(productItems, objects);
        this.notifyDataSetChanged();
    }

    /**
     * Realigns all items but redraws only the given row; other rows show their new items on their
     * next bind.
     */
    public void notifyProductItems(List<ProductItem> productItems, int adapterPosition)
    {
        this.productItems = matchProductItems(productItems, objects);
        this.notifyItemChanged(adapterPosition);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        Object o = objects.get(position);

        // Rematches when the two lists have drifted apart in length. For example, after an empty
        // row list the items are kept unmatched.
        if (productItems == null || objects.size() != productItems.size()) {
            productItems = matchProductItems(productItems, objects);
        }
        // Guards against a short list so a missing item binds as null instead of throwing.
        ProductItem productItem = productItems.size() > position ? productItems.get(position) : null;

        switch (holder.getItemViewType())
        {
            case PRODUCT:
                ProductViewHolder productvh = (ProductViewHolder) holder;
                productvh.bind(o, gridMode, apiController, position, adapterRow, adapterTag, productItem);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v;
        switch (viewType)
        {
            case PRODUCT:
                // The layout is chosen when a view is created, so changing adapterLayoutType
                // affects only holders created afterwards. Each layout's root must be a
                // ProductItemView for the cast in ProductViewHolder.
                switch (adapterLayoutType) {
                    case PRODUCT_GRID_ITEMS: {
                        v = inflater.inflate(R.layout.layout_item_product, parent, false);
                        break;
                    }
                    case PRODUCT_GRID_STORE_PAGE:
                        v = inflater.inflate(R.layout.layout_item_store_groupings, parent, false);
                        break;
                    case PRODUCT_GRID_REORDER_PAGE:
                        v = inflater.inflate(R.layout.layout_item_your_items, parent, false);
                        break;

                    default:
                        v = inflater.inflate(R.layout.layout_item_product, parent, false);
                        break;
                }
                return new ProductViewHolder(v);
            default:
                // Not reached with the default view type of 0.
                return null;
        }
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are positions, so a row's id changes when rows are inserted or removed before it.
        return position;
    }

    public void setCallback(CallbackListener.OnClickProductListener callback)
    {
        this.callback = callback;
    }

    /**
     * Read on each bind, so rows already on screen change only when they are rebound.
     */
    public void setEnableQuantityEditing(boolean state) {
        this.quantityEditingEnabled = state;
    }

    /**
     * Holds one ProductItemView and the Product last bound to it, which the click handlers use for
     * logging.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder
    {

        private ProductItemView productView;

        private Product product;

        ProductViewHolder(View itemView)
        {
            super(itemView);
            productView = (ProductItemView) itemView;
        }

        public void bind(Object o, boolean gridMode, ApiController controller, int gridPosition, int adapterRow, String tag, ProductItem productItem)
        {
            product = (Product) o;

            View.OnClickListener clickListener = v ->
                    onProductClick(o, gridMode, v);

            // The same click listener is handed to the view, which decides where row taps are
            // wired.
            productView.bind(product, gridMode, gridListener, controller, gridPosition, productItem, adapterRow, tag, clickListener);

            productView.setEnableQuantityEditing(quantityEditingEnabled);

            // The campaign button reports the same onClickProduct event as a tap on the row.
            productView.findViewById(R.id.campaignButton).setOnClickListener(v -> onCampaignClick(o, gridMode, v));

            // Example: with expressClosed true and expressOpen false, a product whose status is
            // not "out" gets the add button; setting expressOpen as well disables the row whatever
            // its status. When expressClosed is false, only status "out" disables it. status must
            // be non-null for equals.
            if (expressClosed) {
                if (expressOpen || product.entity.attributes.status.equals("out") ) {
                    showDisabledCount(productView);
                } else {
                    showAddButton(productView);
                }
            } else {
                if (product.entity.attributes.status.equals("out")){
                    showDisabledCount(productView);
                } else {
                    showAddButton(productView);
                }
            }
        }

        /**
         * Ignores taps when no callback is set or the holder no longer has an adapter position.
         * Otherwise it logs the product name, runs avoidDoubleClick on the row, then forwards the
         * event.
         */
        private void onProductClick(Object o, boolean grid, View v){
            int position = getAdapterPosition();

            if (callback != null && position != RecyclerView.NO_POSITION)
            {
                if (product != null && product.entity != null &&  product.entity.attributes != null) {
                    CrashLogger.logUserAction(CrashLogger.getId(v) + " " + product.entity.attributes.name);
                }
                AppUtil.avoidDoubleClick(productView);
                callback.onClickProduct(o, grid);
            }
        }

        /**
         * Same guard, logging and forwarding as onProductClick, triggered from the campaign
         * button.
         */
        private void onCampaignClick(Object o, boolean grid, View v){
            int position = getAdapterPosition();

            if (callback != null && position != RecyclerView.NO_POSITION)
            {
                if (product != null && product.entity != null &&  product.entity.attributes != null) {
                    CrashLogger.logUserAction(CrashLogger.getId(v) + " " + product.entity.attributes.name);
                }
                AppUtil.avoidDoubleClick(productView);
                callback.onClickProduct(o, grid);
            }
        }
    }

    /**
     * Same effect as notifyAdapter(objects, force): new rows, realigned items, full redraw.
     */
    public void updateProducts(List<Object> objects)
    {
        this.objects = objects;
        this.productItems = matchProductItems(productItems, objects);
        this.notifyDataSetChanged();
    }

    /**
     * Only stores the flags. A notify call is needed for rows already on screen to rebind with
     * them.
     */
    public void updateExpressClosed(boolean expressClosed, boolean expressOpen) {
        this.expressClosed = expressClosed;
        this.expressOpen = expressOpen;
    }

    /**
     * Defaults to the items layout; unrecognized values also fall back to that layout in
     * onCreateViewHolder.
     */
    private String adapterLayoutType = PRODUCT_GRID_ITEMS;

    public final static String PRODUCT_GRID_ITEMS = "items";
    public final static String PRODUCT_GRID_REORDER_PAGE = "reorder";
    public final static String PRODUCT_GRID_STORE_PAGE = "store";

    public void updateAdapterLayoutType(String layoutType) {
        adapterLayoutType = layoutType;
    }

    public void setPreventUI(boolean preventUI) {
    }
}
