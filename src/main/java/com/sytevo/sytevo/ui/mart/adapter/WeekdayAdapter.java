/*
 * Shows delivery days as selectable rows, each schedule giving a weekday label or the today label,
 * a day number, and enabled or disabled styling. The selection is held in selectedPosition, which
 * only the update methods change. Binding marks the matching available row as selected, so its
 * selector drawable and text colours switch. Clicking an available day passes the schedule and
 * position to the listener, and the adapter does not move the selection itself. Clicking any other
 * day shows a Snackbar saying the day is unavailable.
 */
package com.sytevo.sytevo.ui.mart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.Schedule;
import com.sytevo.sytevo.ui.mart.listener.CallbackListener;
import com.sytevo.sytevo.utils.DateUtils;

import java.util.List;

public class WeekdayAdapter extends RecyclerView.Adapter<WeekdayAdapter.ViewHolder> {

    public LayoutInflater inflater;
    public Context context;
    public List<Schedule> schedules;
    public CallbackListener.SimpleCallbackWithPosition listener;
    /**
     * NO_POSITION is -1, so no row shows as selected until a position is set.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;

    public WeekdayAdapter(Context context, List<Schedule> schedules) {
        this.context = context;
        this.schedules = schedules;

        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return this.schedules.size();
    }

    @NonNull
    @Override
    public WeekdayAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.layout_item_day_delivery_schedule, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WeekdayAdapter.ViewHolder holder, int position) {
        Schedule schedule = this.schedules.get(position);

        /*
            if schedule.date is today, show the today label instead of the weekday name
         */
        if (DateUtils.isToday(schedule.date)) {
            holder.textWeekDay.setText(this.context.getString(R.string.delivery_slot_today));
        } else {
            holder.textWeekDay.setText(DateUtils.convertDeliveryDateToWeekdayString(schedule.date));
        }

        holder.textDay.setText(DateUtils.convertDeliveryDateToDayString(schedule.date));

        // assign selectors
        if (!schedule.isAvailable()) {
            holder.itemView.setBackground(
                    ContextCompat.getDrawable(this.context, R.drawable.schedule_disabled));
            holder.textWeekDay.setTextColor(
                    this.context.getResources().getColor(R.color.delivery_slot_week_disabled_text_color)
            );
            holder.textDay.setTextColor(
                    this.context.getResources().getColor(R.color.delivery_slot_week_disabled_text_color)
            );
        } else {
            holder.itemView.setBackground(
                    ContextCompat.getDrawable(this.context, R.drawable.schedule_selector));
            holder.textWeekDay.setTextColor(
                    ContextCompat.getColorStateList(this.context, R.color.schedule_text_selector));
            holder.textDay.setTextColor(
                    ContextCompat.getColorStateList(this.context, R.color.schedule_text_selector));

            /*
                if position == selectedPosition, set selected
             */
            if (this.selectedPosition == position) {
                holder.itemView.setSelected(true);
            } else {
                holder.itemView.setSelected(false);
            }
        }

        /*
            register click listener
         */
        holder.itemView.setOnClickListener(view -> {
            handleDayClick(schedule, position, holder, view);
        });
    }

    private void handleDayClick(Schedule schedule, int position, ViewHolder holder, View view) {
        // The unavailable message appears when the day is unavailable, and also when the day is
        // available but no listener has been set.
        if (schedule.isAvailable() && this.listener != null) {
            this.listener.onItemClick(schedule, position);
        } else {
            /* show a message that the selected day is not available */
            String weekDay = DateUtils.convertDeliveryDateToWeekdayString(schedule.date);
            // Example: a weekday string "monday" becomes "Monday", while today uses the today
            // string instead. The weekday string must be non-empty for charAt(0).
            weekDay = DateUtils.isToday(schedule.date)
                    ? this.context.getString(R.string.delivery_slot_today)
                    : String.valueOf(weekDay.charAt(0)).toUpperCase() + weekDay.substring(1);
            Snackbar snackbar = Snackbar.make(holder.itemView,
                    String.format(this.context.getString(R.string.delivery_slot_day_not_available), weekDay),
                    Snackbar.LENGTH_LONG);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(
                    ContextCompat.getColor(this.context, R.color.delivery_slot_message_background_color));
            ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    public void setListener(CallbackListener.SimpleCallbackWithPosition listener) {
        this.listener = listener;
    }

    /**
     * Moves only the selection and leaves the schedule list unchanged. A full refresh makes both
     * the old and the new selected rows redraw.
     */
    public void updateWeekdayAdapter(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Updates the adapter schedule
     *
     * @param schedules        - the schedules collection to update adapter
     * @param selectedPosition - the selected position to notify adapter
     */
    public void updateWeekdayAdapter(List<Schedule> schedules, int selectedPosition) {
        this.schedules = schedules;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void updateIsTodayAvailable(boolean isTodayAvailable) {
    }

    public void updateSlotsMessage(boolean isHeaderUpdated) {
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_week_day)
        public TextView textWeekDay;
        @BindView(R.id.text_day)
        public TextView textDay;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
