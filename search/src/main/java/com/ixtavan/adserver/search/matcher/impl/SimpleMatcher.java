/*
 * Compares a target value with the request value, exactly but ignoring case.
 */
package com.ixtavan.adserver.search.matcher.impl;

import com.ixtavan.adserver.search.matcher.AdMatcher;

/**
 * @name SimpleMatcher.java
 * 通用广告检索过滤器。
 */
public class SimpleMatcher implements AdMatcher {

	@Override
	public boolean match(String targetValue, String assignmentValue) {
		// Either side null gives false; "Math" matches "math".
		return assignmentValue != null && 
				targetValue != null && 
				targetValue.equalsIgnoreCase(assignmentValue);
	}

}
