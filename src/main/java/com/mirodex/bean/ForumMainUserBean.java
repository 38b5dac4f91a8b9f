/*
 * Holds one forum user's profile as plain mutable fields with one getter and setter each; nothing
 * is checked, derived or parceled. Several values that look numeric or structured are kept as
 * text, so callers must parse them before use.
 */
package com.mirodex.bean;

import java.util.Map;

public class ForumMainUserBean {

    private String userId;
    private String userName;
    private String nickName;
    private String realName;
    private String headImageUrl;//http://...,
    /**
     * int counters such as this one, memberLevel and attentionMeCount default to 0 when never set,
     * which cannot be told apart from a real 0.
     */
    private int userPoint;//金币, 100
    private int memberLevel;//等级, 1
    private int attentionMeCount;//关注我数, 0
    /**
     * A String, not an int, even though the sample value is a count. Parse it before arithmetic,
     * since "15" + 1 concatenates to "151".
     */
    private String myThemeNum;//我的话题数, 15
    /**
     * Values are boxed Booleans, so get for a missing user id returns null, and unboxing that into
     * a boolean throws NullPointerException. Check containsKey, or compare with Boolean.TRUE.
     */
    private Map<String,Boolean> attentionMeUserIdsMap;//是否关注 {attentionMe
    private String userIP;//IP, 127.0.0.1
    private String userSource;//用户来源 微信
    private String forbidpost;//论坛禁言
    private String memberTitle;//个人头衔
    /**
     * Shares its trailing comment with memberTitle, but is a map of strings rather than a single
     * string.
     */
    private Map<String,String> roleTitleMap;//个人头衔
    /**
     * Despite the Map in the name, this field and medalMap hold plain strings; any structure
     * inside them has to be parsed by the caller.
     */
    private String forumRolePowersMap;//角色权限
    private String medalMap;//勋章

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

    public int getUserPoint() {
        return userPoint;
    }

    public void setUserPoint(int userPoint) {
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

    public String getMyThemeNum() {
        return myThemeNum;
    }

    public void setMyThemeNum(String myThemeNum) {
        this.myThemeNum = myThemeNum;
    }

    /**
     * Returns the live map, so edits made by the caller change this bean.
     */
    public Map<String, Boolean> getAttentionMeUserIdsMap() {
        return attentionMeUserIdsMap;
    }

    public void setAttentionMeUserIdsMap(Map<String, Boolean> attentionMeUserIdsMap) {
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

    public void setForbidpost(String forbidpost) {
        this.forbidpost = forbidpost;
    }

    public String getMemberTitle() {
        return memberTitle;
    }

    public void setMemberTitle(String memberTitle) {
        this.memberTitle = memberTitle;
    }

    public Map<String, String> getRoleTitleMap() {
        return roleTitleMap;
    }

    public void setRoleTitleMap(Map<String, String> roleTitleMap) {
        this.roleTitleMap = roleTitleMap;
    }

    public String getForumRolePowersMap() {
        return forumRolePowersMap;
    }

    public void setForumRolePowersMap(String forumRolePowersMap) {
        this.forumRolePowersMap = forumRolePowersMap;
    }

    public String getMedalMap() {
        return medalMap;
    }

    public void setMedalMap(String medalMap) {
        this.medalMap = medalMap;
    }
}
