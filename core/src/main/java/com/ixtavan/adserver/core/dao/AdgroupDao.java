/*
 * Contract for reading ad groups by date, either as full records or as bare ids.
 */
package com.ixtavan.adserver.core.dao;

import com.ixtavan.adserver.core.model.Adgroup;

import java.util.Date;
import java.util.List;

public interface AdgroupDao {
    List<Adgroup> getList(Date date);
    
    List<Integer> getIdListByEndDate(Date date);
}
