/*
 * Applies incremental index changes from events. The no-argument load takes today's
 * adserver-notify events and handles them in list order. An event already in the history is
 * skipped. An online or offline action rebuilds or drops one adgroup's index entries for the
 * event's date. The event is then recorded, its version is raised and its status is updated. Load
 * with a date does nothing.
 */
package com.ixtavan.adserver.index.job.impl;

import com.ixtavan.adserver.base.conf.AdServerProperties;
import com.ixtavan.adserver.base.constant.EventAction;
import com.ixtavan.adserver.base.constant.EventType;
import com.ixtavan.adserver.core.model.AdEvent;
import com.ixtavan.adserver.core.service.AdEventHistoryService;
import com.ixtavan.adserver.core.service.AdEventService;
import com.ixtavan.adserver.index.AdIndexBuilder;
import com.ixtavan.adserver.index.TargetIndexBuilder;
import com.ixtavan.adserver.index.job.IndexLoader;
import com.ixtavan.commons.lang.utils.date.DateUtils;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 事件变化快照加载
 * 		每个事件在成功加载后记录至历史并更新状态，已执行过的事件会被跳过。
 * @see com.ixtavan.adserver.index.job.IndexLoader
 */
@Service
public class DeltaIndexLoader implements IndexLoader {

	private static final Logger logger = LoggerFactory.getLogger(DeltaIndexLoader.class);
	
	@Resource
	private AdEventService adEventService;
	
	@Resource
	private AdEventHistoryService adEventHistoryService;
	
	@Resource
	private AdIndexBuilder adIndexBuilder;
	
	@Resource
	private TargetIndexBuilder targetIndexBuilder;
	
	@Override
	public void load() {
		List<AdEvent> eventList = adEventService.acquireEvent(DateUtils.getToday(), EventType.NOTIFY_ADSERVER);
		// An exception while handling one event ends the loop, so the events after it are not
		// handled in this call.
		for (AdEvent event : eventList) {
			handleEvent(event);
		}
	}
	
	@Override
	public void load(Date date) {}

	private void handleEvent(AdEvent event) {
		logger.info("handle event:{}", event);
		// 判断事件是否已被执行过了
		boolean isHandled = adEventHistoryService.eventIsHandled(event);
		if (isHandled) {
			// Returning here also skips postHandled, so the version and status are not raised
			// twice.
			return;
		}
		EventAction eventAction = EventAction.get(event.getEventAction());
		switch (eventAction) {
		case ONLINE :
			online(event);
			break;
		case OFFLINE :
			offline(event);
			break;
		default:
			logger.warn("unrecognized event:{}", event);
			// Unrecognized actions skip postHandled, so they are neither recorded nor have their
			// status updated.
			return;
		}
		postHandled(event);
	}
	
	// 上架：1.删除广告索引 2.定向索引-新增 3.广告索引-新增
	private void online(AdEvent event) {
		logger.info("handle online event:{}", event);
		// The adgroup's ad entries are dropped first, so the rebuild starts without them for that
		// date.
		unbuildAdIndex(event.getEventDate(), event.getAdgroupId());
		buildTargetIndex(event.getEventDate(), event.getAdgroupId());
		buildAdIndex(event.getEventDate(), event.getAdgroupId());
	}	
	// 下架：删除广告索引
	private void offline(AdEvent event) {
		logger.info("handle offline event:{}", event);
		// Only the ad index is removed; the adgroup's target index entries stay in place.
		unbuildAdIndex(event.getEventDate(), event.getAdgroupId());
	}
	
	private void buildAdIndex(Date date, Integer adgroupId) {
		adIndexBuilder.buildByAdgroup(date, adgroupId);
	}

	private void unbuildAdIndex(Date date, Integer adgroupId) {
		adIndexBuilder.unbuildByAdgroup(date, adgroupId);		
	}
	
	private void buildTargetIndex(Date date, Integer adgroupId) {
		targetIndexBuilder.buildByAdgroup(date, adgroupId);
	}
	
	// 记录至历史，更新版本号及事件状态
	private void postHandled(AdEvent event) {
		adEventHistoryService.addHistory(event);
		adEventService.increaseVersion(event);
		// The server count is read from configuration for every event; a missing or non-numeric
		// value makes parseInt throw after the history and version were already written.
		int threshold = Integer.parseInt(AdServerProperties.getProperty("notify.servers.count"));
		adEventService.updateEventStatus(event, threshold);
	}
}
