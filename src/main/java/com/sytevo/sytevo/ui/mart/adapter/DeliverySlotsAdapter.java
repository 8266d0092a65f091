/*
 * Shows one row per shop for choosing a delivery schedule during checkout. updateAdapter supplies
 * the items, and each must be a DeliverySlotItem. Binding hides express shops. For other shops it
 * shows the chosen schedule from the Checkout sparse arrays, keyed by adapter position, and
 * colours the label as complete, as an error when showError is set, or in its default colour. A
 * click stores the shop id in preferences and starts ScheduleActivity with the slot index and the
 * total. Binding and clicking both increase requirementsPass.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.database.Prefkey;
import com.sytevo.sytevo.model.Checkout;
import com.sytevo.sytevo.model.DeliverySlotItem;
import com.sytevo.sytevo.model.base.Entity;
import com.sytevo.sytevo.ui.mart.activity.ScheduleActivity;
import com.sytevo.sytevo.utils.DateUtils;
import com.sytevo.sytevo.utils.StringUtil;

import java.util.List;

public class DeliverySlotsAdapter extends RecyclerView.Adapter<DeliverySlotsAdapter.ViewHolder> {

    public final LayoutInflater inflater;

    public final Context context;

    /**
     * Incremented each time a row binds with a displayed schedule, and on clicks whose item
     * already has a slot; nothing in this class resets it.
     */
    public int requirementsPass = 0;
    /**
     * When true, rows with no selected schedule colour their label with the error colour.
     */
    public boolean showError = false;

    public List<Object> items;

    public DeliverySlotsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getItemCount() {
        // A list that is null or empty reports zero rows, so onBindViewHolder never reads a null
        // list.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    public void showError(boolean showError) {
        this.showError = showError;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list and redraws every row. bind casts each element to DeliverySlotItem.
     */
    public void updateAdapter(List<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Object item = items.get(position);
        holder.bind(item);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_checkout_delivery_slot_schedule, parent, false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_delivery_slot_schedule) public ConstraintLayout layoutDeliverySlotSchedule;
        @BindView(R.id.text_schedule_label) public TextView textScheduleLabel;
        @BindView(R.id.text_schedule_value) public TextView textScheduleValue;

        /**
         * Saved from the row before any binding, so a row collapsed for an express shop can get
         * its original size back when it is reused.
         */
        private final ViewGroup.LayoutParams defaultLayoutParams;
        /**
         * The label's starting colours, restored on each bind so a reused row does not keep a
         * complete or error colour.
         */
        private final ColorStateList defaultLabelColors;

        public ViewHolder(View v) {
            super(v);
            defaultLayoutParams = v.getLayoutParams();
            ButterKnife.bind(this, v);
            defaultLabelColors = textScheduleLabel.getTextColors();
            // A click on the whole row runs the same schedule action as the layout click set up by
            // the binding.
            v.setOnClickListener(this::handleClick);
        }

        private void handleClick(View v) {
            scheduleOnClick();
        }


        public void bind(Object schedule) {
            DeliverySlotItem deliverySlotItem = (DeliverySlotItem) schedule;
            if(deliverySlotItem.shop.attributes.express) {
                // A GONE row still takes space in a RecyclerView, so it also gets 0 by 0 layout
                // params.
                itemView.setVisibility(View.GONE);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            }else {
                itemView.setVisibility(View.VISIBLE);
                itemView.setLayoutParams(defaultLayoutParams);

                String shop_label = deliverySlotItem.shop.attributes.name + " " + deliverySlotItem.shop.attributes.location_name;

                if (deliverySlotItem.shop.attributes.express) {
                    shop_label = deliverySlotItem.shop.attributes.name;
                }

                // The label reads as shop label, a space, then the checkout_schedule_label string.
                textScheduleLabel.setText(String.format("%s %s", shop_label, context.getString(R.string.checkout_schedule_label)));

                // A position with no stored schedule gives null JSON, and Gson returns null for
                // it, which leads to the else branch.
                Entity entity = new Gson().fromJson(Checkout.sparse_selected_delivery_schedule.get(getAdapterPosition()), Entity.class);
                textScheduleValue.setVisibility(View.GONE);
                textScheduleLabel.setTextColor(defaultLabelColors);
                if (entity != null) {
                    String displayed = Checkout.sparse_selected_delivery_schedule_display.get(getAdapterPosition());
                    // The display string only gates showing the value; the text itself is
                    // formatted from the entity. An entity with an empty display string leaves
                    // the value hidden and the label in its default color.
                    if (displayed != null && !TextUtils.isEmpty(displayed)) {
                        textScheduleValue.setText(DateUtils.getCheckoutDeliveryDateFormat(context, entity));
                        // Runs on every bind that shows a value, so scrolling a row back into view
                        // increments the counter again.
                        requirementsPass += 1;
                        textScheduleValue.setVisibility(View.VISIBLE);
                        textScheduleLabel.setTextColor(ContextCompat.getColor(context, R.color.checkout_order_item_label_complete_text_color));
                    }
                } else {
                    textScheduleValue.setVisibility(View.GONE);
                    if (showError) {
                        textScheduleLabel.setTextColor(ContextCompat.getColor(context, R.color.checkout_order_item_error));
                    }
                }
            }
        }

        @OnClick(R.id.layout_delivery_slot_schedule)
        public void scheduleOnClick() {
            // The previous shop id is removed first, so it stays cleared when the position check
            // fails.
            Preferences.remove(Prefkey.shop_id_multiple);
            // getAdapterPosition returns NO_POSITION (-1) while the adapter is updating; the range
            // check skips the click in that case.
            if (getAdapterPosition() < items.size() && getAdapterPosition() >= 0) {
                DeliverySlotItem deliverySlotItem = (DeliverySlotItem) items.get(getAdapterPosition());
                Preferences.setString(Prefkey.shop_id_multiple, deliverySlotItem.shop.id);
                Intent intent = new Intent(context, ScheduleActivity.class);
                // The extras give ScheduleActivity this slot's index and the total number of
                // slots.
                intent.putExtra("delivery_slot_id_multi", getAdapterPosition());
                intent.putExtra("delivery_slot_total", items.size());
                intent.putExtra(ScheduleActivity.SELECTED_SHOP, deliverySlotItem.shop.toString());
                context.startActivity(intent);
                // This checks the item's slot as it stands now; the activity just started has not
                // returned anything yet.
                if (!StringUtil.isNullOrBlank(deliverySlotItem.shop_delivery_slot)) {
                    requirementsPass += 1;
                    textScheduleLabel.setTextColor(ContextCompat.getColor(context, R.color.checkout_order_item_label_complete_text_color));
                } else {
                    if (showError) {
                        textScheduleLabel.setTextColor(ContextCompat.getColor(context, R.color.checkout_order_item_error));
                    }
                }
            }
        }
    }
}
