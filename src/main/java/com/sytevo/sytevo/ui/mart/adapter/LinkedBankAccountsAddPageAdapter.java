/*
 * Lists a user's linked bank accounts, built from XenditPaymentMethodData, as rows. Each row shows
 * the channel logo, the bank name with the account digits, a pending state, and an unlink button
 * that opens under a selected row. The adapter holds the selection state in selectedIndex and
 * forceCloseInstructions. Each full refresh rebinds every row from that state. Tapping a row
 * toggles that row's button on the spot and reports the new open or closed state through Callback.
 * setSelectedIndex stores a position and rebinds all rows, so only that row shows its button.
 * Unlink taps pass the account to the callback.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.xendit.XenditPaymentMethodData;
import com.sytevo.sytevo.utils.XenditPaymentChannels;

import java.util.List;

public class LinkedBankAccountsAddPageAdapter extends RecyclerView.Adapter<LinkedBankAccountsAddPageAdapter.ViewHolder> {
    private final Context context;
    private final LayoutInflater inflater;
    private List<XenditPaymentMethodData> linkedBankAccounts;
    /**
     * When true, every row hides its unlink button and turns its arrow back to 0 degrees, whatever
     * selectedIndex says.
     */
    private boolean forceCloseInstructions = false;
    private Callback callback;
    /**
     * This is the adapter position whose unlink button is open. NO_POSITION (-1) means no row is
     * open.
     */
    private int selectedIndex = RecyclerView.NO_POSITION;

    public LinkedBankAccountsAddPageAdapter(Context context, List<XenditPaymentMethodData> linkedBankAccounts) {
        this.context = context;
        this.linkedBankAccounts = linkedBankAccounts;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because both this count and onBindViewHolder read it
        // directly.
        return linkedBankAccounts.size();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setForceCloseInstructions(boolean forceCloseInstructions) {
        this.forceCloseInstructions = forceCloseInstructions;
        // Only switching the flag on forces a refresh. Switching it off just stores the value, and
        // it takes effect at the next rebind.
        if (forceCloseInstructions) notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setLinkedBankAccounts(List<XenditPaymentMethodData> linkedBankAccounts) {
        this.linkedBankAccounts = linkedBankAccounts;
        // The selection is cleared because the old position could point at a different account, or
        // past the end of the new list.
        this.selectedIndex = RecyclerView.NO_POSITION;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(linkedBankAccounts.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.layout_linked_bank_account, parent, false);
        return new ViewHolder(view);
    }

    /**
     * onBankSelected receives whether the tapped row is now open, and its position, or NO_POSITION
     * when the row has closed.
     */
    public interface Callback {
        void onBankSelected(boolean selected, int selectedIndex);
        void unlinkBankAccount(XenditPaymentMethodData linkedBankAccount);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_bank) ConstraintLayout layoutBank;
        @BindView(R.id.image_bank) ImageView imageBank;
        @BindView(R.id.text_bank_name) TextView textBankName;
        @BindView(R.id.image_arrow) ImageView imageArrow;
        @BindView(R.id.text_request_submitted) TextView textRequestSubmitted;
        @BindView(R.id.button_unlink) Button buttonUnlink;
        @BindView(R.id.divider) View divider;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("NotifyDataSetChanged")
        public void bind(XenditPaymentMethodData linkedBankAccount) {
            imageBank.setImageDrawable(XenditPaymentChannels.getDrawableLogo(
                    context,
                    linkedBankAccount.linkedAccountChannelCode
            ));
            // Masking X characters are removed from the details, so "XXXX1234" gives "<bank name>
            // 1234". Null details leave a trailing space after the bank name.
            textBankName.setText(String.format(
                    "%s %s",
                    XenditPaymentChannels.getBankName(context, linkedBankAccount.linkedAccountChannelCode),
                    linkedBankAccount.linkedAccountDetails != null ? linkedBankAccount.linkedAccountDetails.replaceAll("X", "") : ""
            ));

            // status must not be null. A PENDING row is disabled, so tapping it does nothing, and
            // it shows the submitted text instead of the arrow. INVISIBLE keeps the space the
            // hidden view takes in the layout.
            if (linkedBankAccount.status.equalsIgnoreCase("PENDING")) {
                imageArrow.setVisibility(View.INVISIBLE);
                textRequestSubmitted.setVisibility(View.VISIBLE);
                layoutBank.setEnabled(false);
            } else {
                imageArrow.setVisibility(View.VISIBLE);
                textRequestSubmitted.setVisibility(View.INVISIBLE);
                layoutBank.setEnabled(true);
            }

            if (forceCloseInstructions) {
                buttonUnlink.setVisibility(View.GONE);
                imageArrow.animate()
                        .rotation(0)
                        .setDuration(200)
                        .start();
            } else {
                // The row is open only when its current adapter position equals selectedIndex. An
                // open row shows the button and turns its arrow to 90 degrees over 200 ms.
                buttonUnlink.setVisibility(selectedIndex == getAdapterPosition() ? View.VISIBLE : View.GONE);
                imageArrow.animate()
                        .rotation(selectedIndex == getAdapterPosition() ? 90 : 0)
                        .setDuration(200)
                        .start();
            }

            // The divider is hidden under the last row only. For example, with 3 rows, position 2
            // has no divider.
            divider.setVisibility(getAdapterPosition() == getItemCount() - 1 ? View.GONE : View.VISIBLE);
            // The listeners are set again on every bind so that they capture the account now shown
            // in this recycled holder.
            layoutBank.setOnClickListener(view -> selectBank(linkedBankAccount, view));
            buttonUnlink.setOnClickListener(view -> onUnlinkClicked(linkedBankAccount, view));
        }

        private void selectBank(XenditPaymentMethodData linkedBankAccount, View view) {
            // Only ACTIVE accounts toggle the button. Other enabled statuses leave it unchanged
            // but still notify the callback with its current visibility.
            if (linkedBankAccount.status.equalsIgnoreCase("ACTIVE")) {
                buttonUnlink.setVisibility(buttonUnlink.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                imageArrow.animate()
                        .rotation(buttonUnlink.getVisibility() == View.VISIBLE ? 90 : 0)
                        .setDuration(200)
                        .start();
            }
            if (callback != null) {
                // Visibility is read after the toggle. Opening reports (true, position), and
                // closing reports (false, NO_POSITION).
                callback.onBankSelected(
                        buttonUnlink.getVisibility() == View.VISIBLE,
                        buttonUnlink.getVisibility() == View.VISIBLE ? getAdapterPosition() : RecyclerView.NO_POSITION
                );
            }
        }

        private void onUnlinkClicked(XenditPaymentMethodData linkedBankAccount, View view) {
            if (callback != null) callback.unlinkBankAccount(linkedBankAccount);
        }
    }
}
