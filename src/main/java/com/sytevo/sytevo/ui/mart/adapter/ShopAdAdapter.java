/*
 * Shows a list of entities as circular brand icons in a RecyclerView and reports taps to an
 * optional callback. Each row is inflated from item_fmcg_brand_v2 and gets its ivBrand bound when
 * the holder is built. On bind, the holder loads the entity's icon with Glide and installs a click
 * listener that forwards that same entity.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;

import java.util.List;

public class ShopAdAdapter extends RecyclerView.Adapter<ShopAdAdapter.ViewHolder> {

    public Context context;
    /**
     * Kept by reference, not copied, so changes to the caller's list show up only after the
     * adapter is notified. It must be non-null, since getItemCount reads its size.
     */
    public List<Entity> entities;
    public CallbackListener.SimpleCallback callback;

    public ShopAdAdapter(Context context, List<Entity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    public void setCallback(CallbackListener.SimpleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(@NonNull ShopAdAdapter.ViewHolder holder, int position) {
        holder.bind(entities.get(position));
    }

    @NonNull
    @Override
    public ShopAdAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View instance = LayoutInflater.from(context).inflate(R.layout.item_fmcg_brand_v2, parent, false);
        return new ViewHolder(instance);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivBrand) public SimpleDraweeView ivBrand;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void handleClick(Entity entity, View v){
            // NO_POSITION means the holder has been removed or is not yet laid out, so a tap at
            // that moment reports nothing. A tap is also ignored while no callback is set.
            int position = getAdapterPosition();
            if (callback != null && position != RecyclerView.NO_POSITION) {
                callback.onItemClick(entity);
            }
        }

        public void bind(Entity entity) {
            AppUtil.avoidDoubleClick(ivBrand);
            // The width passed here is the fixed value 740, whereas ShopAdvertAdapter takes it
            // from the view's layout width.
            String url = AppUtil.imageBossConverter(entity.attributes.mobile_icon_path, 740);
            Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(ivBrand);
            // The listener is replaced on every bind, so a recycled holder reports the entity it
            // was bound to last, not the entity at the current position.
            itemView.setOnClickListener(view -> handleClick(entity, view));
        }
    }
}
