/*
 * Holds one post-list entry: summary, ids, counters and status flags, as plain mutable fields with
 * one getter and setter each, and no validation or parceling.
 */
package com.mirodex.bean;

public class ForumMyPostsContent {

    private String summary;//帖子
    private long fid;
    /**
     * shield, isdelete and ispass are plain ints. Nothing here limits them to 0 or 1, so any other
     * value the sender supplies is stored unchanged.
     */
    private int shield;
    private int fakeviews;
    private int comments;
    /**
     * dateline is text, so sorting entries by it needs parsing first; plain string order puts
     * "999" after "1000".
     */
    private String dateline;
    private int themetype;
    private String forumName;
    private String subject;
    private int isdelete;// 1删除，0未删除
    /**
     * tid is a String here, while ForumBean stores tid as a long. Moving ids between the two needs
     * Long.parseLong, which throws NumberFormatException on null or non-numeric text.
     */
    private String tid;
    private int ispass;//1审核通过，0未通过

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public long getFid() {
        return fid;
    }

    public void setFid(long fid) {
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

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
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

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public int getIspass() {
        return ispass;
    }

    public void setIspass(int ispass) {
        this.ispass = ispass;
    }
}
