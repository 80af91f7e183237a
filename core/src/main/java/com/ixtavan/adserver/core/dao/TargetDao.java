/*
 * Contract for listing the targets attached to one ad group.
 */
package com.ixtavan.adserver.core.dao;

import com.ixtavan.adserver.core.model.Target;

import java.util.List;

public interface TargetDao {
    List<Target> getListByAdgroup(Integer adgroupId);
}
