/*
 * One launch row: a creative of an adgroup placed on an ad position for one launch date. Pay type,
 * share type, adbar, bar order and priority decide which ads of a position survive selection and
 * in what order. startTime and endTime bound when the launch serves within its day.
 * CachedLaunchServiceImpl reads lists of these by date, or by date and adgroup.
 */
package com.ixtavan.adserver.core.model;

import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

public class Launch {
    
    private Integer id;
    
    private Integer adposId;
    
    /**
     * PayType value such as CPD or CPM. In the server test a CPM launch on a position with CPD
     * launches is not served.
     */
    private Integer payType;
    
    /**
     * ShareType value. With TURN_PLAY the ads are ordered by barSeq; with TURN_RELOAD their order
     * is left as it came, as FilterTest checks.
     */
    private Integer shareType;
    
    /**
     * Ads of the same adbar compete on priority; ads in different adbars can all be served.
     */
    private Integer adbarId;
    
    /**
     * Order of the adbar in turn play, lower first: barSeq 1 comes before barSeq 2.
     */
    private Integer barSeq;
    
    private Integer adgroupId;
    
    /**
     * Within one adbar the lowest number wins, so of priorities 3 and 1 only the priority-1 ad
     * stays.
     */
    private Integer priority;
    
    private Integer creativeId;
    
    private Integer creativeSeq;
    
    private String clickThrough;
    
    private Date startTime;
    
    /**
     * A launch whose endTime equals its startTime has no serving time left; the server test marks
     * a launch as over this way.
     */
    private Date endTime;
    
    private Date launchDate;
    
    private String materialUrl;
    
    private String materialHover;
    
    private Integer publishStatus;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public Integer getShareType() {
        return shareType;
    }

    public void setShareType(Integer shareType) {
        this.shareType = shareType;
    }

    public Integer getAdbarId() {
        return adbarId;
    }

    public void setAdbarId(Integer adbarId) {
        this.adbarId = adbarId;
    }

    public Integer getBarSeq() {
        return barSeq;
    }

    public void setBarSeq(Integer barSeq) {
        this.barSeq = barSeq;
    }

    public Integer getAdgroupId() {
        return adgroupId;
    }

    public void setAdgroupId(Integer adgroupId) {
        this.adgroupId = adgroupId;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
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

    public String getClickThrough() {
        return clickThrough;
    }

    public void setClickThrough(String clickThrough) {
        this.clickThrough = clickThrough;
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

    public Date getLaunchDate() {
        return launchDate;
    }

    public void setLaunchDate(Date launchDate) {
        this.launchDate = launchDate;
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

    public Integer getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(Integer publishStatus) {
        this.publishStatus = publishStatus;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
