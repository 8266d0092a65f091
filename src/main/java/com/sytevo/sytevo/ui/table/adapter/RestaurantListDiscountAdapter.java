/*
 * Shows reservation time slots as discount badges in a RecyclerView, one row per slot.
 * onCreateViewHolder inflates the item layout, the holder's constructor binds its view fields
 * through ButterKnife, and onBindViewHolder passes the slot at that position to bindRestaurant.
 * bindRestaurant picks a sold-out look or a discount look from the slot's available count. Taps on
 * available slots reach the callback given to setCallback, together with the slot and its current
 * adapter position. The adapter keeps the list reference it is given rather than a copy, so
 * outside changes to that list show up after the next notify call.
 */
package com.sytevo.sytevo.ui.table.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.table.ReservationTimeSlot;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.DateUtils;
import com.sytevo.sytevo.utils.StringUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RestaurantListDiscountAdapter extends RecyclerView.Adapter<RestaurantListDiscountAdapter.RestaurantViewHolder> {

    /**
     * The constructor replaces this empty list with its argument; passing null there makes
     * getItemCount throw NullPointerException on size().
     */
    public List<ReservationTimeSlot> reservationTimeSlots = new ArrayList<ReservationTimeSlot>();
    /**
     * Stays null until setCallback is called; clicks before then are ignored by handleItemClick.
     */
    public CallbackListener.ReservationTimeSlotAdapterCallback callback;

    public RestaurantListDiscountAdapter(Context context, List<ReservationTimeSlot> reservationTimeSlots) {
        this.reservationTimeSlots = reservationTimeSlots;
    }

    @Override
    public RestaurantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View updateLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_metro_discount, parent, false);

        return new RestaurantViewHolder(updateLayoutView);
    }

    @Override
    public void onBindViewHolder(RestaurantViewHolder holder, int position) {
        holder.bindRestaurant(reservationTimeSlots.get(position));
    }

    @Override
    public int getItemCount() {
        return reservationTimeSlots.size();
    }

    public class RestaurantViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cl_discount)
        public ConstraintLayout cl_discount;
        @BindView(R.id.iv_banner)
        public ImageView iv_banner;
        @BindView(R.id.tv_percent)
        public TextView tv_percent;
        @BindView(R.id.tv_time)
        public TextView tv_time;
        @BindView(R.id.tv_percent_symbol)
        public TextView tv_percent_symbol;
        public Context context;

        public RestaurantViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
        }

        /**
         * The position is read at tap time, not at bind time, so it follows moves made since
         * binding; NO_POSITION means the row is being removed, and the tap is then dropped.
         */
        private void handleItemClick(ReservationTimeSlot reservationTimeSlot, View view) {

            int position = getAdapterPosition();
            if (callback != null && position != RecyclerView.NO_POSITION) {
                callback.onItemClick(reservationTimeSlot,position);
            }

        }

        /**
         * The discount string is a fraction scaled to a percent and formatted with at most one
         * decimal and no trailing zero: "0.25" gives 25.0 and shows "-25", "0.125" gives 12.5 and
         * shows "-12.5". A null or blank discount leaves 0 and shows "-0"; a non-numeric one makes
         * parseDouble throw NumberFormatException.
         */
        public void bindRestaurant(ReservationTimeSlot reservationTimeSlot) {

            DecimalFormat decimalFormat = new DecimalFormat("###.#");
            double discount_percent = 0;

            int version = android.os.Build.VERSION.SDK_INT;

            if (!StringUtil.isNullOrBlank(reservationTimeSlot.getDiscount())) {
                discount_percent = Double.parseDouble(reservationTimeSlot.getDiscount())*100;
            }

            // Only a count of exactly zero counts as sold out; any other value, negative ones
            // included, takes the discount branch.
            if (reservationTimeSlot.getAvailable_count() ==0) {
                // From API 23 the color is read through ContextCompat; older levels fall back to
                // Resources.getColor without a theme.
                if (version >= Build.VERSION_CODES.M) {
                    iv_banner.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context , R.color.short_description)));
                } else {
                    iv_banner.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.short_description)));
                }

                tv_percent.setTextSize(TypedValue.COMPLEX_UNIT_DIP,11);
                tv_percent.setText("  SOLD\n OUT");
                tv_percent.setGravity(Gravity.CENTER);
                // Making the row non-clickable stops a click listener left from an earlier binding
                // of this recycled holder from firing on a sold-out slot.
                itemView.setClickable(false);
                tv_percent_symbol.setVisibility(View.GONE);
                tv_time.setText(DateUtils.getReservationTimeSlotFormat(reservationTimeSlot.getFrom()));

            }else {

                if (version >= Build.VERSION_CODES.M) {
                    iv_banner.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context , R.color.warningRed)));
                } else {
                    iv_banner.setBackgroundTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.warningRed)));
                }

                // Every property the sold-out branch changes is set again here (clickability, 20dp
                // text size, symbol visibility), because a recycled holder may still carry the
                // sold-out values.
                itemView.setClickable(true);
                SpannableString smallStringPercent = new SpannableString("%");
                tv_percent.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
                String logMessage = "bindRestaurant: "+decimalFormat.format(discount_percent);
                tv_percent.setText("-"+decimalFormat.format(discount_percent));
                tv_percent_symbol.setVisibility(View.VISIBLE);
                tv_time.setText(DateUtils.getReservationTimeSlotFormat(reservationTimeSlot.getFrom()));
                // The lambda captures this slot, and each rebinding replaces the listener, so a
                // tap always reports the slot that is currently bound.
                itemView.setOnClickListener(v-> handleItemClick(reservationTimeSlot,v));
            }
        }
    }

    /**
     * The callback may be replaced at any time, because handleItemClick reads the field only when
     * a tap happens.
     */
    public void setCallback(CallbackListener.ReservationTimeSlotAdapterCallback callback) {
        this.callback = callback;
    }
}
