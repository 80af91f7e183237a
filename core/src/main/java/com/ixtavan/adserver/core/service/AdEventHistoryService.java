/*
 * Declares a check for whether an ad event was already handled, recording of an event's history,
 * and history lookup by event id and type.
 */
package com.ixtavan.adserver.core.service;

import com.ixtavan.adserver.core.model.AdEvent;
import com.ixtavan.adserver.core.model.AdEventHistory;

import java.util.List;

public interface AdEventHistoryService {

	public boolean eventIsHandled(AdEvent adEvent);

	public void addHistory(AdEvent adEvent);

	public List<AdEventHistory> getList(Integer eventId, Integer eventType);

}
