/*
 * Lists explanatory title and description pairs, adding the delivery minutes and fee passed to the
 * constructor to two fixed rows. Rows come from two parallel lists indexed by position.
 * onBindViewHolder adjusts the strings, and ViewHolder.bind writes them to the row.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;

import java.util.ArrayList;
import java.util.List;

public class WhatIsExpressStoreAdapter extends
        RecyclerView.Adapter<WhatIsExpressStoreAdapter.ViewHolder> {

    public List<String> descriptions = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    public LayoutInflater inflater;
    public String deliveryMinutes = "";
    public String deliveryFee = "";

    public WhatIsExpressStoreAdapter(Context context,
                                     List<String> titles,
                                     List<String> descriptions,
                                     String deliveryMinutes,
                                     String deliveryFee) {
        this.inflater = LayoutInflater.from(context);
        this.titles = titles;
        this.descriptions = descriptions;
        this.deliveryMinutes = deliveryMinutes;
        this.deliveryFee = deliveryFee;
    }

    @Override
    public int getItemCount() {
        // The row count comes from descriptions alone, so titles must have at least as many
        // entries or get(position) throws.
        return this.descriptions.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_express_store_title)
        public TextView title;

        @BindView(R.id.tv_express_store_desc)
        public TextView desc;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(String title, String desc) {
            this.title.setText(title);
            this.desc.setText(desc);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String title = this.titles.get(position);
        String desc = this.descriptions.get(position);

        // Only positions 1 and 2 are changed. Example: with deliveryMinutes "30", a title "Express
        // delivery" becomes "Express delivery 30 minutes", and the description gets the same
        // suffix.
        if (position == 1) {
            //add the minutes on Express delivery
            title = title + " " + this.deliveryMinutes + " minutes";
            desc = desc + " " + this.deliveryMinutes + " minutes";
        }
        // Example: with deliveryFee "49", the title becomes "49 " followed by the original title,
        // and the description is left as it was.
        if(position == 2) {
            //prepend the delivery fee to the title
            title = this.deliveryFee + " "+ title;
        }
        holder.bind(title, desc);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(this.inflater
                .inflate(R.layout.item_what_is_express_store, parent, false));
    }
}
