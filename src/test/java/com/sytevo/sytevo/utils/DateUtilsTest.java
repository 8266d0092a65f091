/*
 * Checks DateUtils against the Philippine time zone in three ways. Server timestamps in several
 * ISO forms must give the same date, hour range and weekday. A table booking is traced step by
 * step, and each helper's output feeds the next, so changing one format breaks the chain. The
 * today and tomorrow checks use the current clock formatted in that zone.
 */
package com.sytevo.sytevo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** How the server's timestamps are read and shown, and how a table booking's date travels. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateUtilsTest {

    @Test
    public void serverTimestampsAreShownInPhilippineTime() {
        // 02:00 UTC is 10:00 in Manila, whichever form the server writes it in.
        for (String deliverAt : new String[]{"2024-05-01T02:00:00.000Z", "2024-05-01T10:00:00+08:00",
                "2024-05-01T10:00:00.000+08:00"}) {
            // All three forms must agree: UTC with milliseconds, and +08:00 with and without
            // milliseconds. So parsing has to accept each form and convert it to local time before
            // formatting.
            assertEquals("May 01, 2024", DateUtils.convertDateToReadableString(deliverAt));
            // The range is the hour that starts at the local time: 10:00 gives 10:00 AM to 11:00
            // AM.
            assertEquals("10:00 AM - 11:00 AM", DateUtils.getRange(deliverAt));
            assertEquals("Wednesday", DateUtils.convertDeliveryDateToWeekdayString(deliverAt));
        }
        // Unparseable and null input both give an empty string instead of throwing.
        assertEquals("", DateUtils.getRange("not a date"));
        assertEquals("", DateUtils.convertDateToReadableString(null));
    }

    @Test
    public void aBookedSlotIsSentBackAsTheTimeThatWasPicked() {
        // The input is read as day/month/year, so 05/03 is the fifth of March; it is sent as local
        // midnight with no offset.
        String picked = DateUtils.convertStringDateToISOFormat("05/03/2024");
        assertEquals("2024-03-05T00:00:00", picked);

        // The picker's label is read back to the picked day.
        String label = DateUtils.getTableSelectDateFormat(picked);
        assertEquals("Tue, Mar 05", label);
        // The label carries no year, so the test appends one before reading the label back into
        // the picker's form.
        assertEquals("05/03/2024", DateUtils.getTableDate(label + " 2024"));
        // The filter spans the whole day, from 00:00:00 to 23:59:59 at +08:00, with the two ends
        // joined by a comma.
        assertEquals("2024-03-05T00:00:00+08:00,2024-03-05T23:59:59+08:00",
                DateUtils.getFilterTimeSlotByDay("05/03/2024", "05/03/2024"));

        // The slot's start and the booked day become reserved_on.
        String slotFrom = "2024-03-05T10:30:00.000Z";
        // 10:30 UTC plus the eight-hour offset gives 18:30 local time.
        String time = DateUtils.getReservationTimeslotToLocal(slotFrom);
        assertEquals("18:30", time);
        // The local time and the table date, joined by a comma and a space, are parsed back into
        // an ISO string at +08:00.
        assertEquals("2024-03-05T18:30:00+08:00",
                DateUtils.convertReservationToISOLocaFormat(time + ", " + DateUtils.getTableDateFormat(picked)));
    }

    @Test
    public void todayAndTomorrowFollowTheClock() {
        SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.ENGLISH);
        server.setTimeZone(DateUtils.getPHTimeZone());
        // One day is 86,400,000 milliseconds, so tomorrow is exactly 24 hours after now.
        long day = 24 * 60 * 60 * 1000L;
        // The XXX pattern writes the zone offset, and formatting in the Philippine zone makes
        // "now" fall on that zone's calendar day, whatever zone the test machine uses.
        String now = server.format(new Date());
        String tomorrow = server.format(new Date(System.currentTimeMillis() + day));

        assertTrue(DateUtils.isToday(now));
        assertFalse(DateUtils.isTomorrow(now));
        assertTrue(DateUtils.isTomorrow(tomorrow));
        assertTrue(DateUtils.isToday(DateUtils.getDefaultServerDateToday()));
        // isWithinRange accepts the current time but rejects a time one day later.
        assertFalse(DateUtils.isWithinRange(tomorrow));
        assertTrue(DateUtils.isWithinRange(now));
    }
}
