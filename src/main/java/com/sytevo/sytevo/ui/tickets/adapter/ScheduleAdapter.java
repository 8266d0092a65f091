/*
 * Shows ScheduleItems as cells of layout_item_schedule, with the day text in labelDay and the date
 * text in labelDate. It binds straight from the caller's list, kept by reference, and has no click
 * handling of its own.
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
import com.sytevo.sytevo.ui.tickets.model.ScheduleItem;

import java.util.List;

/**
 * The horizontal schedule strip of MovieListingActivity: weekday over day of the month.
 */
public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.ViewHolder> {

    /**
     * getItemCount and onBindViewHolder read this list directly, so after changing it the caller
     * must notify the adapter.
     */
    public List<ScheduleItem> items;

    public LayoutInflater inflater;

    public ScheduleAdapter(Context context, List<ScheduleItem> items) {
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
        // Inflated against the parent without attaching it, so layout parameters come from the
        // RecyclerView, which adds the view itself.
        return new ViewHolder(inflater.inflate(R.layout.layout_item_schedule, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        ScheduleItem item = items.get(position);
        viewHolder.labelDay.setText(item.day);
        viewHolder.labelDate.setText(item.date);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView labelDay;
        public TextView labelDate;

        public ViewHolder(View view) {
            super(view);
            // Both views are looked up once per holder and reused across binds.
            labelDay = view.findViewById(R.id.labelDay);
            labelDate = view.findViewById(R.id.labelDate);
        }
    }
}
