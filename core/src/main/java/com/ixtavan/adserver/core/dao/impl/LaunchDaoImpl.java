package com.ixtavan.adserver.core.dao.impl;

import com.ixtavan.adserver.core.dao.LaunchDao;
import com.ixtavan.adserver.core.model.Launch;
import com.ixtavan.support.dao.hibernate.HibernateCommonDaoImpl;

import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LaunchDaoImpl extends HibernateCommonDaoImpl<Launch, Integer>
		implements LaunchDao {

	private static final Logger logger = LoggerFactory
			.getLogger(LaunchDaoImpl.class);

	public LaunchDaoImpl() {
		super(Launch.class);
	}

	@Override
	public List<Launch> getListByDate(Date bookDate) {
		String sql = "from com.ixtavan.adserver.core.model.Launch where bookDate = :bookDate order by id asc";

		Query query = getSession().createQuery(sql);
		query.setDate("bookDate", bookDate);
		List<Launch> list = query.list();

		logger.debug("getListByDate - sql:{}, params:{}, size:{}, list:{}",
				sql, new Object[] { bookDate }, list.size(), list);
		return list;
	}

	@Override
	public List<Launch> getListByAdgroup(Date bookDate, Integer adgroupId) {
		String sql = "from com.ixtavan.adserver.core.model.Launch where bookDate = :bookDate and adgroupId = :adgroupId order by id asc";
		Query query = getSession().createQuery(sql);
		query.setDate("bookDate", bookDate);
		query.setInteger("adgroupId", adgroupId);
		List<Launch> list = query.list();
		logger.debug("getListByAdgroup - sql:{}, params:{}, size:{}, list:{}",
				sql, new Object[] { bookDate, adgroupId }, list.size(), list);
		return list;
	}

	@Override
	public List<Launch> getListByAdpos(Date bookDate, Integer adposId) {
		String sql = "from com.ixtavan.adserver.core.model.Launch where bookDate = :bookDate and adposId = :adposId order by id asc";
		Query query = getSession().createQuery(sql);
		query.setDate("bookDate", bookDate);
		query.setInteger("adposId", adposId);
		List<Launch> list = query.list();
		logger.debug("getListByAdpos - sql:{}, params:{}, size:{}, list:{}",
				sql, new Object[] { bookDate, adposId }, list.size(), list);
		return list;
	}

	@Override
	public List<Launch> getListByAdbar(Date bookDate, Integer adbarId) {
		String sql = "from com.ixtavan.adserver.core.model.Launch where bookDate = :bookDate and adbarId = :adbarId order by id asc";
		Query query = getSession().createQuery(sql);
		query.setDate("bookDate", bookDate);
		query.setInteger("adbarId", adbarId);
		List<Launch> list = query.list();
		logger.debug("getListByAdbar - sql:{}, params:{}, size:{}, list:{}",
				sql, new Object[] { bookDate, adbarId }, list.size(), list);
		return list;
	}

}
