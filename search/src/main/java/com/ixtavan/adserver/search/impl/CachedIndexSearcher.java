/*
 * Filters indexed ads for each ad position against the request's attributes. For each requested
 * position it loads the candidate ads for the request date. It keeps an ad only if every one of
 * its targeting entries matches the request's value for that category. Each category is resolved
 * to a matcher class through AdMatchers and instantiated by reflection for that single check.
 */
package com.ixtavan.adserver.search.impl;

import com.ixtavan.adserver.base.Ad;
import com.ixtavan.adserver.base.AdRequest;
import com.ixtavan.adserver.index.AdIndexManager;
import com.ixtavan.adserver.index.TargetIndexManager;
import com.ixtavan.adserver.search.IndexSearcher;
import com.ixtavan.adserver.search.matcher.AdMatcher;
import com.ixtavan.adserver.search.matcher.AdMatchers;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * @name CachedIndexSearcher.java
 * 基于缓存索引的查询检索实现。
 */
@Service
public class CachedIndexSearcher implements IndexSearcher {
	private static final Logger logger = LoggerFactory.getLogger(CachedIndexSearcher.class);
	
	@Resource
	private AdIndexManager adIndexManager;
	@Resource
	private TargetIndexManager targetIndexManager;
	
	@Override
	public Map<Integer, List<Ad>> query(AdRequest request) {
		// Every requested position gets an entry, and the entry is an empty list when nothing
		// matches.
		Map<Integer, List<Ad>> result = Maps.newHashMap();
		for (Integer adposId : request.getAdposIds()) {
			List<Ad> adList = query(request, adposId);
			result.put(adposId, adList);
		}
		return result;
	}

	/**
	 * 检索针对某个广告位的所有广告投放
	 * @param request 请求
	 * @param adposId 广告位ID
	 * @return 匹配请求的广告投放列表
	 */
	private List<Ad> query(AdRequest request, Integer adposId) {
		List<Ad> result = Lists.newArrayList();
		List<Ad> adList = adIndexManager.getAdList(request.getDate(), adposId);
		for (Ad ad : adList) {
			if (match(ad, request))
				result.add(ad);
		}
		return result;
	}
	
	/**
	 * 判断某个广告投放是否匹配请求的属性。
	 * @param ad 某个广告投放
	 * @param request 广告请求
	 * @return 属性是否匹配
	 */
	private boolean match(Ad ad, AdRequest request) {
		// All entries must match: targets {subsite="bj,sh", subject="math"} need both categories
		// to pass, while an ad with no entries matches.
		Map<String, String> targets = targetIndexManager.getAdTarget(ad.getLaunchDate(), ad.getAdgroupId());
		for (Map.Entry<String, String> entry : targets.entrySet()) {
			String cat = entry.getKey();
			String value = entry.getValue();
			if (!match(cat, value, request))
				//如果定向参数不匹配，则立即返回结果
				return false;
		}
		return true;
	}

	/**
	 * 获取请求属性对应的检索过滤实现，并判断属性是否匹配
	 * @param cat 属性类别
	 * @param value 定向参数值
	 * @param request 广告请求
	 * @return 广告请求与定向参数是否匹配
	 */
	private boolean match(String cat, String value, AdRequest request) {
		try {
			Class<?> clazz = AdMatchers.getFilter(cat);
			// A category with no registered matcher rejects the ad instead of being skipped.
			if (clazz == null)
				return false;
			
			// A fresh instance is made for every check, so matcher classes need a public
			// no-argument constructor.
			AdMatcher filter = (AdMatcher) clazz.newInstance();
			return filter.match(value, request.getAssignment(cat));
			
		} catch (Exception e) {
			// Any failure counts as a non-match, which drops only this ad rather than failing the
			// whole query.
			logger.error("match exception - ", e);
			return false;
		}
	}

}
