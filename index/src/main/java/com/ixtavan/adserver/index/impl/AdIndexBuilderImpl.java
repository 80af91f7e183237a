/*
 * Builds and tears down the ad index from launch records. A date-wide call asks AdgroupService for
 * that date's adgroups and treats each one as a single-adgroup call. That call fetches the
 * adgroup's launches from CachedLaunchService, maps each Launch to an Ad, and hands it to
 * AdIndexManager to add or remove. Build and unbuild share one Ad mapping, so a removal carries
 * the same date, id and ad position values that the add stored, and AdIndexManagerImpl uses
 * exactly these to find the entries.
 */
package com.ixtavan.adserver.index.impl;

import com.ixtavan.adserver.base.Ad;
import com.ixtavan.adserver.core.model.Adgroup;
import com.ixtavan.adserver.core.model.Launch;
import com.ixtavan.adserver.core.service.AdgroupService;
import com.ixtavan.adserver.core.service.CachedLaunchService;
import com.ixtavan.adserver.index.AdIndexBuilder;
import com.ixtavan.adserver.index.AdIndexManager;
import com.ixtavan.commons.lang.utils.date.FormatDateUtils;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class AdIndexBuilderImpl implements AdIndexBuilder {
    private static final Logger logger = LoggerFactory.getLogger(AdIndexBuilderImpl.class);

    @Resource
    private AdgroupService adgroupService;
    @Resource
    private CachedLaunchService cacheLaunchService;
    @Resource
    private AdIndexManager adIndexManager;

    /**
     * Delegates straight to indexAllAdgroup; the date only selects which adgroups and launches are
     * read.
     */
    @Override
    public void buildByDate(Date date) {
        logger.info("build index - date:{}", FormatDateUtils.formatDate(date, "yyyy-MM-dd"));
        indexAllAdgroup(date);
    }

    /**
     * Adgroups are indexed one after another through buildByAdgroup, so an exception for one
     * adgroup ends the loop and the rest of that date stays unbuilt.
     */
    private void indexAllAdgroup(Date date) {

        List<Adgroup> adgroupList = adgroupService.getList(date);
        for (Adgroup adgroup : adgroupList) {
            buildByAdgroup(date, adgroup.getId());
        }
    }

    @Override
    public void buildByAdgroup(Date date, Integer adgroupId) {
        indexLaunch(date, adgroupId);
    }

    private void indexLaunch(Date date, Integer adgroupId) {

        logger.info("build index - date:{} adgroup:{}", FormatDateUtils.formatDate(date, "yyyy-MM-dd"), adgroupId);
        // Uses the two-argument lookup, while unbuildByAdgroup passes an extra true flag to the
        // same service method.
        List<Launch> list = cacheLaunchService.getListByAdgroup(date, adgroupId);
        for (Launch launch : list) {
            addIndex(launch);
        }
    }

    /**
     * Mirrors buildByDate: the same adgroup list is read for the date, and each adgroup is unbuilt
     * in turn.
     */
    @Override
    public void unbuildByDate(Date date) {

        logger.info("unbuild index - date:{}", FormatDateUtils.formatDate(date, "yyyy-MM-dd"));
        List<Adgroup> adgroupList = adgroupService.getList(date);
        for (Adgroup adgroup : adgroupList) {
            unbuildByAdgroup(date, adgroup.getId());
        }
    }

    @Override
    public void unbuildByAdgroup(Date date, Integer adgroupId) {

        logger.info("unbuild index - date:{} adgroup:{}", FormatDateUtils.formatDate(date, "yyyy-MM-dd"), adgroupId);
        // The three-argument lookup may return null, which unindexLaunch treats as nothing to
        // remove.
        List<Launch> list = cacheLaunchService.getListByAdgroup(date, adgroupId, true);
        unindexLaunch(list);
    }

    /**
     * A null list returns at once and an empty list removes nothing; otherwise each launch's ad is
     * removed from the index.
     */
    private void unindexLaunch(List<Launch> list) {
        if (list == null) {
            return;
        }

        for (Launch launch : list) {
            removeIndex(launch);
        }

    }

    /**
     * Each call adds one launch; adding the same launch id again replaces its stored ad and does
     * not duplicate its position entry.
     */
    private void addIndex(Launch launch) {
        logger.info("add index - id={} adpos={} adbar={} adgroup={} creative={}", launch.getId(), launch.getAdposId(),
                launch.getAdbarId(), launch.getAdgroupId(), launch.getCreativeId());
        Ad ad = createAd(launch);
        adIndexManager.add(ad);
    }

    /**
     * A fresh Ad is built only to locate the entries; AdIndexManagerImpl reads just its launch
     * date, id and ad position id.
     */
    private void removeIndex(Launch launch) {
        logger.info("remove index - id={} adpos={} adbar={} adgroup={} creative={}", launch.getId(),
                launch.getAdposId(), launch.getAdbarId(), launch.getAdgroupId(), launch.getCreativeId());
        Ad ad = createAd(launch);
        adIndexManager.removeAd(ad);
    }

    /**
     * Copies the launch's fields one-to-one into a new Ad; only the launch date changes form.
     */
    private Ad createAd(Launch launch) {
        Ad ad = new Ad();
        ad.setId(launch.getId());
        ad.setAdgroupId(launch.getAdgroupId());
        ad.setAdposId(launch.getAdposId());
        ad.setAdbarId(launch.getAdbarId());
        ad.setBarSeq(launch.getBarSeq());
        ad.setCreativeId(launch.getCreativeId());
        ad.setPayType(launch.getPayType());
        ad.setShareType(launch.getShareType());
        ad.setPriority(launch.getPriority());
        ad.setMaterialUrl(launch.getMaterialUrl());
        ad.setMaterialHover(launch.getMaterialHover());
        ad.setClickThrough(launch.getClickThrough());
        // The date becomes yyyy-MM-dd text, and AdIndexManagerImpl uses this string as the region
        // key, so lookups must pass a date in the same format.
        ad.setLaunchDate(FormatDateUtils.formatDate(launch.getLaunchDate(), "yyyy-MM-dd"));
        ad.setPublishStatus(launch.getPublishStatus());
        ad.setStartTime(launch.getStartTime());
        ad.setEndTime(launch.getEndTime());

        return ad;
    }
}
