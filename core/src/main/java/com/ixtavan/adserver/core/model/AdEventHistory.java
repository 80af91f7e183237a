/*
 * Record that one server handled one event. AdEventHistoryServiceImpl writes one after handling,
 * and looks rows up by event id, event type and server name to skip repeats.
 */
package com.ixtavan.adserver.core.model;

import java.util.Date;

import org.apache.commons.lang.builder.ToStringBuilder;

public class AdEventHistory {
    
    private Integer id;
    
    private Integer eventId;
    
    private Integer eventType;
    
    /**
     * Value of the adserver.server.name property on the server that handled the event.
     */
    private String server;
    
    private Date createTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getEventId() {
        return eventId;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public Integer getEventType() {
        return eventType;
    }

    public void setEventType(Integer eventType) {
        this.eventType = eventType;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
