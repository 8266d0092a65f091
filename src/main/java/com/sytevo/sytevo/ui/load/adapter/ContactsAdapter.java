/*
 * Shows a mixed list of contact name headers and phone number rows in a RecyclerView. Each entry
 * in items must be a ContactItem, and its type field picks the row kind. getItemViewType reads
 * that field, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the
 * holder and fills its label. Only phone rows respond to taps, and a tap passes the tapped
 * ContactItem to the callback set through setListener.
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
import com.sytevo.sytevo.ui.load.model.ContactItem;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this with the caller's own list, so later changes to that list show
     * up here. The caller must call the notify methods after making them.
     */
    public List<Object> items = new ArrayList<>();

    public CallbackListener.SimpleCallback callback;

    public LayoutInflater inflater;

    public ContactsAdapter(Context context, List<Object> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        // Gives items.size() in every case, including 0 for an empty list.
        if (items.size() != 0) return items.size();
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Throws ClassCastException if an entry is not a ContactItem.
        ContactItem item = (ContactItem) items.get(position);
        return item.type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Chooses the cast from the holder's own view type, not the item's. The two agree because
        // RecyclerView creates each holder from getItemViewType for that position.
        Object item = items.get(position);

        // view type 0 is a contact name header, 1 is a phone number row
        switch (holder.getItemViewType()) {

            case 0:
                ((ViewHolderHeader) holder).bind(item);
                break;

            case 1:
                ((ViewHolderPhone) holder).bind(item);
                break;

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Only view types 0 and 1 produce a holder, so every item's type must be one of those two
        // values.
        RecyclerView.ViewHolder viewHolder = null;
        View view;

        switch (i) {
            case 0:
                view = inflater.inflate(R.layout.layout_contact_header, viewGroup, false);
                viewHolder = new ViewHolderHeader(view);
                break;

            case 1:
                view = inflater.inflate(R.layout.layout_contact_phone, viewGroup, false);
                viewHolder = new ViewHolderPhone(view);
                break;
        }

        return viewHolder;
    }

    /**
     * Until this is called, taps on phone rows are ignored.
     */
    public void setListener(CallbackListener.SimpleCallback callback) {
        this.callback = callback;
    }

    public class ViewHolderHeader extends RecyclerView.ViewHolder {

        @BindView(R.id.labelName) public TextView labelName;

        public ViewHolderHeader(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(Object item) {
            ContactItem contactItem = (ContactItem) item;
            labelName.setText(contactItem.name);
        }
    }

    public class ViewHolderPhone extends RecyclerView.ViewHolder {

        @BindView(R.id.labelNumber) public TextView labelNumber;

        public ViewHolderPhone(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only phone rows get a click listener, so header rows never report taps.
            itemView.setOnClickListener(this::onItemClicked);
        }

        private void onItemClicked(View view) {
            if (callback == null) return;
            // The holder has NO_POSITION while its row is being removed or before layout, and
            // without this check items.get would be called with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // Looks up the item at the current adapter position, so it matches the data even after
            // the row has been rebound.
            callback.onItemClick(items.get(getAdapterPosition()));
        }

        public void bind(Object item) {
            ContactItem contactItem = (ContactItem) item;
            labelNumber.setText(contactItem.phone);
        }
    }


}
