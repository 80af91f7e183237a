/*
 * Keeps per-server records of handled events, so a loader can handle each event once on this
 * server: check eventIsHandled, handle the event, then addHistory. Each lookup and each write is
 * scoped by the adserver.server.name property, so a record left by another server never marks an
 * event as handled here.
 */
package com.ixtavan.adserver.core.service.impl;

import com.ixtavan.adserver.base.conf.AdServerProperties;
import com.ixtavan.adserver.core.dao.AdEventHistoryDao;
import com.ixtavan.adserver.core.model.AdEvent;
import com.ixtavan.adserver.core.model.AdEventHistory;
import com.ixtavan.adserver.core.service.AdEventHistoryService;
import com.ixtavan.commons.lang.utils.SystemClock;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 本服务器（adserver.server.name）的事件处理历史
 */
@Service
public class AdEventHistoryServiceImpl implements AdEventHistoryService {

	@Resource
	private AdEventHistoryDao adEventHistoryDao;

	@Override
	public boolean eventIsHandled(AdEvent adEvent) {
		// Any row for this event id and type under this server's name counts as handled.
		return !getList(adEvent.getId(), adEvent.getEventType()).isEmpty();
	}

	@Override
	public void addHistory(AdEvent adEvent) {
		AdEventHistory history = new AdEventHistory();
		history.setEventId(adEvent.getId());
		history.setEventType(adEvent.getEventType());
		history.setServer(getServer());
		// SystemClock's timestamp is passed to Date(long), which takes milliseconds since the
		// epoch.
		history.setCreateTime(new Date(SystemClock.currentTimeStamp()));
		adEventHistoryDao.save(history);
	}

	@Override
	public List<AdEventHistory> getList(Integer eventId, Integer eventType) {
		return adEventHistoryDao.getList(eventId, eventType, getServer());
	}

	private String getServer() {
		return AdServerProperties.getProperty("adserver.server.name");
	}

}
