/*
 * Shows a receipt's deliverables in a RecyclerView, one DeliverableReceiptView row per Entity.
 * updateDeliverableAdapterReceipt swaps in both the row list and the lookup list, then redraws.
 * Each bind resolves the row's linked buy-x-take-y entity from lookupEntities and passes it to the
 * view along with the row entity.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.SingleEntityWrapper;
import com.sytevo.sytevo.ui.mart.customview.DeliverableReceiptView;
import com.sytevo.sytevo.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class DeliverableAdapterReceipt extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final LayoutInflater inflater;
    public List<Entity> entities = new ArrayList<>();
    public List<Entity> lookupEntities = new ArrayList<>();

    public DeliverableAdapterReceipt(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Entity entity = entities.get(position);
        ((ViewHolderDeliverable) holder).bind(entity);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Unlike DeliverableAdapter, there is no per-position view type here, so holders are
        // recycled across positions.
        final View view = inflater.inflate(R.layout.layout_item_receipt_deliverable, parent, false);
        return new ViewHolderDeliverable(view);
    }

    public void updateDeliverableAdapterReceipt(List<Entity> entities, List<Entity> lookupEntities) {
        this.entities = entities;
        // Both lists are kept by reference, not copied. entities must be non-null, since
        // getItemCount calls size on it.
        this.lookupEntities = lookupEntities;
        notifyDataSetChanged();
    }

    public class ViewHolderDeliverable extends RecyclerView.ViewHolder {

        @BindView(R.id.deliverableViewReceipt)
        public DeliverableReceiptView deliverableView;

        public ViewHolderDeliverable(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Entity entity) {
            // A null entry skips populate, so a recycled row keeps showing what it was last bound
            // to.
            if (entity != null) {
                // This local list shadows the adapter's entities field and holds zero or one
                // linked entity.
                List<Entity> entities = new ArrayList<>();

                // entity.relationships must be non-null; a missing wrapper or data leaves the list
                // empty.
                SingleEntityWrapper wrapper = entity.relationships.buy_x_take_y_deliverable;
                if (wrapper != null) {
                    if (wrapper.data != null) {
                        // An id with no match in lookupEntities is dropped too.
                        Entity buyXTakeYDeliverable = AppUtil.getEntity(wrapper.data.id, lookupEntities);

                        if (buyXTakeYDeliverable != null) {
                            entities.add(buyXTakeYDeliverable);
                        }
                    }
                }

                deliverableView.populate(context, entity, entities);
            }
        }
    }
}
