/*
 * Contract for saving ad event history records and finding them again by event id, event type and
 * server.
 */
package com.ixtavan.adserver.core.dao;

import com.ixtavan.adserver.core.model.AdEventHistory;

import java.util.List;

public interface AdEventHistoryDao {
    void save(AdEventHistory adEventHistory);
    
    List<AdEventHistory> getList(Integer eventId, Integer eventType, String server);
}
