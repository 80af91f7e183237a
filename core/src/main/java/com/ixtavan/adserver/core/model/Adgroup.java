/*
 * Ad group with a start and an end date. AdgroupServiceImpl returns lists of these for a date, and
 * ids of groups by end date, as the DAO selects them.
 */
package com.ixtavan.adserver.core.model;

import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

public class Adgroup {
    
    private Integer id;
    
    /**
     * The server test gives every adgroup a span from yesterday to tomorrow.
     */
    private Date startDate;
    
    private Date endDate;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
