/*
 * Shows saved addresses in a RecyclerView, each row a capitalised label over a formatted address.
 * With a Callback set, a tap on a row's front passes its address to tapFront; a tap on its delete
 * layout passes it to tapBack, then removes it from this adapter's list with a removal animation.
 * updateAddresses swaps in a copy of a new list.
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
import com.sytevo.sytevo.model.AddressBook;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the address book. Each row's front shows the label and the address; swiped aside it
 * uncovers a delete option behind it. Tapping the front reports tapFront, the delete option
 * tapBack, and the row leaves the list.
 */
public class AddressBookAdapter extends RecyclerView.Adapter<AddressBookAdapter.ViewHolder> {

    public final Context context;
    /**
     * The constructor keeps the caller's list itself, so a delete also removes from that list;
     * updateAddresses stores a copy instead.
     */
    public List<AddressBook> addresses;
    public Callback callback;

    public AddressBookAdapter(Context context, List<AddressBook> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void updateAddresses(List<AddressBook> addressBookList) {
        this.addresses = new ArrayList<>(addressBookList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_address_book, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AddressBook addressBook = addresses.get(position);
        holder.textAddressLabel.setText(StringUtil.upperCaseFirstLetter(addressBook.address.attributes.label));
        holder.textAddressValue.setText(addressBook.getFormattedAddress());
        // Listeners are reset on each bind and capture that address, so a recycled row reports the
        // address it last showed.
        holder.layoutFront.setOnClickListener(v -> {
            if (callback != null) callback.tapFront(addressBook);
        });
        holder.layoutDelete.setOnClickListener(v -> {
            // With no callback set, a delete tap does nothing and the row stays.
            if (callback != null) {
                callback.tapBack(addressBook);
                // The index is found at click time, not taken from the bound position, since
                // removals shift rows: after deleting row 0, the address bound at 2 sits at 1.
                int index = addresses.indexOf(addressBook);
                if (index >= 0) {
                    addresses.remove(index);
                    notifyItemRemoved(index);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_front)
        public View layoutFront;
        @BindView(R.id.layout_delete)
        public View layoutDelete;
        @BindView(R.id.text_address_label)
        public TextView textAddressLabel;
        @BindView(R.id.text_address_value)
        public TextView textAddressValue;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface Callback {
        void tapFront(Object item);

        void tapBack(Object item);
    }
}
