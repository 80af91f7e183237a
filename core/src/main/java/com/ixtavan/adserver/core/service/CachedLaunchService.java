/*
 * Declares launch lookups by date and by date plus adgroup. Each comes in two overloads, one of
 * which takes a flag choosing whether a cache is used.
 */
package com.ixtavan.adserver.core.service;

import com.ixtavan.adserver.core.model.Launch;

import java.util.Date;
import java.util.List;

public interface CachedLaunchService {

	public List<Launch> getListByDate(Date launchDate);

	public List<Launch> getListByDate(Date launchDate, boolean useCache);

	public List<Launch> getListByAdgroup(Date launchDate, Integer adgroupId);

	public List<Launch> getListByAdgroup(Date launchDate, Integer adgroupId,
			boolean useCache);

}
