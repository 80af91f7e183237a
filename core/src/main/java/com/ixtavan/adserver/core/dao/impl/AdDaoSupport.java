/*
 * Abstract base that holds the container-injected JdbcTemplate shared by the Jdbc DAO classes and
 * hands it out through a getter.
 */
package com.ixtavan.adserver.core.dao.impl;

import javax.annotation.Resource;

import org.springframework.jdbc.core.JdbcTemplate;

public abstract class AdDaoSupport {
    @Resource
    private JdbcTemplate jdbcTemplate;
    
    public JdbcTemplate getJdbcTemplate() {
        return jdbcTemplate;
    }
}
