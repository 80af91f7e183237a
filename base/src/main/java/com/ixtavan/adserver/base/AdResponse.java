/*
 * Mutable result holding ad lists per adposId plus named AdCookie values. The adposId field acts
 * as a cursor: getAdList and setAdList read and write the list stored under whatever adposId is
 * current, so setAdposId must come first.
 */
package com.ixtavan.adserver.base;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class AdResponse {

    private Integer adposId;
    
    private Map<Integer, List<Ad>> adMap = Maps.newHashMap();
    
    private Map<String, AdCookie> adCookieMap = Maps.newHashMap();

    public Integer getAdposId() {
        return adposId;
    }

    public void setAdposId(Integer adposId) {
        this.adposId = adposId;
    }
    
    /**
     * For example, setAdposId(3) then setAdList(list) stores {3=list}; after setAdposId(4) this
     * returns null until a list is set for 4.
     */
    public List<Ad> getAdList(){
        return adMap.get(adposId);
    }
    
    public void setAdList(List<Ad> adList) {
        adMap.put(adposId, adList);
    }
    
    public Map<Integer, List<Ad>> getAdMap() {
        return adMap;
    }
    
    /**
     * Replaces the whole map, dropping lists set earlier through setAdList.
     */
    public void setAdMap(Map<Integer, List<Ad>> adMap) {
        this.adMap = adMap;
    }

    public void setAdCookie(String name, AdCookie cookie) {
        adCookieMap.put(name, cookie);
    }
    
    public AdCookie getAdCookie(String name) {
        return adCookieMap.get(name);
    }
    
    public Map<String, AdCookie> getAdCookieMap() {
        return adCookieMap;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object obj) {
        return EqualsBuilder.reflectionEquals(this, obj);
    }
}
