package com.ixtavan.adserver.search.matcher;

/**
 * @name AdMatcher.java
 * 广告语义过滤接口。
 */
public interface AdMatcher {
	/**
	 * 判断广告投放目标参数是否与请求参数匹配
	 * @param targetValue 广告投放的定向参数
	 * @param assignmentValue 广告请求实际参数
	 * @return 是否匹配
	 */
	boolean match(String targetValue, String assignmentValue);
}
