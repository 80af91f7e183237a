/*
 * Plain-JDBC lookup of the creatives that belong to one ad group, read from the ad.creative table.
 * Results come back in ascending id order. Each creative has only its id, adgroup_id and
 * click_through filled.
 */
package com.ixtavan.adserver.core.dao.impl;

import com.ixtavan.adserver.core.dao.CreativeDao;
import com.ixtavan.adserver.core.model.Creative;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class JdbcCreativeDaoImpl extends AdDaoSupport implements CreativeDao {
    private static final Logger logger = LoggerFactory.getLogger(JdbcCreativeDaoImpl.class);

    @Override
    public List<Creative> getListByAdgroup(Integer adgroupId) {
        // An adgroupId with no creatives yields an empty list rather than null.
        String sql = "select id, adgroup_id, click_through from ad.creative where adgroup_id = ? order by id asc";
        Object[] params = new Object[] {adgroupId};
        @SuppressWarnings("unchecked")
        List<Creative> list = getJdbcTemplate().query(sql, params, new RowMapper<Creative>() {
            @Override
            public Creative mapRow(ResultSet rs, int rowNum) throws SQLException {
                Creative creative = new Creative();
                creative.setId(rs.getInt("id"));
                creative.setAdgroupId(rs.getInt("adgroup_id"));
                // click_through is read with getString, so SQL NULL stays null here, unlike the
                // int columns above, which become 0.
                creative.setClickThrough(rs.getString("click_through"));
                return creative;
            }
        });
        logger.debug("getListByAdgroup - sql:{}, params:{}, size:{}, list:{}", sql, params, list.size(), list);
        return list;
    }

}
