/*
 * Declares creative lookups by id and by adgroup, with one overload whose flag chooses whether a
 * cache is used.
 */
package com.ixtavan.adserver.core.service;

import com.ixtavan.adserver.core.model.Creative;

import java.util.List;

public interface CachedCreativeService {

	public Creative getById(Integer id, boolean check);

	public List<Creative> getListByAdgroup(Integer adgroupId);

	public List<Creative> getListByAdgroup(Integer adgroupId, boolean useCache);

}
