/*
 * Lists the delivery time slots for one delivery, each with its hour, its fee or a free or full
 * label, and a checkbox that is ticked only at selectedPosition. Binding the selected active slot
 * records the choice: it writes fee, display text and slot into the hosting BaseActivity's
 * checkout, both as single values and under deliveryIndex, and saves the slot per shop in the
 * DELIVERY_SLOT preference as JSON. Tapping an active row or its checkbox moves the selection,
 * rebinds all rows and calls ScheduleActivity.back, so the context must be that activity; tapping
 * a full slot can show a snackbar instead.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.sytevo.sytevo.ui.mart.activity.ScheduleActivity;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.DateUtils;
import com.sytevo.sytevo.utils.StringUtil;

import io.intercom.com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public class HoursAdapter extends RecyclerView.Adapter<HoursAdapter.ViewHolder> {
    /**
     * Maps a shop id to its chosen slot; it is reloaded from the DELIVERY_SLOT preference before
     * each write so that slots saved for other shops are kept.
     */
    public HashMap<String, Entity> deliverySlots = new HashMap<>();
    public List<Entity> items;
    /**
     * Position whose slot is checked and pushed into checkout on bind; it starts at 0 and only
     * updateHoursAdapter changes it.
     */
    public int selectedPosition = 0;
    public LayoutInflater inflater;
    public Context context;
    public boolean hideDeliveryFee;
    public Entity feeReferenceEntity;
    /**
     * Key under which this adapter's fee, display text and slot are stored in checkout, next to
     * the single-value setters.
     */
    public int deliveryIndex;
    /**
     * When false, taps on full slots give no message.
     */
    public boolean showFullTimeSlotMessage = true;
    public OnClickDeliveryIcon clickListener;

    public HoursAdapter(Context context, List<Entity> data, OnClickDeliveryIcon clickListener,
                        Entity feeReferenceEntity, boolean hideDeliveryFee, int deliveryIndex) {
        this.context = context;
        items = data;
        inflater = LayoutInflater.from(context);
        this.feeReferenceEntity = feeReferenceEntity;
        this.hideDeliveryFee = hideDeliveryFee;
        this.deliveryIndex = deliveryIndex;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Swaps the list and the selection together, then rebinds every row.
     */
    public void updateHoursAdapter(List<Entity> items, int position) {
        this.items = items;
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void updateHoursAdapter(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void updateShowFullTimeSlotMessage(boolean showMessage) {
        showFullTimeSlotMessage = showMessage;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        final Entity entity = items.get(position);
        String time = DateUtils.getDeliveryHour(context, entity);

        holder.textHours.setText(time.toLowerCase());
        holder.textHours.setEnabled(entity.attributes.active);
        holder.textHours.setTextColor(ContextCompat.getColor(context, entity.attributes.active ? R.color.delivery_slot_time_text_color : R.color.delivery_slot_disabled_color));

        holder.textFee.setEnabled(entity.attributes.active);
        holder.textFee.setTextColor(ContextCompat.getColor(context, entity.attributes.active ? R.color.delivery_slot_fee_text_color : R.color.delivery_slot_disabled_color));

        // Free when fees are hidden or the slot costs 0 cents, otherwise formatted from cents; an
        // inactive slot then overwrites this with the full label.
        if (hideDeliveryFee || entity.attributes.fee_in_cents == 0) {
            holder.textFee.setText(context.getString(R.string.free));
        } else {
            holder.textFee.setText(StringUtil.getDisplayedDeliveryFee(entity.attributes.fee_in_cents));
        }

        if (!entity.attributes.active) {
            holder.textFee.setText(context.getString(R.string.full));
            holder.checkBoxDeliveryTimeSlot.setChecked(false);
        } else {
            // These writes run on every bind of the selected row, so each notifyDataSetChanged
            // repeats them; the delivery fee adds snrDeliveryPremiumFee, so a 499-cent slot with a
            // 100 premium records 599 while setFeeInCents keeps 499.
            if (selectedPosition == position) {
                holder.checkBoxDeliveryTimeSlot.setChecked(true);
                ((BaseActivity) context).getCheckout().setDelivery_fee(entity.attributes.fee_in_cents + ((BaseActivity) context).getCheckout().snrDeliveryPremiumFee);
                ((BaseActivity) context).getCheckout().setFeeInCents(entity.attributes.fee_in_cents);
                ((BaseActivity) context).getCheckout().sparseSetDeliveryFee(deliveryIndex, entity.attributes.fee_in_cents, feeReferenceEntity.attributes.delivery_fee_in_cents);

                ((BaseActivity) context).getCheckout().setDeliveryScheduleDisplay(holder.textHours.getText().toString());
                ((BaseActivity) context).getCheckout().sparseSetDeliveryScheduleDisplay(deliveryIndex, holder.textHours.getText().toString());
                ((BaseActivity) context).getCheckout().setDelivery_slot_id(entity);
                ((BaseActivity) context).getCheckout().setDeliverySlotIdMultiple(deliveryIndex, entity);

                // A stored value replaces the in-memory map; without one, the map from earlier
                // binds is reused.
                if (Preferences.contains("DELIVERY_SLOT")) {
                    Type type = new TypeToken<HashMap<String, Entity>>() {
                    }.getType();
                    deliverySlots = new Gson()
                            .fromJson(Preferences.getString("DELIVERY_SLOT"), type);
                }

                // One slot per shop id: choosing again for the same shop overwrites its earlier
                // slot.
                deliverySlots.put(entity.relationships.shop.data.id, entity);
                Preferences.setString("DELIVERY_SLOT", new Gson().toJson(deliverySlots));
            } else {
                holder.checkBoxDeliveryTimeSlot.setChecked(false);
            }
        }

        // Listeners are set again on every bind so they capture this row's current entity and
        // position.
        holder.checkBoxDeliveryTimeSlot.setOnClickListener(v -> onCheckboxClicked(entity, position, holder, v));
        holder.itemView.setOnClickListener(v -> onItemClicked(entity, position, holder, v));
    }

    private void onCheckboxClicked(Entity entity, int position, ViewHolder holder, View v) {
        if (entity.attributes.active) {
            updateHoursAdapter(position);
            ((ScheduleActivity) context).back();
        } else {
            // Undoes the checkbox's own toggle so a full slot never stays checked.
            holder.checkBoxDeliveryTimeSlot.setChecked(false);
            if (showFullTimeSlotMessage) {
                showUnavailableMessage(holder.itemView);
            }
        }
    }

    /**
     * Acts like a checkbox tap, except that tapping the row does not toggle the checkbox, so there
     * is nothing to reset.
     */
    private void onItemClicked(Entity entity, int position, ViewHolder holder, View v) {
        if (entity.attributes.active) {
            updateHoursAdapter(position);
            ((ScheduleActivity) context).back();
        } else {
            if (showFullTimeSlotMessage) {
                showUnavailableMessage(holder.itemView);
            }
        }
    }

    /**
     * Shows a long snackbar on the row with a fixed background and white text; the text view is
     * found through the Material snackbar_text id.
     */
    public final void showUnavailableMessage(View itemView) {
        Snackbar snackbar = Snackbar.make(itemView, context.getString(R.string.time_slot_not_available), Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(AppUtil.parseColor("#b74e4e"));
        TextView tv = sbView.findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.WHITE);
        snackbar.show();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.layout_item_hour_delivery_schedule, parent, false), this.clickListener);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.text_hours)
        public TextView textHours;
        @BindView(R.id.text_fee)
        public TextView textFee;
        @BindView(R.id.checkbox_delivery_time_slot)
        public CheckBox checkBoxDeliveryTimeSlot;
        public OnClickDeliveryIcon clickListener;

        public ViewHolder(@NonNull View itemView, OnClickDeliveryIcon onClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.clickListener = onClickListener;
        }

        /**
         * Looks up the item at the holder's current adapter position, calls avoidDoubleClick on
         * the view, then passes the item and position to clickListener.
         */
        @Override
        public void onClick(View v) {
            Entity item = items.get(getAdapterPosition());
            AppUtil.avoidDoubleClick(v);
            clickListener.onClickDeliveryIcon(item, getAdapterPosition());
        }
    }

    public interface OnClickDeliveryIcon {
        void onClickDeliveryIcon(Entity entity, int position);
    }
}
