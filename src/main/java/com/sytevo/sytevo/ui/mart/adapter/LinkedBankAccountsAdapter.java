/*
 * Lists the user's linked bank accounts so one can be chosen as the payment method, and highlights
 * the row at selectedPosition. Binding a row also writes the selection into Preferences: with
 * selectedPosition -1 each row clears the payment method id, bank name and last-digits keys, and
 * the selected row stores its own values. A tap toggles the selection in place and reports the
 * account, or null on deselect, through Callback. Pending accounts, and every account while direct
 * debit payment is off, are covered by a mask and their row is disabled.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.model.xendit.XenditPaymentMethodData;
import com.sytevo.sytevo.utils.XenditPaymentChannels;

import java.util.List;

public class LinkedBankAccountsAdapter extends RecyclerView.Adapter<LinkedBankAccountsAdapter.ViewHolder> {

    public interface Callback {
        /**
         * Receives the tapped account, or null when the already selected row is tapped again.
         */
        void selectLinkedBankAccount(XenditPaymentMethodData debitCard);
    }

    private final Context context;
    private final LayoutInflater inflater;
    private List<XenditPaymentMethodData> linkedAccounts;
    private Callback callback;
    /**
     * Position of the chosen account, -1 for none; changed both by the setters and by taps.
     */
    private int selectedPosition;
    /**
     * When false, rows that are not pending are masked and disabled.
     */
    private boolean directDebitPaymentEnabled;

    public LinkedBankAccountsAdapter(Context context, List<XenditPaymentMethodData> linkedAccounts, int selectedPosition, boolean directDebitPaymentEnabled) {
        this.context = context;
        this.linkedAccounts = linkedAccounts;
        this.selectedPosition = selectedPosition;
        this.directDebitPaymentEnabled = directDebitPaymentEnabled;

        inflater = LayoutInflater.from(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setDirectDebitPaymentEnabled(boolean directDebitPaymentEnabled) {
        this.directDebitPaymentEnabled = directDebitPaymentEnabled;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setLinkedBankAccounts(List<XenditPaymentMethodData> linkedAccounts, int selectedPosition) {
        this.linkedAccounts = linkedAccounts;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedCard(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull LinkedBankAccountsAdapter.ViewHolder holder, int position) {
        holder.bind(linkedAccounts.get(position));
    }

    @NonNull
    @Override
    public LinkedBankAccountsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LinkedBankAccountsAdapter.ViewHolder(inflater.inflate(R.layout.layout_payment_linked_debit_card, parent, false));
    }

    @Override
    public int getItemCount() {
        return linkedAccounts.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_bank)
        public ConstraintLayout layoutBank;
        @BindView(R.id.ll_bank_mask)
        public LinearLayoutCompat layoutBankMask;
        @BindView(R.id.image_bank)
        public ImageView imageBank;
        @BindView(R.id.text_bank_name)
        public TextView textBankName;
        @BindView(R.id.text_link_status)
        public TextView textLinkStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(XenditPaymentMethodData debitCard) {
            // With no selection every bound row clears the three keys; repeating this per row
            // leaves the same result.
            if (selectedPosition == -1) {
                Preferences.setString(Prefkey.xendit_payment_method_id, null);
                Preferences.setString(Prefkey.xendit_bank_selected, null);
                Preferences.setString(Prefkey.xendit_bank_last_four_digit, null);
            }

            // The selected row stores its id, bank name and account details with every X removed,
            // so details "XXXXXX1234" store "1234"; null details store an empty string.
            if (selectedPosition == getAdapterPosition()) {
                Preferences.setString(Prefkey.xendit_payment_method_id, String.valueOf(debitCard.id));
                Preferences.setString(Prefkey.xendit_bank_selected, XenditPaymentChannels.getBankName(context, debitCard.linkedAccountChannelCode));
                Preferences.setString(Prefkey.xendit_bank_last_four_digit, debitCard.linkedAccountDetails != null ? debitCard.linkedAccountDetails.replaceAll("X", "") : "");
            }

            imageBank.setImageDrawable(XenditPaymentChannels.getDrawableLogo(context, debitCard.linkedAccountChannelCode));
            // Shows the bank name, a space, then the same stripped digits; for details "XXXX5678"
            // the text ends in " 5678".
            textBankName.setText(String.format("%s %s",
                    XenditPaymentChannels.getBankName(context, debitCard.linkedAccountChannelCode),
                    (debitCard.linkedAccountDetails != null ? debitCard.linkedAccountDetails.replaceAll("X", "") : "")));

            // A status of PENDING, in any letter case, keeps the row masked and disabled
            // regardless of directDebitPaymentEnabled.
            if (debitCard.status.equalsIgnoreCase("PENDING")) {
                textLinkStatus.setText(context.getString(R.string.request_submitted));
                layoutBankMask.setVisibility(View.VISIBLE);
                layoutBank.setEnabled(false);
            } else {
                textLinkStatus.setText(context.getString(R.string.linked_account));
                // INVISIBLE hides the mask while it still takes part in layout; disabling
                // layoutBank stops its click listener from firing.
                layoutBankMask.setVisibility(directDebitPaymentEnabled ? View.INVISIBLE : View.VISIBLE);
                layoutBank.setEnabled(directDebitPaymentEnabled);
            }

            // The background is chosen on every bind so a reused holder does not keep another
            // row's highlight.
            layoutBank.setBackgroundResource(selectedPosition == getAdapterPosition() ? R.drawable.background_payment_method_selected : R.drawable.background_payment_method_normal);
            layoutBank.setOnClickListener(view -> onItemClicked(debitCard, view));
        }

        /**
         * Tapping the selected row sets selectedPosition to -1, clears only the payment method id
         * key and reports null. Tapping another row selects it, stores its id and reports the
         * account. No rebind happens here, so highlights and the other preference keys change only
         * when rows are next bound, for example after setSelectedCard.
         */
        private void onItemClicked(XenditPaymentMethodData debitCard, View view) {
            if (selectedPosition == getAdapterPosition()) {
                Preferences.setString(Prefkey.xendit_payment_method_id, null);
                selectedPosition = -1;
                if (callback != null) {
                    callback.selectLinkedBankAccount(null);
                }
            } else {
                selectedPosition = getAdapterPosition();
                Preferences.setString(Prefkey.xendit_payment_method_id, String.valueOf(debitCard.id));
                if (callback != null) {
                    callback.selectLinkedBankAccount(debitCard);
                }
            }
        }
    }
}
