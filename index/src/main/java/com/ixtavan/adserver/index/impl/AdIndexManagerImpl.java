/*
 * In-memory ad index split into one region per launch-date string. add creates the region on first
 * use, stores the ad under its entity key, then appends its id to the list for its ad position.
 * getAdList walks that id list and resolves each id through the entity cache. removeAd drops both
 * entries, and removeRegion discards a whole date. Lookups on a date with no region return null or
 * an empty list rather than failing.
 */
package com.ixtavan.adserver.index.impl;

import com.ixtavan.adserver.base.Ad;
import com.ixtavan.adserver.cache.Cache;
import com.ixtavan.adserver.cache.impl.LocalCacheImpl;
import com.ixtavan.adserver.index.AdIndexManager;
import com.google.common.collect.Lists;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class AdIndexManagerImpl implements AdIndexManager {
    private static final Logger logger = LoggerFactory.getLogger(AdIndexManagerImpl.class);
    private static final String ENTITY_REGION = "ENTITY";
    private static final String LIST_REGION = "LIST";
    /**
     * Prefix for position list keys; ad position 7 gives the key "POS_ADLIST_7".
     */
    private static final String POS_AD_LIST = "POS_ADLIST_";

    // date region -> { ENTITY: ads by entity key, LIST: ad ids by adpos key }
    private Cache<String, Cache> caches = new LocalCacheImpl<String, Cache>();

    @Override
    public void add(Ad ad) {
        // The region must exist first: addEntity and addList both return silently when they find
        // no region for the ad's date.
        createCacheRegion(ad.getLaunchDate());
        addEntity(ad);
        addList(ad);
    }

    /**
     * An existing region is left as is, so ads already indexed for that date are kept.
     */
    private void createCacheRegion(String region) {
        Cache cache = caches.get(region);
        if (cache != null) {
            return;
        }

        cache = new LocalCacheImpl();
        cache.put(ENTITY_REGION, new LocalCacheImpl<String, Ad>());
        cache.put(LIST_REGION, new LocalCacheImpl<String, List<Integer>>());
        caches.put(region, cache);

        logger.info("create region:{}", region);
    }

    private Cache getCacheRegion(String region) {
        return caches.get(region);
    }

    private Cache<String, Ad> getEntityCache(String region) {
        Cache cache = getCacheRegion(region);
        if (cache == null) {
            return null;
        }

        // The raw cast holds because createCacheRegion always puts a String-to-Ad cache under the
        // ENTITY slot.
        return (Cache<String, Ad>) cache.get(ENTITY_REGION);
    }

    private Cache<String, List<Integer>> getListCache(String region) {
        Cache cache = getCacheRegion(region);
        if (cache == null) {
            return null;
        }

        return (Cache<String, List<Integer>>) cache.get(LIST_REGION);
    }

    private void addEntity(Ad ad) {
        Cache<String, Ad> cache = getEntityCache(ad.getLaunchDate());
        if (cache != null) {
            String key = getEntityKey(ad.getId());
            // An ad with the same id replaces the earlier one in place, and its position list is
            // left unchanged.
            cache.put(key, ad);

            logger.info("add entity - key:{}, ad:{}", key, ad);
        }
    }

    private void addList(Ad ad) {
        Cache<String, List<Integer>> cache = getListCache(ad.getLaunchDate());
        if (cache == null) {
            return;
        }

        String key = getListKey(ad.getAdposId());
        List<Integer> adIdList = cache.get(key);
        // The first ad for a position starts a new list; later ads reuse the list stored in the
        // cache.
        if (adIdList == null) {
            adIdList = Lists.newArrayList();
        }

        // The contains check keeps each id once per position; re-adding ad 42 to position 7 leaves
        // the list [42] as it was.
        if (!adIdList.contains(ad.getId())) {
            adIdList.add(ad.getId());
            logger.info("add list - key:{}, ad:{}", key, adIdList);
        }

        // Writing the list back is what stores a newly created list; for an existing one it
        // re-puts the same list.
        cache.put(key, adIdList);
    }

    @Override
    public void removeAd(Ad ad) {
        // No region is created here; for a date with no region, both removal steps do nothing.
        removeEntity(ad);
        removeList(ad);
    }

    private void removeEntity(Ad ad) {
        Cache<String, Ad> cache = getEntityCache(ad.getLaunchDate());
        if (cache != null) {
            String key = getEntityKey(ad.getId());
            cache.remove(key);

            logger.info("remove entity - key:{}, ad:{}", key, ad);
        }
    }

    private void removeList(Ad ad) {
        Cache<String, List<Integer>> cache = getListCache(ad.getLaunchDate());
        if (cache == null) {
            return;
        }

        String key = getListKey(ad.getAdposId());
        List<Integer> adIdList = cache.get(key);
        if (adIdList != null) {
            adIdList.remove(ad.getId());
            // The list stays in the cache even when it becomes empty; getAdList then returns an
            // empty result for that position.
            cache.put(key, adIdList);
            logger.info("remove list - key:{}, ad:{}", key, ad);
        }
    }

    @Override
    public void removeRegion(String region) {
        Cache cache = getCacheRegion(region);
        if (cache != null) {
            // The region's map is cleared and then detached; a later add for that date builds a
            // fresh region.
            cache.clear();
            caches.remove(region);
            logger.info("remove region - region:{}", region);
        }
    }

    @Override
    public List<Ad> getAdList(String date, Integer adposId) {
        // Never returns null: an unknown date or position yields an empty list.
        List<Ad> result = Lists.newArrayList();
        Cache<String, List<Integer>> cache = getListCache(date);
        if (cache == null) {
            return result;
        }

        String key = getListKey(adposId);
        List<Integer> adIdList = cache.get(key);
        if (adIdList == null) {
            return result;
        }

        // Results follow the order in which ids were first added to the position list.
        for (Integer id : adIdList) {
            Ad ad = getAd(date, id);
            // Ids whose entity is missing are skipped rather than returned as null.
            if (ad != null) {
                result.add(ad);
            }
        }

        return result;
    }

    private Ad getAd(String date, Integer id) {
        Cache<String, Ad> cache = getEntityCache(date);
        if (cache == null) {
            return null;
        }

        String key = getEntityKey(id);
        return cache.get(key);
    }

    private String getListKey(Integer adposId) {
        return POS_AD_LIST + adposId;
    }

    private String getEntityKey(Integer id) {
        // Entity key is the Ad class name, a colon and the id, so ids are unique only within one
        // date region.
        return Ad.class.getName() + ":" + id;
    }

}
