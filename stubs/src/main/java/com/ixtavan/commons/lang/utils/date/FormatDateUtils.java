/*
 * Stand-in for the maker's com.ixtavan.commons library, which no registry serves:
 * only the members that the ad server calls.
 */
package com.ixtavan.commons.lang.utils.date;

import java.util.Date;

import org.apache.commons.lang3.time.DateFormatUtils;

public class FormatDateUtils {

    public static String formatDate(Date date, String pattern) {
        return DateFormatUtils.format(date, pattern);
    }
}
