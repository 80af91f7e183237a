/*
 * Contract for building or unbuilding the ad index for a date, for all adgroups or one.
 */
package com.ixtavan.adserver.index;

import java.util.Date;

public interface AdIndexBuilder {
    public void buildByDate(Date date);

    public void buildByAdgroup(Date date, Integer adgroupId);

    public void unbuildByDate(Date date);

    public void unbuildByAdgroup(Date date, Integer adgroupId);

}
