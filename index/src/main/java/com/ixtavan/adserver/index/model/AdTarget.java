/*
 * Targeting of one adgroup for one day, as handed to the target index: targets maps each category
 * to its value list. MatcherTest adds one with the same date text as the ad and the request.
 */
package com.ixtavan.adserver.index.model;

import java.util.Map;

import org.apache.commons.lang.builder.ToStringBuilder;

public class AdTarget {
    
    /**
     * Date as yyyy-MM-dd text, the same form AdRequest and Ad dates take in the tests.
     */
    private String date;
    
    private Integer adgroupId;
    
    private Map<String, String> targets;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getAdgroupId() {
        return adgroupId;
    }

    public void setAdgroupId(Integer adgroupId) {
        this.adgroupId = adgroupId;
    }

    public Map<String, String> getTargets() {
        return targets;
    }

    public void setTargets(Map<String, String> targets) {
        this.targets = targets;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
