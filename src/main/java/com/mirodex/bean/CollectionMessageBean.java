/*
 * Holds a collected message's title, region name, published time and address, all read-only.
 */
package com.mirodex.bean;

public class CollectionMessageBean {
    private String title;
    private String regionname;
    private long published;
    private String murl;

    public String getTitle() {
        return title;
    }

    public String getRegionname() {
        return regionname;
    }

    public long getPublished() {
        return published;
    }

    public String getMurl() {
        return murl;
    }
}
