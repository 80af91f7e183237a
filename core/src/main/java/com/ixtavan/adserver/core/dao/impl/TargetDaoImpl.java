/*
 * Lists Target entities for one adgroup through a Hibernate HQL query ordered by id, logging the
 * query, parameter and result at debug level.
 */
package com.ixtavan.adserver.core.dao.impl;

import com.ixtavan.adserver.core.dao.TargetDao;
import com.ixtavan.adserver.core.model.Target;
import com.ixtavan.support.dao.hibernate.HibernateCommonDaoImpl;

import java.util.List;

import org.hibernate.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TargetDaoImpl extends HibernateCommonDaoImpl<Target, Integer>
		implements TargetDao {

	private static final Logger logger = LoggerFactory
			.getLogger(TargetDaoImpl.class);

	public TargetDaoImpl() {
		super(Target.class);
	}

	@Override
	public List<Target> getListByAdgroup(Integer adgroupId) {
		String sql = "from com.ixtavan.adserver.core.model.Target where adgroupId = :adgroupId order by id asc";
		Query query = getSession().createQuery(sql);
		// adgroupId is unboxed into the int parameter of setInteger, so a null argument throws
		// before any query is run.
		query.setInteger("adgroupId", adgroupId);
		List<Target> list = query.list();
		logger.debug("getListByAdgroup - sql:{}, params:{}, size:{}, list:{}",
				sql, new Object[] { adgroupId }, list.size(), list);
		return list;
	}

}
