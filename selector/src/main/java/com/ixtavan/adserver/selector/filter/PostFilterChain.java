/*
 * Runs a fixed pipeline of five filters, in order, over one request and response. Each filter
 * edits the response's ad list and then calls back into this chain, which advances to the next
 * filter. A filter that returns without calling back ends the pipeline.
 */
package com.ixtavan.adserver.selector.filter;

import com.ixtavan.adserver.base.AdRequest;
import com.ixtavan.adserver.base.AdResponse;
import com.ixtavan.adserver.selector.filter.impl.AdbarTurnFilter;
import com.ixtavan.adserver.selector.filter.impl.AdgroupPriorityFilter;
import com.ixtavan.adserver.selector.filter.impl.CreativeTurnFilter;
import com.ixtavan.adserver.selector.filter.impl.LaunchTimeFilter;
import com.ixtavan.adserver.selector.filter.impl.PayTypeFilter;
import com.google.common.collect.Lists;

import java.util.List;

public class PostFilterChain implements AdFilterChain {
	
	private List<AdFilter> filters = Lists.newArrayList();
	/**
	 * Index of the next filter to run. It only grows and is never reset, so a chain instance
	 * serves one pass; once pos reaches n, further calls do nothing.
	 */
	private int pos = 0;
	private int n = 0;
	
	public PostFilterChain() {
		filters.add(new PayTypeFilter());// 按照付费类型(CPD>CPC)过滤
	 	filters.add(new LaunchTimeFilter());// 按照投放时间过滤
	 	filters.add(new AdbarTurnFilter());// 按照轮播顺序排序
	 	filters.add(new CreativeTurnFilter());// 按照素材轮播过滤
	 	filters.add(new AdgroupPriorityFilter());// 按照专辑优先级过滤
	 	n = filters.size();
	}
	
	@Override
	public void doFilter(AdRequest request, AdResponse response) {
		// Recursion rather than a loop: filter i calls back here, which runs filter i+1 inside it.
		// After the last filter, the call returns with no effect.
		if (pos < n) {
            AdFilter filter = filters.get(pos++);
            filter.doFilter(request, response, this);
        }
	}

}
