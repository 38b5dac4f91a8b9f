/*
 * Carries one forum search result as read-only values. Nothing in the class assigns its fields, so
 * any field not filled from outside reads as zero or null.
 */
package com.mirodex.bean;

public class ForumSearchResultBean {
    private long tid;
    private long fid;
    private String subject;
    private String content;
    private String author;
    private String authorImgUrl;
    /**
     * The date is kept as a String, so it is neither parsed nor formatted here.
     */
    private String dateline;

    public long getTid() {
        return tid;
    }

    public long getFid() {
        return fid;
    }

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorImgUrl() {
        return authorImgUrl;
    }

    public String getDateline() {
        return dateline;
    }
}
