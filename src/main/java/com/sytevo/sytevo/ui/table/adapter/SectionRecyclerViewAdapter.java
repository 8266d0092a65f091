/*
 * Shows a vertical list of sections, each with a header text above a nested RecyclerView of that
 * section's reservations. onBindViewHolder sets the header and then gives the nested list a fresh
 * vertical layout manager and a fresh ItemRecyclerViewAdapter built from the section's
 * reservations.
 */
package com.sytevo.sytevo.ui.table.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.table.TrackingSectionHeader;

import java.util.List;

public class SectionRecyclerViewAdapter extends RecyclerView.Adapter<SectionRecyclerViewAdapter.SectionViewHolder> {
    public Context context;
    public List<TrackingSectionHeader> headers;

    public SectionRecyclerViewAdapter(Context context, List<TrackingSectionHeader> headers) {
        this.context = context;
        this.headers = headers;
        notifyDataSetChanged();
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View updateLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_layout_table_header, parent, false);

        return new SectionViewHolder(updateLayoutView);
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {

        TrackingSectionHeader section = headers.get(position);

        holder.tv_header.setText(section.getHeader());

        // A new layout manager and adapter are made on every bind and replace whatever a recycled
        // holder had, so the nested list shows only the current section; it does not keep its
        // scroll position across rebinding.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,RecyclerView.VERTICAL,false);
        holder.itemRecyclerView.setLayoutManager(layoutManager);

        ItemRecyclerViewAdapter itemRecyclerViewAdapter = new ItemRecyclerViewAdapter(context,section.getReservationsArrayList());
        holder.itemRecyclerView.setAdapter(itemRecyclerViewAdapter);
    }

    @Override
    public int getItemCount() {
        // A null header list makes this throw NullPointerException.
        return headers.size();
    }

     public class SectionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_header)
        public TextView tv_header;
        @BindView(R.id.item_recycler_view)
        public RecyclerView itemRecyclerView;

        public SectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
