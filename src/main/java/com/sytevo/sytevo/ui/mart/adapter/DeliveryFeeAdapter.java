/*
 * Lists the delivery fee for each shop in a checkout as a RecyclerView of shop name and fee rows.
 * adapterMode picks one of two holder classes for every row. Both read shared state: the
 * FREE_DELIVERY_SHOPS and DELIVERY_SLOT preference strings, the promo JSON on the hosting
 * BaseActivity's checkout, and, for the checkout holder, the JSON shops in
 * Checkout.sparse_shop_selected. A shop shows the word FREE in upper case when it is on the
 * free-delivery list, when it is covered by a free-delivery promo, or when its fee comes to zero
 * or less. Otherwise the fee in cents is formatted with StringUtil.getDisplayedBill.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.model.Checkout;
import com.sytevo.sytevo.model.Promo;
import com.sytevo.sytevo.model.ServiceFeeItem;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.utils.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class DeliveryFeeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Preference key whose value is a JSON array of Entity objects, one for each shop that gets
     * free delivery.
     */
    public static final String FREE_DELIVERY_SHOPS = "FREE_DELIVERY_SHOPS";
    /**
     * Preference key whose value is a JSON object that maps keys to delivery-slot Entity objects;
     * the checkout holder sums their fee_in_cents for each shop.
     */
    public static final String DELIVERY_SLOT = "DELIVERY_SLOT";

    /**
     * Index into shopEntities. Every delivery-mode row reads its fee and shop id from this one
     * entity, whatever the row's position.
     */
    public int entityIndex;
    public Context context;
    public List<Entity> shopEntities;
    public LayoutInflater inflater;
    public List<ServiceFeeItem> serviceFeeItems;
    /**
     * Mode 0 makes every row a ViewHolderCheckout; any other value makes every row a
     * ViewHolderDelivery.
     */
    public int adapterMode;


    public DeliveryFeeAdapter(Context context, List<ServiceFeeItem> serviceFeeItems, List<Entity> shopEntities, int entityIndex, int adapterMode) {
        this.context = context;
        this.shopEntities = shopEntities;
        inflater = LayoutInflater.from(context);
        this.entityIndex = entityIndex;
        this.serviceFeeItems = serviceFeeItems;
        this.adapterMode = adapterMode;
    }


    /**
     * Static entry point used by ViewHolderCheckout; it only forwards to lookupShopByName.
     */
    public static Entity findShopByName(String name) {
        return lookupShopByName(name);
    }

    /**
     * Queries the sparse array of selected shops for a shop
     * that has the supplied name and returns that shop's details.
     * @param name the name of the shop to match.
     * @return the matching shop if any was found, otherwise returns null.
     */
    public static Entity lookupShopByName(String name) {
        SparseArray<String> sparse_shop_selected = Checkout.sparse_shop_selected;
        for (int i = 0; i < sparse_shop_selected.size(); i++ ){
            // Each stored value is a JSON string, parsed again with a new Gson on every call. name
            // must be non-null because equals is called on it, and the first shop whose
            // attributes.name matches is returned.
            Entity shopEntity = new Gson().fromJson(sparse_shop_selected.get(i), Entity.class);
            if (name.equals(shopEntity.attributes.name)){
                return shopEntity;
            }
        }
        return null;
    }


    @Override
    public int getItemCount() {
        // The row count comes only from serviceFeeItems; shopEntities is read only through
        // entityIndex.
        return serviceFeeItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type depends on adapterMode alone, never on position, so one adapter never
        // mixes the two holder types.
        switch (adapterMode) {
            case 0:
                return 0;
            default:
                return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ServiceFeeItem serviceFeeItem = serviceFeeItems.get(position);
        // The cast is sound because onCreateViewHolder builds ViewHolderCheckout for type 0 and
        // ViewHolderDelivery for every other type.
        switch (holder.getItemViewType()) {
            case 0:
                ((ViewHolderCheckout) holder).bind(serviceFeeItem, context, serviceFeeItems);
                break;
            case 1:
                ((ViewHolderDelivery) holder).bind(serviceFeeItem, context, entityIndex, shopEntities);
                break;
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both branches inflate layout_item_service_fee; only the holder class that binds it
        // differs.
        switch (viewType) {
            case 0:
                View itemViewProductsCheckout = inflater.inflate(R.layout.layout_item_service_fee, parent, false);
                return new ViewHolderCheckout(itemViewProductsCheckout);
            default:
                View itemViewDelivery = inflater.inflate(R.layout.layout_item_service_fee, parent, false);
                return new ViewHolderDelivery(itemViewDelivery);
        }
    }

    public static class ViewHolderDelivery extends RecyclerView.ViewHolder {

        @BindView(R.id.text_shop_name) public TextView textShopName;
        @BindView(R.id.text_service_fee) public TextView textServiceFee;

        public ViewHolderDelivery(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }


        public void bind(ServiceFeeItem item, Context context, int entityIndex, List<Entity> shopEntities) {

            // Express shops show only their name. Other shops append the location, so "Mart" at
            // "Central" shows "Mart Central".
            if(item.shop.attributes.express){
                textShopName.setText((item.shop.attributes.name));
            }else{
                textShopName.setText((item.shop.attributes.name+" "+item.shop.attributes.location_name));
            }
            // The fee comes from the entity at entityIndex, not from item, so every delivery row
            // shows that entity's fee.
            long deliveryShopFee = shopEntities.get(entityIndex).attributes.fee_in_cents;
            boolean isFreeDelivery = false;


            List<Entity> freeDeliveryShops = new ArrayList<>();
            // Without the key the list stays empty. With it, the stored JSON array is parsed into
            // a fixed-size list.
            if (Preferences.contains(DeliveryFeeAdapter.FREE_DELIVERY_SHOPS)) {
                freeDeliveryShops = Arrays.asList(new Gson().fromJson(Preferences.getString(DeliveryFeeAdapter.FREE_DELIVERY_SHOPS, "[]"), Entity[].class));
            }
            for (Entity freeDeliveryShop : freeDeliveryShops) {
                // The free-delivery ids are compared with the shop id reached through the selected
                // entity's relationships, not with item.shop.id.
                if (freeDeliveryShop.id.equals(shopEntities.get(entityIndex).relationships.shop.data.id)) {
                    isFreeDelivery = true;
                    break;
                }
            }

            // context must be a BaseActivity or the cast throws. A null promo string gives a null
            // Promo, which skips the promo check.
            Promo promo = new Gson().fromJson(((BaseActivity) context).getCheckout().promo, Promo.class);

            // A free-delivery coupon applies only to shops listed in promo.shops, matched to the
            // row's shop id while ignoring case.
            if (promo != null && promo.coupon.attributes.isFreeDelivery) {
                for (Entity entity : promo.shops) {
                    if (entity.id.equalsIgnoreCase(item.shop.id)) {
                        isFreeDelivery = true;
                        break;
                    }
                }
            }

            if (isFreeDelivery || deliveryShopFee == 0) {
                textServiceFee.setText(context.getString(R.string.free).toUpperCase());
            } else {
                // This branch is reached only with a non-zero fee, so the check still turns
                // negative fees into FREE. A fee of 250 cents goes to getDisplayedBill instead.
                textServiceFee.setText(shopEntities.get(entityIndex).attributes.fee_in_cents <= 0 ? context.getString(R.string.free).toUpperCase() : StringUtil.getDisplayedBill(shopEntities.get(entityIndex).attributes.fee_in_cents));
            }

        }
    }

    public static class ViewHolderCheckout extends RecyclerView.ViewHolder {

        @BindView(R.id.text_shop_name) public TextView textShopName;
        @BindView(R.id.text_service_fee) public TextView textServiceFee;

        public ViewHolderCheckout(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }


        public void bind(ServiceFeeItem item, Context context, List<ServiceFeeItem> serviceFeeItems) {
            for (int i = 0; i < serviceFeeItems.size(); i++) {
                // A row without a shop searches for the empty name, so it takes the fallback
                // branch unless a selected shop has an empty name.
                String shopName = item.shop != null ? item.shop.attributes.name : "";
                Entity shopEntity = DeliveryFeeAdapter.findShopByName(shopName);
                // With no matching selected shop, only the shop name is shown and the fee text
                // is cleared, so a recycled holder keeps nothing from the previous row.
                if (shopEntity != null) {

                    boolean isFreeDelivery = false;

                    List<Entity> freeDeliveryShops = new ArrayList<>();
                    if (Preferences.contains(DeliveryFeeAdapter.FREE_DELIVERY_SHOPS)) {
                        freeDeliveryShops = Arrays.asList(new Gson().fromJson(Preferences.getString(DeliveryFeeAdapter.FREE_DELIVERY_SHOPS, "[]"), Entity[].class));
                    }
                    for (Entity freeDeliveryShop : freeDeliveryShops) {
                        // Here free-delivery ids are matched against the selected shop entity's
                        // own id.
                        if (freeDeliveryShop.id.equals(shopEntity.id)) {
                            isFreeDelivery = true;
                            break;
                        }
                    }

                    Promo promo = new Gson().fromJson(((BaseActivity) context).getCheckout().promo, Promo.class);

                    if (promo != null && promo.coupon.attributes.isFreeDelivery) {
                        for (Entity entity : promo.shops) {
                            if (entity.id.equalsIgnoreCase(item.shop.id)) {
                                isFreeDelivery = true;
                                break;
                            }
                        }
                    }

                    if(item.shop.attributes.express){
                        textShopName.setText((item.shop.attributes.name));
                    }else{
                        textShopName.setText((item.shop.attributes.name+" "+item.shop.attributes.location_name));
                    }

                    if (isFreeDelivery) {
                        textServiceFee.setText(context.getString(R.string.free).toUpperCase());
                    } else {
                        long deliveryShopFee = 0;
                        // With no DELIVERY_SLOT preference the fee stays 0 and the row shows FREE.
                        if (Preferences.contains(DeliveryFeeAdapter.DELIVERY_SLOT)) {
                            Type type = new TypeToken<HashMap<String, Entity>>() {
                            }.getType();
                            HashMap<String, Entity> scheduleHashMap = new Gson().fromJson(Preferences.getString(DeliveryFeeAdapter.DELIVERY_SLOT), type);
                            // Fees from every slot that belongs to this shop are added together:
                            // slots of 300 and 200 cents give 500, which is formatted as a bill.
                            for (Entity entity : scheduleHashMap.values()) {
                                if (entity.relationships.shop.data.id.equals(shopEntity.id)) {
                                    deliveryShopFee += entity.attributes.fee_in_cents;
                                }
                            }
                        }
                        textServiceFee.setText(deliveryShopFee <= 0 ? context.getString(R.string.free).toUpperCase() : StringUtil.getDisplayedBill(deliveryShopFee));
                    }
                } else {
                    textShopName.setText(shopName);
                    textServiceFee.setText("");
                }
            }
        }
    }
}
