/*
 * Share types TURN_PLAY and TURN_RELOAD, with int values 1 and 2.
 */
package com.ixtavan.adserver.base.constant;

public enum ShareType {
    TURN_PLAY(1), TURN_RELOAD(2);
    
    private int value;
    
    private ShareType(int value){
        this.value = value;
    }
    
    public int getValue() {
        return this.value;
    }
}
