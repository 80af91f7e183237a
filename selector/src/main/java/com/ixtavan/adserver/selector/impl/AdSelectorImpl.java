/*
 * Builds an ad response by querying the index searcher for ads keyed by position id and storing
 * that map on the response. It then runs a post filter chain once per position, and all runs share
 * that one response.
 */
package com.ixtavan.adserver.selector.impl;

import com.ixtavan.adserver.base.Ad;
import com.ixtavan.adserver.base.AdRequest;
import com.ixtavan.adserver.base.AdResponse;
import com.ixtavan.adserver.search.IndexSearcher;
import com.ixtavan.adserver.selector.AdSelector;
import com.ixtavan.adserver.selector.filter.PostFilterChain;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
@SuppressWarnings("all")
public class AdSelectorImpl implements AdSelector{
	
	@Resource
	private IndexSearcher searcher;
	
	@Override
	public AdResponse select(AdRequest request) {
		AdResponse response = new AdResponse();
		// The response holds this same map, so filters reach the ads through the response.
		Map<Integer, List<Ad>> adMap = searcher.query(request);
		response.setAdMap(adMap);
		// run the post filter chain once for each ad position
		Iterator<Entry<Integer, List<Ad>>> it = adMap.entrySet().iterator();
		while(it.hasNext()){
			Entry<Integer, List<Ad>> item = it.next();
			Integer adposId = item.getKey();
			// Filters learn the current position only from this field, so it must be set before
			// doFilter. After the loop it keeps the last key.
			response.setAdposId(adposId);
			// Each position gets its own new chain object.
			PostFilterChain postFilterChain = new PostFilterChain();
			postFilterChain.doFilter(request, response);
		}
		return response;
	}

}
