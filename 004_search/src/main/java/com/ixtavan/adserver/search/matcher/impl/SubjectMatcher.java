package com.ixtavan.adserver.search.matcher.impl;

import com.ixtavan.adserver.search.matcher.AdMatcher;

/**
 * @name SubjectMatcher.java
 * 针对广告投放目标的，学科属性检索过滤器。
 */
public class SubjectMatcher implements AdMatcher {

	@Override
	public boolean match(String targetValue, String assignmentValue) {
		return false;
	}

}
