/*
 * Contract for adding and removing ads, dropping a whole region, and listing ads by date and ad
 * position.
 */
package com.ixtavan.adserver.index;

import com.ixtavan.adserver.base.Ad;

import java.util.List;

public interface AdIndexManager {
    public void add(Ad ad);

    public void removeAd(Ad ad);

    public void removeRegion(String region);

    public List<Ad> getAdList(String requestDate, Integer adpos);
}
