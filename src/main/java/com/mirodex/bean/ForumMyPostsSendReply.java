/*
 * Holds one record of reply data in mutable fields, each with a getter and a setter and no checks.
 * Its fields are those of ForumMyPostsRogerReply plus cid and reBereplyid, with the same types and
 * accessor spellings, so values can be copied field by field between the two; cid and reBereplyid
 * have nowhere to go. Unset String and object fields are null and int fields are 0 until a setter
 * runs.
 */
package com.mirodex.bean;

public class ForumMyPostsSendReply {
    private String allContent;
    private String authorid;
    private String cid;
    private String content;
    private String dateline;
    private int floor;
    private int isdelete;
    private String pid;
    private int rIsdelete;
    private int rShield;
    /**
     * reBereply_userInfo and theme_userInfo share the ForumThemeUserInfo type, while userInfo
     * below is a ForumPostsUser, so the three user objects are not interchangeable.
     */
    private ForumThemeUserInfo reBereply_userInfo;
    /**
     * reBereplyid is a String id kept apart from reBereply_userInfo, and nothing here keeps the
     * two in step, so a caller that sets one must set the other itself.
     */
    private String reBereplyid;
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
    private ForumPostsUser userInfo;

    /**
     * Accessor names keep the field's lowercase first letter (getrShield, gettShield), so
     * reflection or name-based mapping must use these exact spellings.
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

    /**
     * cid is one of the two fields this class has beyond ForumMyPostsRogerReply, and it stays null
     * unless set.
     */
    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getReContent() {
        return reContent;
    }

    public void setReContent(String reContent) {
        this.reContent = reContent;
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

    public String getReBereplyid() {
        return reBereplyid;
    }

    public void setReBereplyid(String reBereplyid) {
        this.reBereplyid = reBereplyid;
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
     * Uses tIsDelete with a capital D, which matches ForumMyPostsRogerReply but not the tIsdelete
     * spelling in ForumMyPostsSendReplies.
     */
    public int gettIsDelete() {
        return tIsDelete;
    }

    public void settIsDelete(int tIsDelete) {
        this.tIsDelete = tIsDelete;
    }

    public String getAllContent() {
        return allContent;
    }

    public void setAllContent(String allContent) {
        this.allContent = allContent;
    }

    /**
     * Returns the stored object itself, so changes made through it are visible to all code holding
     * this bean.
     */
    public ForumThemeUserInfo getReBereply_userInfo() {
        return reBereply_userInfo;
    }

    public void setReBereply_userInfo(ForumThemeUserInfo reBereply_userInfo) {
        this.reBereply_userInfo = reBereply_userInfo;
    }
}
