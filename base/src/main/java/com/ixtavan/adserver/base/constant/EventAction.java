/*
 * Online and offline event actions, each tied to an int value.
 */
package com.ixtavan.adserver.base.constant;

import com.google.common.collect.Maps;

import java.util.Map;

public enum EventAction {
    ONLINE(1), OFFLINE(0);
    
    private int value;
    
    private static Map<Integer, EventAction> map = Maps.newHashMap();
    
    static {
        for (EventAction action : EventAction.values()) {
            map.put(action.getValue(), action);
        }
    }
    
    private EventAction(int value){
        this.value = value;
    }
    
    public int getValue() {
        return this.value;
    }
    
    /**
     * Finds the constant through the map built once in the static block; null or any value other
     * than 1 or 0 gives null.
     */
    public static EventAction get(Integer action) {
        return map.get(action);
    }
}
