/*
 * Hibernate-backed store for ad event history. Records are written through the base class's
 * saveOrUpdate. They are read back with an HQL query that must match event id, event type and
 * server exactly. No ordering is requested, so the list comes back in whatever order the database
 * returns.
 */
package com.ixtavan.adserver.core.dao.impl;

import com.ixtavan.adserver.core.dao.AdEventHistoryDao;
import com.ixtavan.adserver.core.model.AdEventHistory;
import com.ixtavan.support.dao.hibernate.HibernateCommonDaoImpl;

import java.util.List;

import org.hibernate.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdEventHistoryDaoImpl extends HibernateCommonDaoImpl<AdEventHistory, Integer> implements AdEventHistoryDao {
    private static final Logger logger = LoggerFactory.getLogger(AdEventHistoryDaoImpl.class);
    
    /**
     * Passes the entity class to the generic base so its session-level operations are typed on
     * AdEventHistory with Integer ids.
     */
    public AdEventHistoryDaoImpl() {
        super(AdEventHistory.class);
    }
    
    @Override
    public void save(AdEventHistory adEventHistory) {
        // Delegates entirely to the inherited saveOrUpdate; nothing is returned, so callers learn
        // of failure only through an exception.
        saveOrUpdate(adEventHistory);
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public List<AdEventHistory> getList(Integer eventId, Integer eventType, String server) {
        String sql = "from com.ixtavan.adserver.core.model.AdEventHistory where eventId = :eventId and eventType = :eventType and server = :server";
        Query query = getSession().createQuery(sql);
        query.setInteger("eventId", eventId);
        query.setInteger("eventType", eventType);
        query.setString("server", server);
        // Hibernate's list returns an empty list when nothing matches, so the size call in the log
        // line below cannot fail on that case.
        List<AdEventHistory> list = query.list();
        logger.debug("getList - sql:{}, params:{}, size:{}, list:{}",
                sql, new Object[] {eventId, eventType, server}, list.size(), list);
        return list;
    }
}
