/*
 * One targeting rule of an adgroup. Category names what the request is matched on, such as subsite
 * or subject, and value lists the accepted values.
 */
package com.ixtavan.adserver.core.model;

import org.apache.commons.lang.builder.ToStringBuilder;

public class Target {
    
    private Integer id;
    
    private Integer adgroupId;
    
    private String category;
    
    /**
     * Comma-separated accepted values, for example bj,sh; a request assigning bj to that category
     * then matches.
     */
    private String value;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getAdgroupId() {
        return adgroupId;
    }

    public void setAdgroupId(Integer adgroupId) {
        this.adgroupId = adgroupId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
