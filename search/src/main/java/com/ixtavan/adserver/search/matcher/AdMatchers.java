/*
 * Maps a targeting category name to the matcher class that checks it; only subsite and subject are
 * registered, both in the static block.
 */
package com.ixtavan.adserver.search.matcher;

import com.ixtavan.adserver.search.matcher.impl.SubjectMatcher;
import com.ixtavan.adserver.search.matcher.impl.SubsiteMatcher;
import com.google.common.collect.Maps;

import java.util.Map;

/**
 * @name AdMatchers.java
 * 广告语义过滤工厂方法。
 */
public class AdMatchers {
	/**
	 * 广告语义过滤缓存映射
	 * 属性类别-广告匹配器
	 */
	private static Map<String, Class<?>> matchers = Maps.newHashMap();
	
	static {
		matchers.put("subsite", SubsiteMatcher.class);
		matchers.put("subject", SubjectMatcher.class);
	}
	
	/**
	 * 获取某个类别属性对应的广告检索过滤器
	 * @param cat 请求属性类别
	 * @return 过滤器类
	 */
	public static Class<?> getFilter(String cat) {
		// Returns null for an unknown category, which the searcher treats as a non-match.
		return matchers.get(cat);
	}
}
