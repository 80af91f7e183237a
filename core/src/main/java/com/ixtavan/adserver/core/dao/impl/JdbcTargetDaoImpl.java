/*
 * Lists target rows for one adgroup from ad.target with JdbcTemplate, ordered by id ascending. An
 * anonymous mapper copies the four selected columns into Target objects, and the result is logged
 * at debug level.
 */
package com.ixtavan.adserver.core.dao.impl;

import com.ixtavan.adserver.core.dao.TargetDao;
import com.ixtavan.adserver.core.model.Target;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class JdbcTargetDaoImpl extends AdDaoSupport implements TargetDao {

	private static final Logger logger = LoggerFactory
			.getLogger(JdbcTargetDaoImpl.class);

	@Override
	public List<Target> getListByAdgroup(Integer adgroupId) {
		// Only these four columns are selected, so the mapper below can read no others.
		String sql = "select id, adgroup_id, category, value from ad.target where adgroup_id = ? order by id asc";
		Object[] params = { adgroupId };
		List<Target> list = getJdbcTemplate().query(sql, params,
				new RowMapper<Target>() {
					@Override
					public Target mapRow(ResultSet rs, int rowNum)
							throws SQLException {
						Target target = new Target();
						target.setId(rs.getInt("id"));
						// getInt returns 0 for SQL NULL, so a missing adgroup_id maps to 0.
						target.setAdgroupId(rs.getInt("adgroup_id"));
						target.setCategory(rs.getString("category"));
						target.setValue(rs.getString("value"));
						return target;
					}
				});
		logger.debug("getListByAdgroup - sql:{}, params:{}, size:{}, list:{}",
				sql, params, list.size(), list);
		return list;
	}

}
