/*
 * In-memory Cache backed by a ConcurrentHashMap, so threads can share one instance without their
 * own locking.
 */
package com.ixtavan.adserver.cache.impl;

import com.ixtavan.adserver.cache.Cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 本地内存缓存，线程安全。
 */
public class LocalCacheImpl<K, V> implements Cache<K, V> {
    
    /**
     * ConcurrentHashMap refuses null keys and values with a NullPointerException, so putting a
     * null list throws.
     */
    private Map<K, V> map = new ConcurrentHashMap<K, V>();

    @Override
    public V get(K key) {
        return map.get(key);
    }

    @Override
    public void put(K key, V value) {
        map.put(key, value);
    }

    @Override
    public void remove(K key) {
        map.remove(key);
    }

    @Override
    public void clear() {
        map.clear();
    }
}
