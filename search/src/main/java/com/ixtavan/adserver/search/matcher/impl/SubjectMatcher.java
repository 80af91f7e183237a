/*
 * Matches when the request's subject appears in the ad's comma-separated subject list, ignoring
 * case.
 */
package com.ixtavan.adserver.search.matcher.impl;

import com.ixtavan.adserver.search.matcher.AdMatcher;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @name SubjectMatcher.java
 * 针对广告投放目标的，学科属性检索过滤器。
 */
public class SubjectMatcher implements AdMatcher {
	private static final Logger logger = LoggerFactory.getLogger(SubjectMatcher.class);

	@Override
	public boolean match(String targetValue, String assignmentValue) {
		logger.trace("match - target value:{}, assignment value:{}", targetValue, assignmentValue);
		// Null, empty or whitespace-only request values never match.
		if (StringUtils.isBlank(assignmentValue))
			return false;
		
		// Pieces are compared as split, without trimming: "math,physics" matches "PHYSICS", but
		// "math, physics" does not.
		String[] subjects = targetValue.split(",");
		for (String subject : subjects) {
			if (subject.equalsIgnoreCase(assignmentValue))
				return true;
		}
		return false;
	}

}
