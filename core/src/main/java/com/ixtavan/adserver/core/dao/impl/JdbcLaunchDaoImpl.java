/*
 * Reads launch rows from the ad.launch table through the JdbcTemplate supplied by AdDaoSupport.
 * Rows can be filtered by launch date alone, or by date plus an adgroup, adpos or adbar id. Every
 * query orders by id ascending and binds its parameters by position. Each row goes through one
 * shared LaunchRowMapper, and the query, parameters, result size and list are logged at debug
 * level before the list is returned.
 */
package com.ixtavan.adserver.core.dao.impl;

import com.ixtavan.adserver.core.dao.LaunchDao;
import com.ixtavan.adserver.core.model.Launch;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class JdbcLaunchDaoImpl extends AdDaoSupport implements LaunchDao {

	private static final Logger logger = LoggerFactory
			.getLogger(JdbcLaunchDaoImpl.class);

	/**
	 * The mapper keeps no state and uses only locals inside mapRow, so one instance serves every
	 * query and every concurrent caller.
	 */
	private RowMapper<Launch> rowMapper = new LaunchRowMapper();

	public List<Launch> getListByDate(Date launchDate) {
		// Because of select *, the mapper reads columns by name and column order does not matter,
		// but each column named in mapRow must exist or the read fails with an SQLException.
		String sql = "select * from ad.launch where launch_date = ? order by id asc";
		Object[] params = { launchDate };
		// JdbcTemplate returns an empty list rather than null when nothing matches, so list.size()
		// in the log call below cannot fail on a miss.
		List<Launch> list = getJdbcTemplate().query(sql, params, rowMapper);
		logger.debug("getListByDate - sql:{}, params:{}, size:{}, list:{}",
				sql, params, list.size(), list);
		return list;
	}

	public List<Launch> getListByAdgroup(Date launchDate, Integer adgroupId) {
		// Both conditions must hold, so a launch on the right date under another adgroup is
		// excluded.
		String sql = "select * from ad.launch where launch_date = ? and adgroup_id = ? order by id asc";
		Object[] params = { launchDate, adgroupId };
		List<Launch> list = getJdbcTemplate().query(sql, params, rowMapper);
		logger.debug("getListByAdgroup - sql:{}, params:{}, size:{}, list:{}",
				sql, params, list.size(), list);
		return list;
	}

	public List<Launch> getListByAdpos(Date launchDate, Integer adposId) {
		String sql = "select * from ad.launch where launch_date = ? and adpos_id = ? order by id asc";
		Object[] params = { launchDate, adposId };
		List<Launch> list = getJdbcTemplate().query(sql, params, rowMapper);
		logger.debug("getListByAdpos - sql:{}, params:{}, size:{}, list:{}",
				sql, params, list.size(), list);
		return list;
	}

	public List<Launch> getListByAdbar(Date launchDate, Integer adbarId) {
		String sql = "select * from ad.launch where launch_date = ? and adbar_id = ? order by id asc";
		Object[] params = { launchDate, adbarId };
		List<Launch> list = getJdbcTemplate().query(sql, params, rowMapper);
		logger.debug("getListByAdbar - sql:{}, params:{}, size:{}, list:{}",
				sql, params, list.size(), list);
		return list;
	}

	/**
	 * Copies one result row into a new Launch; it is invoked once per row in result order.
	 */
	private static class LaunchRowMapper implements RowMapper<Launch> {

		@Override
		public Launch mapRow(ResultSet rs, int rowNum) throws SQLException {
			Launch launch = new Launch();
			// getInt returns 0 for SQL NULL, so a null id, type, sequence or status column arrives
			// as 0 and cannot be told apart from a stored 0.
			launch.setId(rs.getInt("id"));

			launch.setAdposId(rs.getInt("adpos_id"));
			launch.setPayType(rs.getInt("pay_type"));
			launch.setShareType(rs.getInt("share_type"));

			launch.setAdbarId(rs.getInt("adbar_id"));
			launch.setBarSeq(rs.getInt("bar_seq"));

			launch.setAdgroupId(rs.getInt("adgroup_id"));
			launch.setPriority(rs.getInt("priority"));

			launch.setCreativeId(rs.getInt("creative_id"));
			launch.setCreativeSeq(rs.getInt("creative_seq"));

			launch.setClickThrough(rs.getString("click_through"));
			// Timestamps keep the time of day, while launch_date below is read with getDate and
			// carries only the calendar date.
			launch.setStartTime(rs.getTimestamp("start_time"));
			launch.setEndTime(rs.getTimestamp("end_time"));

			launch.setLaunchDate(rs.getDate("launch_date"));

			launch.setMaterialUrl(rs.getString("material_url"));
			launch.setMaterialHover(rs.getString("material_hover"));

			launch.setPublishStatus(rs.getInt("publish_status"));

			return launch;
		}

	}
}
