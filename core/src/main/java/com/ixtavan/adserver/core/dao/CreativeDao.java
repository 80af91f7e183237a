/*
 * Contract for listing the creatives that belong to one ad group.
 */
package com.ixtavan.adserver.core.dao;

import com.ixtavan.adserver.core.model.Creative;

import java.util.List;

public interface CreativeDao {
    List<Creative> getListByAdgroup(Integer adgroupId);
}
