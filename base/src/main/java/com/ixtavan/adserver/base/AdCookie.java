/*
 * Holds one cookie that the selector hands back for the response. AdRequestHandler.toHeader writes
 * it as name=value with Domain and Path, and adds Max-Age only when expire is zero or more, so -1
 * gives a session cookie.
 */
package com.ixtavan.adserver.base;

import org.apache.commons.lang.builder.ToStringBuilder;

public class AdCookie {
    
    private String name;
    
    private String value;
    
    private String domain;
    
    private String path;
    
    /**
     * Seconds for Max-Age. toHeader unboxes it, so it must be set before the cookie is written.
     */
    private Integer expire;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Integer getExpire() {
        return expire;
    }

    public void setExpire(Integer expire) {
        this.expire = expire;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
