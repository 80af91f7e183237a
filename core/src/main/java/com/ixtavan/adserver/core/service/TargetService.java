/*
 * Declares listing the targets that belong to one adgroup.
 */
package com.ixtavan.adserver.core.service;

import com.ixtavan.adserver.core.model.Target;

import java.util.List;

public interface TargetService {

	public List<Target> getListByAdgroup(Integer adgroupId);

}
