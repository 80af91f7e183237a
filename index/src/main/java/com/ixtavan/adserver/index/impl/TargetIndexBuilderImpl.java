package com.ixtavan.adserver.index.impl;

import com.ixtavan.adserver.core.model.Adgroup;
import com.ixtavan.adserver.core.model.Target;
import com.ixtavan.adserver.core.service.AdgroupService;
import com.ixtavan.adserver.core.service.TargetService;
import com.ixtavan.adserver.index.TargetIndexBuilder;
import com.ixtavan.adserver.index.TargetIndexManager;
import com.ixtavan.adserver.index.model.AdTarget;
import com.ixtavan.commons.lang.utils.date.FormatDateUtils;
import com.google.common.collect.Maps;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class TargetIndexBuilderImpl implements TargetIndexBuilder {
    private static final Logger logger = LoggerFactory.getLogger(TargetIndexBuilderImpl.class);

    @Resource
    private AdgroupService adgroupService;
    @Resource
    private TargetService targetService;
    @Resource
    private TargetIndexManager targetIndexManager;

    @Override
    public void buildByDate(Date date) {
        logger.info("build index - date:{}", FormatDateUtils.formatDate(date, "yyyy-MM-dd"));
        List<Adgroup> adgroupList = adgroupService.getList(date);
        for (Adgroup adgroup : adgroupList) {
            buildByAdgroup(date, adgroup.getId());
        }
    }

    /**
     * Each call yields one AdTarget keyed by date plus adgroup. Repeating it for the same pair
     * goes to the same key.
     */
    @Override
    public void buildByAdgroup(Date date, Integer adgroupId) {
        logger.info("build index - adgroup:{}", adgroupId);
        AdTarget adTarget = createAdTarget(date, adgroupId);
        targetIndexManager.add(adTarget);
    }

    /**
     * This drops every adgroup's targets for the day at once by clearing the date's region, rather
     * than walking adgroups as the ad builder does.
     */
    @Override
    public void unbuildByDate(Date date) {
        String region = FormatDateUtils.formatDate(date, "yyyy-MM-dd");
        logger.info("unbuild index - date:{}", region);
        targetIndexManager.removeRegion(region);
    }

    /**
     * Targets are looked up by adgroup alone, and the date only chooses the region. If two targets
     * share a category, the one listed later overwrites the earlier value.
     */
    private AdTarget createAdTarget(Date date, Integer adgroupId) {
        List<Target> targetList = targetService.getListByAdgroup(adgroupId);
        AdTarget adTarget = new AdTarget();
        adTarget.setDate(FormatDateUtils.formatDate(date, "yyyy-MM-dd"));
        adTarget.setAdgroupId(adgroupId);
        Map<String, String> targets = Maps.newHashMap();
        for (Target target : targetList) {
            targets.put(target.getCategory(), target.getValue());
        }
        adTarget.setTargets(targets);
        return adTarget;
    }
}
