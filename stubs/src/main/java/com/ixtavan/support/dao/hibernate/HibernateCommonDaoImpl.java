/*
 * Stand-in for the maker's com.ixtavan.support library, which no registry serves:
 * only the members that the Hibernate DAO variants of core call.
 */
package com.ixtavan.support.dao.hibernate;

import java.io.Serializable;

import javax.annotation.Resource;

import org.hibernate.Session;
import org.hibernate.SessionFactory;

public class HibernateCommonDaoImpl<T, ID extends Serializable> {
    @Resource
    private SessionFactory sessionFactory;

    private Class<T> entityClass;

    public HibernateCommonDaoImpl(Class<T> entityClass) {
        this.entityClass = entityClass;
    }

    public Session getSession() {
        return sessionFactory.getCurrentSession();
    }

    public T getById(ID id) {
        return getSession().get(entityClass, id);
    }

    public void saveOrUpdate(T entity) {
        getSession().saveOrUpdate(entity);
    }
}
