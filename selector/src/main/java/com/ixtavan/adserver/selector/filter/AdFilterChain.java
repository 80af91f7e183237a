/*
 * Entry point that runs the next pending filter against the request and response.
 */
package com.ixtavan.adserver.selector.filter;

import com.ixtavan.adserver.base.AdRequest;
import com.ixtavan.adserver.base.AdResponse;

public interface AdFilterChain {
	
	void doFilter(AdRequest request, AdResponse response);

}
