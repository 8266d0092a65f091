/*
 * Shows a list of bill category entities as rows of one text label each, and reports a tapped
 * row's entity to a single optional callback. The list comes in through the constructor and can be
 * swapped whole with updateAdapter, which redraws every row. Each row holder remembers the entity
 * last bound to it, so the click handler passes that entity on without looking up the position
 * again.
 */
package com.sytevo.sytevo.ui.bills.adapter;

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
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;

import java.util.ArrayList;
import java.util.List;

public class BillCategoryAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    public List<Entity> items = new ArrayList<>();
    public LayoutInflater inflater;
    public CallbackListener.SimpleCallback callback;

    public void setCallback(CallbackListener.SimpleCallback callback) {
        this.callback = callback;
    }

    public BillCategoryAdapter(Context context, List<Entity> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_item_bill_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items.size() != 0? this.items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder)holder;
        viewHolder.bind(this.items.get(position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tvName) public TextView name;

        public Entity entity;

        public ViewHolder(View view) {
            super(view);
            this.entity = null;
            ButterKnife.bind(this, view);
            view.setOnClickListener(this::onItemTapped);
        }

        private void onItemTapped(View view){
            // A holder that is being removed, or is not yet laid out, reports NO_POSITION; such
            // taps are ignored, as are all taps while no callback is set.
            int position = getAdapterPosition();
            if(callback != null && position != RecyclerView.NO_POSITION){
                callback.onItemClick(this.entity);
            }
        }

        public void bind(Entity entity){
            // Stored before the text is set, so a later tap reports the entity this row currently
            // shows, since holders are reused for other positions.
            this.entity = entity;
            String billCategoryName = entity.attributes.name;
            this.name.setText(billCategoryName);
        }

    }

    /**
     * Replaces the list reference rather than copying it, so later changes to the caller's list
     * show up on the next redraw.
     */
    public void updateAdapter(List<Entity> items){
        this.items = items;
        notifyDataSetChanged();
    }
}
