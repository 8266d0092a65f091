/*
 * Lists Entity items as recent-search rows showing each entity's attributes.name, and reports a
 * tapped entity through an optional SimpleCallback. onCreateViewHolder inflates
 * item_table_recent_search into a ViewHolderALL, and onBindViewHolder passes the item at that
 * position to bind. bind sets the text and a click listener that captures that entity. The
 * search-icon view is bound but never changed here.
 */
package com.sytevo.sytevo.ui.table.adapter;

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

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;

import java.util.ArrayList;
import java.util.List;

public class RecentCuisinesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = SearchRestaurantAdapter.class.getSimpleName();
    /**
     * Holds the caller's list itself; nothing in this class replaces it after construction, and a
     * null list would make getItemCount throw.
     */
    public List<Entity> items = new ArrayList<>();
    public LayoutInflater inflater;
    public CallbackListener.SimpleCallback callback;

    public RecentCuisinesAdapter(Context context, List<Entity> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size() != 0 ? this.items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Object item = this.items.get(position);
        ViewHolderALL viewHolder = (ViewHolderALL) holder;
        // The cast holds because onCreateViewHolder builds only ViewHolderALL.
        viewHolder.bind(item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = this.inflater.inflate(R.layout.item_table_recent_search, parent, false);
        return new ViewHolderALL(view);
    }

    public void setCallback(CallbackListener.SimpleCallback callback) {
        this.callback = callback;
    }


    public class ViewHolderALL extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item)
        public TextView tv_item;
        @BindView(R.id.ivSearchIcon)
        public ImageView ivSearchIcon;

        public ViewHolderALL(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void bind(Object data) {
            Entity address = (Entity) data;
            tv_item.setText(address.attributes.name);
            // The listener captures this row's entity, so rebinding a recycled holder replaces
            // both the text and the entity that a tap reports.
            itemView.setOnClickListener(v -> onItemClicked(address, v));
        }

        private void onItemClicked(Entity data, View v) {
            int position = getAdapterPosition();
            // Taps are dropped when no callback is set or the row has no adapter position, as
            // happens during removal.
            if (callback != null && position != RecyclerView.NO_POSITION) {
                callback.onItemClick(data);
            }
        }
    }
}
