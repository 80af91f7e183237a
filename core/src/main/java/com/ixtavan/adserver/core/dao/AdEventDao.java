/*
 * Contract for reading ad events, one by id or many by type, date and status, and for bumping an
 * event's version or setting its status.
 */
package com.ixtavan.adserver.core.dao;

import com.ixtavan.adserver.core.model.AdEvent;

import java.util.Date;
import java.util.List;

public interface AdEventDao {
    AdEvent getById(Integer id);
    
    List<AdEvent> getList(Integer eventType, Date eventDate, Integer eventStatus, int limit);
    
    int increaseVersion(Integer id);
    
    int updateStatus(Integer id, Integer eventStatus);
}
