/*
 * Event states with int values: PENDING is 0 and FINISHED is 1.
 */
package com.ixtavan.adserver.base.constant;

public enum EventStatus {
    PENDING(0), FINISHED(1);
    
    private int value;
    
    private EventStatus(int value){
        this.value = value;
    }
    
    public int getValue() {
        return this.value;
    }
}
