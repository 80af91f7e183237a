/*
 * Declares ad group queries by date, plus lookup of ad group ids by end date.
 */
package com.ixtavan.adserver.core.service;

import com.ixtavan.adserver.core.model.Adgroup;

import java.util.Date;
import java.util.List;

public interface AdgroupService {

	public List<Adgroup> getList(Date date);

	/**
	 * 按结束日期查询计划id列表
	 * 
	 * @param date
	 *            结束日期
	 * @return 计划id列表
	 */
	public List<Integer> getIdListByEndDate(Date date);

}
