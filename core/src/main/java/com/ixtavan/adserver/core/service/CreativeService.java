/*
 * Declares listing the creatives that belong to one adgroup.
 */
package com.ixtavan.adserver.core.service;

import com.ixtavan.adserver.core.model.Creative;

import java.util.List;

public interface CreativeService {

	public List<Creative> getListByAdgroup(Integer adgroupId);

}
