/*
 * Thin adgroup queries passed to AdgroupDao: the adgroups for a date and the ids of adgroups by
 * end date. Nothing is cached or filtered here.
 */
package com.ixtavan.adserver.core.service.impl;

import com.ixtavan.adserver.core.dao.AdgroupDao;
import com.ixtavan.adserver.core.model.Adgroup;
import com.ixtavan.adserver.core.service.AdgroupService;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class AdgroupServiceImpl implements AdgroupService {

	@Resource
	private AdgroupDao adgroupDao;

	@Override
	public List<Adgroup> getList(Date date) {
		return adgroupDao.getList(date);
	}

	@Override
	public List<Integer> getIdListByEndDate(Date date) {
		return adgroupDao.getIdListByEndDate(date);
	}

}
