package com.ixtavan.adserver.core.dao.impl;

import com.ixtavan.adserver.core.dao.AdEventHistoryDao;
import com.ixtavan.adserver.core.model.AdEventHistory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.PreparedStatementCreator;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.stereotype.Repository;

@Repository
public class JdbcAdEventHistoryDaoImpl extends AdDaoSupport implements AdEventHistoryDao {
    private static final Logger logger = LoggerFactory.getLogger(JdbcAdEventHistoryDaoImpl.class);
    
    /**
     * Inserts one row and writes the generated id back onto the passed object. All four fields
     * must be non-null, since setInt unboxes and getCreateTime().getTime() dereferences.
     */
    @Override
    public void save(final AdEventHistory adEventHistory) {
        final String sql = "insert into ad.adevent_history(event_id, event_type, server, create_time) values(?, ?, ?, ?)";
        // Only used by the log line; the statement binds its values itself below.
        final Object[] params = new Object[] {adEventHistory.getEventId(), adEventHistory.getEventType(), adEventHistory.getServer(), adEventHistory.getCreateTime()};
        final KeyHolder keyHolder = new GeneratedKeyHolder();
        getJdbcTemplate().update(new PreparedStatementCreator() {
            @Override
            public PreparedStatement createPreparedStatement(Connection con) throws SQLException {
                // RETURN_GENERATED_KEYS is what lets the key holder receive the new id.
                PreparedStatement ps = con.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
                int idx = 1;
                ps.setInt(idx++, adEventHistory.getEventId());
                ps.setInt(idx++, adEventHistory.getEventType());
                ps.setString(idx++, adEventHistory.getServer());
                ps.setTimestamp(idx++, new Timestamp(adEventHistory.getCreateTime().getTime()));
                return ps;
            }
        }, keyHolder);
        // Fails unless the driver hands back exactly one generated key.
        adEventHistory.setId(keyHolder.getKey().intValue());
        logger.info("save - sql:{}, params:{}, newId:{}", sql, params, adEventHistory.getId());
    }

    @Override
    public List<AdEventHistory> getList(Integer eventId, Integer eventType, String server) {
        String sql = "select * from ad.adevent_history where event_id = ? and event_type = ? and server = ?";
        Object[] params = new Object[] {eventId, eventType, server};
        @SuppressWarnings("unchecked")
        List<AdEventHistory> list = getJdbcTemplate().query(sql, params, new RowMapper<AdEventHistory>() {
            @Override
            public AdEventHistory mapRow(ResultSet rs, int rowNum) throws SQLException {
                AdEventHistory history = new AdEventHistory();
                // getInt returns 0 for a NULL column, so mapped ids are never null.
                history.setId(rs.getInt("id"));
                history.setEventId(rs.getInt("event_id"));
                history.setEventType(rs.getInt("event_type"));
                history.setServer(rs.getString("server"));
                history.setCreateTime(rs.getTimestamp("create_time"));
                return history;
            }
        });
        logger.debug("getList - sql:{}, params:{}, size:{}, list:{}", sql, params, list.size(), list);
        return list;
    }
}
