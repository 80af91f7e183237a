/*
 * Contract for listing launches on a date, either all of them or narrowed to one ad group, one
 * adpos or one adbar.
 */
package com.ixtavan.adserver.core.dao;

import com.ixtavan.adserver.core.model.Launch;

import java.util.Date;
import java.util.List;

public interface LaunchDao {
    List<Launch> getListByDate(Date date);
    
    List<Launch> getListByAdgroup(Date date, Integer adgroupId);
    
    List<Launch> getListByAdpos(Date date, Integer adposId);
    
    List<Launch> getListByAdbar(Date date, Integer adbarId);
}
