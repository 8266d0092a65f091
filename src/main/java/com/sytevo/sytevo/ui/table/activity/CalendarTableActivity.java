/*
 * Shows a month calendar with today selected and circled, where dates can be picked from today
 * through 29 days ahead. After setContentView it binds the views, styles the widget, makes this
 * activity the date listener, and edits the widget state to set the range, month mode and a Sunday
 * week start. Both listener callbacks are empty, so a selection changes nothing outside the
 * widget.
 */
package com.sytevo.sytevo.ui.table.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytevo.sytevo.SyteVo;
import com.sytevo.sytevo.R;
import com.sytevo.sytevo.di.component.ActivityComponent;
import com.sytevo.sytevo.ui.base.BaseActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.util.Calendar;
import java.util.Date;

public class CalendarTableActivity extends BaseActivity implements OnDateSelectedListener, OnMonthChangedListener {

    @BindView(R.id.calendarView) public MaterialCalendarView widget;

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_table_calendar);
        // Binding has to follow setContentView because it searches the inflated layout for
        // calendarView, and widget is null until then.
        ButterKnife.bind(this);

        widget.setShowOtherDates(MaterialCalendarView.SHOW_ALL);
        widget.setSelectionColor(getResources().getColor(R.color.mint));
        widget.setHeaderTextAppearance(R.style.TextAppearance_AppCompat_Small);
        widget.setWeekDayTextAppearance(R.style.TextAppearance_AppCompat_Small);

        widget.setOnDateChangedListener(this);
        Calendar todayCal = Calendar.getInstance();

        widget.setCurrentDate(todayCal.getTime());
        widget.setSelectedDate(todayCal.getTime());

        Calendar cal = Calendar.getInstance();
        int currYear = cal.get(Calendar.YEAR);
        int currMonth = cal.get(Calendar.MONTH);
        int currDay = cal.get(Calendar.DATE);

        // Selectable range: today up to 29 days ahead
        Calendar min = Calendar.getInstance();
        // Setting the year, month and day again leaves the time-of-day fields untouched, so min
        // keeps the current time.
        min.set(min.get(Calendar.YEAR), min.get(Calendar.MONTH), min.get(Calendar.DATE));
        Calendar max = Calendar.getInstance();
        // add rolls over month ends; for example, 29 days after January 10 is February 8.
        max.add(Calendar.DATE, 29);
        max.set(max.get(Calendar.YEAR), max.get(Calendar.MONTH), max.get(Calendar.DATE));

        // The edits apply together on commit, and the minimum and maximum here bound the
        // selectable dates.
        widget.state().edit()
                .setMinimumDate(min.getTime())
                .setMaximumDate(max.getTime())
                .setCalendarDisplayMode(CalendarMode.MONTHS).setFirstDayOfWeek(Calendar.SUNDAY)
                .commit();

        // Circles only the day equal to the decorator's date field, which starts as today.
        widget.addDecorator(new OneDayDecorator());
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {

    }

    /**
     * Marks one day with the circle drawable. shouldDecorate is true only for the day equal to
     * date, and a null date decorates nothing. setDate replaces the day that later checks compare
     * against.
     */
    public class OneDayDecorator implements DayViewDecorator {

        public CalendarDay date = CalendarDay.today();
        /**
         * Loaded once per decorator from a static context's resources, at the time the decorator
         * is built.
         */
        public final Drawable circleDrawable = SyteVo.context.getResources().getDrawable(R.drawable.circle);
        public OneDayDecorator() {
        }

        @Override public boolean shouldDecorate(CalendarDay day) {
            return date != null && day.equals(date);
        }

        @Override public void decorate(DayViewFacade view) {
            view.setBackgroundDrawable(circleDrawable);
        }

        public void setDate(Date date) {
            this.date = CalendarDay.from(date);
        }
    }
}
