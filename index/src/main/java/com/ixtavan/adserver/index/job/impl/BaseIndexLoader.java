/*
 * Builds and removes per-date target and ad indexes through two injected builders. The no-argument
 * load moves a window forward: it builds tomorrow's indexes and then removes yesterday's, both
 * counted from the current clock. Load with a date only builds that day's indexes. In every build
 * path the target index is built before the ad index.
 */
package com.ixtavan.adserver.index.job.impl;

import com.ixtavan.adserver.index.AdIndexBuilder;
import com.ixtavan.adserver.index.TargetIndexBuilder;
import com.ixtavan.adserver.index.job.IndexLoader;
import com.ixtavan.commons.lang.utils.date.DateUtils;
import com.ixtavan.commons.lang.utils.date.FormatDateUtils;

import java.util.Date;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 加载广告索引、定向索引
 */
@Service
public class BaseIndexLoader implements IndexLoader {

	private static final Logger logger = LoggerFactory.getLogger(BaseIndexLoader.class);
	
	@Resource
	private AdIndexBuilder adIndexBuilder;
	
	@Resource
	private TargetIndexBuilder targetIndexBuilder;
	
	@Override
	public void load() {
		// Tomorrow is built before yesterday is dropped, and today's indexes are not touched by
		// this call.
		loadTomorrowIndex();
		unloadYesterdayIndex();
	}

	// 加载某一天的索引
	@Override
	public void load(Date date) {
		// Only the log uses the yyyy-MM-dd form; the builders receive the Date exactly as passed.
		logger.info("load index - date:{} ...", FormatDateUtils.formatDate(date, "yyyy-MM-dd"));
		buildTargetIndex(date);
		buildAdIndex(date);	
	}

	// 加载明天的定向索引和广告索引
	private void loadTomorrowIndex() {
		// Counted from the moment of the call, so runs just before and just after midnight select
		// different days.
		Date tomorrow = DateUtils.getNextDate(new Date(), 1);
		logger.info("load tomorrow index - date:{} ...", tomorrow);
		buildTargetIndex(tomorrow);
		buildAdIndex(tomorrow);
	}
	
	// 卸载昨天的定向索引和广告索引
	private void unloadYesterdayIndex() {
		Date yesterday = DateUtils.getBeforeDate(new Date(), 1);
		logger.info("unload yesterday index - date:{} ...", yesterday);
		// Removal follows the same target-then-ad order as building.
		unbuildTargetIndex(yesterday);
		unbuildAdIndex(yesterday);
	}
	
	private void buildAdIndex(Date date) {
		adIndexBuilder.buildByDate(date);
	}

	private void unbuildAdIndex(Date date) {
		adIndexBuilder.unbuildByDate(date);
	}
	
	private void buildTargetIndex(Date date) {
		targetIndexBuilder.buildByDate(date);		
	}
	
	private void unbuildTargetIndex(Date date) {
		targetIndexBuilder.unbuildByDate(date);
	}
}
