/*
 * Keeps at most one AdTarget per adgroup in each date region, keyed by the adgroup id as a string.
 * add creates the region for the target's date when it is missing, then stores the target,
 * replacing any earlier one for that adgroup. remove and removeRegion do nothing for a date with
 * no region. getAdTarget reads the stored target back and returns its target map.
 */
package com.ixtavan.adserver.index.impl;

import com.ixtavan.adserver.cache.Cache;
import com.ixtavan.adserver.cache.impl.LocalCacheImpl;
import com.ixtavan.adserver.index.TargetIndexManager;
import com.ixtavan.adserver.index.model.AdTarget;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class TargetIndexManagerImpl implements TargetIndexManager {
    private static final Logger logger = LoggerFactory.getLogger(TargetIndexManagerImpl.class);

    private Cache<String, Cache<String, AdTarget>> caches = new LocalCacheImpl<String, Cache<String, AdTarget>>();

    @Override
    public void add(AdTarget adTarget) {
        String region = adTarget.getDate();
        createCacheRegion(region);

        Cache<String, AdTarget> cache = caches.get(region);
        // Adgroup 15 gives key "15"; a second add for that adgroup on the same date replaces the
        // first.
        String key = getKey(adTarget.getAdgroupId());
        cache.put(key, adTarget);
        logger.info("add target - key:{}, target:{}", key, adTarget);
    }

    private void createCacheRegion(String region) {
        Cache<String, AdTarget> cache = caches.get(region);
        if (cache != null) {
            return;
        }

        cache = new LocalCacheImpl<String, AdTarget>();
        caches.put(region, cache);
        logger.info("create region:{}", region);
    }

    private String getKey(Integer adgroupId) {
        return String.valueOf(adgroupId);
    }

    @Override
    public void remove(AdTarget adTarget) {
        Cache<String, AdTarget> cache = caches.get(adTarget.getDate());
        if (cache != null) {
            String key = getKey(adTarget.getAdgroupId());
            cache.remove(key);
            logger.info("remove target - key:{}, target:{}", key, adTarget);
        }
    }

    @Override
    public void removeRegion(String region) {
        Cache cache = getCacheRegion(region);
        if (cache != null) {
            // The region's map is emptied but stays registered under its date, so a later add
            // reuses it instead of creating a new one.
            cache.clear();
            logger.info("remove region - region:{}", region);
        }
    }

    private Cache getCacheRegion(String region) {
        return caches.get(region);
    }

    /**
     * Expects both the date region and the adgroup's target to be present, since neither lookup
     * result is checked before use.
     */
    @Override
    public Map<String, String> getAdTarget(String date, Integer adgroupId) {
        Cache<String, AdTarget> cache = caches.get(date);
        String key = getKey(adgroupId);
        AdTarget adTarget = cache.get(key);
        return adTarget.getTargets();
    }
}
