/*
 * Orders a turn-play position's ads by ascending bar sequence, so later filters see the bars in
 * rotation order. Other share types keep their order.
 */
package com.ixtavan.adserver.selector.filter.impl;

import com.ixtavan.adserver.base.Ad;
import com.ixtavan.adserver.base.AdRequest;
import com.ixtavan.adserver.base.AdResponse;
import com.ixtavan.adserver.base.constant.ShareType;
import com.ixtavan.adserver.selector.filter.AdFilter;
import com.ixtavan.adserver.selector.filter.AdFilterChain;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AdbarTurnFilter implements AdFilter {

	private Comparator<Ad> comparator = new AdbarSeqComparator();
	
	@Override
	public void doFilter(AdRequest request, AdResponse response, AdFilterChain chain) {
		List<Ad> adList = response.getAdList();
		// An empty list returns here without calling the chain, so CreativeTurnFilter and
		// AdgroupPriorityFilter do not run for that response.
		if (adList.size() == 0) {
			return;
		}

		// The first ad's share type is taken as the type for the whole position.
		int adposShareType = adList.get(0).getShareType();
		if (adposShareType == ShareType.TURN_PLAY.getValue()) {
			Collections.sort(adList, comparator);
		}
		chain.doFilter(request, response);
	}

	/**
	 * Ascending bar sequence. Collections.sort is stable, so ads with equal sequence keep their
	 * relative order.
	 */
	private static class AdbarSeqComparator implements Comparator<Ad> {

		@Override
		public int compare(Ad o1, Ad o2) {
			return o1.getBarSeq().compareTo(o2.getBarSeq());
		}

	}

}
