/*
 * Shows the bank payment channels that can be linked, one row each with logo, name, a collapsible
 * three-step instruction section and a link button. Two adapter-wide values, selectedIndex and
 * forceCloseInstructions, decide on each bind which row's section stands open, and their setters
 * rebind every row. Tapping a row header toggles its own section at once and reports the new state
 * through Callback.onBankSelected; the position reaches selectedIndex only if the host passes it
 * back through setSelectedIndex. The button hands the row's channel to Callback.unlinkBankAccount,
 * and the list must be non-null because getItemCount reads its size.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.utils.XenditPaymentChannels;

import java.util.List;

public class LinkNewBankAccountsAddPageAdapter extends RecyclerView.Adapter<LinkNewBankAccountsAddPageAdapter.ViewHolder> {

    /**
     * Host hooks; taps are ignored by both while no callback has been set.
     */
    public interface Callback {
        /**
         * isShowingInstructions is the section's visibility after the toggle; selectedPosition is
         * the row's adapter position when it opened and -1 when it closed.
         */
        void onBankSelected(boolean isShowingInstructions, int selectedPosition);
        void unlinkBankAccount(XenditPaymentChannels channel);
    }

    private final Context context;
    private final LayoutInflater inflater;
    private Callback callback;

    private List<XenditPaymentChannels> bankChannels;
    /**
     * While true, every bind collapses all sections whatever selectedIndex holds.
     */
    private boolean forceCloseInstructions = false;
    /**
     * Adapter position whose instructions open on bind; the start value -1 matches no row, so all
     * rows begin collapsed.
     */
    private int selectedIndex = -1;

    public LinkNewBankAccountsAddPageAdapter(Context context, List<XenditPaymentChannels> bankChannels) {
        this.context = context;
        this.bankChannels = bankChannels;
        inflater = LayoutInflater.from(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setForceCloseInstructions(boolean forceCloseInstructions) {
        this.forceCloseInstructions = forceCloseInstructions;
        // Only switching it on rebinds; setting false just lets later binds use selectedIndex
        // again, so open sections reappear only when something else rebinds.
        if (forceCloseInstructions) {
            notifyDataSetChanged();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setLinkNewBankAccounts(List<XenditPaymentChannels> bankChannels) {
        // selectedIndex is kept, so with a new list it may point at a different bank, or at no row
        // if the list is now shorter.
        this.bankChannels = bankChannels;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // A full rebind redraws both the previously open row and the newly selected one.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull LinkNewBankAccountsAddPageAdapter.ViewHolder holder, int position) {
        holder.bind(bankChannels.get(position));
    }

    @NonNull
    @Override
    public LinkNewBankAccountsAddPageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new LinkNewBankAccountsAddPageAdapter.ViewHolder(inflater.inflate(R.layout.layout_link_new_bank_account, parent, false));
    }

    @Override
    public int getItemCount() {
        return bankChannels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_bank)
        public ConstraintLayout layoutBank;
        @BindView(R.id.image_bank)
        public ImageView imageBank;
        @BindView(R.id.text_bank_name)
        public TextView textBankName;
        @BindView(R.id.image_arrow)
        public ImageView imageArrow;
        @BindView(R.id.section_instruction)
        public LinearLayoutCompat sectionInstruction;
        @BindView(R.id.instruction_1)
        public ConstraintLayout instruction1;
        @BindView(R.id.instruction_2)
        public ConstraintLayout instruction2;
        @BindView(R.id.instruction_3)
        public ConstraintLayout instruction3;
        @BindView(R.id.button_link)
        public Button buttonLink;
        @BindView(R.id.divider)
        public View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets every part of the row again because holders are reused for other positions. Logo
         * and name come from the channel's link-account code; the three instruction blocks reuse
         * one child layout, so number, title and description are found by id inside each block.
         * Only the first title takes the bank name as a format argument.
         */
        public void bind(XenditPaymentChannels bankChannel) {
            imageBank.setImageDrawable(XenditPaymentChannels.getDrawableLogo(context, bankChannel.getLinkAccountChannelCode()));
            textBankName.setText(XenditPaymentChannels.getBankName(context, bankChannel.getLinkAccountChannelCode()));
            ((TextView) instruction1.findViewById(R.id.text_number)).setText("1");
            ((TextView) instruction2.findViewById(R.id.text_number)).setText("2");
            ((TextView) instruction3.findViewById(R.id.text_number)).setText("3");
            ((TextView) instruction1.findViewById(R.id.text_title)).setText(context.getString(R.string.link_instruction_1_title, XenditPaymentChannels.getBankName(context, bankChannel.getLinkAccountChannelCode())));
            ((TextView) instruction2.findViewById(R.id.text_title)).setText(context.getString(R.string.link_instruction_2_title));
            ((TextView) instruction3.findViewById(R.id.text_title)).setText(context.getString(R.string.link_instruction_3_title));
            ((TextView) instruction1.findViewById(R.id.text_description)).setText(context.getString(R.string.link_instruction_1_description));
            ((TextView) instruction2.findViewById(R.id.text_description)).setText(context.getString(R.string.link_instruction_2_description));
            ((TextView) instruction3.findViewById(R.id.text_description)).setText(context.getString(R.string.link_instruction_3_description));

            // A forced close wins over the selection, and the arrow turns back to 0 degrees over
            // 200 ms.
            if (forceCloseInstructions) {
                sectionInstruction.setVisibility(View.GONE);
                imageArrow.animate().rotation(0f).setDuration(200).start();
            } else {
                // The open row is the one whose position equals selectedIndex; for example,
                // selectedIndex 2 opens only the third row and turns its arrow to 90 degrees.
                sectionInstruction.setVisibility(selectedIndex == getAdapterPosition() ? View.VISIBLE : View.GONE);
                imageArrow.animate().rotation(selectedIndex == getAdapterPosition() ? 90f : 0f).setDuration(200).start();
            }

            // Hides the divider only under the last row: with 4 items, position 3 hides it and
            // positions 0 to 2 show it.
            divider.setVisibility(getAdapterPosition() == getItemCount() - 1 ? View.GONE : View.VISIBLE);

            // Listeners are set again on each bind so the click lambda captures the channel now
            // shown in this holder.
            layoutBank.setOnClickListener(this::toggleInstructions);
            buttonLink.setOnClickListener(v -> onUnlinkClicked(bankChannel, v));
        }

        /**
         * Flips the section from its current visibility rather than from selectedIndex, so it
         * changes without a rebind; the arrow and the callback both read the state after the flip.
         * While forceCloseInstructions stays true, the next rebind closes the section again.
         */
        private void toggleInstructions(View view) {
            sectionInstruction.setVisibility(sectionInstruction.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            imageArrow.animate().rotation(sectionInstruction.getVisibility() == View.VISIBLE ? 90f : 0f).setDuration(200).start();

            if (callback != null) {
                callback.onBankSelected(
                        sectionInstruction.getVisibility() == View.VISIBLE,
                        sectionInstruction.getVisibility() == View.VISIBLE ? getAdapterPosition() : -1
                );
            }
        }

        /**
         * Reports the channel captured at bind time; the clicked view is not read.
         */
        private void onUnlinkClicked(XenditPaymentChannels bankChannel, View view) {
            if (callback != null) {
                callback.unlinkBankAccount(bankChannel);
            }
        }
    }
}
