/*
 * Carries an account-settings screen's nickname, username, mobile number, sex and birth values as
 * strings, plus an isEmail flag. There is no constructor, so each value is null or false until its
 * setter runs.
 */
package com.mirodex.bean;

/**
 * 模块名：账户设置中的用户昵称，用户名，手机号，出生日期
 */
public class AccountModule {

    private String nickNum;
    private boolean isEmail;
    private String userNum;
    private String mobileNum;
    private String sexNum, birthNum;

    public String getNickNum() {
        return nickNum;
    }

    public void setNickNum(String nickNum) {
        this.nickNum = nickNum;
    }

    public boolean isEmail() {
        return isEmail;
    }

    /**
     * The flag is read with isEmail() but written with setIsEmail(), so code that pairs accessors
     * by name has to handle the two separately.
     */
    public void setIsEmail(boolean isEmail) {
        this.isEmail = isEmail;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }

    public String getUserNum() {
        return userNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public String getBirthNum() {
        return birthNum;
    }

    public void setBirthNum(String birthNum) {
        this.birthNum = birthNum;
    }

    public String getSexNum() {
        return sexNum;
    }

    public void setSexNum(String sexNum) {
        this.sexNum = sexNum;
    }
}
