/*
 * Holds one user profile as plain fields behind getters and setters, with no parsing, checking or
 * defaults beyond Java's 0 and null. Many field names match those in ForumReplyMePostBean's nested
 * profile types. Here they carry concrete String or int types where those use Object, so a value
 * moved between the two must be converted.
 */
package com.mirodex.bean;

public class ForumThemeUserInfo {

    private String userName;
    private String realName;
    private int memberLevel;
    /**
     * Stored as one String; any structure inside it is left for the reader to parse, and this
     * class never looks inside it.
     */
    private String roleTitleMap;
    private String forbidpost;
    /**
     * An int count, so an unset count reads 0, the same as a true 0, and values above 2147483647
     * cannot be held.
     */
    private int attentionMeCount;
    private String attentionMeUserIdsMap;
    private String headImageUrl;
    /**
     * Same int behaviour as attentionMeCount: 0 when unset, no range check on negative input.
     */
    private int myThemeNum;
    private String forumRolePowersMap;
    private String userIP;
    private String userId;
    private String memberTitle;
    private String nickName;
    private String userSource;
    /**
     * Kept as a String, not a number, so arithmetic needs a parse first; for example "120" must
     * become the int 120 before two point totals can be added.
     */
    private String userPoint;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns the stored String, or null if setNickName was never called.
     */
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getUserPoint() {
        return userPoint;
    }

    public void setUserPoint(String userPoint) {
        this.userPoint = userPoint;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public int getAttentionMeCount() {
        return attentionMeCount;
    }

    public void setAttentionMeCount(int attentionMeCount) {
        this.attentionMeCount = attentionMeCount;
    }

    public int getMyThemeNum() {
        return myThemeNum;
    }

    public void setMyThemeNum(int myThemeNum) {
        this.myThemeNum = myThemeNum;
    }

    public String getAttentionMeUserIdsMap() {
        return attentionMeUserIdsMap;
    }

    public void setAttentionMeUserIdsMap(String attentionMeUserIdsMap) {
        this.attentionMeUserIdsMap = attentionMeUserIdsMap;
    }

    public String getUserIP() {
        return userIP;
    }

    public void setUserIP(String userIP) {
        this.userIP = userIP;
    }

    public String getUserSource() {
        return userSource;
    }

    public void setUserSource(String userSource) {
        this.userSource = userSource;
    }

    public String getForbidpost() {
        return forbidpost;
    }

    /**
     * Accepts any String, including null or empty; nothing here interprets the value.
     */
    public void setForbidpost(String forbidpost) {
        this.forbidpost = forbidpost;
    }

    public String getMemberTitle() {
        return memberTitle;
    }

    public void setMemberTitle(String memberTitle) {
        this.memberTitle = memberTitle;
    }

    public String getRoleTitleMap() {
        return roleTitleMap;
    }

    public void setRoleTitleMap(String roleTitleMap) {
        this.roleTitleMap = roleTitleMap;
    }

    public String getForumRolePowersMap() {
        return forumRolePowersMap;
    }

    public void setForumRolePowersMap(String forumRolePowersMap) {
        this.forumRolePowersMap = forumRolePowersMap;
    }
}
