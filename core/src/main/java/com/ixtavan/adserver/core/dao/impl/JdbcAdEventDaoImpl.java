/*
 * Plain-JDBC ad event DAO, registered as a Spring repository, that runs SQL on the ad.adevent
 * table through the JdbcTemplate from AdDaoSupport. Both reads select the same nine columns. Each
 * row is turned into an AdEvent by one shared row mapper. The two updates stamp update_time with
 * the application clock and return the affected row count.
 */
package com.ixtavan.adserver.core.dao.impl;

import com.ixtavan.adserver.core.dao.AdEventDao;
import com.ixtavan.adserver.core.model.AdEvent;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class JdbcAdEventDaoImpl extends AdDaoSupport implements AdEventDao {
    private static final Logger logger = LoggerFactory.getLogger(JdbcAdEventDaoImpl.class);
    
    /**
     * One mapper instance serves every query; it holds no fields, so concurrent calls can share
     * it.
     */
    private RowMapper<AdEvent> rowMapper = new AdEventRowMapper();
    
    @Override
    public AdEvent getById(Integer id) {
        String sql = "select id,adgroup_id,event_action,event_date,event_status,event_type,create_time,update_time,version from ad.adevent where id = ?";
        Object[] params = new Object[] {id};
        @SuppressWarnings("unchecked")
        List<AdEvent> list = getJdbcTemplate().query(sql, params, rowMapper);
        // A missing id gives null instead of an exception; if several rows matched, only the first
        // would be returned.
        if (list.size() == 0) {
            logger.debug("getById - sql:{}, params:{}, adEvent:{}", sql, params, null);
            return null;
        }
        logger.debug("getById - sql:{}, params:{}, adEvent:{}", sql, params, list.get(0));
        return list.get(0);
    }
    
    @Override
    public List<AdEvent> getList(Integer eventType, Date date, Integer eventStatus, int limit) {
        String sql = "select id,adgroup_id,event_action,event_date,event_status,event_type,create_time,update_time,version from "
                + "ad.adevent where event_date = ? and event_type = ? and event_status = ? order by create_time asc limit ?";
        // The values must follow the order of the ? markers: date, type, status, then the row cap
        // for LIMIT. For example, limit 50 returns at most the 50 earliest-created matching
        // events.
        Object[] params = new Object[] {date, eventType, eventStatus, limit};
        @SuppressWarnings("unchecked")
        List<AdEvent> list = getJdbcTemplate().query(sql, params, rowMapper);
        logger.debug("getList - sql:{}, params:{}, size:{}, list:{}", sql, params, list.size(), list);
        return list;
    }

    @Override
    public int increaseVersion(Integer id) {
        String sql = "update ad.adevent set version = version + 1, update_time = ? where id = ?";
        // update_time takes the JVM's current time, not the database server's clock.
        Object[] params = new Object[] {new Date(), id};
        // The increment happens inside the UPDATE statement, so no read-modify-write is involved;
        // ret is the number of rows changed, and 0 means no event had this id.
        int ret = getJdbcTemplate().update(sql, params);
        logger.info("increaseVersion - sql:{}, params:{}, ret:{}", sql, params, ret);
        return ret;
    }

    @Override
    public int updateStatus(Integer id, Integer eventStatus) {
        String sql = "update ad.adevent set event_status = ?, update_time = ? where id = ?";
        // Sets the status unconditionally and leaves version as it was; a return of 0 means the id
        // was not found.
        Object[] params = new Object[] {eventStatus, new Date(), id};
        int ret = getJdbcTemplate().update(sql, params);
        logger.info("updateStatus - sql:{}, params:{}, ret:{}", sql, params, ret);
        return ret;
    }
    
    /**
     * Maps one adevent row by column name, so the select list may be reordered, but every named
     * column must be present in it.
     */
    private static class AdEventRowMapper implements RowMapper<AdEvent> {
        @Override
        public AdEvent mapRow(ResultSet rs, int rowNum) throws SQLException {
            AdEvent adEvent = new AdEvent();
            
            // getInt turns SQL NULL into 0, so a null id, adgroup_id, action, status, type or
            // version arrives here as 0 rather than null.
            adEvent.setId(rs.getInt("id"));
            adEvent.setAdgroupId(rs.getInt("adgroup_id"));
            adEvent.setEventAction(rs.getInt("event_action"));
            // event_date is read as a date without time, while the two timestamps below keep their
            // time of day.
            adEvent.setEventDate(rs.getDate("event_date"));
            adEvent.setEventStatus(rs.getInt("event_status"));
            adEvent.setEventType(rs.getInt("event_type"));
            adEvent.setCreateTime(rs.getTimestamp("create_time"));
            adEvent.setUpdateTime(rs.getTimestamp("update_time"));
            adEvent.setVersion(rs.getInt("version"));
            
            return adEvent;
        }
    }
}
