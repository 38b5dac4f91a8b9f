/*
 * Holds one reply record as plain mutable fields with one getter and setter each. Alongside the
 * reply's own fields sits a second group prefixed theme_ or t, plus subject. The nested user
 * objects are stored and returned by reference, and nothing is validated, derived or parceled.
 */
package com.mirodex.bean;

public class ForumMyPostsRogerReplies {

    private String authorid;
    /**
     * dateline and theme_dateline are kept as text. Parse them before comparing, because "999"
     * sorts after "1000" as strings.
     */
    private String dateline;//1507181917
    /**
     * The sample id has 17 digits. It fits in a long, whose maximum is about 9.2e18, but exceeds
     * the 2^53 limit for exact doubles, so parse it with Long.parseLong rather than through a
     * double.
     */
    private String tid;//20000000000000060
    private String content;
    /**
     * content and allContent are separate strings; setting one never updates the other.
     */
    private String allContent;
    private ForumThemeUserInfo theme_userInfo;
    private String theme_dateline;
    private String theme_authorid;
    private String subject;
    private ForumPostsUser userInfo;
    private int floor;//1
    private int tt;//1
    private int isdelete;//1
    private int shield;//1
    /**
     * tShield and tIsdelete are independent of shield and isdelete, and each defaults to 0 when
     * not set.
     */
    private int tShield;
    private int tIsdelete;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int gettShield() {
        return tShield;
    }

    public void settShield(int tShield) {
        this.tShield = tShield;
    }

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public int getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(int isdelete) {
        this.isdelete = isdelete;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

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

    public String getTheme_authorid() {
        return theme_authorid;
    }

    public void setTheme_authorid(String theme_authorid) {
        this.theme_authorid = theme_authorid;
    }

    /**
     * Returns the stored object itself, so changes made to it are seen through this record.
     */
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

    public String getAllContent() {
        return allContent;
    }

    public void setAllContent(String allContent) {
        this.allContent = allContent;
    }
}
