/*
 * Shows reservation time slots as discount tiles and tracks one selected index in
 * selectedPosition. onBindViewHolder tints each banner green when selected and red otherwise. A
 * slot with no availability is shown grey as "SOLD OUT", and any other slot shows its discount and
 * gets a click listener. A click runs handleSlotClick, which compares the party size from
 * updateTimeslotClickListener with the slot's max, min and available counts. It then either moves
 * the selection and reports it to callback, or sends seatListener 0 and shows an alert, and
 * afterwards it stores selectedPosition in Preferences under "timePosition".
 */
package com.sytevo.sytevo.ui.table.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.DisplayMetrics;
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
import com.sytevo.sytevo.database.Preferences;
import com.sytevo.sytevo.model.table.ReservationTimeSlot;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.AppUtil;
import com.sytevo.sytevo.utils.DateUtils;

import java.text.DecimalFormat;
import java.util.List;

public class ReservationTimeSlotAdapter extends RecyclerView.Adapter<ReservationTimeSlotAdapter.ViewHolder> {
    public Context context;
    public List<ReservationTimeSlot> timeSlots;
    public CallbackListener.ReservationTimeSlotAdapterCallback callback;
    public CallbackListener.CallBackSeatValidationListener seatListener;
    /**
     * -1 means no slot is selected. The value comes from the constructor, updateDataAdapter or an
     * accepted click.
     */
    public int selectedPosition = -1;
    /**
     * Starts true and is cleared after the first code-3 report, so seatListener gets 3 at most
     * once per adapter.
     */
    public boolean isCallbackFirstTime = true;
    /**
     * Used only to scroll back to the previous selection in one branch of handleSlotClick.
     */
    public RecyclerView recyclerView;

    /**
     * Replaces the list reference and the selection together, then redraws every row so the green
     * tint follows the new index.
     */
    public void updateDataAdapter(List<ReservationTimeSlot> timeSlots, int selectedPosition){
        this.selectedPosition = selectedPosition;
        this.timeSlots = timeSlots;
        notifyDataSetChanged();

    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, which uses the matching
     * ViewBinding class to look up each id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_banner)
        public ImageView iv_banner;
        @BindView(R.id.tv_percent)
        public TextView tv_percent;
        @BindView(R.id.tv_percent_symbol)
        public TextView tv_percent_symbol;
        @BindView(R.id.tv_time)
        public TextView tv_time;
        @BindView(R.id.cl_discount)
        public ConstraintLayout cl_discount;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.getContext();
        }
    }

    /**
     * The caller's list is kept without copying, so add and remove change that same list.
     */
    public ReservationTimeSlotAdapter(Context context, List<ReservationTimeSlot> timeSlots, int initialPosition, RecyclerView rc) {
        this.timeSlots = timeSlots;
        this.context = context;
        selectedPosition = initialPosition;
        recyclerView = rc;
        String.valueOf(initialPosition);
    }

    /**
     * Inserts and animates just the one row, and position must lie between 0 and the current size.
     */
    public void add(int position, ReservationTimeSlot item) {
        timeSlots.add(position, item);
        notifyItemInserted(position);
    }

    public void remove(String item) {
        // When indexOf finds nothing it returns -1, and the list is left as it was.
        int position = timeSlots.indexOf(item);
        if (position >= 0) {
            timeSlots.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void setCallback(CallbackListener.ReservationTimeSlotAdapterCallback callback) {
        this.callback = callback;
    }
    /**
     * Defaults to 1 until updateTimeslotClickListener is called. It is read at click time, so a
     * new party size applies to the next tap without a rebind.
     */
    public int tpartySize =1;
    public void updateTimeslotClickListener(int partySize)
    {
        tpartySize=partySize;
    }
    /**
     * Checks are nested in the order max, then min, then available. For example, party 4 on a slot
     * with min 2, max 6 and available 3 passes the first two checks and fails 4 <= 3, so
     * seatListener gets 0 and the alert reads "Only 3 slots available."
     */
    private void handleSlotClick(ReservationTimeSlot timeSlot, int bindingAdapterPosition, View view) {
        if(tpartySize <= timeSlot.getMax_seats_per_reservation_count())
        {
            if(tpartySize >= timeSlot.getMin_seats_per_reservation_count())
            {
                if(tpartySize <= timeSlot.getAvailable_count()) {
                    // The selection moves only when a callback is set and the holder still has an
                    // adapter position.
                    if(callback != null && bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        String.valueOf(selectedPosition);
                        // The old row is redrawn before the index changes so that it loses its
                        // green tint, and then the new row is redrawn to gain it.
                        notifyItemChanged(selectedPosition);
                        selectedPosition = bindingAdapterPosition;
                        notifyItemChanged(bindingAdapterPosition);
                        // The callback receives the slot once selectedPosition already points at
                        // it, and then seatListener is told 1.
                        callback.onItemClick(timeSlot, bindingAdapterPosition);
                        if (seatListener != null) {
                            seatListener.getDataTableAddress(1);
                        }
                    }
                    else if(timeSlot.getAvailable_count() == 0)
                    {
                        recyclerView.scrollToPosition(selectedPosition);
                        notifyItemChanged(selectedPosition);
                        selectedPosition = bindingAdapterPosition;
                        notifyItemChanged(bindingAdapterPosition);
                        callback.onItemClick(timeSlot, bindingAdapterPosition);
                    }
                }
                else
                {
                    if (seatListener != null) {
                        seatListener.getDataTableAddress(0); //0 - not clickable
                    }

                    // The alert shows the slot's available count, not the party size.
                    AppUtil.createAlertDialogContext(context,"Unable to Proceed","Only "+timeSlot.getAvailable_count()+" slots available.");
                }
            }
            else
            {
                if (seatListener != null) {
                    seatListener.getDataTableAddress(0); //0 - not clickable
                }

                AppUtil.createAlertDialogContext(context,"Unable to Proceed","Sorry, your selected party size is lesser than the minimum seats at the selected time ("+timeSlot.getMin_seats_per_reservation_count()+" seat) - please choose another time slot or add your party size.");
            }
        }
        else{
            if (seatListener != null) {
                seatListener.getDataTableAddress(0); //0 - not clickable
            }
            AppUtil.createAlertDialogContext(context,"Unable to Proceed","Sorry, your selected party size is larger than the maximum seats at the selected time ("+timeSlot.getMax_seats_per_reservation_count()+" seat) - please choose another time slot or reduce your party size.");
        }


        // Runs after every branch, so a refused click stores the unchanged earlier selection.
        Preferences.setInt("timePosition", selectedPosition);
    }


    public void setSeatListener(CallbackListener.CallBackSeatValidationListener seatListener) {
        this.seatListener = seatListener;
    }

    @Override
    public int getItemCount() {        return timeSlots.size();    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the row gets the parent's layout
        // params and RecyclerView adds it itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_metro_discount, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;

            ReservationTimeSlot timeSlot = timeSlots.get(position);
            // The discount string must parse as a double and is treated as a fraction. "0.15"
            // becomes 15, shown as "-15", and "0.125" becomes 12.5, shown as "-12.5". Floating
            // error such as 10.000000000000002 from "0.1" is hidden by the one-decimal pattern.
            double dis = Double.parseDouble(timeSlot.getDiscount()) * 100;
            DecimalFormat decimalFormat2 = new DecimalFormat("###.#");

            // This tint is set first so that the sold-out check below can override it, even for
            // the selected row.
            if (selectedPosition == position) {
                String cct = String.valueOf(selectedPosition);
                if (currentapiVersion >= Build.VERSION_CODES.M) {
                    viewHolder.iv_banner.setBackgroundTintList(
                            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.highlightGreen)));

                }
                else {
                    viewHolder.iv_banner.setBackgroundTintList(
                            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.highlightGreen)));
                }
            } else {
                if (currentapiVersion >= Build.VERSION_CODES.M) {
                    viewHolder.iv_banner.setBackgroundTintList(
                            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.warningRed)));
                }
                else {
                    viewHolder.iv_banner.setBackgroundTintList(
                            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.warningRed)));
                }
            }

            // A sold-out slot is greyed, gets a smaller two-line label with no percent sign, and
            // is marked not clickable. This branch sets no click listener.
            if (timeSlot.getAvailable_count() == 0) {
                if (currentapiVersion >= Build.VERSION_CODES.M) {
                    viewHolder.iv_banner.setBackgroundTintList(
                            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.short_description)));
                } else {
                    viewHolder.iv_banner.setBackgroundTintList(
                            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.short_description)));
                }

                viewHolder.tv_percent.setTextSize(TypedValue.COMPLEX_UNIT_DIP,11);
                viewHolder.tv_percent.setText("  SOLD\n  OUT");
                viewHolder.tv_percent.setGravity(Gravity.CENTER);
                viewHolder.itemView.setClickable(false);
                viewHolder.tv_percent_symbol.setVisibility(View.GONE);
                viewHolder.tv_time.setText(DateUtils.getReservationTimeSlotFormat(timeSlot.getFrom()));
                int sp = 8;
// Then convert the units to pixels...
                float dip = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sp, new DisplayMetrics());
            } else {
                // Every view property that the sold-out branch changes is reset here, because a
                // recycled holder may last have shown a sold-out slot.
                viewHolder.tv_percent.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
                String message = "bindRestaurant: " + decimalFormat2.format(dis);
                viewHolder.tv_percent.setText("-" + decimalFormat2.format(dis));
                viewHolder.tv_percent_symbol.setVisibility(View.VISIBLE);
                viewHolder.tv_time.setText(DateUtils.getReservationTimeSlotFormat(timeSlot.getFrom()));
                viewHolder.itemView.setClickable(true);
                int sp = 12;
// Then convert the units to pixels...
                float dip = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sp, new DisplayMetrics());

                //initially on load
                if(selectedPosition > -1 && timeSlots != null) {
                    // On each bind of an available row, the callback receives the selected slot
                    // rather than this row's slot, so the listener hears the current selection
                    // while rows are laid out.
                    ReservationTimeSlot selectedSlot = timeSlots.get(selectedPosition);
                    callback.onItemClick(selectedSlot, selectedPosition);

                    if (seatListener != null && isCallbackFirstTime) {
                        seatListener.getDataTableAddress(3); //3 - callback first time
                        isCallbackFirstTime = false; //should only be called once
                    }
                }

                // The listener reads the holder's current adapter position and is replaced on every rebind.
                viewHolder.itemView.setOnClickListener(view -> {
                    // timeSlot is the slot captured at this bind, while the position is read when
                    // the tap happens.
                    handleSlotClick(timeSlot, viewHolder.getAdapterPosition(), view);

                });

            }

    }
}
