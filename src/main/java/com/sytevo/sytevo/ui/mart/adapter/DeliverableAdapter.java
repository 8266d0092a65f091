/*
 * Feeds a RecyclerView with one row per Product. Each row is a DeliverableView filled from the
 * product, the adapter-wide editable and clickable flags, and an optional linked buy-x-take-y
 * entity found in lookupEntities. updateDeliverableAdapter replaces all of this state at once and
 * redraws the list. bind then decides, row by row, whether a tap goes to onClickReplacement, to
 * onClickDeliverable or nowhere. setCallback must therefore be called before any row can be
 * tapped.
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
import com.sytevo.sytevo.model.Product;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.base.SingleEntityWrapper;
import com.sytevo.sytevo.ui.mart.customview.DeliverableView;
import com.sytevo.sytevo.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class DeliverableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final LayoutInflater inflater;
    public List<Product> products = new ArrayList<>();
    public List<Entity> lookupEntities = new ArrayList<>();
    public boolean editable = false;
    public boolean clickable = false;
    public Entity deliverable;
    public Callback callback;

    public DeliverableAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        Product product = products.get(position);
        ((ViewHolderDeliverable) holder).bind(product);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.layout_item_deliverable, parent, false);
        return new ViewHolderDeliverable(view);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when items before it are added or removed.
        return position;
    }

    // Every position gets its own view type
    @Override
    public int getItemViewType(int position) {
        // The recycled-view pool is keyed by view type, so a holder is only reused for the same
        // position. onCreateViewHolder ignores the type and inflates the same layout every time.
        return position;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void updateDeliverableAdapter(Entity deliverable, List<Product> products, List<Entity> lookupEntities,
                                         boolean editable, boolean clickable) {
        this.deliverable = deliverable;
        // The caller's lists are kept as given, not copied. They must not be null, since
        // getItemCount and bind read them directly.
        this.products = products;
        this.lookupEntities = lookupEntities;
        this.editable = editable;
        this.clickable = clickable;
        notifyDataSetChanged();
    }

    public interface Callback {
        void onClickDeliverable(Product product);

        void onClickReplacement(Product product);
    }

    public class ViewHolderDeliverable extends RecyclerView.ViewHolder {

        @BindView(R.id.deliverableView)
        public DeliverableView deliverableView;

        public ViewHolderDeliverable(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void handleReplacementClick(Product product, View view) {
            callback.onClickReplacement(product);
        }

        private void handleDeliverableClick(Product product, View view) {
            callback.onClickDeliverable(product);
        }

        public void bind(Product product) {
            List<Entity> entities = new ArrayList<>();
            // product.deliverable and its relationships must be non-null. The wrapper or its data
            // may be absent, which leaves entities empty.
            SingleEntityWrapper wrapper = product.deliverable.relationships.buy_x_take_y_deliverable;
            if (wrapper != null) {
                if (wrapper.data != null) {
                    // An id with no match in lookupEntities is skipped, so entities holds zero or
                    // one item.
                    Entity entity = AppUtil.getEntity(wrapper.data.id, lookupEntities);

                    if (entity != null) {
                        entities.add(entity);
                    }
                }
            }

            deliverableView.populate(context, editable, product.deliverable, product.weights,
                    entities, clickable);

            // A product that has a status and at least one replaced-from link takes the
            // replacement branch first, whatever the adapter's flags are.
            if (product.deliverable.attributes.status != null
                    && product.deliverable.relationships.replaced_froms != null
                    && product.deliverable.relationships.replaced_froms.data != null
                    && product.deliverable.relationships.replaced_froms.data.length > 0) {

                itemView.setOnClickListener(view -> handleReplacementClick(product, view));

            } else if ((deliverable.attributes.delivery_status.equalsIgnoreCase("completed") ||
                    deliverable.attributes.delivery_status.equalsIgnoreCase("cancelled"))
                    && clickable) {
                // Reached when clickable is true and the adapter's deliverable has delivery_status
                // "completed" or "cancelled" in any letter case, for example "Completed". Reaching
                // this test needs deliverable and its delivery_status to be non-null.
                itemView.setOnClickListener(view -> handleDeliverableClick(product, view));
            } else {
                // Passing null here does not undo the clickable state an earlier
                // setOnClickListener turned on, so setClickable(false) resets it explicitly.
                itemView.setOnClickListener(null);
                itemView.setClickable(false);
            }
        }
    }
}
