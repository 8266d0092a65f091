/*
 * Shows related products in a RecyclerView, each row as a ProductItemView, and keeps a second list
 * of ProductItem entries index-aligned with the displayed objects so each row receives its
 * matching item or null. The constructors, updateProducts and notifyProductItems rebuild that
 * aligned list through alignProductItems before the next bind. bind rebuilds it again whenever the
 * two lists differ in size. Row clicks go to an optional SimpleCallback set with setCallback,
 * while the ProductGridListener and ApiController are handed straight to each item view.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.api.controller.ApiController;
import com.sytevo.sytevo.database.ProductItem;
import com.sytevo.sytevo.model.Product;
import com.sytevo.sytevo.ui.mart.customview.ProductItemView;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.ui.mart.listener.ProductGridListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.CrashLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class RelatedProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for product rows; it equals RecyclerView's default getItemViewType result of 0, so
     * every row is created and bound as a product.
     */
    public final static int PRODUCT = 0;
    public List<Object> objects = new ArrayList<>();
    /**
     * Parallel to objects: entry i is the ProductItem whose product id matches the id of
     * objects[i], or null when there is none.
     */
    private List<ProductItem> productItems = new ArrayList<>();
    private LayoutInflater inflater;
    @Nullable
    private ProductGridListener listener;
    private ApiController apiController;
    private CallbackListener.SimpleCallback callback;
    /**
     * When true, rows inflate the small related-product layout instead of the regular one.
     */
    private Boolean smallLayout = false;

    /**
     * Passed through unchanged to each item view's bind together with adapterTag.
     */
    private int adapterRow = -1;
    private String adapterTag = "";

    public RelatedProductListAdapter(@NonNull Activity context, @NonNull List<Object> objects,
                              @Nullable Boolean smallLayout,
                              @Nullable ProductGridListener listener,
                              @NonNull ApiController apiController) {
        this.objects = objects;
        inflater = LayoutInflater.from(context);
        // productItems is still the empty initial list here, so the result holds one null per
        // object.
        productItems = alignProductItems(productItems, objects);
        this.listener = listener;
        this.apiController = apiController;
        this.smallLayout = smallLayout;
    }

    /**
     * Leaves apiController, callback and smallLayout at their defaults, so rows use the regular
     * layout and item views receive a null ApiController.
     */
    public RelatedProductListAdapter(Context context, List<Object> objects, ProductGridListener listener) {
        this.objects = objects;
        this.productItems = alignProductItems(productItems, objects);
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public void setCallback(CallbackListener.SimpleCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns one entry per object, picking the known item with the same product id or null.
     * Example: items [A with id "7", null] and objects [Product "7", a String] give ids ["7",
     * "-NullProduct"] and the result [A, null].
     */
    private List<ProductItem> alignProductItems(List<ProductItem> productItems, List<Object> objects) {
        List<ProductItem> temp = new ArrayList<>();

        List<String> productItemsIds = new ArrayList<>();
        if(productItems != null) {
            // Both branches build the same id list; the stream form needs API level 24.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                productItemsIds.addAll(productItems.stream().map(productItem -> (productItem != null && productItem.getProductId() != null) ? productItem.getProductId() : "-NullProduct").collect(Collectors.toList()));
            }else {
                for (ProductItem pi : productItems) {
                    if (pi != null && pi.getProductId() != null) {
                        productItemsIds.add(pi.getProductId());
                    } else {
                        // The placeholder keeps productItemsIds the same length as productItems,
                        // so an index found in one addresses the same entry in the other.
                        productItemsIds.add("-NullProduct");
                    }
                }
            }

            // With no objects to match, the known items are kept as they are instead of being
            // dropped.
            if(objects.isEmpty()){
                temp.addAll(productItems);
            }
        }

        for (Object o : objects) {
            if (o instanceof Product) {
                String id = ((Product) o).entity.id;
                // indexOf returns the first match, so when ids repeat the earliest item wins.
                if (productItemsIds.contains(id)) {
                    int indexOfElement = productItemsIds.indexOf(id);
                    temp.add(productItems.get(indexOfElement));
                } else {
                    temp.add(null);
                }
            } else {
                // Non-Product objects still take a slot so positions stay aligned with objects.
                temp.add(null);
            }
        }
        return temp;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case PRODUCT:
                View view;
                if(smallLayout){
                    view = inflater.inflate(R.layout.layout_item_related_product_small, parent, false);
                }else{
                    view = inflater.inflate(R.layout.layout_item_related_product, parent, false);
                }

                return new ProductViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object object = objects.get(position);
        switch (holder.getItemViewType()) {
            case PRODUCT:
                ProductViewHolder productViewHolder = (ProductViewHolder) holder;

                productViewHolder.bind(object, apiController, position, adapterTag, adapterRow);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return objects.size() != 0 ? objects.size() : 0;
    }

    /**
     * Matching runs against the previously aligned items, so items whose products remain in the
     * new list carry over and the others are dropped.
     */
    public void updateProducts(List<Object> products) {
        this.objects = products;
        this.productItems = alignProductItems(productItems, objects);
        notifyDataSetChanged();
    }

    public void notifyAdapter() {
        notifyDataSetChanged();
    }

    /**
     * Aligns the freshly supplied items to the objects already shown, so callers may pass them in
     * any order.
     */
    public void notifyProductItems(List<ProductItem> productItems) {
        this.productItems = alignProductItems(productItems, objects);
        notifyDataSetChanged();
    }


    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public ProductItemView productView;
        private Product product;

        public ProductViewHolder(View itemView) {
            super(itemView);
            productView = (ProductItemView) itemView;
        }

        public void bind(Object object, ApiController apiController, int position, String adapterTag, int adapterRow) {
            product = (Product) object;

            // Guards productItems.get(position) below against a list that fell out of step with
            // objects.
            if(productItems == null || objects.size() != productItems.size()) {
                productItems = alignProductItems(productItems, objects);
            }

            View.OnClickListener rootOnClickListener = (v) -> handleItemClick(object, v);

            productView.bind(product,
                    false,
                    listener,
                    apiController,
                    position,
                    productItems.get(position),
                    adapterRow,
                    adapterTag,
                    rootOnClickListener);
            productView.setEnableQuantityEditing(true);
            productView.setPreventUI(false);
        }

        private void handleItemClick(Object object, View v) {
            if (callback != null) {
                // NO_POSITION means the row is no longer backed by adapter data, for example after
                // a removal with a layout still pending, so the click is ignored.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                if(product != null && product.entity != null && product.entity.attributes != null){
                    CrashLogger.logUserAction(CrashLogger.getId(v) + " " + product.entity.attributes.name);
                }
                // Runs before the callback so a quick second tap on the same view is not handled
                // again.
                AppUtil.avoidDoubleClick(productView);
                callback.onItemClick(object);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
