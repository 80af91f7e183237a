/*
 * Pay types CPD and CPM, with int values 1 and 2.
 */
package com.ixtavan.adserver.base.constant;

public enum PayType {
    CPD(1), CPM(2);
    
    private int value;
    
    private PayType(int value){
        this.value = value;
    }
    
    public int getValue() {
        return this.value;
    }
}
