/*
 * Mutable bean carrying one ad's placement, scheduling, status and creative fields, read and
 * written through plain getters and setters with no checks, so any field may be null. Equality,
 * hash code and string form are all computed by reflection over every field. Two instances are
 * therefore equal only when each field matches, and adding a field changes all three methods with
 * no further edits.
 */
package com.ixtavan.adserver.base;

import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Ad {
    
    private Integer id;
    
    private Integer payType;
    
    private Integer adposId;
    
    private Integer shareType;
    
    private Integer adbarId;
    
    private Integer barSeq;
    
    private Integer adgroupId;
    
    private Integer priority;
    
    /**
     * Held as a String, unlike startTime and endTime, with no parsing or format check here.
     */
    private String launchDate;
    
    /**
     * Stored as the caller's Date object, and the getter hands that same object back, so changing
     * it from outside changes this ad.
     */
    private Date startTime;
    
    private Date endTime;
    
    private Integer publishStatus;
    
    private Integer creativeId;
    
    private Integer creativeSeq;
    
    private String materialUrl;
    
    private String materialHover;
    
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

    public Integer getAdposId() {
        return adposId;
    }

    public void setAdposId(Integer adposId) {
        this.adposId = adposId;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public Integer getAdbarId() {
        return adbarId;
    }

    public void setAdbarId(Integer adbarId) {
        this.adbarId = adbarId;
    }
    
    public Integer getShareType() {
        return shareType;
    }

    public void setShareType(Integer shareType) {
        this.shareType = shareType;
    }

    public Integer getBarSeq() {
        return barSeq;
    }

    public void setBarSeq(Integer barSeq) {
        this.barSeq = barSeq;
    }

    public Integer getCreativeId() {
        return creativeId;
    }

    public void setCreativeId(Integer creativeId) {
        this.creativeId = creativeId;
    }

    public Integer getCreativeSeq() {
        return creativeSeq;
    }

    public void setCreativeSeq(Integer creativeSeq) {
        this.creativeSeq = creativeSeq;
    }
    
    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }
    
    public String getMaterialUrl() {
        return materialUrl;
    }

    public void setMaterialUrl(String materialUrl) {
        this.materialUrl = materialUrl;
    }
    
    public String getMaterialHover() {
        return materialHover;
    }

    public void setMaterialHover(String materialHover) {
        this.materialHover = materialHover;
    }


    public String getClickThrough() {
        return clickThrough;
    }


    public void setClickThrough(String clickThrough) {
        this.clickThrough = clickThrough;
    }


    public String getLaunchDate() {
        return launchDate;
    }


    public void setLaunchDate(String launchDate) {
        this.launchDate = launchDate;
    }


    public Date getStartTime() {
        return startTime;
    }


    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }


    public Date getEndTime() {
        return endTime;
    }


    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Integer getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(Integer publishStatus) {
        this.publishStatus = publishStatus;
    }
    
    /**
     * Output lists the class name and every field with its current value, nulls included.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * Reads every field, so changing any field after the ad is put in a HashSet or used as a
     * HashMap key leaves it under the wrong hash, and lookups then miss it.
     */
    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    /**
     * Fields are compared one by one with their own equals, so two null fields count as equal and
     * Dates must match to the millisecond; a null argument gives false.
     */
    @Override
    public boolean equals(Object obj) {
        return EqualsBuilder.reflectionEquals(this, obj);
    }
}
