/*
 * Lists FAQ categories as rows of one title label, inflated from layout_item_faq_category. Items
 * are held as Object, but bind casts each one to Entity, so every element must be an Entity or
 * binding throws ClassCastException. The holder keeps the Entity it last showed, and a click
 * passes that Entity to the ServiceItemListener, if one is set. updateAdapter swaps in a new list
 * and redraws every row.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.base.Entity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FaqCategoriesAdapter extends RecyclerView.Adapter<FaqCategoriesAdapter.ViewHolder> {
    public List<Object> items;
    public LayoutInflater inflater;
    public ServiceItemListener listener;

    public FaqCategoriesAdapter(Context context, List<Object> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.bind(items.get(position));
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.layout_item_faq_category, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setServiceItemListener(ServiceItemListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list reference without copying it, then notifyDataSetChanged rebinds all
     * visible rows, so the row count follows the new list's size.
     */
    public void updateAdapter(List<Object> items){
        this.items = items;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_label)
        public TextView textLabel;
        public Entity item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is set once per holder, not per bind. It reads the item field, which
            // bind overwrites, so a recycled holder reports the entity it shows now.
            itemView.setOnClickListener(this::handleClick);
        }

        private void handleClick(View view) {
            if (listener != null) {
                listener.onItemSelected(item);
            }
        }

        public void bind(Object object) {
            // Stored so that handleClick can send this entity later. A non-Entity element throws
            // ClassCastException here.
            this.item = (Entity) object;
            this.textLabel.setText(item.attributes.title);
        }
    }

    public interface ServiceItemListener {
        void onItemSelected(Object item);
    }
}
