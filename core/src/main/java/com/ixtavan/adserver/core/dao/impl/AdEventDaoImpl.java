/*
 * Hibernate-backed ad event DAO that writes its queries and bulk updates in HQL against the mapped
 * AdEvent entity and runs them on the session from HibernateCommonDaoImpl. The list query returns
 * matching events oldest first. Both updates stamp updateTime and return the affected row count,
 * which lets a caller tell whether the id existed.
 */
package com.ixtavan.adserver.core.dao.impl;

import com.ixtavan.adserver.core.dao.AdEventDao;
import com.ixtavan.adserver.core.model.AdEvent;
import com.ixtavan.commons.lang.utils.SystemClock;
import com.ixtavan.support.dao.hibernate.HibernateCommonDaoImpl;

import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdEventDaoImpl extends HibernateCommonDaoImpl<AdEvent, Integer> implements AdEventDao {
    private static final Logger logger = LoggerFactory.getLogger(AdEventDaoImpl.class);

    /**
     * Passes the entity class to the generic base, which is typed on AdEvent with Integer ids.
     */
    public AdEventDaoImpl() {
        super(AdEvent.class);
    }

    @Override
    public List<AdEvent> getList(Integer eventType, Date eventDate, Integer status, int limit) {
        String sql = "from com.ixtavan.adserver.core.model.AdEvent where eventType = :eventType and eventDate = :eventDate " +
                "and eventStatus = :eventStatus order by createTime asc";
        // All three filters must match exactly, and ordering by createTime ascending puts the
        // earliest-created matching events first.
        Query query = getSession().createQuery(sql);
        query.setInteger("eventType", eventType);
        // setDate binds only the date part, so eventDate is compared as a calendar day and any
        // time of day on the argument is dropped.
        query.setDate("eventDate", eventDate);
        query.setInteger("eventStatus", status);
        @SuppressWarnings("unchecked")
        List<AdEvent> list = query.list();
        // The three filter values go in one array so they fill a single log placeholder.
        logger.debug("getList - sql:{}, params:{}, size:{}, list:{}",
                sql, new Object[] {eventType, eventDate, status}, list.size(), list);
        return list;
    }
    
    @Override
    public int increaseVersion(Integer id) {
        // The HQL bulk update increments in the database in a single statement, so two concurrent
        // calls add two; it bypasses the session, so AdEvent objects already loaded keep the old
        // version.
        String sql = "update com.ixtavan.adserver.core.model.AdEvent set version = version + 1, updateTime = :updateTime where id = :id";
        Query query = getSession().createQuery(sql);
        query.setDate("updateTime", new Date(SystemClock.currentTimeStamp()));
        query.setInteger("id", id);
        // ret is the number of rows changed; 0 means no event had that id.
        int ret = query.executeUpdate();
        logger.info("increaseVersion - sql:{}, params:{}, ret:{}",
                sql, new Object[] {id}, ret);
        return ret;
    }

    @Override
    public int updateStatus(Integer id, Integer status) {
        // Overwrites eventStatus whatever its current value and leaves version unchanged.
        String sql = "update com.ixtavan.adserver.core.model.AdEvent set eventStatus = :eventStatus, updateTime = :updateTime where id = :id";
        Query query = getSession().createQuery(sql);
        query.setInteger("eventStatus", status);
        query.setDate("updateTime", new Date(SystemClock.currentTimeStamp()));
        query.setInteger("id", id);
        int ret = query.executeUpdate();
        logger.info("updateStatus - sql:{}, params:{}, ret:{}",
                sql, new Object[] {id, status}, ret);
        return ret;
    }
}
