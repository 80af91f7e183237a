/*
 * Keeps only ads whose start and end times, both inclusive, enclose the current time, then
 * continues the chain with the reduced list.
 */
package com.ixtavan.adserver.selector.filter.impl;

import com.ixtavan.adserver.base.Ad;
import com.ixtavan.adserver.base.AdRequest;
import com.ixtavan.adserver.base.AdResponse;
import com.ixtavan.adserver.selector.filter.AdFilter;
import com.ixtavan.adserver.selector.filter.AdFilterChain;
import com.google.common.collect.Lists;

import java.util.Date;
import java.util.List;

/**
 * 上线时间过滤
 *
 */
public class LaunchTimeFilter implements AdFilter {

	@Override
	public void doFilter(AdRequest request, AdResponse response, AdFilterChain chain) {
		List<Ad> result = Lists.newArrayList();
		List<Ad> adList = response.getAdList();
		for (Ad ad : adList) {
			Date startTime = ad.getStartTime();
			Date endTime = ad.getEndTime();
			// The clock is read again for each ad, so ads in one list can be judged against
			// slightly different instants.
			Date currTime = new Date();
			if (currTime.compareTo(startTime) >= 0 && currTime.compareTo(endTime) <= 0) {
				result.add(ad);
			}
		}
		response.setAdList(result);
		chain.doFilter(request, response);
	}

}
