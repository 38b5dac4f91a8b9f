/*
 * Carries one post entry as plain fields with a getter and setter each and no logic between them.
 * The numeric fields are primitives, so unset ones read as 0 rather than null. The subject,
 * forumName and summary fields read as null until they are set.
 */
package com.mirodex.bean;

/**
 * There is no explicit constructor, only the implicit no-argument one, so every field is filled
 * through its setter.
 */
public class MyForumMyPostListBean {
    private int fid;
    private int themetype;
    /**
     * tid and dateline are long while fid and the counters are int, so only these two can hold
     * values beyond the int range.
     */
    private long tid;
    private String subject;
    private int shield;
    private int fakeviews;
    /**
     * ispass, isdelete and shield are raw ints with no check. Any value is accepted and returned
     * unchanged, not only 0 or 1.
     */
    private int ispass;
    private int isdelete;
    private int comments;
    private long dateline;
    private String forumName;
    private String summary;//简介

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getShield() {
        return shield;
    }

    public void setShield(int shield) {
        this.shield = shield;
    }

    public int getFakeviews() {
        return fakeviews;
    }

    public void setFakeviews(int fakeviews) {
        this.fakeviews = fakeviews;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public long getDateline() {
        return dateline;
    }

    public void setDateline(long dateline) {
        this.dateline = dateline;
    }

    public int getThemetype() {
        return themetype;
    }

    public void setThemetype(int themetype) {
        this.themetype = themetype;
    }

    public String getForumName() {
        return forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(int isdelete) {
        this.isdelete = isdelete;
    }

    public long getTid() {
        return tid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public int getIspass() {
        return ispass;
    }

    public void setIspass(int ispass) {
        this.ispass = ispass;
    }
}
