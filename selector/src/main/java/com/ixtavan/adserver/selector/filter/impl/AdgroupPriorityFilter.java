/*
 * Reduces the ad list to one ad per ad bar, picking in each bar the ad with the smallest priority
 * value. Ads are grouped by bar id in order of first appearance, so the bar order set by
 * AdbarTurnFilter is preserved in the result. Each choice is logged with the bar's full priority
 * list, and the reduced list replaces the response's list before the chain continues. An empty
 * list yields an empty result, and the chain still continues.
 */
package com.ixtavan.adserver.selector.filter.impl;

import com.ixtavan.adserver.base.Ad;
import com.ixtavan.adserver.base.AdRequest;
import com.ixtavan.adserver.base.AdResponse;
import com.ixtavan.adserver.selector.filter.AdFilter;
import com.ixtavan.adserver.selector.filter.AdFilterChain;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 专辑优先级过滤
 *
 */
public class AdgroupPriorityFilter implements AdFilter {
	
	private static final Logger logger = LoggerFactory.getLogger(AdgroupPriorityFilter.class);
	
	private Comparator<Ad> comparator = new PriorityComparator();
	
	@Override
	public void doFilter(AdRequest request, AdResponse response, AdFilterChain chain) {
		Integer adposId = response.getAdposId();
		List<Ad> adList = response.getAdList();
		
		// A LinkedHashMap keeps bars in the order their first ad appeared. With a plain HashMap,
		// the bar rotation order from the earlier sort would be lost.
		Map<Integer, List<Ad>> barAdListMap = Maps.newLinkedHashMap();
		for (Ad ad : adList) {
			Integer adbarId = ad.getAdbarId();
			List<Ad> barAdList = barAdListMap.get(adbarId);
			if (barAdList == null) {
				barAdList = Lists.newArrayList();
			}
			barAdList.add(ad);
			barAdListMap.put(adbarId, barAdList);
		}
		
		List<Ad> result = Lists.newArrayList();
		for (Integer adbarId : barAdListMap.keySet()) {
			List<Ad> list = barAdListMap.get(adbarId);
			// Each group is non-empty because a bar only enters the map with an ad, so this always
			// returns an ad.
			Ad ad = selectTopPriorityAdgroup(request, adbarId, list);
			result.add(ad);
			
			logger.info("priority filter - adposId:{}, adbarId:{}, adgroupList:{} -> adgroupId:{}", 
					new Object[]{adposId, adbarId, logAdgroupPriority(list), ad.getAdgroupId()});
		}
		
		response.setAdList(result);
		chain.doFilter(request, response);
	}
	
	/**
	 * Builds a log fragment such as "(adgroup=7,priority=1)(adgroup=9,priority=3)". Because it is
	 * called after selection, it shows the list in sorted order.
	 */
	private String logAdgroupPriority(List<Ad> list) {
		StringBuilder log = new StringBuilder();
		for (Ad ad : list) {
			log.append("(adgroup=").append(ad.getAdgroupId()).append(",");
			log.append("priority=").append(ad.getPriority()).append(")");
		}
		
		return log.toString();
	}
	
	/**
	 * The ascending sort puts the smallest priority first. For example, priorities 3, 1, 2 sort to
	 * 1, 2, 3, and the ad with priority 1 wins. On ties the stable sort keeps the earlier ad. The
	 * group list is reordered in place.
	 */
	private Ad selectTopPriorityAdgroup(AdRequest request, Integer adbarId, List<Ad> adList) {
		if (adList.size() == 1) {
			return adList.get(0);
		}
		Collections.sort(adList, comparator);
		return adList.get(0);
	}
	
	private static class PriorityComparator implements Comparator<Ad> {
		
		@Override
		public int compare(Ad o1, Ad o2) {
			return o1.getPriority().compareTo(o2.getPriority());
		}
		
	}

}
