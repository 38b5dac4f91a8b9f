/*
 * Read-only news item with a content id, a title and a link name as strings, plus a published
 * timestamp stored as a long.
 */
package com.mirodex.bean;

public class InformationBean {
    private String contentid;
    private String title;
    private String linkname;
    private long published;

    public String getContentid() {
        return contentid;
    }

    public String getTitle() {
        return title;
    }

    public String getLinkname() {
        return linkname;
    }

    public long getPublished() {
        return published;
    }
}
