/*
 * Shows saved delivery addresses between a header row and an add-address footer row. Adapter
 * positions are offset by one: position 0 is the header, positions 1 to n show addresses 0 to n-1,
 * and n+1 is the footer, and item typing, view creation and binding all rely on this. Three mode
 * flags decide whether rows are plain text or selectable with edit and remove actions, and whether
 * the header shows the stored delivery address. Row taps go to ItemClickListener and edit or
 * remove taps go to Callback, in each case only when one is set.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.model.AddressBook;
import com.sytevo.sytevo.utils.CrashLogger;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class DeliveryAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed at construction: if any of the three flags is true, rows become selectable and the
     * header may show the stored delivery address, and removeHidden also hides each row's remove
     * action.
     */
    public final boolean selectMode;
    public final boolean editMode;
    public final boolean removeHidden;
    /**
     * The constructor keeps the caller's list as given, and onRemoveClick removes from whichever
     * list is held; updateAddresses replaces it with a copy.
     */
    public List<AddressBook> addresses;
    /**
     * Adapter position of the chosen row, or -1 for none, in which case rows fall back to matching
     * the stored address id; it is read from preferences once, when the adapter is built.
     */
    public int selectedPosition = Preferences.getInt(Prefkey.selected_address_pos, -1);
    public Callback callback;
    public ItemClickListener itemClickListener;

    public DeliveryAddressAdapter(List<AddressBook> addresses, boolean selectMode, boolean editMode, boolean removeHidden) {
        this.addresses = addresses;
        this.selectMode = selectMode;
        this.removeHidden = removeHidden;
        this.editMode = editMode;
    }

    @Override
    public int getItemCount() {
        // Two extra rows for the header and footer, so an empty list still gives 2 rows, and 3
        // addresses give 5.
        return addresses.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 addresses, position 0 gives type 0 (header), position 4 gives type 2 (footer),
        // and positions 1 to 3 give type 1 (address).
        if (position == 0) {
            return 0;
        }

        if (position == addresses.size() + 1) {
            return 2;
        }

        return 1;
    }

    /**
     * Forces the checkbox on before reporting, so the listener always gets isChecked true; with no
     * listener set, the box is not checked either.
     */
    public final void notifyItemClick(CheckBox checkBoxItemAddress, int position, AddressBook addressBook) {
        if (itemClickListener != null) {
            checkBoxItemAddress.setChecked(true);
            itemClickListener.onItemClickListener(position, checkBoxItemAddress.isChecked(), addressBook);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolderHeader) {
            ViewHolderHeader viewHolderHeader = (ViewHolderHeader) holder;
            viewHolderHeader.bindHeader(viewHolderHeader);
        } else if (holder instanceof ViewHolderFooter) {
            ViewHolderFooter footer = (ViewHolderFooter) holder;
            footer.setClickListeners(footer);
        } else if (holder instanceof ViewHolderAddress) {
            ViewHolderAddress item = (ViewHolderAddress) holder;
            // Minus one skips the header, so position 1 binds addresses.get(0).
            item.bindAddress(addresses.get(position - 1), item, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_address_item, parent, false);
            return new ViewHolderHeader(v);
        } else if (viewType == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_add_new_address_button, parent, false);
            return new ViewHolderFooter(v);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_address_item, parent, false);
        return new ViewHolderAddress(v);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Copies the list, so later changes to the caller's list don't reach the rows, then redraws
     * every row.
     */
    public void updateAddresses(List<AddressBook> addressBookList) {
        this.addresses = new ArrayList<>(addressBookList);
        notifyDataSetChanged();
    }

    /**
     * Rebinding every row lets each selectable row recompute its checkbox against the new
     * position, which unchecks the previous choice.
     */
    public void updateSelectedPosition(int selectedPos) {
        this.selectedPosition = selectedPos;
        notifyDataSetChanged();
    }

    public class ViewHolderAddress extends RecyclerView.ViewHolder {

        @BindView(R.id.check_box_item_address)
        public CheckBox checkBoxItemAddress;
        @BindView(R.id.text_address_label)
        public TextView textAddressLabel;
        @BindView(R.id.text_address_value)
        public TextView textAddressValue;
        @BindView(R.id.btnEdit)
        public TextView btnEdit;
        @BindView(R.id.btnRemove)
        public TextView btnRemove;
        @BindView(R.id.edit)
        public RelativeLayout rlEdit;
        @BindView(R.id.remove)
        public RelativeLayout rlRemove;

        @BindView(R.id.layout_item_address)
        public LinearLayout layoutItemAddress;

        public AddressBook addressBook;

        public ViewHolderAddress(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void onEditClick(View view) {
            if (callback != null) {
                callback.tapFront(addressBook);
            }
        }

        /**
         * Tells the callback first, then removes the list item at adapter position minus one and
         * animates removal at that same position. Without a callback nothing is removed.
         * Exceptions are caught and printed, such as an index error when the holder has no
         * position (-1 gives index -2).
         */
        private void onRemoveClick(View view) {
            if (callback != null) {
                try {
                    callback.tapBack(addressBook);
                    addresses.remove(getAdapterPosition() - 1);
                    notifyItemRemoved(getAdapterPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * object must be an AddressBook or the cast throws; onBindViewHolder passes this holder
         * itself as holder.
         */
        public void bindAddress(Object object, ViewHolderAddress holder, final int position) {
            this.addressBook = (AddressBook) object;

            holder.rlRemove.setVisibility(removeHidden ? View.GONE : View.VISIBLE);

            // In plain mode (all three flags false), only the label and formatted address are set
            // and no click handlers are attached, so plain rows ignore taps.
            if (!selectMode && !editMode && !removeHidden) {
                holder.textAddressLabel.setText(StringUtil.upperCaseFirstLetter(addressBook.address.attributes.label));
                holder.textAddressValue.setText(addressBook.getFormattedAddress());
            } else {
                holder.itemView.setEnabled(true);

                holder.itemView.setBackgroundResource(R.color.checked_color);
                // Checked when selectedPosition equals this row's position, or, while none is
                // chosen (-1), when the address id matches the stored address_id; a
                // selectedPosition of 2 checks only row 2 even if another row's id matches.
                holder.checkBoxItemAddress.setChecked(
                        (Preferences.contains(Prefkey.address_id) &&
                                StringUtil.isEqual(addressBook.address.id, Preferences.getString(Prefkey.address_id))
                                && selectedPosition == -1) || selectedPosition == position);

                // Use the label first, then address1. If both are null, the label view is
                // cleared.
                if (addressBook.address.attributes.label != null)
                    holder.textAddressLabel.setText(StringUtil.upperCaseFirstLetter(addressBook.address.attributes.label));
                else if (addressBook.address.attributes.address1 != null)
                    holder.textAddressLabel.setText(StringUtil.upperCaseFirstLetter(addressBook.address.attributes.address1));
                else
                    holder.textAddressLabel.setText("");
                holder.textAddressValue.setText(addressBook.getFormattedAddress());

                // The position is read when the row is clicked, so it stays current after a
                // removal.
                holder.layoutItemAddress.setOnClickListener(v -> {
                    CrashLogger.logUserAction(CrashLogger.getId(v));
                    notifyItemClick(holder.checkBoxItemAddress, holder.getAdapterPosition(), addressBook);
                });

                holder.checkBoxItemAddress.setOnClickListener(v -> {
                    CrashLogger.logUserAction(CrashLogger.getId(v));
                    notifyItemClick(holder.checkBoxItemAddress, holder.getAdapterPosition(), addressBook);
                });

                // Whether checked or unchecked, the row gets the same checked_color background
                // that was set above.
                holder.checkBoxItemAddress.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    holder.itemView.setBackgroundResource(R.color.checked_color);
                });

                rlEdit.setOnClickListener(v -> {
                    onEditClick(v);
                });

                rlRemove.setOnClickListener(v -> {
                    onRemoveClick(v);
                });
            }
        }
    }

    public class ViewHolderFooter extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_add_new_address)
        public LinearLayout layoutAddNewAddress;

        public ViewHolderFooter(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setClickListeners(ViewHolderFooter holder) {
            holder.layoutAddNewAddress.setOnClickListener(v -> {
                notifyAddNewAddress(holder, v);
            });
        }

        private void notifyAddNewAddress(ViewHolderFooter viewHolderFooter, View view) {
            if (itemClickListener != null) {
                CrashLogger.logUserAction(CrashLogger.getId(viewHolderFooter.layoutAddNewAddress));
                itemClickListener.onAddNewAddressClickListener();
            }
        }
    }

    public class ViewHolderHeader extends RecyclerView.ViewHolder {

        @BindView(R.id.text_address_value)
        public TextView tvAddress;

        @BindView(R.id.text_address_label)
        public TextView tvAddressLabel;

        /**
         * Row layout params captured at construction, so a header collapsed to one pixel can be
         * restored once a delivery address is stored; if they are null, the collapsed size stays.
         */
        private final ViewGroup.LayoutParams originalParams;

        public ViewHolderHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            originalParams = itemView.getLayoutParams();
        }

        public void bindHeader(ViewHolderHeader holder) {
            if (selectMode || editMode || removeHidden) {
                // With no stored delivery_address1, the header is hidden but kept as a one-pixel,
                // full-width row instead of being removed, so position 0 still belongs to the
                // header.
                if (!Preferences.contains(Prefkey.delivery_address1)) {
                    holder.itemView.setVisibility(View.INVISIBLE);
                    holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            1
                    ));
                } else {
                    holder.itemView.setVisibility(View.VISIBLE);
                    if (originalParams != null) {
                        holder.itemView.setLayoutParams(originalParams);
                    }
                    holder.tvAddressLabel.setText(Preferences.getString(Prefkey.delivery_name));
                    holder.tvAddress.setText(Preferences.getString(Prefkey.delivery_address1));
                }
            }

        }
    }

    /**
     * tapFront receives the address to edit; tapBack receives the address being removed, before it
     * leaves the list.
     */
    public interface Callback {
        void tapFront(Object item);

        void tapBack(Object item);
    }

    /**
     * onItemClickListener gets the tapped row's adapter position, which is its address index plus
     * one; onAddNewAddressClickListener fires from the footer.
     */
    public interface ItemClickListener {
        void onItemClickListener(int pos, boolean isChecked, AddressBook addressBook);

        void onAddNewAddressClickListener();
    }
}
