/*
 * Contract for an index of ad targets keyed by date and adgroup, with one adgroup's targets read
 * back as a string map.
 */
package com.ixtavan.adserver.index;

import com.ixtavan.adserver.index.model.AdTarget;

import java.util.Map;

public interface TargetIndexManager {
    public void add(AdTarget adTarget);

    public void remove(AdTarget adTarget);

    public void removeRegion(String region);

    public Map<String, String> getAdTarget(String date, Integer adgroupId);
}
