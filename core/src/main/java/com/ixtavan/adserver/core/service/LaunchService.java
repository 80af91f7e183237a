/*
 * Declares launch lookups by launch date, and by launch date together with an adgroup id.
 */
package com.ixtavan.adserver.core.service;

import com.ixtavan.adserver.core.model.Launch;

import java.util.Date;
import java.util.List;

public interface LaunchService {

	public List<Launch> getListByDate(Date launchDate);

	public List<Launch> getListByAdgroup(Date launchDate, Integer adgroupId);

}
