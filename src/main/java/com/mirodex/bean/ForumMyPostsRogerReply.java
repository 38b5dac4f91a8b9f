/*
 * Holds one record of reply data as plain mutable fields, each with a getter and a setter, and no
 * logic, validation or constructor beyond the implicit no-argument one. Callers fill it through
 * setters and read it back through getters. Until a setter runs, String and object fields are null
 * and int fields are 0. Three fields hold nested user objects: two are typed ForumThemeUserInfo
 * and one is ForumPostsUser, so the reply's own user object and the other two are not
 * interchangeable.
 */
package com.mirodex.bean;

public class ForumMyPostsRogerReply {
    private String allContent;
    private String authorid;
    private String content;
    private String dateline;
    private int floor;
    private int isdelete;
    private String pid;
    private int rIsdelete;
    private int rShield;
    /**
     * Has the same type as theme_userInfo, so both fields can point to one shared object if a
     * caller passes the same instance to both setters.
     */
    private ForumThemeUserInfo reBereply_userInfo;
    private String reContent;
    private int shield;
    private int tIsDelete;
    private int tShield;
    private String theme_authorid;
    private String theme_dateline;
    private String theme_subject;
    private ForumThemeUserInfo theme_userInfo;
    private String tid;
    private int tt;
    /**
     * userInfo is a ForumPostsUser, unlike theme_userInfo and reBereply_userInfo above, so code
     * that copies one into another needs a conversion.
     */
    private ForumPostsUser userInfo;


    /**
     * Accessor names keep the field's lowercase first letter after get or set (getrShield,
     * settShield), so anything that matches accessors by name must use these exact spellings.
     */
    public int getrShield() {
        return rShield;
    }

    public void setrShield(int rShield) {
        this.rShield = rShield;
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

    public String getReContent() {
        return reContent;
    }

    public void setReContent(String reContent) {
        this.reContent = reContent;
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

    public int getrIsdelete() {
        return rIsdelete;
    }

    public void setrIsdelete(int rIsdelete) {
        this.rIsdelete = rIsdelete;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public int getShield() {
        return shield;
    }

    public void setShield(int shield) {
        this.shield = shield;
    }

    /**
     * Returns the stored object itself, not a copy, so changes made through it are seen by every
     * holder of this bean.
     */
    public ForumPostsUser getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ForumPostsUser userInfo) {
        this.userInfo = userInfo;
    }

    public String getAllContent() {
        return allContent;
    }

    public void setAllContent(String allContent) {
        this.allContent = allContent;
    }

    public int gettShield() {
        return tShield;
    }

    public void settShield(int tShield) {
        this.tShield = tShield;
    }

    public String getTheme_authorid() {
        return theme_authorid;
    }

    public void setTheme_authorid(String theme_authorid) {
        this.theme_authorid = theme_authorid;
    }

    public ForumThemeUserInfo getTheme_userInfo() {
        return theme_userInfo;
    }

    public void setTheme_userInfo(ForumThemeUserInfo theme_userInfo) {
        this.theme_userInfo = theme_userInfo;
    }

    public String getTheme_dateline() {
        return theme_dateline;
    }

    public void setTheme_dateline(String theme_dateline) {
        this.theme_dateline = theme_dateline;
    }

    public String getTheme_subject() {
        return theme_subject;
    }

    public void setTheme_subject(String theme_subject) {
        this.theme_subject = theme_subject;
    }

    /**
     * The field is spelled tIsDelete with a capital D here, while ForumMyPostsSendReplies uses
     * tIsdelete, so code moving values between the two must map them by hand.
     */
    public int gettIsDelete() {
        return tIsDelete;
    }

    public void settIsDelete(int tIsDelete) {
        this.tIsDelete = tIsDelete;
    }

    public ForumThemeUserInfo getReBereply_userInfo() {
        return reBereply_userInfo;
    }

    public void setReBereply_userInfo(ForumThemeUserInfo reBereply_userInfo) {
        this.reBereply_userInfo = reBereply_userInfo;
    }
}
