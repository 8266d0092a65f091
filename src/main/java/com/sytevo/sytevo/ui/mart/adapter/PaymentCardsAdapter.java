/*
 * Lists saved payment cards, mixing Entity objects and PayMayaCard objects in one list, and tracks
 * a single selected position. bind draws each row; for the row at selectedPosition it also writes
 * the card's digits and scheme to Preferences and reports the card through Callback and the
 * other-payment listener. Checking a row's box moves selectedPosition and notifies
 * onSelectChanged, and unchecking sets it to -1. setPaymentCards, setSelectedCard and
 * setCardPaymentEnabled rebind the visible rows, so the selected row's writes and callbacks run
 * again.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.model.base.AttributesBase;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.model.paymaya.PayMayaCard;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class PaymentCardsAdapter extends RecyclerView.Adapter<PaymentCardsAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    /**
     * Adapter position of the chosen card, or -1 when none is checked; bind compares it with
     * getAdapterPosition to pick each row's checkbox state and background.
     */
    private int selectedPosition;
    /**
     * Elements are Entity or PayMayaCard; bind treats anything that is not an Entity as a
     * PayMayaCard.
     */
    private List<Object> items;
    private Callback callback;
    /**
     * Set once the completeness check has run for a selected Entity, so later rebinds skip it
     * until a caller resets it through setVerifyTriggered.
     */
    private boolean verifyTriggered;
    private CallbackListener.SimpleCallback onOtherPaymentCheckChanged;
    private CallbackListener.SimpleCallback onSelectChanged;
    /**
     * When false, every row shows its mask layer and its front layout is disabled.
     */
    private boolean cardPaymentEnabled;

    /**
     * verifyCardCompleteness is sent only for Entity cards. selectedCard fires on each bind of the
     * selected row and on each user check of an Entity. removePaymentCard carries the row position
     * and whether that row was selected.
     */
    public interface Callback {
        void verifyCardCompleteness (Entity entity);
        void selectedCard(Object card);
        void removePaymentCard(Object card,int position, boolean isRemovedItemSelected);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setCallback(Callback callback){
        this.callback = callback;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setCardPaymentEnabled(boolean cardPaymentEnabled) {
        this.cardPaymentEnabled = cardPaymentEnabled;
        notifyDataSetChanged();
    }

    public void setOnCheckChanged(CallbackListener.SimpleCallback onOtherPaymentCheckChanged) {
        this.onOtherPaymentCheckChanged = onOtherPaymentCheckChanged;
    }

    public void setOnSelectChanged(CallbackListener.SimpleCallback onSelectChanged) {
        this.onSelectChanged = onSelectChanged;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setPaymentCards(ArrayList<Object> items, int selectedPosition){
        this.items = items;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedCard(int selectedPosition){
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setVerifyTriggered(boolean verifyTriggered) {
        this.verifyTriggered = verifyTriggered;
    }

    /**
     * The inflater is taken from the activity once and reused for every row created in
     * onCreateViewHolder.
     */
    public PaymentCardsAdapter(Activity activity, List<Object> items, int selectedPosition, boolean cardPaymentEnabled){
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.cardPaymentEnabled = cardPaymentEnabled;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.layout_payment_card, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cb_payment_card) public MaterialCheckBox checkBoxCard;
        @BindView(R.id.txtCardNumber) public TextView cardNumber;
        @BindView(R.id.cardType) public ImageView ivCardType;
        @BindView(R.id.btnRemove) public TextView remove;
        @BindView(R.id.layout_front_clickable) public LinearLayout front;
        @BindView(R.id.ll_card_mask) public LinearLayoutCompat layoutCardMask;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The selected-row branch runs on every rebind, not only when the user picks a card. So
         * Preferences and the callbacks are refreshed each time the selected row is bound,
         * including when it scrolls back into view.
         */
        public void bind(Object entity) {
            if (entity instanceof Entity){
                Entity cardEntity = (Entity) entity;
                bindEntity(cardEntity);
                if (selectedPosition == getAdapterPosition()){
                    // The newly-added flag is false for Entity cards and true for PayMayaCard
                    // rows, as the other branch shows.
                    Preferences.setBoolean(Prefkey.is_newly_added_paymaya_card_selected, false);
                    Preferences.setString(Prefkey.card_last_digit, String.valueOf(cardEntity.attributes.last_four));
                    Preferences.setString(Prefkey.card_first_digits, String.valueOf(cardEntity.attributes.first_six));
                    Preferences.setString(Prefkey.card_variant, cardEntity.attributes.scheme);

                    if (callback != null){
                        callback.selectedCard(entity);
                    }

                    if (onOtherPaymentCheckChanged != null){
                        onOtherPaymentCheckChanged.onItemClick(entity);
                    }
                }
            }else{
                PayMayaCard payMayaCard = (PayMayaCard) entity;
                bindPayMayaCard(payMayaCard);
                if (selectedPosition == getAdapterPosition()){
                    Preferences.setBoolean(Prefkey.is_newly_added_paymaya_card_selected, true);
                    Preferences.setString(Prefkey.card_last_digit, payMayaCard.card_last_digits);
                    Preferences.setString(Prefkey.card_first_digits, payMayaCard.card_first_digits);
                    Preferences.setString(Prefkey.card_variant, payMayaCard.card_variant);

                    if (callback != null){
                        callback.selectedCard(entity);
                    }

                    if (onOtherPaymentCheckChanged != null){
                        onOtherPaymentCheckChanged.onItemClick(entity);
                    }
                }
            }
            remove.setOnClickListener(view -> onRemoveClicked(entity, view));
            // The listener is removed before setChecked, so restoring a recycled row's checked
            // state does not run onCardChecked and change selectedPosition.
            checkBoxCard.setOnCheckedChangeListener(null);
            checkBoxCard.setChecked(selectedPosition == getAdapterPosition());
            checkBoxCard.setOnCheckedChangeListener((checkbox, checked) -> onCardChecked(entity, checkbox, checked));
            front.setBackgroundResource(selectedPosition == getAdapterPosition() ? R.drawable.background_payment_method_selected : R.drawable.background_payment_method_normal);
            front.setOnClickListener(this::onFrontClicked);
            // Runs only for a selected Entity while verifyTriggered is false. The flag is set
            // before the callback, so the check happens once until it is reset.
            if (selectedPosition == getAdapterPosition() && entity instanceof Entity && PaymentCardsAdapter.this.verifyTriggered == false){
                if (callback != null){
                    setVerifyTriggered(true);
                    callback.verifyCardCompleteness((Entity) entity);
                }
            }
            // INVISIBLE hides the mask but keeps its space in the layout; the mask shows only
            // while card payment is disabled.
            layoutCardMask.setVisibility(cardPaymentEnabled ? View.INVISIBLE : View.VISIBLE);
            front.setEnabled(cardPaymentEnabled);
        }

        /**
         * Exceptions thrown by the callback are printed and swallowed, so a failing removal does
         * not crash the list.
         */
        private void onRemoveClicked(Object entity, View view) {
            if (callback != null){
                try{
                    callback.removePaymentCard(entity, getAdapterPosition(), selectedPosition == getAdapterPosition());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        /**
         * Reached only by user changes, because bind detaches this listener while it sets the box.
         */
        private void onCardChecked(Object entity, CompoundButton checkBox, boolean isChecked) {
            if (isChecked){
                if (entity instanceof Entity){
                    Preferences.setBoolean(Prefkey.is_newly_added_paymaya_card_selected, false);
                    Entity cardEntity = (Entity) entity;
                    Preferences.setString(Prefkey.card_last_digit, String.valueOf(cardEntity.attributes.last_four));
                    Preferences.setString(Prefkey.card_first_digits, String.valueOf(cardEntity.attributes.first_six));
                    Preferences.setString(Prefkey.card_variant, cardEntity.attributes.scheme);
                    if (callback != null){
                        callback.selectedCard(entity);
                    }
                    if (callback != null){
                        setVerifyTriggered(true);
                        callback.verifyCardCompleteness((Entity) entity);
                    }
                }else{
                    // For a PayMayaCard only the flag is written; the stored digits and variant
                    // keep their earlier values.
                    Preferences.setBoolean(Prefkey.is_newly_added_paymaya_card_selected, true);
                }
                // selectedPosition changes here without a notify call, so other rows show the new
                // selection only on their next bind.
                selectedPosition = getAdapterPosition();
                if (onSelectChanged != null){
                    onSelectChanged.onItemClick(true);
                }
            }else{
                // Unchecking leaves no card selected: -1 matches no row's position, and
                // onSelectChanged receives false.
                Preferences.setBoolean(Prefkey.is_newly_added_paymaya_card_selected, false);
                selectedPosition = -1;
                if (onSelectChanged != null){
                    onSelectChanged.onItemClick(false);
                }
            }
        }

        private void onFrontClicked(View view) {
            // A click on the front acts like a tap on the checkbox, so it toggles the box and runs
            // onCardChecked.
            checkBoxCard.performClick();
        }

        public void bindPayMayaCard(PayMayaCard entity){
            // Both binders pass the last digits and scheme to AppUtil for the number text and the
            // card image.
            AppUtil.setCardNameByScheme(cardNumber, entity.card_last_digits, entity.card_variant);
            AppUtil.setCardImageByScheme(ivCardType, entity.card_variant);
        }

        public void bindEntity(Entity entity){
            AttributesBase base = entity.attributes;
            String cardVariant = base.scheme;
            // Entity cards take their digits from attributes.last_four, turned into text with
            // String.valueOf before display.
            String cardLastDigit = String.valueOf(base.last_four);
            AppUtil.setCardNameByScheme(cardNumber, cardLastDigit, cardVariant);
            AppUtil.setCardImageByScheme(ivCardType, cardVariant);
        }
    }
}
