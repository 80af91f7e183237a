/*
 * Declares lookup of an ad event by id, acquisition of events for a date and type, and version and
 * status updates on an event.
 */
package com.ixtavan.adserver.core.service;

import com.ixtavan.adserver.base.constant.EventType;
import com.ixtavan.adserver.core.model.AdEvent;

import java.util.Date;
import java.util.List;

public interface AdEventService {

	public AdEvent get(Integer id);

	public List<AdEvent> acquireEvent(Date eventDate, EventType eventType);

	public int increaseVersion(AdEvent adEvent);

	/**
	 * The status update takes an int threshold in addition to the event.
	 */
	public int updateEventStatus(AdEvent adEvent, int threshold);

}
