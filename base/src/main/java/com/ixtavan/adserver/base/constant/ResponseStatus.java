/*
 * Response outcomes with numeric codes: OK is 0, PARAM_ERROR 4, SYS_ERROR 5.
 */
package com.ixtavan.adserver.base.constant;

public enum ResponseStatus {
    OK(0),
    PARAM_ERROR(4),
    SYS_ERROR(5);
    
    private int code;
    
    private ResponseStatus(int code){
        this.code = code;
    }
    
    public int getCode(){
        return this.code;
    }

}
