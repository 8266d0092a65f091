/*
 * Lists country entities by name and reports a tapped row through a SimpleCallback. The adapter
 * keeps the list it was given and takes its size from it. Each bind sets the name and a click
 * listener that captures that country, and clicks reach the callback only once setCallback has
 * run.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;

import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder> {
    private final List<Entity> countries;
    private CallbackListener.SimpleCallback callback;

    public CountryAdapter(List<Entity> countries) {
        this.countries = countries;
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    public void setCallback(CallbackListener.SimpleCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(countries.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_country, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_country) TextView textCountry;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Drops the click when no callback is set or the holder has no adapter position, as during
         * a removal.
         */
        private void handleItemClick(Entity entity, View view) {
            int adapterPosition = getAdapterPosition();
            if (callback != null && adapterPosition != RecyclerView.NO_POSITION) {
                callback.onItemClick(entity);
            }
        }

        public void bind(Entity country) {
            textCountry.setText(country.attributes.name);
            // The listener is replaced on every bind, so a recycled row reports the country it now
            // shows.
            itemView.setOnClickListener((View v) -> handleItemClick(country, v));
        }
    }
}
