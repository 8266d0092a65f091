/*
 * Shows delivery-tracking FAQ entries as rows of a single title label, each inflated from
 * layout_item_faq_tracking_delivery. Each element of items is cast to Entity as it is bound, and
 * its attributes.title is shown. Clicking a row passes the holder's last bound Entity to the
 * ServiceItemListener from setServiceItemListener, and nothing happens if none was set.
 * updateAdapter replaces both lists and redraws the whole list.
 */
package com.sytevo.sytevo.ui.mart.adapter;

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

public class FaqTrackDeliveryAdapter extends RecyclerView.Adapter<FaqTrackDeliveryAdapter.ViewHolder> {
    /**
     * This initial empty list is overwritten by the constructor, so a null argument leaves items
     * null and makes getItemCount throw.
     */
    public List<Object> items = new ArrayList<>();
    public LayoutInflater inflater;
    public CallbackListener.SimpleCallbackWithPosition listenerPosition;
    public ServiceItemListener serviceItemListener;
    public List<Object> secondaryItems;

    public FaqTrackDeliveryAdapter(Context context, List<Object> items, List<Object> secondaryItems) {
        new ArrayList<>();
        this.items = items;
        this.secondaryItems = secondaryItems;
        inflater = LayoutInflater.from(context);
    }


    public interface OnItemClicked {
        void onItemClick(int clickId);
    }

    public void setListener(CallbackListener.SimpleCallbackWithPosition listenerPosition) {
        this.listenerPosition = listenerPosition;
    }

    public void setServiceItemListener(ServiceItemListener serviceItemListener) {
        this.serviceItemListener = serviceItemListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // bind casts this element to Entity, so the list must hold only Entity objects.
        viewHolder.bind(items.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.layout_item_faq_tracking_delivery, parent, false));
    }

    @Override
    public int getItemCount() {
        return (items.size() != 0 ? items.size() : 0);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.labelName)
        public TextView labelName;
        public Entity item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Attached once per holder. Because handleClick reads the item field, a recycled
            // holder reports the entity bound most recently.
            itemView.setOnClickListener(view ->handleClick(view));
        }

        /**
         * No position check is made; the value sent is simply the item last stored by bind, which
         * is null only if no bind has happened yet.
         */
        private void handleClick(View view) {
            if (serviceItemListener != null) {
               serviceItemListener.onItemSelected(item);
            }
        }

        public void bind(Object object) {
            // Casting here throws ClassCastException if an element is not an Entity.
            this.item = (Entity) object;
            this.labelName.setText(item.attributes.title);
        }

        @Override
        public void onClick(View view) {
        }
    }

    public interface OnClickDeliveryIcon {
        void onClickDeliveryIcon(int position, int purchaseOrderItemPosition);
    }

    /**
     * Stores the new list references as they are and calls notifyDataSetChanged, so every visible
     * row is rebound from the new items.
     */
    public void updateAdapter(List<Object> items, List<Object> secondaryItems) {
        this.items = items;
        this.secondaryItems = secondaryItems;
        notifyDataSetChanged();
    }

    public interface ServiceItemListener {
        void onItemSelected(Object item);
    }

}
