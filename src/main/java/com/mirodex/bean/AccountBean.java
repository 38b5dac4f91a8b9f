/*
 * Holds one account's profile and counters as a plain value object. The thirteen-argument
 * constructor fills every field at once and the getters read them back. Only the avatar URL,
 * mobile number and nickname can be changed later through setters. Fields not passed to a
 * constructor keep Java defaults: 0 for ints and null for strings.
 */
package com.mirodex.bean;

public class AccountBean {
    private int attentionMeCounts;// 关注我的数量
    private String avatarUrl;//头像
    private int createTime;//创建时间
    private int jifen;
    private int kubi;
    private String mobileNum;//用户手机号
    private int msgCount;
    private String nickName;//用户昵称
    private String roleId;
    private String token;//登录验证码
    private int userLevel;//用户等级
    private String userTokenId;//用户口令
    private String userid;//用户id

    /**
     * Leaves every field at 0 or null. Only three setters exist, so this class's own methods
     * cannot fill the other ten fields afterwards.
     */
    public AccountBean() {
    }

    /**
     * Arguments are assigned strictly by position, and nickName, roleId and token are adjacent
     * Strings, as are userTokenId and userid. Swapping two of them still compiles and silently
     * stores values in the wrong fields.
     */
    public AccountBean(int attentionMeCounts, String avatarUrl, int createTime, int jifen, int kubi, String mobileNum,
                       int msgCount, String nickName, String roleId, String token, int userLevel, String userTokenId, String userid) {
        this.attentionMeCounts = attentionMeCounts;
        this.avatarUrl = avatarUrl;
        this.createTime = createTime;
        this.jifen = jifen;
        this.kubi = kubi;
        this.mobileNum = mobileNum;
        this.msgCount = msgCount;
        this.nickName = nickName;
        this.roleId = roleId;
        this.token = token;
        this.userLevel = userLevel;
        this.userTokenId = userTokenId;
        this.userid = userid;

    }

    public int getAttentionMeCounts() {
        return attentionMeCounts;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getCreateTime() {
        return createTime;
    }

    public int getJifen() {
        return jifen;
    }

    public int getKubi() {
        return kubi;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getToken() {
        return token;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public String getUserTokenId() {
        return userTokenId;
    }

    public String getUserid() {
        return userid;
    }

    /**
     * These setters assign the value exactly as given, null included, with no checks.
     */
    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }


}
