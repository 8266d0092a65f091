/*
 * Lists FAQ questions as rows of one title label, using the layout_item_faq_tracking_delivery row
 * layout. Elements of items are held as Object and cast to Entity on bind, and each row shows that
 * entity's attributes.title. A row click sends the Entity last bound to that holder to the
 * ServiceItemListener given to setServiceItemListener, or does nothing if none is set.
 * updateAdapter swaps in both lists and redraws every row.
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

public class FaqQuestionAdapter extends RecyclerView.Adapter<FaqQuestionAdapter.ViewHolder> {
    /**
     * The constructor overwrites this empty list with its argument, so passing null leaves items
     * null and getItemCount then throws NullPointerException.
     */
    public List<Object> items = new ArrayList<>();
    public LayoutInflater inflater;
    public CallbackListener.SimpleCallbackWithPosition listenerPosition;
    public ServiceItemListener serviceItemListener;
    public List<Object> secondaryItems;

    public FaqQuestionAdapter(Context context, List<Object> items, List<Object> secondaryItems) {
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
        // The element at this position must be an Entity, since bind casts it.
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
            // The listener is attached once when the holder is built. Each click reads the
            // holder's current item, so reuse across rows needs no new listener.
            itemView.setOnClickListener(view ->handleClick(view));
        }

        /**
         * No adapter position is checked here; the item field alone decides what is sent, and it
         * holds whatever bind set last.
         */
        private void handleClick(View view) {
            if (serviceItemListener != null) {
               serviceItemListener.onItemSelected(item);
            }
        }

        public void bind(Object object) {
            // The cast throws ClassCastException for any element that is not an Entity.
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
     * Both references are replaced without copying. notifyDataSetChanged then rebinds all rows
     * from the new items list.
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
