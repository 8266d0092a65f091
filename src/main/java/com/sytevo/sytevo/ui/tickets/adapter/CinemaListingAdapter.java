/*
 * Shows a list of CinemaItem as rows of layout_item_cinema, with each cinema's name in
 * labelCinemaName. The list is kept by reference, not copied, so a caller that changes it must
 * notify the adapter itself.
 */
package com.sytevo.sytevo.ui.tickets.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.ui.tickets.model.CinemaItem;

import java.util.List;

/**
 * The cinema dropdown of MovieListingActivity: one name a row.
 */
public class CinemaListingAdapter extends RecyclerView.Adapter<CinemaListingAdapter.ViewHolder> {

    /**
     * The item count and every row come straight from this list, so it must not be null.
     */
    public List<CinemaItem> items;

    public LayoutInflater inflater;

    public CinemaListingAdapter(Context context, List<CinemaItem> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is passed
        // only so the layout's parameters resolve.
        return new ViewHolder(inflater.inflate(R.layout.layout_item_cinema, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.labelCinemaName.setText(items.get(position).name);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView labelCinemaName;

        public ViewHolder(View view) {
            super(view);
            // Looked up once per holder and reused on every bind.
            labelCinemaName = view.findViewById(R.id.labelCinemaName);
        }
    }
}
