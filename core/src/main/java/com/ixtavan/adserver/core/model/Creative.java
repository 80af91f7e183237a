/*
 * One creative of an adgroup, linked by adgroupId, with the click-through target of its ad.
 */
package com.ixtavan.adserver.core.model;

import org.apache.commons.lang.builder.ToStringBuilder;

public class Creative {
    
    private Integer id;
    
    private Integer adgroupId;
    
    /**
     * Click-through address; Launch carries a field of the same name for each launched creative.
     */
    private String clickThrough;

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

    public String getClickThrough() {
        return clickThrough;
    }

    public void setClickThrough(String clickThrough) {
        this.clickThrough = clickThrough;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
