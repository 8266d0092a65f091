/*
 * Binds each category entity's name into a text tile that can be toggled. The picked ids are kept
 * in selectedIds, which sets each tile's selected look on rebind and is what the listener
 * receives.
 */
package com.sytevo.sytevo.ui.mart.activity.rating;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.base.Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rating categories as toggles. Each tap reports the ids of every selected category, in the order
 * they were picked.
 */
public class FeedbackListAdapter extends RecyclerView.Adapter<FeedbackListAdapter.ViewHolder> {

    public interface OnCategoriesSelectedListener {
        void onCategoriesSelected(List<String> selectedCategoryIds);
    }

    public final List<Entity> items;
    /**
     * Holds each picked id once, in pick order; it starts empty, so nothing is preselected.
     */
    public final List<String> selectedIds = new ArrayList<>();
    public final LayoutInflater inflater;
    public final OnCategoriesSelectedListener listener;

    /**
     * Keeps the given list itself, not a copy. The listener must not be null, because every tap
     * calls it.
     */
    public FeedbackListAdapter(Context context, List<Entity> items, OnCategoriesSelectedListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.layout_item_feedback, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Entity category = items.get(position);
        holder.txtFeedback.setText(category.attributes.name);
        // A recycled holder takes its selected state from selectedIds, not from the view it last
        // showed.
        holder.txtFeedback.setSelected(selectedIds.contains(category.id));
        holder.txtFeedback.setOnClickListener(v -> {
            // remove returns false when the id was absent, so one tap adds it and the next removes
            // it: tapping A, B, A leaves [B].
            if (!selectedIds.remove(category.id)) {
                selectedIds.add(category.id);
            }
            v.setSelected(selectedIds.contains(category.id));
            // The adapter's own live list is passed, so later taps change what the listener was
            // handed.
            listener.onCategoriesSelected(selectedIds);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView txtFeedback;

        public ViewHolder(View itemView) {
            super(itemView);
            txtFeedback = itemView.findViewById(R.id.txt_feedback);
        }
    }
}
