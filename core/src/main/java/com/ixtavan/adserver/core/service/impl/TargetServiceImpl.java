/*
 * Returns an adgroup's targeting rows straight from TargetDao, with nothing cached or filtered
 * here.
 */
package com.ixtavan.adserver.core.service.impl;

import com.ixtavan.adserver.core.dao.TargetDao;
import com.ixtavan.adserver.core.model.Target;
import com.ixtavan.adserver.core.service.TargetService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class TargetServiceImpl implements TargetService {

	@Resource
	private TargetDao targetDao;

	@Override
	public List<Target> getListByAdgroup(Integer adgroupId) {
		return targetDao.getListByAdgroup(adgroupId);
	}

}
