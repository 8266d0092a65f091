/*
 * Shows a list of entities as circular brand icons using the item_fmcg_brand row and sends taps to
 * an optional callback. Each holder binds ivBrand when it is created. On bind, it requests the
 * icon at the view's declared layout width, loads it circle-cropped with Glide and sets a click
 * listener that carries that entity.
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

public class ShopAdvertAdapter extends RecyclerView.Adapter<ShopAdvertAdapter.ViewHolder> {

    public Context context;
    /**
     * Held by reference and read for both the item count and binding. It must therefore be
     * non-null, and changes to it need a notify call before they appear.
     */
    public List<Entity> entities;
    public CallbackListener.SimpleCallback callback;

    public ShopAdvertAdapter(Context context, List<Entity> entities) {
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
    public void onBindViewHolder(@NonNull ShopAdvertAdapter.ViewHolder holder, int position) {
        holder.bind(entities.get(position));
    }

    @NonNull
    @Override
    public ShopAdvertAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View instance = LayoutInflater.from(context).inflate(R.layout.item_fmcg_brand, parent, false);
        return new ViewHolder(instance);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivBrand) public SimpleDraweeView ivBrand;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void handleClick(Entity entity, View v){
            // A tap is dropped when no callback is set or when the holder no longer has an adapter
            // position.
            int position = getAdapterPosition();
            if (callback != null && position != RecyclerView.NO_POSITION) {
                callback.onItemClick(entity);
            }
        }

        public void bind(Entity entity) {
            // This is the width from the layout params, not the measured width. If the layout uses
            // match_parent or wrap_content, the value is the negative constant -1 or -2, and that
            // value is passed on as the size.
            int size = ivBrand.getLayoutParams().width;
            String url = AppUtil.imageBossConverter(entity.attributes.mobile_icon_path, size);
            Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(ivBrand);
            itemView.setOnClickListener(view -> handleClick(entity, view));
        }
    }
}
