/*
 * Mutable input for one ad lookup: the date, the adposIds asked for, free-form attribute
 * assignments, and two turn maps keyed by adposId and adgroupId. Turn values are written with
 * setBarTurn and setCreativeTurn, then read back one adposId at a time or as the whole creative
 * map.
 */
package com.ixtavan.adserver.base;

import com.google.common.collect.Maps;

import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class AdRequest {
    
    private String date;
    
    private Integer[] adposIds;
    
    private Map<String, String> assignmentMap = Maps.newHashMap();
    
    /**
     * TreeMap with natural ordering, so a null adposId throws NullPointerException on put or get.
     */
    private Map<Integer, Integer> barTurnMap = Maps.newTreeMap();
    
    private Map<Integer, Integer> creativeTurnMap = Maps.newTreeMap();

    public void setAssignment(String attr, String value) {
        assignmentMap.put(attr, value);
    }
    
    public String getAssignment(String attr) {
        return assignmentMap.get(attr);
    }
    
    public void setBarTurn(Integer adposId, Integer barSeq) {
        barTurnMap.put(adposId, barSeq);
    }
    
    /**
     * Missing entries read as 0. For example, after setBarTurn(5, 2), getBarTurn(5) is 2 and
     * getBarTurn(7) is 0.
     */
    public Integer getBarTurn(Integer adposId) {
        Integer barSeq = barTurnMap.get(adposId);
        if (barSeq == null) {
            barSeq = 0;
        }
        return barSeq;
    }
    
    public void setCreativeTurn(Integer adgroupId, Integer creativeSeq) {
        creativeTurnMap.put(adgroupId, creativeSeq);
    }
    
    /**
     * Returns the live map, so changes made by callers alter this request.
     */
    public Map<Integer, Integer> getCreativeTurnMap() {
        return creativeTurnMap;
    }
    
    public String getDate() {
        return date;
    }
    
    public void setDate(String date) {
        this.date = date;
    }
    
    public Integer[] getAdposIds() {
        return adposIds;
    }
    
    public void setAdposIds(Integer[] adposIds) {
        this.adposIds = adposIds;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object obj) {
        return EqualsBuilder.reflectionEquals(this, obj);
    }   
}
