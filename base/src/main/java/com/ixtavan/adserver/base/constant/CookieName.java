/*
 * Names of the bar and creative turn cookies, kept as string constants.
 */
package com.ixtavan.adserver.base.constant;

public class CookieName {
    
    public static final String BAR_TURN_COOKIE = "bturn";
    
    public static final String CREATIVE_TURN_COOKIE = "cturn";
}
