/*
 * Carries account state between screens: whether the account was modified, whether the user logged
 * out, the account number and the head image.
 */
package com.mirodex.bean;

public class CommonModule {

	/**
	 * 是否修改了我的账号
	 */
	private boolean isModifyAccount;

	/**
	 * 退出登录
	 */
	private boolean isLogout;

	/**
	 * 我的账户
	 */
	private String userNum;

	/**
	 * 头像
	 */
	private String headImageview;

	public boolean isModifyAccount() {
		return isModifyAccount;
	}

	/**
	 * Both flags start false, and each setter only stores the value, so a flag stays set until
	 * something resets it.
	 */
	public void setIsModifyAccount(boolean isModifyAccount) {
		this.isModifyAccount = isModifyAccount;
	}

	public boolean isLogout() {
		return isLogout;
	}

	public void setIsLogout(boolean isLogout) {
		this.isLogout = isLogout;
	}

	public String getUserNum() {
		return userNum;
	}

	public void setUserNum(String userNum) {
		this.userNum = userNum;
	}

	public String getHeadImageview() {
		return headImageview;
	}

	public void setHeadImageview(String headImageview) {
		this.headImageview = headImageview;
	}

}
