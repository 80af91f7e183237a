/*
 * Contract for turning one ad request into the ad response served for it.
 */
package com.ixtavan.adserver.selector;

import com.ixtavan.adserver.base.AdRequest;
import com.ixtavan.adserver.base.AdResponse;

public interface AdSelector {
	
	AdResponse select(AdRequest request);

}
