/*
 * Stand-in for the maker's com.ixtavan.commons library, which no registry serves:
 * only the members that the ad server calls.
 */
package com.ixtavan.commons.lang.utils;

public class SystemClock {

    /** Now, in milliseconds. */
    public static long currentTimeStamp() {
        return System.currentTimeMillis();
    }
}
