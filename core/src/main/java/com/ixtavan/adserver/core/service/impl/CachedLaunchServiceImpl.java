/*
 * Reads launches from the database and keeps each list it reads, under a date key or a
 * date-and-adgroup key, so that a later useCache call gets back exactly that list. The overloads
 * without useCache always read the database.
 */
package com.ixtavan.adserver.core.service.impl;

import com.ixtavan.adserver.cache.Cache;
import com.ixtavan.adserver.cache.impl.LocalCacheImpl;
import com.ixtavan.adserver.core.dao.LaunchDao;
import com.ixtavan.adserver.core.model.Launch;
import com.ixtavan.adserver.core.service.CachedLaunchService;
import com.ixtavan.commons.lang.utils.date.FormatDateUtils;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 投放查询，保留每次从数据库读到的投放列表；
 * useCache 时只返回保留的列表（没有则为 null），使卸载索引时删除的正是当初加入的投放。
 */
@Service
public class CachedLaunchServiceImpl implements CachedLaunchService {

	@Resource
	private LaunchDao launchDao;

	// 投放日期[_计划id] -> 最近一次读到的投放列表
	private Cache<String, List<Launch>> cache = new LocalCacheImpl<String, List<Launch>>();

	@Override
	public List<Launch> getListByDate(Date launchDate) {
		return getListByDate(launchDate, false);
	}

	@Override
	public List<Launch> getListByDate(Date launchDate, boolean useCache) {
		String key = getKey(launchDate);
		if (useCache) {
			// Gives null when no database read has been made for this key yet.
			return cache.get(key);
		}
		// Each database read replaces the list kept under the key.
		return keep(key, launchDao.getListByDate(launchDate));
	}

	@Override
	public List<Launch> getListByAdgroup(Date launchDate, Integer adgroupId) {
		return getListByAdgroup(launchDate, adgroupId, false);
	}

	@Override
	public List<Launch> getListByAdgroup(Date launchDate, Integer adgroupId, boolean useCache) {
		// For adgroup 7 the key is the yyyy-MM-dd date followed by _7, kept apart from the plain
		// date key.
		String key = getKey(launchDate) + "_" + adgroupId;
		if (useCache) {
			return cache.get(key);
		}
		return keep(key, launchDao.getListByAdgroup(launchDate, adgroupId));
	}

	private List<Launch> keep(String key, List<Launch> list) {
		cache.put(key, list);
		return list;
	}

	private String getKey(Date launchDate) {
		return FormatDateUtils.formatDate(launchDate, "yyyy-MM-dd");
	}

}
