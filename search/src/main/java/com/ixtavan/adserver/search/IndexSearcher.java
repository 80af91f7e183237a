package com.ixtavan.adserver.search;

import com.ixtavan.adserver.base.Ad;
import com.ixtavan.adserver.base.AdRequest;

import java.util.List;
import java.util.Map;

/**
 * @name IndexSearcher.java
 * 查询检索接口。
 */
public interface IndexSearcher {
	/**
	 * 检索广告投放明细
	 * @param request 广告请求
	 * @return 广告位ID到匹配广告投放列表的映射
	 */
	Map<Integer, List<Ad>> query(AdRequest request);
	
}
