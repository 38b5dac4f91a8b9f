/*
 * Serializable browsing record with an id, a category id, a title, a URL, a referer and a creation
 * time as a long, all read-only.
 */
package com.mirodex.bean;

import java.io.Serializable;

public class ShowBrowsingBean implements Serializable {
    private String id;
    private String catagoryId;
    private String title;
    private String url;
    private String referer;
    /**
     * createTime is a primitive long, so a missing value reads as zero rather than null.
     */
    private long createTime;

    public String getId() {
        return id;
    }

    public String getCatagoryId() {
        return catagoryId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getReferer() {
        return referer;
    }

    public long getCreateTime() {
        return createTime;
    }
}
