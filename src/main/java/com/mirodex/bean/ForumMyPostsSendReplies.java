/*
 * Carries one record of reply data as mutable fields, each with a getter and a setter and no other
 * logic. Setters store values unchanged and getters return them, and unset String and object
 * fields read as null while int fields read as 0. It has the same field names as
 * ForumMyReplyPostBean, but tid, pid, dateline and theme_dateline are Strings here and userInfo is
 * a ForumPostsUser, so moving data between the two needs conversion.
 */
package com.mirodex.bean;

public class ForumMyPostsSendReplies {

    private String allContent;
    private String authorid;
    private int commentnum;
    private String content;
    private String dateline;
    private int floor;
    private int invisible;
    private int isdelete;
    private String pid;
    private int shield;
    private String subject;
    private int tIsdelete;
    private int tShield;
    private String theme_dateline;
    private String tid;
    private int tt;
    private ForumPostsUser userInfo;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Spelled gettShield and settShield with a lowercase t, while ForumMyReplyPostBean uses
     * getTShield, so name-based mapping must follow each class's own spelling.
     */
    public int gettShield() {
        return tShield;
    }

    public void settShield(int tShield) {
        this.tShield = tShield;
    }

    public int getInvisible() {
        return invisible;
    }

    public void setInvisible(int invisible) {
        this.invisible = invisible;
    }

    public int getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(int isdelete) {
        this.isdelete = isdelete;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * commentnum is an int, so an unset count and a real count of zero both read as 0.
     */
    public int getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(int commentnum) {
        this.commentnum = commentnum;
    }

    public int gettIsdelete() {
        return tIsdelete;
    }

    public void settIsdelete(int tIsdelete) {
        this.tIsdelete = tIsdelete;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public int getTt() {
        return tt;
    }

    public void setTt(int tt) {
        this.tt = tt;
    }

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * Returns the same ForumPostsUser instance that was passed to setUserInfo, so edits made
     * through it change what this bean holds.
     */
    public ForumPostsUser getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ForumPostsUser userInfo) {
        this.userInfo = userInfo;
    }

    public int getShield() {
        return shield;
    }

    public void setShield(int shield) {
        this.shield = shield;
    }

    /**
     * Kept as a String like dateline, and nothing here parses or checks its format.
     */
    public String getTheme_dateline() {
        return theme_dateline;
    }

    public void setTheme_dateline(String theme_dateline) {
        this.theme_dateline = theme_dateline;
    }

    public String getAllContent() {
        return allContent;
    }

    public void setAllContent(String allContent) {
        this.allContent = allContent;
    }
}
