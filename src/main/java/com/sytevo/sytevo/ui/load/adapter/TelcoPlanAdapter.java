/*
 * Lists plans as text labels and marks one selected position. Each label shows the entity's
 * amount_in_cents formatted by StringUtil.getDisplayedBillPlan. The selection lives in
 * selectedPosition and is changed by the three updateAdapter overloads, each of which rebinds
 * every row. A tap reports its position to the OnTapListener and then selects that row.
 */
package com.sytevo.sytevo.ui.load.adapter;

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
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TelcoPlanAdapter extends RecyclerView.Adapter<TelcoPlanAdapter.ViewHolder> {

    public List<Entity> entities = new ArrayList<>();

    public LayoutInflater inflater;

    public int selectedPosition = 0;

    public OnTapListener tapListener;

    public interface OnTapListener {
        void onTap(int position);
    }

    public void setOnTapListener(OnTapListener tapListener) {
        this.tapListener = tapListener;
    }

    public TelcoPlanAdapter(Context context, List<Entity> entities) {
        this.entities = entities;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A new list resets the selection to the first entry, so an old index never carries over to a
     * different list.
     */
    public void updateAdapter(List<Entity> entities) {
        this.entities = entities;
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list and sets the selection in one rebind. An index outside 0 to size-1 leaves
     * no row selected.
     */
    public void updateAdapter(List<Entity> entities, int position) {
        this.entities = entities;
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Moves only the selection and keeps the same list.
     */
    public void updateAdapter(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        Entity entity = entities.get(position);
        boolean isSelected = (selectedPosition == position);
        viewHolder.bind(entity, isSelected);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.layout_item_telco_plan, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.labelPlan) public TextView labelPlan;

        /**
         * Reports the tap before updating the selection, so the listener still sees the old
         * selectedPosition.
         */
        private void onItemTapped(View view) {
            if (tapListener != null) {
                tapListener.onTap(getAdapterPosition());
            }
            updateAdapter(getAdapterPosition());
        }

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this::onItemTapped);

        }

        public void bind(Entity entity, boolean isSelected) {
            // Sets the selected state on every bind, so a recycled label does not keep the
            // highlight from its earlier row.
            labelPlan.setSelected(isSelected);
            labelPlan.setText(StringUtil.getDisplayedBillPlan(entity.attributes.amount_in_cents));
        }
    }

}
