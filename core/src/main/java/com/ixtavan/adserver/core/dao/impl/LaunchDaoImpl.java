/*
 * Gives the same four launch lookups as the JDBC version, but through Hibernate HQL on the Launch
 * entity, using the session from HibernateCommonDaoImpl. Each method builds a query with named
 * parameters, binds the date as a date value and any id as an int, and lists the results ordered
 * by id. The parameter array is built only for the debug log. For these calls to run, a Hibernate
 * session must be available.
 */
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

	/**
	 * The base class is given the entity class so its generic operations know which mapped type
	 * they work on.
	 */
	public LaunchDaoImpl() {
		super(Launch.class);
	}

	@Override
	public List<Launch> getListByDate(Date launchDate) {
		// The string is HQL, not SQL: launchDate and id are Launch property names and are resolved
		// through the entity mapping, not column names.
		String sql = "from com.ixtavan.adserver.core.model.Launch where launchDate = :launchDate order by id asc";

		Query query = getSession().createQuery(sql);
		// setDate binds the value as a date type, so any time-of-day part of launchDate plays no
		// part in the match.
		query.setDate("launchDate", launchDate);
		// query.list() returns a raw List that is assigned unchecked; its elements are Launch
		// because the query selects only from that entity.
		List<Launch> list = query.list();

		logger.debug("getListByDate - sql:{}, params:{}, size:{}, list:{}",
				sql, new Object[] { launchDate }, list.size(), list);
		return list;
	}

	@Override
	public List<Launch> getListByAdgroup(Date launchDate, Integer adgroupId) {
		String sql = "from com.ixtavan.adserver.core.model.Launch where launchDate = :launchDate and adgroupId = :adgroupId order by id asc";
		Query query = getSession().createQuery(sql);
		query.setDate("launchDate", launchDate);
		// setInteger takes a primitive int, so a null adgroupId is auto-unboxed and throws
		// NullPointerException before the query runs.
		query.setInteger("adgroupId", adgroupId);
		List<Launch> list = query.list();
		logger.debug("getListByAdgroup - sql:{}, params:{}, size:{}, list:{}",
				sql, new Object[] { launchDate, adgroupId }, list.size(), list);
		return list;
	}

	@Override
	public List<Launch> getListByAdpos(Date launchDate, Integer adposId) {
		String sql = "from com.ixtavan.adserver.core.model.Launch where launchDate = :launchDate and adposId = :adposId order by id asc";
		Query query = getSession().createQuery(sql);
		query.setDate("launchDate", launchDate);
		// As with the adgroup lookup, adposId must be non-null because of the unboxing into
		// setInteger.
		query.setInteger("adposId", adposId);
		List<Launch> list = query.list();
		logger.debug("getListByAdpos - sql:{}, params:{}, size:{}, list:{}",
				sql, new Object[] { launchDate, adposId }, list.size(), list);
		return list;
	}

	@Override
	public List<Launch> getListByAdbar(Date launchDate, Integer adbarId) {
		String sql = "from com.ixtavan.adserver.core.model.Launch where launchDate = :launchDate and adbarId = :adbarId order by id asc";
		Query query = getSession().createQuery(sql);
		query.setDate("launchDate", launchDate);
		// adbarId must be non-null because of the same unboxing into setInteger.
		query.setInteger("adbarId", adbarId);
		List<Launch> list = query.list();
		logger.debug("getListByAdbar - sql:{}, params:{}, size:{}, list:{}",
				sql, new Object[] { launchDate, adbarId }, list.size(), list);
		return list;
	}

}
