/*
 * Stand-in for the maker's com.ixtavan.commons library, which no registry serves:
 * only the members that the ad server calls.
 */
package com.ixtavan.commons.lang.utils.date;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /** Today at 00:00. */
    public static Date getToday() {
        return getNextDate(new Date(), 0);
    }

    /** The day n days after date, at 00:00. */
    public static Date getNextDate(Date date, int n) {
        return org.apache.commons.lang3.time.DateUtils.addDays(
                org.apache.commons.lang3.time.DateUtils.truncate(date, Calendar.DATE), n);
    }

    /** The day n days before date, at 00:00. */
    public static Date getBeforeDate(Date date, int n) {
        return getNextDate(date, -n);
    }
}
