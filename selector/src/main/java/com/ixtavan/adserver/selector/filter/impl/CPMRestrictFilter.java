/*
 * Hands the request and response straight to the next filter without changing them. It is not
 * among the filters PostFilterChain builds.
 */
package com.ixtavan.adserver.selector.filter.impl;

import com.ixtavan.adserver.base.AdRequest;
import com.ixtavan.adserver.base.AdResponse;
import com.ixtavan.adserver.selector.filter.AdFilter;
import com.ixtavan.adserver.selector.filter.AdFilterChain;

/**
 * CPM全局频次控制过滤
 *
 */
public class CPMRestrictFilter implements AdFilter {
	
	@Override
	public void doFilter(AdRequest request, AdResponse response, AdFilterChain chain) {
		chain.doFilter(request, response);
	}

}
