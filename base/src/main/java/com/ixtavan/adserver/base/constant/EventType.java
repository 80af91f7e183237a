/*
 * Kinds of ad event; getValue gives the int stored in AdEvent.eventType and in the history rows.
 */
package com.ixtavan.adserver.base.constant;

public enum EventType {
    NOTIFY_ADSERVER(1);
    
    private int value;
    
    private EventType(int value){
        this.value = value;
    }
    
    public int getValue() {
        return this.value;
    }
}
