/*
 * Generic key-value cache contract; CachedLaunchServiceImpl uses it to keep launch lists by key.
 */
package com.ixtavan.adserver.cache;

public interface Cache<K, V> {
    V get(K key);
    
    void put(K key, V value);
    
    void remove(K key);
    
    void clear();
}
