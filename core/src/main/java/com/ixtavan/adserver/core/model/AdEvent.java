/*
 * Row of the ad event table that delta loading works through. AdEventServiceImpl acquires the
 * pending events of a type for a date. Each server adds one to version once it has handled an
 * event, and the status becomes finished when version reaches the caller's threshold.
 */
package com.ixtavan.adserver.core.model;

import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

public class AdEvent {
    
    private Integer id;
    
    private Integer adgroupId;
    
    /**
     * EventAction value; the server tests use ONLINE and OFFLINE to put an adgroup online or take
     * it offline.
     */
    private Integer eventAction;
    
    /**
     * Day the event belongs to; acquireEvent selects by it.
     */
    private Date eventDate;
    
    /**
     * EventStatus value, PENDING until updateEventStatus sets FINISHED in the database.
     */
    private Integer eventStatus;
    
    private Integer eventType;
    
    private Date createTime;
    
    private Date updateTime;
    
    /**
     * Number of servers that have handled the event. increaseVersion adds one in the database by
     * id only, not on this object, so re-read the event with get to see the new count.
     */
    private Integer version;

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

    public Integer getEventAction() {
        return eventAction;
    }

    public void setEventAction(Integer eventAction) {
        this.eventAction = eventAction;
    }

    public Date getEventDate() {
        return eventDate;
    }

    public void setEventDate(Date eventDate) {
        this.eventDate = eventDate;
    }

    public Integer getEventStatus() {
        return eventStatus;
    }

    public void setEventStatus(Integer eventStatus) {
        this.eventStatus = eventStatus;
    }

    public Integer getEventType() {
        return eventType;
    }

    public void setEventType(Integer eventType) {
        this.eventType = eventType;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
