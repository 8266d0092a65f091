package com.sytevo.sytevo.utils;

import android.content.Context;

import com.sytevo.sytevo.R;
import com.sytevo.sytevo.model.base.Entity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the server's dates and writes them the way the screens show them.
 *
 * The server sends ISO 8601 timestamps, "2024-05-01T10:00:00.000+08:00" (the milliseconds may be
 * left out, the offset may be "Z"). A timestamp without an offset, such as AppUtil.currentDate()
 * gives, is Philippine time. Everything is shown in Philippine time, where the shops are.
 * A delivery slot lasts an hour from its start.
 */
public class DateUtils {

    private static final String PH_TIME_ZONE = "Asia/Manila";
    private static final long HOUR_IN_MILLIS = 60 * 60 * 1000L;

    /** Tried in this order; the first that reads the whole text wins. */
    private static final String[] SERVER_FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd"
    };

    /** The form of a timestamp without an offset, as in AppUtil.currentDate(). */
    private static final String ISO_LOCAL_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    /** The form of the ranges sent to the server's :between filters. */
    private static final String ISO_OFFSET_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX";
    /** The date the table screens pass around, as RestaurantDetailsActivity writes it. */
    private static final String PICKER_DATE_FORMAT = "dd/MM/yyyy";

    private static final String HOUR = "h:mm a";
    private static final String MILITARY_HOUR = "HH:mm";
    private static final String DATE = "MMM dd, yyyy";
    private static final String MONTH_DAY = "MMM dd";
    private static final String WEEKDAY = "EEEE";
    private static final String TABLE_SELECT_DATE = "EEE, MMM dd";
    private static final String TABLE_DATE = "MMM dd, yyyy";

    public static TimeZone getPHTimeZone() {
        return TimeZone.getTimeZone(PH_TIME_ZONE);
    }

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setTimeZone(getPHTimeZone());
        format.setLenient(false);
        return format;
    }

    private static String format(String pattern, Date date) {
        return date == null ? "" : format(pattern).format(date);
    }

    /** The server's timestamp as a Date, or null when it is missing or not a timestamp. */
    public static Date parseServerDate(String date) {
        if (date == null) {
            return null;
        }
        String text = date.trim();
        for (String pattern : SERVER_FORMATS) {
            java.text.ParsePosition position = new java.text.ParsePosition(0);
            Date parsed = format(pattern).parse(text, position);
            if (parsed != null && position.getIndex() == text.length()) {
                return parsed;
            }
        }
        return null;
    }

    /** Milliseconds of a timestamp without an offset (Philippine time); 0 when unreadable. */
    public static long parseISODate(String date) {
        Date parsed = parseServerDate(date);
        return parsed == null ? 0 : parsed.getTime();
    }

    public static Date convertDeliveryDateStringToDate(String date) {
        return parseServerDate(date);
    }

    private static Calendar calendar(Date date) {
        Calendar calendar = Calendar.getInstance(getPHTimeZone(), Locale.ENGLISH);
        calendar.setTime(date);
        return calendar;
    }

    private static boolean sameDay(Date a, Date b) {
        Calendar first = calendar(a);
        Calendar second = calendar(b);
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    private static Date startOfDay(Date date) {
        Calendar calendar = calendar(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    private static Date endOfDay(Date date) {
        Calendar calendar = calendar(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    private static Date addDays(Date date, int days) {
        Calendar calendar = calendar(date);
        calendar.add(Calendar.DATE, days);
        return calendar.getTime();
    }

    public static boolean isToday(String date) {
        Date parsed = parseServerDate(date);
        return parsed != null && sameDay(parsed, new Date());
    }

    public static boolean isTomorrow(String date) {
        Date parsed = parseServerDate(date);
        return parsed != null && sameDay(parsed, addDays(new Date(), 1));
    }

    // ---- mart: delivery slots, job orders, shops ----

    /** The hour a delivery starts to the hour after: "10:00 AM - 11:00 AM". */
    private static String hourRange(Date start) {
        if (start == null) {
            return "";
        }
        return format(HOUR, start) + " - " + format(HOUR, new Date(start.getTime() + HOUR_IN_MILLIS));
    }

    /** "May 01, 2024". */
    public static String convertDateToReadableString(String date) {
        return format(DATE, parseServerDate(date));
    }

    /** The day of a delivery slot, the same text for every slot of that day: "Wed, May 01, 2024". */
    public static String convertDeliveryDateToReadableString(String date) {
        return format("EEE, " + DATE, parseServerDate(date));
    }

    /** "Wednesday". */
    public static String convertDeliveryDateToWeekdayString(String date) {
        return format(WEEKDAY, parseServerDate(date));
    }

    /** "May 01". */
    public static String convertDeliveryDateToDayString(String date) {
        return format(MONTH_DAY, parseServerDate(date));
    }

    /** "10:00 AM - 11:00 AM". */
    public static String convertDeliveryDateToReadableHourTimeString(String date) {
        return hourRange(parseServerDate(date));
    }

    /** "10:00 AM - 11:00 AM" for a shop delivering now or later today. */
    public static String convertDeliveryDateNowToReadableHourTimeString(Context context, Date date) {
        return hourRange(date);
    }

    /** "May 01". */
    public static String getMonthAndDay(String deliverAt) {
        return format(MONTH_DAY, parseServerDate(deliverAt));
    }

    /** "10:00 AM - 11:00 AM". */
    public static String getRange(String deliverAt) {
        return hourRange(parseServerDate(deliverAt));
    }

    /** "10:00 AM - 11:00 AM"; the screens lower-case it. */
    public static String getDeliveryHour(String deliverAt) {
        return hourRange(parseServerDate(deliverAt));
    }

    /** The hours of a delivery slot: "10:00 AM - 11:00 AM". */
    public static String getDeliveryHour(Context context, Entity slot) {
        return hourRange(parseServerDate(slot.attributes.iso8601));
    }

    /** The chosen slot on the checkout page: "Today, 10:00 am - 11:00 am" or "Wed, May 01, 10:00 am - 11:00 am". */
    public static String getCheckoutDeliveryDateFormat(Context context, Entity slot) {
        String day = isToday(slot.attributes.iso8601)
                ? context.getString(R.string.delivery_slot_today)
                : format("EEE, " + MONTH_DAY, parseServerDate(slot.attributes.iso8601));
        return String.format("%s, %s", day, getDeliveryHour(context, slot).toLowerCase(Locale.ENGLISH));
    }

    /** True while the delivery hour that starts at deliverAt is running. */
    public static boolean isWithinRange(String deliverAt) {
        Date start = parseServerDate(deliverAt);
        if (start == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        return now >= start.getTime() && now < start.getTime() + HOUR_IN_MILLIS;
    }

    /** Minutes from the second timestamp to the first; 0 when either is unreadable. */
    public static int getMinuteDifference(String later, String earlier) {
        Date to = parseServerDate(later);
        Date from = parseServerDate(earlier);
        if (to == null || from == null) {
            return 0;
        }
        return (int) ((to.getTime() - from.getTime()) / (60 * 1000L));
    }

    /** The day an express order was promised, the given minutes before it is due: "May 01". */
    public static String getExpressMonthAndDay(String deliverAt, int minutes) {
        Date due = parseServerDate(deliverAt);
        return due == null ? "" : format(MONTH_DAY, new Date(due.getTime() - minutes * 60 * 1000L));
    }

    /** The window of an express order, the given minutes up to when it is due: "10:00 AM - 10:45 AM". */
    public static String formatExpressDeliveryAmPm(Date due, int minutes) {
        if (due == null) {
            return "";
        }
        return format(HOUR, new Date(due.getTime() - minutes * 60 * 1000L)) + " - " + format(HOUR, due);
    }

    /** "May 01, 2024 10:00 AM". */
    public static String getOrderPlacedDate(String createdAt) {
        return format(DATE + " " + HOUR, parseServerDate(createdAt));
    }

    /** Now, in the server's form: the date of the "today" tab of the schedule. */
    public static String getDefaultServerDateToday() {
        return format(ISO_OFFSET_FORMAT, new Date());
    }

    /** Now, device time, "2024-05-01 10:00:00 AM". */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a", Locale.ENGLISH).format(new Date());
    }

    /** The last three hours, for the :between filter of the job orders: "from,to". */
    public static String getDateTodayAndThreeHours() {
        Date now = new Date();
        return format(ISO_OFFSET_FORMAT, new Date(now.getTime() - 3 * HOUR_IN_MILLIS)) + ","
                + format(ISO_OFFSET_FORMAT, now);
    }

    /** How long ago a shop was last shopped at: "Shopped today", "Shopped yesterday", "Shopped 3 days ago". */
    public static String getDaysBefore(Date date) {
        if (date == null) {
            return "";
        }
        long days = (startOfDay(new Date()).getTime() - startOfDay(date).getTime()) / (24 * HOUR_IN_MILLIS);
        if (days <= 0) {
            return "Shopped today";
        }
        if (days == 1) {
            return "Shopped yesterday";
        }
        return String.format(Locale.ENGLISH, "Shopped %d days ago", days);
    }

    /**
     * When a shop delivers next, from next_delivery_from: "Tomorrow, 10:00 am" or
     * "Wed, May 01, 10:00 am". The store page puts the shop's status first: "Open, Tomorrow, 10:00 am".
     */
    public static String getDeliverySchedule(Entity shop, String source) {
        Date next = parseServerDate(shop.attributes.next_delivery_from);
        if (next == null) {
            return "";
        }
        String day = sameDay(next, addDays(new Date(), 1)) ? "Tomorrow" : format("EEE, " + MONTH_DAY, next);
        String schedule = String.format("%s, %s", day, format(HOUR, next).toLowerCase(Locale.ENGLISH));
        String status = shop.attributes.status;
        if ("store".equals(source) && status != null && !status.trim().isEmpty()) {
            return String.format("%s, %s", status.substring(0, 1).toUpperCase(Locale.ENGLISH) + status.substring(1), schedule);
        }
        return schedule;
    }

    public static String getDeliverySchedule(Context context, Entity shop, String source) {
        return getDeliverySchedule(shop, source);
    }

    /** A shop's opening hour as written by the server ("08:00", "0800", "20:30:00") in 12-hour form: "8:00 AM". */
    public static String convertMilitaryTimeToLocalTime(String time) throws ParseException {
        String text = time.trim();
        String pattern = text.contains(":") ? (text.length() > 5 ? "HH:mm:ss" : "HH:mm") : "HHmm";
        SimpleDateFormat military = new SimpleDateFormat(pattern, Locale.ENGLISH);
        return new SimpleDateFormat(HOUR, Locale.ENGLISH).format(military.parse(text));
    }

    /** True when the credits were last shown on another day than today (or never readably). */
    public static boolean isEligibleToShowCredits(String lastShown) {
        Date last = parseServerDate(lastShown);
        return last == null || !sameDay(last, new Date());
    }

    // ---- table booking ----

    /** A date picked on the table screens, "05/03/2024", as a timestamp without offset: "2024-03-05T00:00:00". */
    public static String convertStringDateToISOFormat(String date) {
        try {
            return format(ISO_LOCAL_FORMAT).format(format(PICKER_DATE_FORMAT).parse(date));
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /** "Wednesday". */
    public static String formatWeeklyDate(String date) {
        return format(WEEKDAY, parseServerDate(date));
    }

    /** "Wednesday". */
    public static String getWeekday(String date) {
        return format(WEEKDAY, parseServerDate(date));
    }

    /** A day of the booking date picker: "Wed, May 01"; getTableDate reads it back. */
    public static String getTableSelectDateFormat(String date) {
        return format(TABLE_SELECT_DATE, parseServerDate(date));
    }

    /** A picker label with its year, "Wed, May 01 2024", as the picked date "01/05/2024". */
    public static String getTableDate(String labelWithYear) {
        try {
            return format(PICKER_DATE_FORMAT).format(format(TABLE_SELECT_DATE + " yyyy").parse(labelWithYear));
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /** The booked day: "May 01, 2024"; convertReservationToISOLocaFormat reads it back. */
    public static String getTableDateFormat(String date) {
        return format(TABLE_DATE, parseServerDate(date));
    }

    /** A time slot's start: "18:00". */
    public static String getReservationTimeSlotFormat(String from) {
        return format(MILITARY_HOUR, parseTime(from));
    }

    /** A time slot's start in Philippine time: "18:00"; convertReservationToISOLocaFormat reads it back. */
    public static String getReservationTimeslotToLocal(String from) {
        return format(MILITARY_HOUR, parseTime(from));
    }

    /** A time slot's start: a timestamp, or a time of day ("18:00") on no particular date. */
    private static Date parseTime(String from) {
        Date parsed = parseServerDate(from);
        if (parsed == null && from != null) {
            for (String pattern : new String[]{"HH:mm:ss", MILITARY_HOUR}) {
                try {
                    return format(pattern).parse(from.trim());
                } catch (ParseException ignored) {
                }
            }
        }
        return parsed;
    }

    /** "18:00, May 01, 2024" as the reserved_on sent to the server: "2024-05-01T18:00:00+08:00". */
    public static String convertReservationToISOLocaFormat(String timeAndDate) {
        try {
            return format(ISO_OFFSET_FORMAT).format(format(MILITARY_HOUR + ", " + TABLE_DATE).parse(timeAndDate));
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /** The :between filter for the slots of a picked day ("05/03/2024"): "start,end". */
    public static String getFilterTimeSlotByDay(String fromDate, String toDate) {
        try {
            Date from = startOfDay(format(PICKER_DATE_FORMAT).parse(fromDate));
            Date to = endOfDay(format(PICKER_DATE_FORMAT).parse(toDate));
            return format(ISO_OFFSET_FORMAT, from) + "," + format(ISO_OFFSET_FORMAT, to);
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /** The :between filter for the slots left today: "now,end of today". */
    public static String getFilterTimeSlotToday() {
        Date now = new Date();
        return format(ISO_OFFSET_FORMAT, now) + "," + format(ISO_OFFSET_FORMAT, endOfDay(now));
    }

    /** A time as "2024-05-01 06:30:00 PM" (AppUtil.getAddedMinutesInCurrentDate) in 24-hour form: "18:30". */
    public static String converted12to24TimeFormat(String time) {
        try {
            Date parsed = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss aa", Locale.ENGLISH).parse(time);
            return new SimpleDateFormat(MILITARY_HOUR, Locale.ENGLISH).format(parsed);
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    /** "6:00 PM". */
    public static String convertDeliveryDateToReadableTimeString(String reservedOn) {
        return format(HOUR, parseServerDate(reservedOn));
    }

    /** "18:00". */
    public static String getMilitaryHourMinuteFormat(String reservedOn) {
        return format(MILITARY_HOUR, parseServerDate(reservedOn));
    }

    /** "May 01, 2024". */
    public static String getTrackingBillItemDateFormat(String date) {
        return format(DATE, parseServerDate(date));
    }

    /** "May 01, 2024 6:00 PM". */
    public static String getTrackingBillDateFormat(String settledAt) {
        return format(DATE + " " + HOUR, parseServerDate(settledAt));
    }

    /** "Wed, May 01 · 6:00 PM". */
    public static String getTrackingTableDateTimeFormat(String reservedOn) {
        return format("EEE, " + MONTH_DAY + " · " + HOUR, parseServerDate(reservedOn));
    }

    /** "Wednesday, May 01, 2024". */
    public static String getTableBookingDetailsWeekDateFormat(String reservedOn) {
        return format(WEEKDAY + ", " + DATE, parseServerDate(reservedOn));
    }

    /** "Wed, May 01, 6:00 PM". */
    public static String getTableConfirmedBookingFormat(String reservedOn) {
        return format("EEE, " + MONTH_DAY + ", " + HOUR, parseServerDate(reservedOn));
    }

    /** "Wed, May 01 · 6:00 PM". */
    public static String getTableMetroRestaurantBookingFormat(String reservedOn) {
        return format("EEE, " + MONTH_DAY + " · " + HOUR, parseServerDate(reservedOn));
    }

    /**
     * True once a booking can no longer be cancelled: its reserved time has come. The booking
     * page hides its cancel button then.
     */
    public static boolean isPastReservedTime(String reservedOn) {
        Date reserved = parseServerDate(reservedOn);
        return reserved != null && !reserved.after(new Date());
    }
}
