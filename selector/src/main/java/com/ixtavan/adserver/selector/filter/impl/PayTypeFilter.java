/*
 * Prefers CPD ads. If any ad in the list is CPD, the list is cut down to just those; otherwise it
 * is left unchanged. Counts before and after are logged, and the chain then continues.
 */
package com.ixtavan.adserver.selector.filter.impl;

import com.ixtavan.adserver.base.Ad;
import com.ixtavan.adserver.base.AdRequest;
import com.ixtavan.adserver.base.AdResponse;
import com.ixtavan.adserver.base.constant.PayType;
import com.ixtavan.adserver.selector.filter.AdFilter;
import com.ixtavan.adserver.selector.filter.AdFilterChain;
import com.google.common.collect.Lists;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 付费类型过滤
 *
 */
public class PayTypeFilter implements AdFilter {
	
	private static final Logger logger = LoggerFactory.getLogger(PayTypeFilter.class);
	
	@Override
	public void doFilter(AdRequest request, AdResponse response, AdFilterChain chain) {
		Integer adposId = response.getAdposId();
		List<Ad> adList = response.getAdList();
		List<Ad> cpdList = Lists.newArrayList();
		for (Ad ad : adList) {
			if (ad.getPayType().intValue() == PayType.CPD.getValue()) {
				cpdList.add(ad);
			}
		}
		logger.info("pay type filter - adposId:{}, adlist.size:{}, cpd list.size:{}", 
				new Object[]{adposId, adList.size(), cpdList.size()});
		// For example, 5 ads with 2 CPD leaves those 2 ads. With 0 CPD, all 5 are kept rather than
		// leaving an empty list.
		if (cpdList.size() > 0) {
			response.setAdList(cpdList);
		}
		chain.doFilter(request, response);
	}
}
