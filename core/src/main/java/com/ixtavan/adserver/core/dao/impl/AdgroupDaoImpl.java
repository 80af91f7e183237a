/*
 * Hibernate-backed ad group lookup. It finds the groups running on a given day through an HQL
 * query on the current session and returns them in ascending id order.
 */
package com.ixtavan.adserver.core.dao.impl;

import com.ixtavan.adserver.core.dao.AdgroupDao;
import com.ixtavan.adserver.core.model.Adgroup;
import com.ixtavan.support.dao.hibernate.HibernateCommonDaoImpl;
import com.google.common.collect.Lists;

import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdgroupDaoImpl extends HibernateCommonDaoImpl<Adgroup, Integer> implements AdgroupDao {
    private static final Logger logger = LoggerFactory.getLogger(AdgroupDaoImpl.class);

    /**
     * Passes the entity class to the generic base, typed on Adgroup with Integer ids.
     */
    public AdgroupDaoImpl() {
        super(Adgroup.class);
    }

    @Override
    public List<Adgroup> getList(Date date) {
        // Both bounds are inclusive and the single :date parameter fills both; for example, a
        // group running from day 1 to day 10 matches on day 1 and on day 10.
        String sql = "from com.ixtavan.adserver.core.model.Adgroup where startDate <= :date and endDate >= :date order by id asc";
        Query query = getSession().createQuery(sql);
        // setDate binds only the date part, so a time of day on the argument cannot exclude a
        // group that ends that same day.
        query.setDate("date", date);
        @SuppressWarnings("unchecked")
        List<Adgroup> list = query.list();
        logger.debug("getList - sql:{}, params:{}, size:{}, list:{}", sql, new Object[] {date}, list.size(), list);
        return list;
    }

    @Override
    public List<Integer> getIdListByEndDate(Date date) {
        return Lists.newArrayList();
    }
}
