/*
 * Holds one followed forum thread: forum and thread ids, name, label, links, subject, summary,
 * author, view count and creation time, all read-only.
 */
package com.mirodex.bean;

public class ForumFollowBean {
    private long fid;
    private long tid;
    private String name;
    private String label;
    private String url;
    private String imgurl;
    private String subject;
    private String summary;
    private String author;
    private int fakeviews;
    private long gmtCreated;

    public long getFid() {
        return fid;
    }

    public long getTid() {
        return tid;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getSubject() {
        return subject;
    }

    public String getSummary() {
        return summary;
    }

    public String getAuthor() {
        return author;
    }

    public int getFakeviews() {
        return fakeviews;
    }

    public long getGmtCreated() {
        return gmtCreated;
    }
}
