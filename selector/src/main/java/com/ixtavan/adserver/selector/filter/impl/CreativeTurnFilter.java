/*
 * Rotates creatives within each ad group. Ads are grouped by ad group id, and one creative is
 * chosen per group by advancing that group's last-shown index from the request's creative turn
 * map. The map is updated in place and written back to the response as a cookie, so the next
 * request continues the rotation. The list shrinks to one ad per ad group, in first-appearance
 * order, before the chain continues.
 */
package com.ixtavan.adserver.selector.filter.impl;

import com.ixtavan.adserver.base.Ad;
import com.ixtavan.adserver.base.AdCookie;
import com.ixtavan.adserver.base.AdRequest;
import com.ixtavan.adserver.base.AdResponse;
import com.ixtavan.adserver.base.conf.AdServerProperties;
import com.ixtavan.adserver.base.constant.CookieName;
import com.ixtavan.adserver.selector.filter.AdFilter;
import com.ixtavan.adserver.selector.filter.AdFilterChain;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CreativeTurnFilter implements AdFilter {
	
	private static final Logger logger = LoggerFactory.getLogger(CreativeTurnFilter.class);
	
	@Override
	public void doFilter(AdRequest request, AdResponse response, AdFilterChain chain) {
		Integer adposId = response.getAdposId();
		List<Ad> adList = response.getAdList();
		
		Map<Integer, List<Ad>> adgroupCreativeMap = Maps.newLinkedHashMap();
		for (Ad ad : adList) {
			Integer adgroupId = ad.getAdgroupId();
			List<Ad> creativeList = adgroupCreativeMap.get(adgroupId);
			if (creativeList == null) {
				creativeList = Lists.newArrayList();
			}
			creativeList.add(ad);
			adgroupCreativeMap.put(adgroupId, creativeList);
		}
		
		// This map is read and mutated here, so it must be non-null and writable. Its entries,
		// including those for groups absent from this response, all end up in the cookie.
		Map<Integer, Integer> creativeTurnMap = request.getCreativeTurnMap();
		List<Ad> result = Lists.newArrayList();
		for (Map.Entry<Integer, List<Ad>> entry : adgroupCreativeMap.entrySet()) {
			Ad ad = selectNextCreative(adposId, creativeTurnMap, entry.getKey(), entry.getValue());
			result.add(ad);
		}
		
		response.setAdList(result);
		setCookie(response, creativeTurnMap);
		chain.doFilter(request, response);
	}
	
	/**
	 * A single-creative group returns immediately without touching the map. Its turn entry stays
	 * as it was, or absent.
	 */
	private Ad selectNextCreative(Integer adposId, 
			Map<Integer, Integer> creativeTurnMap, Integer adgroupId, List<Ad> adList) {
		if (adList.size() == 1) {
			return adList.get(0);
		}
		
		Integer lastSeqNo = creativeTurnMap.get(adgroupId);
		if (lastSeqNo == null) {
			lastSeqNo = -1;
		}
		// No stored index means -1, so the first pick is 0. With 3 creatives and last index 2,
		// (2+1)%3 wraps to 0. The modulo also keeps a stale index in range if the group shrank:
		// last 4 with 3 creatives gives 5%3 = 2.
		Integer nextSeqNo = (lastSeqNo + 1) % adList.size();
		creativeTurnMap.put(adgroupId, nextSeqNo);
		
		logger.info("creative turn filter - adposId:{}, adgroupId:{}, creativeList.size:{}, lastSeqNo:{} -> nextSeqNo:{}", 
				new Object[]{adposId, adgroupId, adList.size(), lastSeqNo, nextSeqNo});
		
		return adList.get(nextSeqNo);
	}
	
	/**
	 * Serialises the turn map as comma-separated "adgroupId_index" pairs, for example "12_0,15_2".
	 * The last-shown index is stored, so the next request starts one past it.
	 */
	private void setCookie(AdResponse response, Map<Integer, Integer> creativeTurnMap) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<Integer, Integer> entry : creativeTurnMap.entrySet()) {
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(entry.getKey() + "_" + entry.getValue());
		}
		
		// An existing cookie of this name on the response is reused and overwritten, so only one
		// creative-turn cookie is ever set.
		AdCookie cookie = response.getAdCookie(CookieName.CREATIVE_TURN_COOKIE);
		if (cookie == null) {
			cookie = new AdCookie();
			cookie.setName(CookieName.CREATIVE_TURN_COOKIE);
		}
		cookie.setValue(sb.toString());
		cookie.setDomain(AdServerProperties.getProperty("adserver.cookie.domain"));
		cookie.setPath("/");
		cookie.setExpire(-1);
		response.setAdCookie(CookieName.CREATIVE_TURN_COOKIE, cookie);
	}

}
