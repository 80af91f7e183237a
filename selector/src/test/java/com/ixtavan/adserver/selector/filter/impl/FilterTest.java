/*
 * Runs single ad filters on hand-built ads of adpos 1, then compares the ids left, in order, with
 * the expected list.
 */
package com.ixtavan.adserver.selector.filter.impl;

import static org.junit.Assert.assertEquals;

import com.google.common.collect.Lists;
import com.ixtavan.adserver.base.Ad;
import com.ixtavan.adserver.base.AdRequest;
import com.ixtavan.adserver.base.AdResponse;
import com.ixtavan.adserver.base.constant.PayType;
import com.ixtavan.adserver.base.constant.ShareType;
import com.ixtavan.adserver.selector.filter.AdFilter;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FilterTest {
	private static final int CPM = PayType.CPM.getValue();
	private static final int PLAY = ShareType.TURN_PLAY.getValue(), RELOAD = ShareType.TURN_RELOAD.getValue();

	@Test
	public void payTypeFilterKeepsAllAdsWhenNoneIsCpd() {
		// Two CPM ads and no CPD one, so both stay in input order.
		assertEquals(Arrays.asList(1, 2), run(new PayTypeFilter(), ad(1, CPM, RELOAD, 1, 1, 1), ad(2, CPM, RELOAD, 2, 2, 1)));
	}

	@Test
	public void adbarTurnFilterOrdersTurnPlayByBarSeqAndLeavesTurnReload() {
		// Turn play sorts by barSeq: ad 1 has barSeq 2 and ad 2 has barSeq 1, giving 2 then 1. The
		// same ads under turn reload keep 1 then 2.
		assertEquals(Arrays.asList(2, 1), run(new AdbarTurnFilter(), ad(1, CPM, PLAY, 1, 2, 1), ad(2, CPM, PLAY, 2, 1, 1)));
		assertEquals(Arrays.asList(1, 2), run(new AdbarTurnFilter(), ad(1, CPM, RELOAD, 1, 2, 1), ad(2, CPM, RELOAD, 2, 1, 1)));
	}

	@Test
	public void adgroupPriorityFilterKeepsTheLowestPriorityNumberInEachAdbar() {
		// Ads 1 and 2 share adbar 1 with priorities 3 and 1, so only ad 2 stays there. Ad 3 is
		// alone in adbar 2 and stays.
		assertEquals(Arrays.asList(2, 3), run(new AdgroupPriorityFilter(),
				ad(1, CPM, RELOAD, 1, 1, 3), ad(2, CPM, RELOAD, 1, 1, 1), ad(3, CPM, RELOAD, 2, 2, 2)));
	}

	// the ids of the ads that the filter passes on
	private List<Integer> run(AdFilter filter, Ad... ads) {
		AdResponse response = new AdResponse();
		response.setAdposId(1);
		response.setAdList(Lists.newArrayList(ads));
		// The chain lambda does nothing, so only this filter changes the list.
		filter.doFilter(new AdRequest(), response, (request, res) -> {});
		List<Integer> ids = Lists.newArrayList();
		for (Ad ad : response.getAdList()) {
			ids.add(ad.getId());
		}
		return ids;
	}

	// one ad, of the adgroup with the same id
	private Ad ad(int id, int payType, int shareType, int adbarId, int barSeq, int priority) {
		Ad ad = new Ad();
		ad.setId(id);
		ad.setAdgroupId(id);
		ad.setPayType(payType);
		ad.setShareType(shareType);
		ad.setAdbarId(adbarId);
		ad.setBarSeq(barSeq);
		ad.setPriority(priority);
		return ad;
	}
}
