/*
 * Holds one user's account values, which are set through the twelve-argument constructor. The
 * class has getters but no setters, so its own methods cannot change the values afterwards, and
 * the no-argument constructor leaves every field null or 0.
 */
package com.mirodex.bean;

/**
 * 实体类
 */
public class LoginBean {
	/**
	 * attentionMeCounts is a String, unlike the int msgCount, so any numeric use needs parsing
	 * first.
	 */
	private String attentionMeCounts;
	private String avatarUrl;
	private String createTime;
	private int jifen;
	private int kubi;
	private String mobileNum;
	private int msgCount;
	private String ssq;
	private String updateTime;
	private int userLevel;
	private String userName;
	private String userid;
	
	public LoginBean(){
	 
	}

	/**
	 * Arguments are assigned by position. Adjacent parameters share types, such as jifen and kubi,
	 * createTime and updateTime, or userName and userid, so passing them swapped compiles and
	 * stores them crossed.
	 */
	public LoginBean(String attentionMeCounts, String avatarUrl,
			String createTime, int jifen, int kubi, String mobileNum,
			int msgCount, String ssq, String updateTime, int userLevel,
			String userName, String userid) {
		super();
		this.attentionMeCounts = attentionMeCounts;
		this.avatarUrl = avatarUrl;
		this.createTime = createTime;
		this.jifen = jifen;
		this.kubi = kubi;
		this.mobileNum = mobileNum;
		this.msgCount = msgCount;
		this.ssq = ssq;
		this.updateTime = updateTime;
		this.userLevel = userLevel;
		this.userName = userName;
		this.userid = userid;
	}

	public String getAttentionMeCounts() {
		return attentionMeCounts;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getCreateTime() {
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

	public String getSsq() {
		return ssq;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public int getUserLevel() {
		return userLevel;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserid() {
		return userid;
	} 
	
	
}
