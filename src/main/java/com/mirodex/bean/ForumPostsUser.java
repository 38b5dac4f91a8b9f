/*
 * Holds one forum user's profile, follower and topic-count data as a mutable bean whose setters
 * store and getters return each field directly, with no validation or derivation. Counts and
 * points are primitive ints that read 0 until set, while the strings and the two maps stay null
 * until set.
 */
package com.mirodex.bean;

import java.util.Map;

/**
 *  用户信息、粉丝信息、我的主题
 */
public class ForumPostsUser {
	private String userId;//用户ID
	private String userName;//用户账号
	private String nickName;//昵称
	private String realName;//真名
	private String headImageUrl;//头像
	/**
	 * Typed int here whereas the nested user beans in ForumMyReplyReplyBean keep userPoint as
	 * Object, so copying between them needs a cast or conversion.
	 */
	private int userPoint;//积分
	private int memberLevel;//会员等级
	private int attentionMeCount;//关注我的总数
	private int myThemeNum;//我的主题总数
	/**
	 * The map reference is stored and returned as is, so putting into the map returned by the
	 * getter changes this user's state, and null comes back when it was never set.
	 */
	private Map<String, String> attentionMeUserIdsMap;//关注我的用户IDs
	private String userIP;//IP
	private String userSource;//用户登录来源
	private String forbidpost;//发言及回复的限制状态.
	private String memberTitle;//用户会员头衔
	/**
	 * Shared by reference like attentionMeUserIdsMap. This class has 15 fields; the nested user
	 * beans also carry forumRolePowersMap and medalMap1 to medalMap3, which have no counterpart
	 * here.
	 */
	private Map<String, String> roleTitleMap;//role:userTitle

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

	public int getMyThemeNum() {
		return myThemeNum;
	}

	public void setMyThemeNum(int myThemeNum) {
		this.myThemeNum = myThemeNum;
	}

	public Map<String, String> getAttentionMeUserIdsMap() {
		return attentionMeUserIdsMap;
	}

	public void setAttentionMeUserIdsMap(Map<String, String> attentionMeUserIdsMap) {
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
}
