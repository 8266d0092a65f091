/*
 * Shows service entries in a RecyclerView, one item_service_selection row each, and reports a
 * tapped row's entity to a listener. onCreateViewHolder inflates a row, and the holder binds its
 * views through ButterKnife. onBindViewHolder passes the item at that position to the holder's
 * bind, which casts it to Entity and fills the name, description, icon and the two status markers.
 * The holder keeps the entity it last bound, so a click can pass that entity on.
 */
package com.sytevo.sytevo.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.utils.AppUtil;

import java.util.List;

public class RecyclerViewServiceAdapter extends RecyclerView.Adapter<RecyclerViewServiceAdapter.ServiceItemViewHolder> {
    /**
     * The list is held by reference, so later changes by the caller show up at the next bind.
     * Every element must be an Entity because bind casts it.
     */
    public List<Object> items;
    public LayoutInflater inflater;
    public ServiceItemListener listener;

    public RecyclerViewServiceAdapter(Context context, List<Object> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setServiceItemListener(ServiceItemListener listener) {
        this.listener = listener;
    }

    /**
     * Swaps in the new list and redraws every row; no diff is computed.
     */
    public void updateServiceAdapter(List<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public ServiceItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ServiceItemViewHolder(inflater.inflate(R.layout.item_service_selection, parent, false));
    }

    public interface ServiceItemListener {
        void onItemSelected(Object object);
    }

    public class ServiceItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.labelName)
        public TextView labelName;
        @BindView(R.id.tv_description)
        public TextView tv_description;
        @BindView(R.id.ivIcon)
        public SimpleDraweeView ivIcon;
        @BindView(R.id.iv_new)
        public ImageView iv_new;
        @BindView(R.id.tv_suspended)
        public TextView tv_suspended;
        public Entity entity;

        public ServiceItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The click handler is attached once per holder. It reports whichever entity bind set
            // most recently, so a recycled holder reports its current row.
            itemView.setOnClickListener(this::onItemClicked);
        }

        private void onItemClicked(View e) {
            if (listener != null)
                listener.onItemSelected(this.entity);
        }

        public void bind(Object object) {
            this.entity = (Entity) object;

            labelName.setText(entity.attributes.name);
            tv_description.setText(entity.attributes.description);
            // The icon path goes through AppUtil.imageBossConverter with 100, and the resulting
            // string is loaded by the SimpleDraweeView.
            String image = AppUtil.imageBossConverter(entity.attributes.icon_path, 100);
            ivIcon.setImageURI(image);

            // Only the entry named "sytevo", in any case, hides the suspended label; every
            // other service shows it. The "new" badge is hidden either way.
            if (entity.attributes.name.equalsIgnoreCase("sytevo")) {
                iv_new.setVisibility(View.GONE);
                tv_suspended.setVisibility(View.GONE);
            } else {
                iv_new.setVisibility(View.GONE);
                tv_suspended.setVisibility(View.VISIBLE);
            }

        }
    }
}
