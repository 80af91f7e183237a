/*
 * Plain-JDBC ad group lookups on the ad.adgroup table. One finds the groups whose date range
 * covers a given day. The other finds the ids of groups whose end date equals a given day. Both
 * build their results with inline row mappers and return them in ascending id order.
 */
package com.ixtavan.adserver.core.dao.impl;

import com.ixtavan.adserver.core.dao.AdgroupDao;
import com.ixtavan.adserver.core.model.Adgroup;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class JdbcAdgroupDaoImpl extends AdDaoSupport implements AdgroupDao {
    private static final Logger logger = LoggerFactory.getLogger(JdbcAdgroupDaoImpl.class);
    
    @Override
    public List<Adgroup> getList(Date date) {
        // The range is inclusive, so a day equal to start_date or end_date still matches.
        String sql = "select id, start_date, end_date from ad.adgroup where start_date <= ? and end_date >= ? order by id asc";
        // date appears twice because each ? marker needs its own value, in order.
        Object[] params = new Object[] {date, date};
        @SuppressWarnings("unchecked")
        List<Adgroup> list = getJdbcTemplate().query(sql, params, new RowMapper<Adgroup>() {
            @Override
            public Adgroup mapRow(ResultSet rs, int rowNum) throws SQLException {
                Adgroup adgroup = new Adgroup();
                // Only id and the two dates are filled; no other Adgroup field is set by this
                // mapper.
                adgroup.setId(rs.getInt("id"));
                adgroup.setStartDate(rs.getDate("start_date"));
                adgroup.setEndDate(rs.getDate("end_date"));
                return adgroup;
            }
        });
        logger.debug("getList - sql:{}, params:{}, size:{}, list:{}", sql, params, list.size(), list);
        return list;
    }
    
    @Override
    public List<Integer> getIdListByEndDate(Date date) {
        // Matches only groups whose end_date equals the day exactly, not groups that ended
        // earlier.
        String sql = "select id from ad.adgroup where end_date = ? order by id asc";
        Object[] params = new Object[] {date};
        @SuppressWarnings("unchecked")
        List<Integer> list = getJdbcTemplate().query(sql, params, new RowMapper<Integer>() {
            @Override
            public Integer mapRow(ResultSet rs, int rowNum) throws SQLException {
                // The int is autoboxed; a NULL id would come back as 0.
                return rs.getInt("id");
            }
        });
        logger.debug("getIdListByEndDate - sql:{}, params:{}, size:{}, list:{}", sql, params, list.size(), list);
        return list;
    }
}
