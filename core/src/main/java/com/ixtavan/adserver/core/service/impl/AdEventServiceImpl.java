/*
 * Reads and advances ad events shared by several servers. acquireEvent returns up to EVENT_LIMIT
 * pending events of a type for a date. increaseVersion records one more handling server, and
 * updateEventStatus finishes the event once enough servers have handled it.
 */
package com.ixtavan.adserver.core.service.impl;

import com.ixtavan.adserver.base.constant.EventStatus;
import com.ixtavan.adserver.base.constant.EventType;
import com.ixtavan.adserver.core.dao.AdEventDao;
import com.ixtavan.adserver.core.model.AdEvent;
import com.ixtavan.adserver.core.service.AdEventService;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class AdEventServiceImpl implements AdEventService {

	private static final Logger logger = LoggerFactory.getLogger(AdEventServiceImpl.class);

	// 每次最多取的事件数
	private static final int EVENT_LIMIT = 100;

	@Resource
	private AdEventDao adEventDao;

	@Override
	public AdEvent get(Integer id) {
		return adEventDao.getById(id);
	}

	// 某天某类型的待处理事件
	@Override
	public List<AdEvent> acquireEvent(Date eventDate, EventType eventType) {
		// Only events still in PENDING status are returned, at most 100 per call.
		return adEventDao.getList(eventType.getValue(), eventDate, EventStatus.PENDING.getValue(), EVENT_LIMIT);
	}

	@Override
	public int increaseVersion(AdEvent adEvent) {
		return adEventDao.increaseVersion(adEvent.getId());
	}

	// 每台广告服务器处理后版本号加一，版本号达到服务器数时事件完成
	@Override
	public int updateEventStatus(AdEvent adEvent, int threshold) {
		// The event is re-read from the database, because the caller's object does not see the
		// version that increaseVersion changed. With threshold 2, version 1 stays pending and
		// returns 0, while version 2 is updated to FINISHED.
		AdEvent current = get(adEvent.getId());
		if (current.getVersion() < threshold) {
			logger.info("updateEventStatus - id:{}, version:{}, threshold:{}, pending", current.getId(), current.getVersion(), threshold);
			return 0;
		}
		return adEventDao.updateStatus(adEvent.getId(), EventStatus.FINISHED.getValue());
	}

}
